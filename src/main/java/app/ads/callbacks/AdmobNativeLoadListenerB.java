/*
 * Receives a loaded AdMob native ad, renders it as a full native ad in the container, and logs a
 * load and a show.
 */
package app.ads.callbacks;

import android.view.ViewGroup;

import com.pesonal.adsdk.AppManage;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdmobNativeLoadListenerB implements NativeAd.OnNativeAdLoadedListener {
    public final AppManage adManager;
    public final ViewGroup container;

    public AdmobNativeLoadListenerB(AppManage adManager, ViewGroup container) {
        this.adManager = adManager;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Unlike the banner listener, this does not store the ad on the manager before showing it.
        this.adManager.showAdmobNative(nativeAd, this.container);
        new AdEventLogger(AppManage.currentActivity).log("Admob", "REQ_LOAD");
        new AdEventLogger(AppManage.currentActivity).log("Admob", "AD_SHOW");
    }
}
