/*
 * Handles the main connect button. When connected, it clears the flag, stops the status service
 * and updates the screen. When disconnected and online, it starts the connecting screen for result
 * 102. When offline, it only shows a toast.
 */
package ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.draretia.secure.vpnproxy.activity.ConnectingActivity;
import com.draretia.secure.vpnproxy.activity.MainActivity;

import service.ProxyService;

import util.VpnState;

/**
 * The connect button: disconnects when connected; otherwise connects through ConnectingActivity,
 * whose result arrives as request 102.
 */
public final class MainConnectListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainConnectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        if (VpnState.isConnected) {
            // Cleared before stopping the service, so any tick that still runs returns at once.
            VpnState.isConnected = false;
            activity.stopService(new Intent(activity, ProxyService.class));
            activity.showDisconnected();
        } else if (VpnState.isInternetAvailable(activity)) {
            // MainActivity's result handler must look for request code 102.
            activity.startActivityForResult(new Intent(activity, ConnectingActivity.class), 102);
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
