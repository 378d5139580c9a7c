/*
 * Keeps lists as Gson JSON strings in the default preferences: the server list under "country" and
 * the filtered package names under "packageNames". It also reads the notification switch under
 * "isNotification". Both list reads go through load, so a key that was never saved gives an empty
 * list, not null.
 */
package util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import model.ServerItem;

import java.util.ArrayList;

/**
 * Lists kept as JSON in the default preferences.
 */
public final class AppPrefs {

    public static ArrayList<ServerItem> loadCountries(Context context) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds ServerItem
        // objects and not generic maps.
        return load(context, "country", new TypeToken<ArrayList<ServerItem>>() {});
    }

    public static void savePackageNames(Context context, ArrayList<String> packageNames) {
        // The whole list is replaced on each save; apply writes in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("packageNames", new Gson().toJson(packageNames)).apply();
    }

    public static ArrayList<String> loadPackageNames(Context context) {
        return load(context, "packageNames", new TypeToken<ArrayList<String>>() {});
    }

    public static boolean isNotificationEnabled(Context context) {
        // Defaults to true, so notifications are on until the setting is saved as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isNotification", true);
    }

    // An absent key gives an empty list.
    private static <T> ArrayList<T> load(Context context, String key, TypeToken<ArrayList<T>> type) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        return json == null ? new ArrayList<T>() : new Gson().fromJson(json, type.getType());
    }
}
