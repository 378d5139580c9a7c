package app.ui;

import android.os.Handler;

import com.draretia.secure.vpnproxy.activity.MainActivity;

import util.VpnState;

/**
 * Updates the elapsed-time text every second from VpnState.elapsedSeconds. It stops rescheduling once
 * disconnected or once its screen is destroyed.
 */
public final class MainStatusTimerTask implements Runnable {
    public final MainActivity activity;
    public final Handler handler;

    public MainStatusTimerTask(MainActivity mainActivity, Handler handler) {
        this.activity=mainActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {

        if (VpnState.isConnected && !activity.isDestroyed()) {
            activity.timerText.setText(VpnState.formatTime(VpnState.elapsedSeconds));
            handler.postDelayed(this, 1000);
        }

    }
}
