/*
 * Keeps the connected session's status up to date from a one-second tick on the main looper. Each
 * start cancels any pending tick and schedules a new one. Each tick bumps the elapsed seconds and
 * updates the server location and device address in VpnState, refreshes notification 1005 if
 * notifications are on, and schedules the next tick. The loop ends when VpnState.isConnected turns
 * false or the service is destroyed, and destroying the service also removes the notification.
 */
package service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.draretia.secure.vpnproxy.R;

import model.ServerItem;
import util.AppPrefs;
import util.VpnState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Runs while the VPN is connected: counts the connected seconds, fills in the server's location
 * and the device's address, and keeps status notification 1005 up to date.
 */
public class ProxyService extends Service {
    public static final int NOTIFICATION_ID = 1005;
    public static final String CHANNEL_ID = "vpn_status";
    /**
     * Main looper, so the tick runs on the same thread as the UI code that reads and writes
     * VpnState.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once disconnected.
            if (!VpnState.isConnected) return;
            VpnState.elapsedSeconds++;
            // Uses the static server list and index in VpnState, not the one saved in preferences.
            ServerItem server = VpnState.countries.get(VpnState.serverIndex);
            // A null or empty region falls back to the server name. Example: region "" with name
            // "Japan" gives "Japan".
            VpnState.serverLocation = server.region != null && !server.region.isEmpty() ? server.region : server.name;
            // This is the device's own interface address, not the server's.
            VpnState.serverIp = deviceAddress();
            if (AppPrefs.isNotificationEnabled(ProxyService.this)) {
                // The time text comes from the count just increased. Example: after 65 ticks, the
                // text is whatever formatTime(65) returns.
                notifyStatus("Connected to " + server.name + " " + VpnState.formatTime(VpnState.elapsedSeconds));
            }
            // Each run schedules the next, so the loop keeps going until the check at the top
            // returns.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first makes a repeated start restart the loop, instead of adding a second one
        // that would count two seconds per second.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the loop even while still connected, and the notification is cancelled next so no
        // stale status stays.
        handler.removeCallbacks(tick);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void notifyStatus(String text) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists changes nothing, so calling this on every
            // update is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "VPN status", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.connect).setContentTitle("Secure VPN Proxy").setContentText(text).setOngoing(true);
        // The fixed ID makes each update replace the notification instead of stacking new ones.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * The first IPv4 address that is not a loopback one, or "" when there is none.
     */
    public static String deviceAddress() {
        // Interfaces and their addresses are checked in the order the system lists them; the first
        // IPv4 address that is not a loopback one wins.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
