/*
 * Settings screen with four switches whose stored values feed other screens; MainActivity reads
 * isAuto and isLastServer from the default shared preferences to decide auto-connect and
 * last-server restore. onCreate sets each switch from its stored value and only then attaches the
 * change listeners. Back navigation shows ads the same way as the other activities.
 */
package com.draretia.secure.vpnproxy.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.draretia.secure.vpnproxy.R;

import app.ui.SettingAutoListener;
import ui.SettingBackListener;
import app.ui.SettingConnectionListener;
import app.ui.SettingLastServerListener;
import app.ui.SettingNotificationListener;

import util.AppPrefs;

import com.pesonal.adsdk.AdHelper;
import com.pesonal.adsdk.AdManager;

public class SettingActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public ImageView backButton;
    public Switch autoSwitch,lastServerSwitch, notificationSwitch, connectionSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdManager.appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on"))
            AdHelper.showInterstitial(SettingActivity.this);
        setContentView(R.layout.vmas_activity_setting);
        backButton = findViewById(R.id.iv_back);
        autoSwitch = findViewById(R.id.sw_auto);
        lastServerSwitch = findViewById(R.id.sw_last_save);
        connectionSwitch = findViewById(R.id.sw_connection);
        notificationSwitch = findViewById(R.id.sw_notification);

        // Missing keys default to false, so on first launch these three switches start off.
        autoSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAuto", false));
        connectionSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isConnection", false));
        lastServerSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isLastServer", false));
        // The notification switch reads its state through AppPrefs rather than a preference key
        // read here.
        notificationSwitch.setChecked(AppPrefs.isNotificationEnabled(this));

        // Listeners are attached after every setChecked call, so restoring the saved states does
        // not fire them and write the values back.
        backButton.setOnClickListener(new SettingBackListener(this));
        notificationSwitch.setOnCheckedChangeListener(new SettingNotificationListener(this));
        connectionSwitch.setOnCheckedChangeListener(new SettingConnectionListener(this));
        lastServerSwitch.setOnCheckedChangeListener(new SettingLastServerListener(this));
        autoSwitch.setOnCheckedChangeListener(new SettingAutoListener(this));
        // Native ad in native_container using the first ad unit id and layout, the same slot
        // MainActivity uses.
        AdHelper.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdHelper.AD_UNIT_IDS[0], AdHelper.AD_LAYOUTS[0]);
    }

    @Override
    public final void onBackPressed() {
        // With EXIT_AD_STATE equal to "on", the activity finishes right after requesting the
        // interstitial; otherwise it finishes only when the exit ad's onAdClosed runs.
        if (AdHelper.EXIT_AD_STATE.equals("on")) {
            AdHelper.showInterstitial(this);
            finish();
        } else {
            AdHelper.getInstance(this).showExitAd(this, new AdHelper.AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
