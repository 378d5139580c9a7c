package app.ads.callbacks;

import android.util.Log;
import android.view.ViewGroup;

import com.pesonal.adsdk.AppManage;

public final class AdmobNativeFailListener extends x4.c_2 {
    public final AppManage adManager;
    public final ViewGroup container;

    public AdmobNativeFailListener(AppManage adManager, ViewGroup viewGroup) {
        this.adManager = adManager;
        this.container = viewGroup;
    }

    /**
     * Logs the failure, then requests the next native banner. The container is not cleared first.
     */
    @Override
    public final void c(x4.j loadError) {
        new AdEventLogger(AppManage.currentActivity).log("Admob", "REQ_FAIL");
        this.adManager.loadNextNativeBanner(this.container);
        Log.e("AppManage", "onAdFailedToLoad Native: " + loadError);
    }
}
