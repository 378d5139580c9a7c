package ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * While the device is offline and the app needs the internet, keeps the retry dialog up and
 * checks again every second.
 */
public final class InternetCheckRunnable implements Runnable {
    public final ADS_SplashActivity splashActivity;
    public final TextView retryButton;
    public final Activity activity;
    public final Dialog retryDialog;

    public InternetCheckRunnable(ADS_SplashActivity splashActivity, TextView retryButton, Activity activity, Dialog retryDialog) {
        this.splashActivity = splashActivity;
        this.retryButton = retryButton;
        this.activity = activity;
        this.retryDialog = retryDialog;
    }

    @Override
    public void run() {
        if (!splashActivity.isOnline() && splashActivity.needInternet) {
            if (!retryDialog.isShowing()) retryDialog.show();
            splashActivity.handler.postDelayed(this, 1000);
        }
    }
}
