/*
 * Shows a dialog when a Volley request fails. Only the error path is handled: the constructor
 * stores the splash screen, dialog, text view, host activity and listener, and onErrorResponse
 * shows the stored dialog.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pesonal.adsdk.ADS_SplashActivity;

public final class AdDialogCallback implements Response.ErrorListener {
    public final ADS_SplashActivity splashActivity;
    public final Dialog dialog;
    public final TextView textView;
    public final Activity hostActivity;
    public final SplashCallback listener;

    public AdDialogCallback(ADS_SplashActivity splashActivity, Dialog dialog, TextView textView, Activity hostActivity, SplashCallback listener) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
        this.textView = textView;
        this.hostActivity = hostActivity;
        this.listener = listener;
    }

    /**
     * A failed config request shows the retry dialog.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // The dialog is shown as it was passed in; this callback does not change its text or the
        // stored TextView first.
        this.dialog.show();
    }
}
