/*
 * Shows a start screen with a native ad, a three-column grid of promoted apps from
 * AdManager.getMoreApps() and a start button. The button shows an interstitial before opening
 * Vpn_tap_StartingActivity. The screen also builds and shows a terms-of-service dialog whose
 * consent goes to PrivacyConsentListener. Back does nothing, so the start button is the only way
 * forward.
 */
package com.draretia.secure.vpnproxy.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.AppInfo;

import com.draretia.secure.vpnproxy.R;
import com.pesonal.adsdk.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import helpers.MoreAppsAdapter;
import helpers.PrivacyConsentListener;

import java.util.ArrayList;

import policy.PrivacyPolicyDialog;

@SuppressLint("WrongViewCast")
public class Vpn_Start_activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView startButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // As on the exit screen, this reads AdManager.appPreferences, which the splash sets, and
        // applies iter mode only for "on" in any letter case.
        if (AdManager.appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on")) {
            AdManager.applyIterMode(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_activity);
        // Uses the first ad network and its first native id.
        AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container), AdManager.adNetworks[0], AdManager.nativeIds[0]);
        this.startButton = findViewById(R.id.btn_strt);
        AdManager.getInstance(this);
        // Logs each promoted app; an empty list just leaves the grid blank.
        ArrayList<AppInfo> appList = AdManager.getMoreApps();
        for (int i = 0; i < appList.size(); i++) {
            Log.e("splash_more_data", "onCreate: " + appList.get(i).id + "    " + appList.get(i).logo + "    " + appList.get(i).name + "    " + appList.get(i).packageName);
        }

        RecyclerView recyclerView = this.recyclerView = findViewById(R.id.ad_recycle_view_trending);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        Log.e("check125local", "onCreate: " + appList.size());
        // The adapter gets the application context, not this activity.
        MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(getApplicationContext(), appList);
        this.recyclerView.setAdapter(moreAppsAdapter);
        moreAppsAdapter.notifyDataSetChanged();
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen opens only from the ad's onComplete. This activity is not
                // finished, so it stays on the back stack under the new screen.
                AdManager.getInstance(Vpn_Start_activity.this).showInterstitial(AdManager.interstitialMode, Vpn_Start_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(Vpn_Start_activity.this, Vpn_tap_StartingActivity.class);
                        Vpn_Start_activity.this.startActivity(intent);
                    }
                });
            }
        });
        try {
            // Both URL arguments are the same privacy policy URL.
            PrivacyPolicyDialog hyperLink = new PrivacyPolicyDialog(Vpn_Start_activity.this, AdManager.privacyPolicyUrl, AdManager.privacyPolicyUrl);
            hyperLink.listener = new PrivacyConsentListener(this);
            // The policy paragraphs are shown in the order they are added here.
            hyperLink.policyLines.add("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            hyperLink.policyLines.add("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            hyperLink.policyLines.add("1. Your prior permission.");
            hyperLink.policyLines.add("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            hyperLink.policyLines.add("3. By requests from public and governmental authorities.");
            hyperLink.policyLines.add("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and girlchat ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or com while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
            hyperLink.policyLines.add("Privacy Policy Changes.");
            hyperLink.policyLines.add("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            hyperLink.titleTextColor = Color.parseColor("#222222");
            hyperLink.accentColor = ContextCompat.getColor(Vpn_Start_activity.this, R.color.colorAccent);
            hyperLink.title = "Terms of Service";
            hyperLink.termsText = "If you click on {accept}, you acknowledge that it makes the content present and vid the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";

            // show() comes after every setting is made. An exception while building or showing the
            // dialog is caught, so the rest of the screen still works.
            hyperLink.show();

        } catch (Exception e) {
            // ignored
        }
    }


    // Back is disabled on this screen.
    @Override
    public final void onBackPressed() {
    }
}
