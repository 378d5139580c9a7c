package app.ads.callbacks;

import android.view.ViewGroup;

import com.pesonal.adsdk.AppManage;

import f6.x30;

public final class AdmobNativeLoadListenerB implements l5.b_2.c_2 {
    public final AppManage adManager;
    public final ViewGroup container;

    public AdmobNativeLoadListenerB(AppManage adManager, ViewGroup container) {
        this.adManager = adManager;
        this.container = container;
    }

    /**
     * Shows the ad without storing it on the manager, then logs both the load and the show from
     * this single callback.
     */
    @Override
    public final void a(x30 nativeAd) {
        this.adManager.showAdmobNative(nativeAd, this.container);
        new AdEventLogger(AppManage.currentActivity).log("Admob", "REQ_LOAD");
        new AdEventLogger(AppManage.currentActivity).log("Admob", "AD_SHOW");
    }
}
