/*
 * When run, closes the ConnectingActivity it was given. Being a Runnable, it can be posted to a
 * Handler or the UI thread.
 */
package app.ui;

import com.draretia.secure.vpnproxy.activity.ConnectingActivity;

public final class ConnectingFinishRunnable implements Runnable {
    public final ConnectingActivity activity;

    public ConnectingFinishRunnable(ConnectingActivity connectingActivity) {
        this.activity = connectingActivity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
