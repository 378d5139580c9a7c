/*
 * When an AdMob native ad fails to load, logs a request failure and asks the manager to try the
 * next native-banner source in the same container.
 */
package app.ads.callbacks;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.pesonal.adsdk.AppManage;

public final class AdmobNativeFailListener extends AdListener {
    public final AppManage adManager;
    public final ViewGroup container;

    public AdmobNativeFailListener(AppManage adManager, ViewGroup viewGroup) {
        this.adManager = adManager;
        this.container = viewGroup;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        new AdEventLogger(AppManage.currentActivity).log("Admob", "REQ_FAIL");
        // The same container is passed on, so the next source fills the place this ad would have
        // taken.
        this.adManager.loadNextNativeBanner(this.container);
        Log.e("AppManage", "onAdFailedToLoad Native: " + loadError);
    }
}
