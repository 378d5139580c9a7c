/*
 * Lists the stored servers in a RecyclerView, with a banner ad, a close icon handled by
 * CountryBackListener and an interstitial before leaving. The list is fetched anew in every
 * onCreate rather than kept from an earlier instance.
 */
package com.draretia.secure.vpnproxy.activity;

import static com.pesonal.adsdk.AdsManager.adPlatforms;
import static com.pesonal.adsdk.AdsManager.backAdMode;
import static com.pesonal.adsdk.AdsManager.bannerIds;
import static com.pesonal.adsdk.AdsManager.getInstance;
import static com.pesonal.adsdk.AdManager.appPreferences;
import static com.pesonal.adsdk.AdsManager.showInterstitial;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.draretia.secure.vpnproxy.R;
import com.pesonal.adsdk.AdsManager;

import app.ui.CountryBackListener;
import app.ui.CountryItemListener;

import util.AppPrefs;

import adapter.CountryListAdapter;

import model.ServerItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Shows the server list read back through AppPrefs.loadCountries. Taps go to
 * CountryItemListener.
 */
public class CountryListActivity extends AppCompatActivity {
    public ImageView closeButton;
    public RecyclerView countryRecycler;
    public ArrayList<ServerItem> countries = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same ad rule as on the other screens: the interstitial is requested only
        // when itermode_on_off equals "on", ignoring case, and before the layout exists.
        if (appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on")) {
            showInterstitial(this);
        }
        setContentView(R.layout.vmas_activity_country_list);

        getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container), adPlatforms[0], bannerIds[0]);

        closeButton = findViewById(R.id.iv_close);
        countryRecycler = findViewById(R.id.rv_country_list);

        closeButton.setOnClickListener(new CountryBackListener(this));

        countries.clear();
        countries = new ArrayList<>();
        // countries now holds the list returned by AppPrefs.loadCountries, and the adapter
        // receives that same list.
        countries = AppPrefs.loadCountries(this);
        CountryListAdapter countryListAdapter = new CountryListAdapter(this, countries);

        countryRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Caching as many views as there are rows keeps every off-screen row bound, so scrolling
        // back does not rebind; for a long list this holds many views in memory.
        countryRecycler.setItemViewCacheSize(countries.size());
        countryRecycler.setItemAnimator(new DefaultItemAnimator());
        countryRecycler.setAdapter(countryListAdapter);

        countryListAdapter.itemClickListener = new CountryItemListener(this);
    }

    @Override
    public void onBackPressed() {
        // An exact "on" finishes right after requesting the interstitial; any other backAdMode
        // finishes only from onComplete.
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
