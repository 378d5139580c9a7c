package app.ui;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.draretia.secure.vpnproxy.activity.SettingActivity;

import service.ProxyService;

/**
 * Saves the notification toggle. When it is switched off while ProxyService is running, it
 * also removes the status notification that is already shown.
 */
public final class SettingNotificationListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;
    public  SettingNotificationListener(SettingActivity settingActivity) {
        this.settingActivity=settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // The preference is written before the service check, so it is saved whether or not the
        // service is running.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settingActivity).edit();
        editor.putBoolean("isNotification", b);
        editor.apply();
        String SERVICE_NAME = ProxyService.class.getName();
        final ActivityManager manager = (ActivityManager) settingActivity.getSystemService(Context.ACTIVITY_SERVICE);
        boolean serviceRunning = false;
        // Integer.MAX_VALUE asks for every running service, so the list cannot be cut short. The
        // match is on the full class name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if(SERVICE_NAME.equals(info.service.getClassName())) {
                serviceRunning = true;
                break;
            }
        }

        // Remove the status notification when notifications are turned off while the service runs.
        if (serviceRunning) {
            if (!b) {
                NotificationManager mNotificationManager = (NotificationManager) settingActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // This removes only a notification posted with id 1005. Switching the toggle back
                // on posts nothing here.
                mNotificationManager.cancel(1005);
            }
        }

    }
}
