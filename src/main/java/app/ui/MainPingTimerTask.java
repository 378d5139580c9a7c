package app.ui;

import android.os.Handler;

import com.draretia.secure.vpnproxy.activity.MainActivity;

import util.VpnState;

/**
 * Runs every 3 seconds while connected. When online, ping is nextInt(200) + 100, a value from 100
 * to 299; when offline it is 0.
 */
public final class MainPingTimerTask implements Runnable {
    public final MainActivity activity;
    public final Handler handler;


    public MainPingTimerTask(MainActivity mainActivity, Handler handler) {
        this.activity=mainActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {

        if (VpnState.isConnected && !activity.isDestroyed()) {
            if (VpnState.isInternetAvailable(activity)) {
                VpnState.ping = activity.random.nextInt(200) + 100;
                activity.speedText.setText(VpnState.ping + "MS");
            } else {
                VpnState.ping = 0;
                activity.speedText.setText(VpnState.ping + "MS");
            }
            // The next run is posted only while connected and the screen lives, so the loop ends on
            // disconnect or destroy.
            handler.postDelayed(this, 3000);
        }
    }
}
