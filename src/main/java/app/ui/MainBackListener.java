/*
 * Routes the main screen's back button through onBackPressed, so it matches the system back key.
 */
package app.ui;

import android.view.View;

import com.draretia.secure.vpnproxy.activity.MainActivity;

public final class MainBackListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainBackListener(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
