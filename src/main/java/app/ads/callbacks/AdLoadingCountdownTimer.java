/*
 * Waits a fixed time, then swaps the manager's loading dialog for its pending ad.
 */
package app.ads.callbacks;

import android.os.CountDownTimer;

import com.pesonal.adsdk.AppManage;

public final class AdLoadingCountdownTimer extends CountDownTimer {
    public final AppManage adManager;

    public AdLoadingCountdownTimer(AppManage adManager, long durationMs) {
        // Ticks come every 100 ms but onTick is empty, so only the end of the countdown matters.
        super(durationMs, 100L);
        this.adManager = adManager;
    }

    @Override
    public final void onFinish() {
        // Dismissing first keeps the loading dialog from covering the ad that is shown next.
        this.adManager.loadingDialog.dismiss();
        this.adManager.pendingAd.show();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
