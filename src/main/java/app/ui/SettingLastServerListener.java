package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.draretia.secure.vpnproxy.activity.SettingActivity;

import util.VpnState;

public final class SettingLastServerListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;
    public  SettingLastServerListener(SettingActivity settingActivity) {
        this.settingActivity=settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean b) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settingActivity).edit();
        editor.putBoolean("isLastServer", b);
        editor.apply();

        // serverIndex must be a valid index into countries, or this throws. The name is stored
        // as "LastServer" whether the switch is turned on or off.
        String selectedServerName = VpnState.countries.get(VpnState.serverIndex).name;

        editor.putString("LastServer", selectedServerName);
        editor.apply();

    }
}
