package app.ads.callbacks;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an ad event of a network, such as REQ_LOAD or AD_SHOW.
 */
public final class AdEventLogger {
    public final Activity activity;

    public AdEventLogger(Activity activity) {
        this.activity = activity;
    }

    public final void log(String network, String event) {
        Log.d("AdEventLogger", network + " " + event);
    }
}
