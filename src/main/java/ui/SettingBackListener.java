/*
 * Each click on the bound view calls the given SettingActivity's onBackPressed, so it runs that
 * screen's back handling.
 */
package ui;

import android.view.View;

import com.draretia.secure.vpnproxy.activity.SettingActivity;

public final class SettingBackListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingBackListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
