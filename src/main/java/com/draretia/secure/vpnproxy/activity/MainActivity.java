/*
 * Main connection screen that switches between a disconnected and a connected layout using the
 * shared VpnState fields. onCreate loads the server list from AppPrefs. It then either restores
 * the last server, or resets to the disconnected view and may auto-connect; when
 * VpnState.isConnected is already true, it shows the connected view with a running timer and ping
 * text instead. Country selection (request 101) and the connecting screen (request 102) return
 * through onActivityResult, which chains a selection into connecting, then switches to the
 * connected view and starts ProxyService. VpnState.serverIndex must be a valid index into servers
 * whenever the connected view is drawn.
 */
package com.draretia.secure.vpnproxy.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import com.draretia.secure.vpnproxy.R;

import util.AppPrefs;
import util.VpnState;

import model.ServerItem;

import service.ProxyService;

import app.ui.MainBackListener;
import ui.MainConnectListener;
import app.ui.MainCountryListener;
import app.ui.MainDetailListener;
import app.ui.MainPingTimerTask;
import app.ui.MainStatusTimerTask;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdHelper;
import com.pesonal.adsdk.AdManager;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Filled from AppPrefs.loadCountries in onCreate; the connected view reads the name and flag
     * at VpnState.serverIndex.
     */
    public ArrayList<ServerItem> servers = new ArrayList<>();
    public LinearLayout speedButton;
    public LinearLayout flagButton;
    public TextView flagNameText;
    public ImageView countryFlagSmall,backButton,listButton,countryFlag,connectedIcon;
    public TextView timerText,speedText;
    public LinearLayout disconnectedLayout,connectedLayout;
    public RelativeLayout centerLayout;
    /**
     * Used by the inline ping loop in onCreate to produce the displayed ping values.
     */
    public Random random = new Random();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown only when the stored itermode_on_off value equals "on" ignoring case, before the
        // layout is set.
        if (AdManager.appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on"))
            AdHelper.showInterstitial(MainActivity.this);

        setContentView(R.layout.vmas_activity_main);
        speedButton = findViewById(R.id.speedBtn);
        flagButton = findViewById(R.id.flagBtn);
        countryFlagSmall = findViewById(R.id.iv_country_flag1);
        flagNameText = findViewById(R.id.flagName);
        // Loads a native ad into native_container using the first entries of AD_UNIT_IDS and
        // AD_LAYOUTS.
        AdHelper.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdHelper.AD_UNIT_IDS[0],AdHelper.AD_LAYOUTS[0]);

        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only from onAdClosed, so navigation waits until
                // showAdThenRun reports the ad finished.
                AdHelper.getInstance(MainActivity.this).showAdThenRun(AdHelper.AD_PLACEMENT, MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(MainActivity.this, DetailActivity.class));
                    }
                });
            }
        });

        flagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.getInstance(MainActivity.this).showAdThenRun(AdHelper.AD_PLACEMENT, MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(MainActivity.this, CountryListActivity.class);
                        // Request code 101 routes the returned result to the country-selection
                        // branch of onActivityResult.
                        startActivityForResult(intent, 101);
                    }
                });
            }
        });

        backButton = findViewById(R.id.iv_back);
        listButton = findViewById(R.id.iv_list);
        countryFlag = findViewById(R.id.iv_country_flag);
        timerText = findViewById(R.id.tv_timer);
        speedText = findViewById(R.id.tv_speed);
        connectedIcon = findViewById(R.id.iv_connected);
        centerLayout = findViewById(R.id.rl_center);
        disconnectedLayout = findViewById(R.id.ll_disconnected);
        connectedLayout = findViewById(R.id.ll_connected);
        // listButton and centerLayout both get a MainCountryListener, so either one starts the
        // same country flow.
        backButton.setOnClickListener(new MainBackListener(this));
        listButton.setOnClickListener(new MainCountryListener(this));
        centerLayout.setOnClickListener(new MainCountryListener(this));
        connectedIcon.setOnClickListener(new MainConnectListener(this));
        servers.clear();
        servers = new ArrayList<>();
        // Only the loaded list survives the clear and reassignment above; servers now holds
        // exactly what loadCountries returns.
        servers = AppPrefs.loadCountries(this);

        if (!VpnState.isConnected) {
            // With isLastServer on (the switch in SettingActivity), the saved LastServer name is
            // compared against each server name in list order.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isLastServer", false)) {
                for (int i = 0; i < servers.size(); i++) {
                    if (PreferenceManager.getDefaultSharedPreferences(this).getString("LastServer", null).equals(servers.get(i).name)) {
                        VpnState.serverIndex = i;
                        // On the first match the index is stored and onCreate returns at once. The
                        // disconnected reset, service stop and auto-connect below therefore run
                        // only when no name matches.
                        return;
                    }
                }
            }
            showDisconnected();
            // Stops a ProxyService that is still running, so the service agrees with the
            // disconnected view.
            if (isServiceRunning(ProxyService.class)) stopService(new Intent(this, ProxyService.class));
            // With isAuto on and the network available, the connecting screen starts with request
            // 102; its result then switches this screen to the connected view.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAuto", false))
                if (VpnState.isInternetAvailable(this))
                    startActivityForResult(new Intent(this, ConnectingActivity.class), 102);
                else
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        } else {
            servers.clear();
            servers = new ArrayList<>();
            servers = AppPrefs.loadCountries(this);
            disconnectedLayout.setVisibility(View.GONE);
            connectedLayout.setVisibility(View.VISIBLE);
            connectedIcon.setImageDrawable(getResources().getDrawable(R.drawable.disconnect));
            // The list was just reloaded, so VpnState.serverIndex must still fit it for this
            // lookup and the two below.
            Glide.with(this).load(servers.get(VpnState.serverIndex).flag).into(countryFlag);
            // Fixed text shown until the ping loop first runs, 3000 ms later.
            speedText.setText("127MS");
            // Shows the elapsed time carried in VpnState right away, before the first one-second
            // tick.
            timerText.setText(VpnState.formatTime(VpnState.elapsedSeconds));
            // The timer reposts itself every 1000 ms while connected. Once isConnected is false or
            // this screen is destroyed it stops rescheduling and the loop ends.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (VpnState.isConnected && !isDestroyed()) {
                        timerText.setText(VpnState.formatTime(VpnState.elapsedSeconds));
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
            Handler handler1 = new Handler();
            // Every 3000 ms while connected: with the network available, the ping is 100 +
            // nextInt(200), which ranges from 100 to 299; for example, nextInt returning 42 shows
            // "142MS". Without a network it shows "0MS". Like the timer, it stops rescheduling
            // once disconnected or destroyed.
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (VpnState.isConnected && !isDestroyed()) {
                        if (VpnState.isInternetAvailable(MainActivity.this)) {
                            VpnState.ping = random.nextInt(200) + 100;
                            speedText.setText(VpnState.ping + "MS");
                        } else {
                            VpnState.ping = 0;
                            speedText.setText(VpnState.ping + "MS");
                        }
                        handler1.postDelayed(this, 3000);
                    }
                }
            }, 3000);
            speedButton.setVisibility(View.VISIBLE);
            flagNameText.setText(servers.get(VpnState.serverIndex).name);
            Glide.with(this).load(servers.get(VpnState.serverIndex).flag).into(countryFlagSmall);
            speedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdHelper.getInstance(MainActivity.this).showAdThenRun(AdHelper.AD_PLACEMENT, MainActivity.this, new AdHelper.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            });

        }
    }

    /**
     * The disconnected state: no server shown and the timer back at zero.
     */
    public final void showDisconnected() {
        VpnState.elapsedSeconds = 0;
        disconnectedLayout.setVisibility(View.VISIBLE);
        connectedLayout.setVisibility(View.GONE);
        connectedIcon.setImageDrawable(getResources().getDrawable(R.drawable.connect));
        speedButton.setVisibility(View.GONE);
        speedButton.setVisibility(View.GONE);
        flagNameText.setText("Country");
        countryFlagSmall.setImageResource(0);
    }

    @Override
    public final void onBackPressed() {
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
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // The flag is cleared before connecting, so a later 101 result without a new selection
            // does not start another connection.
            if (VpnState.serverSelected) {
                VpnState.serverSelected = false;
                if (VpnState.isInternetAvailable(this)) {
                    startActivityForResult(new Intent(this, ConnectingActivity.class), 102);
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 102) {
            // Neither resultCode nor data is checked here: any return from the connecting screen
            // marks the session connected and restarts the elapsed count at 0.
            VpnState.isConnected = true;
            VpnState.elapsedSeconds = 0;
            disconnectedLayout.setVisibility(View.GONE);
            connectedLayout.setVisibility(View.VISIBLE);
            connectedIcon.setImageDrawable(getResources().getDrawable(R.drawable.disconnect));
            // ProxyService is started after the connected flag and reset counter are set.
            startService(new Intent(this, ProxyService.class));
            Glide.with(this).load(servers.get(VpnState.serverIndex).flag).into(countryFlag);
            speedText.setText("127MS");
            timerText.setText(VpnState.formatTime(VpnState.elapsedSeconds));
            Handler handler = new Handler();
            // Each task receives the handler that posted it; the status task first runs after 1000
            // ms and the ping task after 3000 ms, matching the inline loops in onCreate.
            handler.postDelayed(new MainStatusTimerTask(this, handler), 1000);
            Handler handler1 = new Handler();
            handler1.postDelayed(new MainPingTimerTask(this,handler1), 3000);
            // Looks these views up again by the same ids used in onCreate before updating them.
            speedButton = findViewById(R.id.speedBtn);
            flagButton = findViewById(R.id.flagBtn);
            countryFlagSmall = findViewById(R.id.iv_country_flag1);
            flagNameText = findViewById(R.id.flagName);
            speedButton.setVisibility(View.VISIBLE);
            flagNameText.setText(servers.get(VpnState.serverIndex).name);
            Glide.with(this).load(servers.get(VpnState.serverIndex).flag).into(countryFlagSmall);
            // From here on, the detail button is handled by MainDetailListener instead of the
            // inline listener set in onCreate.
            speedButton.setOnClickListener(new MainDetailListener(this));
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Compares the service class's fully qualified name with each running service's component
     * class name. It returns true on the first match, and false when nothing matches or the list
     * is empty.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service entry with no smaller cap.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
