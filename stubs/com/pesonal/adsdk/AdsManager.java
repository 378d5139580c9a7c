// Stand-in for the ad SDK com.pesonal.adsdk (not served by any registry here): no ad is ever
// shown; a callback runs at once and banners and natives leave their container empty.
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdsManager {
    public interface AdCallback {
        void onComplete();
    }

    public static String[] adPlatforms = {""};
    public static String[] bannerIds = {""};
    public static String[] nativeIds = {""};
    public static String backAdMode = "";

    public static AdsManager getInstance(Context context) {
        return new AdsManager();
    }

    public static void showInterstitial(Activity activity) {
    }

    public void showBanner(ViewGroup container, String platform, String id) {
    }

    public void showNative(ViewGroup container, String platform, String id) {
    }

    public void showInterstitialWithCallback(Activity activity, AdCallback callback) {
        callback.onComplete();
    }
}
