/*
 * Saves the auto switch under the boolean preference isAuto on every change. apply writes it
 * asynchronously, so reads of the same SharedPreferences see the new value right away.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.draretia.secure.vpnproxy.activity.SettingActivity;

public final class SettingAutoListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;
    public SettingAutoListener(SettingActivity settingActivity) {
        this.settingActivity=settingActivity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean b) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settingActivity).edit();
        editor.putBoolean("isAuto", b);
        editor.apply();
    }
}
