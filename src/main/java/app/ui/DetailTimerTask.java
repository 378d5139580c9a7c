package app.ui;

import android.os.Handler;

import com.draretia.secure.vpnproxy.activity.DetailActivity;

import util.VpnState;

/**
 * Refreshes ping, IP and city once a second while connected. After a disconnect, or once its screen
 * is destroyed, it stops reposting itself and must be posted again to resume.
 */
public final class DetailTimerTask implements Runnable {
    public final DetailActivity activity;
    public final Handler handler;

    public DetailTimerTask(DetailActivity detailActivity, Handler handler) {
        this.activity = detailActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (VpnState.isConnected && !activity.isDestroyed()) {
            activity.pingText.setText(VpnState.ping + "ms");
            activity.ipText.setText(VpnState.serverIp);
            activity.cityText.setText(VpnState.serverLocation);
            handler.postDelayed(this, 1000);
        }
    }
}
