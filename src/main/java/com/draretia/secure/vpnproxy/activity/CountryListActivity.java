package com.draretia.secure.vpnproxy.activity;

import static com.pesonal.adsdk.AdsManager.adPlatforms;
import static com.pesonal.adsdk.AdsManager.backAdMode;
import static com.pesonal.adsdk.AdsManager.bannerIds;
import static com.pesonal.adsdk.AdsManager.getInstance;
import static com.pesonal.adsdk.AdsManager.prefs;
import static com.pesonal.adsdk.AdsManager.showInterstitial;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import com.draretia.secure.vpnproxy.R;
import com.pesonal.adsdk.AdsManager;

import app.ui.CountryBackListener;
import ui.CountrySelectListener;

import util.AppPrefs;

import adapter.CountryListAdapter;

import model.ServerItem;

import g.d_2;

import java.util.ArrayList;

/**
 * Shows the server list read back through AppPrefs.loadCountries. Taps go to
 * CountrySelectListener.
 */
public class CountryListActivity extends d_2 {
    public ImageView closeButton;
    public RecyclerView countryRecycler;
    public ArrayList<ServerItem> countries = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interstitial runs only when "itermode_on_off" is "on", ignoring case, and before the
        // layout is set.
        if (prefs.getString("itermode_on_off", "").equalsIgnoreCase("on")) {
            showInterstitial(this);
        }
        setContentView(R.layout.vmas_activity_country_list);

        // Uses the first ad platform and banner id, so both arrays must be non-empty.
        getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container), adPlatforms[0], bannerIds[0]);

        closeButton = findViewById(R.id.iv_close);
        countryRecycler = findViewById(R.id.rv_country_list);

        closeButton.setOnClickListener(new CountryBackListener(this));

        countries.clear();
        countries = new ArrayList<>();
        countries = AppPrefs.loadCountries(this);
        CountryListAdapter countryListAdapter = new CountryListAdapter(this, countries);

        countryRecycler.setLayoutManager(new LinearLayoutManager(1));
        // The cache is sized to the whole list so offscreen rows stay cached rather than rebound.
        // For example, 20 servers allow up to 20 cached views.
        countryRecycler.setItemViewCacheSize(countries.size());
        countryRecycler.setItemAnimator(new k_2());
        countryRecycler.setAdapter(countryListAdapter);

        countryListAdapter.itemClickListener = new CountrySelectListener(this);
    }

    @Override
    public void onBackPressed() {
        // With backAdMode exactly "on", finish follows the interstitial request. Otherwise it
        // waits for onComplete.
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
