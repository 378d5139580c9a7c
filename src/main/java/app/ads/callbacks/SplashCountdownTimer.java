/*
 * Waits a fixed time, then closes the manager's loading dialog and shows its AdMob interstitial on
 * the given context.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.pesonal.adsdk.AppManage;

public final class SplashCountdownTimer extends CountDownTimer {
    public final AppManage adManager;
    public final Context context;

    public SplashCountdownTimer(AppManage adManager, long durationMs, Context context) {
        // The 10 ms tick interval has no effect because onTick is empty; only onFinish acts.
        super(durationMs, 10L);
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public final void onFinish() {
        this.adManager.loadingDialog.dismiss();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.adManager.admobInterstitial.show((Activity) this.context);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
