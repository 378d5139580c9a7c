// Stand-in for the ad SDK com.pesonal.adsdk (not served by any registry here): the members that
// the SDK's own ad-display callbacks use. Nothing calls them, since no ad is ever shown.
package com.pesonal.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.facebook.ads.NativeBannerAd;

public class AppManage {
    public static Activity currentActivity;

    public Dialog loadingDialog;
    public com.facebook.ads.InterstitialAd pendingAd;
    public InterstitialAd admobInterstitial;
    public NativeAd admobNativeAd;

    public static void onAdClosed() {
    }

    public void loadNextNativeBanner(ViewGroup container) {
    }

    public void loadNextNative(ViewGroup container) {
    }

    public void showAdmobNativeBanner(NativeAd nativeAd, ViewGroup container) {
    }

    public void showAdmobNative(NativeAd nativeAd, ViewGroup container) {
    }

    public void showFacebookNativeBanner(NativeBannerAd bannerAd, ViewGroup container) {
    }

    public void showFacebookNative(com.facebook.ads.NativeAd nativeAd, ViewGroup container) {
    }
}
