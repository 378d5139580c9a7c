package app.ads.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.draretia.secure.vpnproxy.ui.Vpn_SplashActivity;
import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * Holds the splash activity, dialog, text view, host activity and listener this callback needs.
 * Each field is set once in the constructor and never reassigned.
 */
public final class AdDialogCallback implements x2.o_2.a_2 {
    public final ADS_SplashActivity splashActivity;
    public final Dialog dialog;
    public final TextView textView;
    public final Activity hostActivity;
    public final SplashCallback listener;

    public AdDialogCallback(ADS_SplashActivity splashActivity, Dialog dialog, TextView textView, Activity hostActivity, Vpn_SplashActivity.SplashListener listener) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
        this.textView = textView;
        this.hostActivity = hostActivity;
        this.listener = listener;
    }
}
