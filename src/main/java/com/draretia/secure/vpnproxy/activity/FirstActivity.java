/*
 * Home screen that, on its first run in a process, builds the server list from four parallel
 * arrays. It gives the servers random strength values, orders them with two comparators, puts an
 * Auto Select entry first and saves the result as JSON; later runs reload it instead. It also
 * shows a native ad and wires the icons to listeners, and the game and quiz icons appear only when
 * btn_on_off says so.
 */
package com.draretia.secure.vpnproxy.activity;

import static com.pesonal.adsdk.AdsManager.adPlatforms;
import static com.pesonal.adsdk.AdsManager.backAdMode;
import static com.pesonal.adsdk.AdsManager.getInstance;
import static com.pesonal.adsdk.AdsManager.nativeIds;
import static com.pesonal.adsdk.AdManager.appPreferences;
import static com.pesonal.adsdk.AdsManager.showInterstitial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draretia.secure.vpnproxy.R;
import com.pesonal.adsdk.AdsManager;

import util.VpnState;

import app.ui.ServerNameComparator;
import app.ui.ServerPingComparator;
import app.ui.FirstConnectListener;
import app.ui.FirstAppListListener;
import app.ui.FirstSettingListener;
import app.ui.FirstGameListener;
import app.ui.FirstGameClickListener;

import util.AppPrefs;

import model.ServerItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FirstActivity extends AppCompatActivity {

    public ImageView filterButton, settingsButton, vpnButton, gameButton, quizButton;

    /**
     * countryNames, countryCodes, countryRegions and countryFlags are parallel: index i of each
     * describes one server, so all four need the same length, 19 now. The loop goes by
     * countryNames.length, so a shorter array would throw ArrayIndexOutOfBoundsException. The
     * three United States rows differ only in region.
     */
    public String[] countryNames = {"Germany", "Hong Kong", "Finland", "India", "Switzerland", "Japan", "South Korea", "Luxembourg", "Italy", "France", "Spain", "Australia", "Singapore", "United Kingdom", "United States", "United States", "United States", "Netherlands", "Canada"};
    public String[] countryCodes = {"DE", "HK", "FI", "IN", "CH", "JP", "KR", "LU", "IT", "FR", "ES", "AU", "SG", "GB", "US", "US", "US", "NL", "CA"};
    public String[] countryRegions = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "US South", "US East", "US West", "", ""};
    public int[] countryFlags = {R.drawable.flag_de, R.drawable.flag_hk, R.drawable.flag_fi, R.drawable.flag_in, R.drawable.flag_ch, R.drawable.flag_jp, R.drawable.flag_kr, R.drawable.flag_lu, R.drawable.flag_it, R.drawable.flag_fr, R.drawable.flag_es, R.drawable.flag_au, R.drawable.flag_sg, R.drawable.flag_gb, R.drawable.flag_us, R.drawable.flag_us, R.drawable.flag_us, R.drawable.flag_nl, R.drawable.flag_ca};

    public Random random = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on")) {
            showInterstitial(this);
        }
        setContentView(R.layout.vmas_activity_first);

        getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), adPlatforms[0], nativeIds[0]);

        ((ImageView) findViewById(R.id.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back icon goes through the same onBackPressed path, including its
                // ad.
                onBackPressed();
            }
        });

        filterButton = findViewById(R.id.iv_apps_filter);
        settingsButton = findViewById(R.id.iv_setting);
        vpnButton = findViewById(R.id.iv_vpnconnection);
        gameButton = findViewById(R.id.iv_play_game);
        quizButton = findViewById(R.id.iv_play_quize);
        // GONE removes both icons from the layout rather than just hiding them, and the match on
        // "on" ignores case.
        if (appPreferences.getString("btn_on_off", "").equalsIgnoreCase("on")) {
            gameButton.setVisibility(View.VISIBLE);
            quizButton.setVisibility(View.VISIBLE);
        }else{
            gameButton.setVisibility(View.GONE);
            quizButton.setVisibility(View.GONE);
        }

        vpnButton.setOnClickListener(new FirstConnectListener(this));

        filterButton.setOnClickListener(new FirstAppListListener(this));

        settingsButton.setOnClickListener(new FirstSettingListener(this));

        gameButton.setOnClickListener(new FirstGameListener(this));

        quizButton.setOnClickListener(new FirstGameClickListener(this));

        // countriesLoaded lives on VpnState, so the list is built once and then reused by every
        // later FirstActivity in the process.
        if (!VpnState.countriesLoaded) {
            VpnState.countries.clear();
            VpnState.countries = new ArrayList<>();
            for (int i = 0; i < countryNames.length; i++) {
                ServerItem serverItem = new ServerItem();
                serverItem.name = countryNames[i];
                serverItem.code = countryCodes[i];
                serverItem.region = countryRegions[i];
                serverItem.flag = countryFlags[i];
                VpnState.countries.add(serverItem);
            }
            for (int i = 1; i < VpnState.countries.size(); i++) {
                // 0 + nextInt(4 - 0 + 1) is nextInt(5), which gives a strength from 0 to 4
                // inclusive.
                int n = 0 + random.nextInt(4 - 0 + 1);
                VpnState.countries.get(i).strength = n;
            }
            // Collections.sort is stable, so the ping sort keeps the reversed name order among
            // equal keys, and the final reverse flips the whole result.
            Collections.sort(VpnState.countries, new ServerNameComparator());
            Collections.reverse(VpnState.countries);
            Collections.sort(VpnState.countries, new ServerPingComparator());
            Collections.reverse(VpnState.countries);

            // Auto Select is built after sorting and inserted at index 0, so it heads the saved
            // list. It has the top strength value of 4 and no code set.
            ServerItem autoServerItem = new ServerItem();
            autoServerItem.name = "Auto Select";
            autoServerItem.region = "Fastest Server";
            autoServerItem.flag = R.drawable.icon_fast_servers;
            autoServerItem.strength = 4;
            VpnState.countries.add(0, autoServerItem);
            ArrayList<ServerItem> arrayList = VpnState.countries;
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            // The whole list, Auto Select included, is stored as JSON under the "country" key in
            // the default SharedPreferences; apply writes it asynchronously.
            edit.putString("country", new Gson().toJson(arrayList));
            edit.apply();
            // The flag is set only after the save is queued, so an exception while building leaves
            // it false and the next onCreate rebuilds.
            VpnState.countriesLoaded = true;
        } else {
            VpnState.countries.clear();
            VpnState.countries = new ArrayList<>();
            // On later runs the list comes from AppPrefs.loadCountries, so no strengths are
            // re-rolled here.
            VpnState.countries = AppPrefs.loadCountries(this);
        }
    }

    @Override
    public void onBackPressed() {
        // An exact "on" finishes right after requesting the ad; any other value finishes in
        // onComplete.
        if(backAdMode.equals("on")){
            showInterstitial(this);
            finish();
        }else {
            getInstance(this).showInterstitialWithCallback(this, new AdsManager.AdCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
