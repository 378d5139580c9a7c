/*
 * When an AdMob native ad fails to load, logs a request failure and moves on to the manager's next
 * full native source for the same container.
 */
package app.ads.callbacks;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.pesonal.adsdk.AppManage;

public final class AdmobNativeFailListenerB extends AdListener {
    public final AppManage adManager;
    public final ViewGroup container;

    public AdmobNativeFailListenerB(AppManage adManager, ViewGroup container) {
        this.adManager = adManager;
        this.container = container;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        new AdEventLogger(AppManage.currentActivity).log("Admob", "REQ_FAIL");
        // Unlike the banner variant, this falls through to loadNextNative rather than
        // loadNextNativeBanner.
        this.adManager.loadNextNative(this.container);
        Log.e("AppManage", "onAdFailedToLoad Native: " + loadError);
    }
}
