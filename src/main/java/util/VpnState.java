/*
 * Holds the VPN session as mutable static fields that any class reads and writes, with no locking.
 * It also offers two helpers: a check for a live network and a formatter for elapsed seconds.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import model.ServerItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The VPN state that the screens and ProxyService share.
 */
public final class VpnState {
    public static boolean isConnected;
    public static int elapsedSeconds;
    public static int ping;
    public static int serverIndex;
    public static boolean serverSelected;
    public static ArrayList<ServerItem> countries = new ArrayList<>();
    public static boolean countriesLoaded;
    public static String serverIp = "";
    public static String serverLocation = "";

    public static boolean isInternetAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as offline, as does a network that exists but
        // is not connected.
        return info != null && info.isConnected();
    }

    /**
     * 3725 seconds give "01:02:05".
     */
    public static String formatTime(int seconds) {
        // Hours do not wrap at 24, so 90000 seconds give "25:00:00"; Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
