// Stand-in for the ad SDK com.pesonal.adsdk (not served by any registry here): no ad is ever
// shown. Every call that takes a callback runs it at once; banners and natives leave their
// container empty. The splash's config answer fills the values the screens read.
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import app.ads.callbacks.AppInfo;

import java.util.ArrayList;

public class AdManager {
    public interface AdCallback {
        void onComplete();
    }

    public static Context appContext;
    // Set by the splash; the screens read the config flags from it.
    public static SharedPreferences appPreferences;

    public static String[] adNetworks = {""};
    public static String[] bannerIds = {""};
    public static String[] nativeIds = {""};
    public static String[] primaryBannerIds = {""};
    public static String[] secondaryBannerIds = {""};
    public static String[] nativeAdUnits = {""};
    public static String[] nativeAdTypes = {""};

    public static int adsStatus, admobMode, facebookMode, admobPreload, facebookPreload;
    public static int adScreensMode, qurekaMode, backAdStatus;
    public static String adScreenOne = "", adScreenTwo = "", adScreenThree = "";
    public static String interstitialKey = "", interstitialMode = "", firstScreenAdKey = "";
    public static String mainScreenAdKey = "", gameAdPlacement = "", screenAdPlacement = "";
    public static String backAdUnitId = "", backPressMode = "", exitMode = "";
    public static String privacyPolicyUrl = "", moreAppsUrl = "";
    public static ArrayList<AppInfo> moreApps = new ArrayList<>();

    public String loadedAdmobId = "";
    public String loadedFacebookId = "";

    public static AdManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        return new AdManager();
    }

    public static ArrayList<AppInfo> getMoreApps() {
        return moreApps;
    }

    public static String getAdId(String network, String kind) {
        return "";
    }

    public static String getOrderedAdId(String network, String order) {
        return "";
    }

    public static void applyIterMode(Activity activity) {
    }

    public static void startInterMode(Activity activity) {
    }

    public static void showBackAd(Activity activity) {
    }

    public void loadAdmobInterstitial(Activity activity, String id) {
    }

    public void loadFacebookInterstitial(Activity activity, String id) {
    }

    public void showBanner(ViewGroup container, String network, String id) {
    }

    public void showNative(ViewGroup container, String network, String id) {
    }

    public void showNativeAd(ViewGroup container, String unit, String type) {
    }

    public void showInterstitial(String key, Activity activity, AdCallback callback) {
        callback.onComplete();
    }

    public void showInterstitialAd(String key, Activity activity, AdCallback callback) {
        callback.onComplete();
    }

    public void showBackPressAd(Activity activity, AdCallback callback) {
        callback.onComplete();
    }
}
