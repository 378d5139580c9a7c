/*
 * Receives a loaded AdMob native ad, keeps it on the manager, displays it as a banner in the
 * container, and logs both a load and a show.
 */
package app.ads.callbacks;

import android.view.ViewGroup;

import com.pesonal.adsdk.AppManage;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdmobNativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AppManage adManager;
    public final ViewGroup container;

    public AdmobNativeLoadListener(AppManage adManager, ViewGroup container) {
        this.adManager = adManager;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The manager keeps this reference before display, so the ad can still be reached after
        // the callback returns.
        this.adManager.admobNativeAd = nativeAd;
        this.adManager.showAdmobNativeBanner(nativeAd, this.container);
        // Load and show are logged together because display happens immediately in this callback.
        new AdEventLogger(AppManage.currentActivity).log("Admob", "REQ_LOAD");
        new AdEventLogger(AppManage.currentActivity).log("Admob", "AD_SHOW");
    }
}
