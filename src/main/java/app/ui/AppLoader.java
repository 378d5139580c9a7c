/*
 * Runs on a background thread to list the installed packages. It builds an AppInfo for each
 * package that has a versionName and collects them into the activity's apps. On first run it
 * selects every app and saves that selection; later runs load the saved package names instead. It
 * then sorts apps by label, marks each app selected to match the names, and hands off to
 * AppLoadRunnable on the UI thread.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.draretia.secure.vpnproxy.activity.AppListActivity;

import model.AppInfo;
import util.AppPrefs;

import java.util.Collections;
import java.util.List;

public final class AppLoader extends Thread {
    public final AppListActivity activity;

    public AppLoader(AppListActivity appListActivity) {
        this.activity = appListActivity;
    }

    @Override
    public final void run() {
        // apps is appended to and never cleared here, so it is expected to be empty on entry.
        final List<PackageInfo> packages = this.activity.getPackageManager().getInstalledPackages(0);
        int i = 0;
        for (int size = packages.size(); i < size; i++) {
            PackageInfo packageInfo = packages.get(i);
            // Packages with a null versionName are skipped entirely and never appear in the list.
            if (packageInfo.versionName != null) {
                AppInfo appInfo = new AppInfo();
                String label = packageInfo.applicationInfo.loadLabel(this.activity.getPackageManager()).toString();
                String packageName = packageInfo.packageName;
                Drawable loadIcon = packageInfo.applicationInfo.loadIcon(this.activity.getPackageManager());
                appInfo.label = label;
                appInfo.packageName = packageName;
                appInfo.icon = loadIcon;
                activity.apps.add(appInfo);
                // The flag gives the same answer on every pass, because it is written false only
                // after the loop.
                boolean isFirsttime = PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("isfirsttime", true);
                if (isFirsttime) {
                    activity.packageNames.add(packageName);
                }
            }
        }
        // On first run the freshly collected names are saved and the flag is cleared, so later
        // runs take the else branch.
        if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("isfirsttime", true)) {
            AppPrefs.savePackageNames(this.activity, this.activity.packageNames);
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
            editor.putBoolean("isfirsttime", false);
            editor.apply();
        } else {
            // This replaces the packageNames list with the saved one rather than filling the
            // existing list.
            activity.packageNames = AppPrefs.loadPackageNames(this.activity);
        }
        Collections.sort(activity.apps, new AppNameComparator());
        // If no names are saved, each app's selected flag is left as AppInfo set it.
        if (activity.packageNames.size() != 0) {
            for (int j = 0; j < activity.apps.size(); j++) {
                if (activity.packageNames.contains(activity.apps.get(j).packageName)) {
                    activity.apps.get(j).selected = true;
                }else {
                    activity.apps.get(j).selected = false;
                }
            }
        }
        // View and adapter work must happen on the main thread, so it is posted there.
        this.activity.runOnUiThread(new AppLoadRunnable(this));
    }
}
