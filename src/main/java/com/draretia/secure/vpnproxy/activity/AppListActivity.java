/*
 * Screen for an AppInfo list that is filled by AppLoader, started at the end of onCreate while a
 * Lottie progress animation is visible. The back icon and the switch row pass this activity to
 * their listeners. Leaving the screen goes through an interstitial ad first.
 */
package com.draretia.secure.vpnproxy.activity;

import static com.pesonal.adsdk.AdsManager.adPlatforms;
import static com.pesonal.adsdk.AdsManager.backAdMode;
import static com.pesonal.adsdk.AdsManager.bannerIds;
import static com.pesonal.adsdk.AdsManager.getInstance;
import static com.pesonal.adsdk.AdManager.appPreferences;
import static com.pesonal.adsdk.AdsManager.showInterstitial;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.draretia.secure.vpnproxy.R;
import com.pesonal.adsdk.AdsManager;

import app.ui.AppLoader;
import app.ui.AppListBackListener;
import app.ui.SelectAllListener;

import adapter.AppListAdapter;

import model.AppInfo;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class AppListActivity extends AppCompatActivity {
    public ImageView backButton;
    public LottieAnimationView progressAnimation;
    public RecyclerView appListView;
    public Switch enableSwitch;
    public ArrayList<AppInfo> apps = new ArrayList<>();
    public ArrayList<String> packageNames = new ArrayList<>();
    public AppListAdapter appListAdapter;
    public LinearLayout switchLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interstitial is requested before the layout is set, and only when the
        // itermode_on_off preference equals "on" in any letter case.
        if (appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on")) { showInterstitial(this); }
        setContentView(R.layout.vmas_activity_app_list);
        getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container), adPlatforms[0], bannerIds[0]);

        backButton = findViewById(R.id.iv_back);
        progressAnimation = findViewById(R.id.lav_progress);
        appListView = findViewById(R.id.rv_app_list);
        enableSwitch = findViewById(R.id.sw_enable);
        switchLayout = findViewById(R.id.ll_switch);

        progressAnimation.setAnimation(R.raw.loader);

        backButton.setOnClickListener(new AppListBackListener(this));

        switchLayout.setOnClickListener(new SelectAllListener(this));

        progressAnimation.setVisibility(View.VISIBLE);

        // AppLoader gets this activity. Its public fields apps, packageNames, appListAdapter and
        // enableSwitch are neither filled nor read in this class itself.
        AppLoader appLoader = new AppLoader(this);
        appLoader.start();
    }

    @Override
    public void onBackPressed() {
        // backAdMode must equal exactly "on", case-sensitive. Then the interstitial is requested
        // and the activity finishes at once without waiting; any other value defers finish to the
        // callback's onComplete.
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
