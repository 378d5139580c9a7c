/*
 * Saves the connection switch under the boolean preference isConnection each time it changes.
 * apply updates the in-memory preferences at once and writes to disk asynchronously.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.draretia.secure.vpnproxy.activity.SettingActivity;

public final class SettingConnectionListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;
    public  SettingConnectionListener(SettingActivity settingActivity) {
        this.settingActivity=settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean b) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settingActivity).edit();
        editor.putBoolean("isConnection", b);
        editor.apply();
    }
}
