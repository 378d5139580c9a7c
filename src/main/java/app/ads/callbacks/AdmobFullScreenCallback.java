package app.ads.callbacks;

import android.util.Log;

import com.pesonal.adsdk.AppManage;
import com.pesonal.adsdk.InterstitialLoader;

public final class AdmobFullScreenCallback extends b1.g_2 {
    public final InterstitialLoader adManager;

    public AdmobFullScreenCallback(InterstitialLoader adManager) {
        this.adManager = adManager;
    }

    /**
     * Closing is handed to the shared AppManage.onAdClosed handler.
     */
    @Override
    public final void e() {
        AppManage.onAdClosed();
    }

    @Override
    public final void h(x4.a_2 adError) {
        Log.d("TAG", "The ad failed to show.");
        new AdEventLogger(AppManage.currentActivity).log("Admob", "ERROR_FAIL");
    }

    @Override
    public final void i() {
        new AdEventLogger(AppManage.currentActivity).log("Admob", "AD_IMP");
    }

    /**
     * Clears the first ad slot after logging the show, so that slot no longer holds this ad.
     */
    @Override
    public final void j() {
        new AdEventLogger(AppManage.currentActivity).log("Admob", "AD_SHOW");
        this.adManager.adSlot[0] = null;
        Log.d("TAG", "The ad was shown.");
    }
}
