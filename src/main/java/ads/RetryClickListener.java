/*
 * Handles the retry button. Connectivity is checked at the moment of the tap: when online, the
 * callback reloads the splash; when offline, a short toast appears and nothing else changes.
 */
package ads;

import android.view.View;
import android.widget.Toast;

import app.ads.callbacks.SplashCallback;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * The retry button: reloads the splash once the device is online.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ADS_SplashActivity splashActivity;
    public final SplashCallback callback;

    public RetryClickListener(ADS_SplashActivity splashActivity, SplashCallback callback) {
        this.splashActivity = splashActivity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (splashActivity.isOnline()) {
            callback.onReload();
        } else {
            Toast.makeText(splashActivity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
