package app.ads.callbacks;

import android.view.ViewGroup;

import com.pesonal.adsdk.AppManage;

import f6.x30;

public final class AdmobNativeLoadListener implements l5.b_2.c_2 {
    public final AppManage adManager;
    public final ViewGroup container;

    public AdmobNativeLoadListener(AppManage adManager, ViewGroup container) {
        this.adManager = adManager;
        this.container = container;
    }

    /**
     * Stores the loaded ad on the manager before showing it. Load and show are both logged here
     * because both happen in this one callback.
     */
    @Override
    public final void a(x30 nativeAd) {
        this.adManager.admobNativeAd = nativeAd;
        this.adManager.showAdmobNativeBanner(nativeAd, this.container);
        new AdEventLogger(AppManage.currentActivity).log("Admob", "REQ_LOAD");
        new AdEventLogger(AppManage.currentActivity).log("Admob", "AD_SHOW");
    }
}
