/*
 * Handles lifecycle events of an AdMob full-screen ad. Each event is logged through AdEventLogger
 * against the current activity. Showing the ad frees the loader's first slot, and dismissal hands
 * control to the static AppManage.onAdClosed.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.pesonal.adsdk.AppManage;
import com.pesonal.adsdk.InterstitialLoader;

public final class AdmobFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoader adManager;

    public AdmobFullScreenCallback(InterstitialLoader adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissal is the only event here that continues the app's flow; the failure and
        // impression events only log.
        AppManage.onAdClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        new AdEventLogger(AppManage.currentActivity).log("Admob", "ERROR_FAIL");
    }

    @Override
    public final void onAdImpression() {
        new AdEventLogger(AppManage.currentActivity).log("Admob", "AD_IMP");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        new AdEventLogger(AppManage.currentActivity).log("Admob", "AD_SHOW");
        // Clearing the slot once the ad is on screen means this interstitial is not offered again
        // from the shared array.
        this.adManager.adSlot[0] = null;
        Log.d("TAG", "The ad was shown.");
    }
}
