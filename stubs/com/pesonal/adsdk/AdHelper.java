// Stand-in for the ad SDK com.pesonal.adsdk (not served by any registry here): no ad is ever
// shown; a callback runs at once and natives leave their container empty. GAME_URL comes from
// the splash's config answer.
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdHelper {
    public interface AdCallback {
        void onAdClosed();
    }

    public static String[] AD_UNIT_IDS = {""};
    public static String[] AD_LAYOUTS = {""};
    public static String AD_PLACEMENT = "";
    public static String EXIT_AD_STATE = "";
    public static String GAME_URL = "";

    public static AdHelper getInstance(Context context) {
        return new AdHelper();
    }

    public static void showInterstitial(Activity activity) {
    }

    public void showNativeAd(ViewGroup container, String unitId, String layout) {
    }

    public void showAdThenRun(String placement, Activity activity, AdCallback callback) {
        callback.onAdClosed();
    }

    public void showExitAd(Activity activity, AdCallback callback) {
        callback.onAdClosed();
    }
}
