/*
 * Runs the start screen shown before the app's main flow, where ads, cross-promotion and the terms
 * dialog meet. onCreate does its work in order: it applies the AdManager display mode, records a
 * "gm" flag in private preferences, shows a banner, wires the start, more-apps, rate, share and
 * policy buttons, fills a horizontal list from AdManager.getMoreApps(), and then shows the terms
 * dialog. The start button and the back button both go through AdManager.showInterstitial, and the
 * next screen is started from the callback's onComplete. Almost all behaviour is steered by static
 * AdManager fields read when each action runs.
 */
package com.draretia.secure.vpnproxy.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draretia.secure.vpnproxy.R;
import com.draretia.secure.vpnproxy.activity.FirstActivity;
import com.draretia.secure.vpnproxy.three_screen.IPL_AdOneActivity;
import com.draretia.secure.vpnproxy.three_screen.IPL_AdThreeActivity;
import com.draretia.secure.vpnproxy.three_screen.IPL_AdTwoActivity;
import com.pesonal.adsdk.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import helpers.PrivacyConsentListener;
import helpers.MoreAppsAdapter;

import java.util.ArrayList;

import app.ads.callbacks.AppInfo;

import policy.PrivacyPolicyDialog;

// activity for tap to start
public class Vpn_tap_StartingActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate; the rate and share listeners read the package name through it, so
     * it must be assigned before either button can be tapped.
     */
    public Vpn_tap_StartingActivity currentActivity;

    /**
     * Holds the horizontal more-apps list; assigned once in onCreate and not read elsewhere in
     * this class.
     */
    public RecyclerView trendingRecyclerView;

    /**
     * Builds the whole screen in one pass; the order matters because every findViewById below
     * needs setContentView to have run first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unset key reads as an empty string and so counts as off; equalsIgnoreCase means "ON"
        // or "On" also turn the mode on.
        if (com.pesonal.adsdk.AdManager.appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on")) {
            com.pesonal.adsdk.AdManager.applyIterMode(this);
        }
        // Full-screen is requested before setContentView so the first layout pass already has no
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_starting_new);
        currentActivity = this;
        // A private preferences file named after the package.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The flag moves from unset to "0" on first launch, and to "1" on the first launch that
        // has a network; for example, a first launch offline leaves "0", and a later launch online
        // stores "1", which then stays. commit() writes synchronously, so the re-read returns "0".
        String str = prefs.getString("gm", "");
        if (str.equals("")) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("gm", "0");
            edit.commit();
            str = prefs.getString("gm", "");
        }
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come before isConnectedOrConnecting; "connecting" also counts as online here.
        NetworkInfo activeInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if ((activeInfo != null && activeInfo.isConnectedOrConnecting()) ){
            try {
                if (str.equals("0")) {
                    SharedPreferences.Editor edit2 = prefs.edit();
                    edit2.putString("gm", "1");
                    edit2.commit();
                }
            } catch (Exception ignored) {
            }
        }
        // Only the first entry of each banner id array is used, so both arrays must hold at least
        // one element or this line throws.
        com.pesonal.adsdk.AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container), com.pesonal.adsdk.AdManager.primaryBannerIds[0], com.pesonal.adsdk.AdManager.secondaryBannerIds[0]);
        ((LinearLayout) findViewById(R.id.ivStart)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                com.pesonal.adsdk.AdManager adManager;
                AdManager.AdCallback callback;
                // In screen mode 1, the first of adScreenOne, adScreenTwo and adScreenThree that
                // equals "1" wins, in that order; for example, with One "0", Two "1" and Three
                // "1", IPL_AdTwoActivity opens. If none is "1", or in any other mode,
                // FirstActivity opens.
                if (AdManager.adScreensMode == 1) {
                    if (AdManager.adScreenOne.equals("1")) {
                        adManager = com.pesonal.adsdk.AdManager.getInstance(Vpn_tap_StartingActivity.this);
                        callback = new AdManager.AdCallback() {
                            public void onComplete() {
                                Vpn_tap_StartingActivity.this.startActivity(new Intent(Vpn_tap_StartingActivity.this, IPL_AdOneActivity.class));
                            }
                        };
                    } else if (AdManager.adScreenTwo.equals("1")) {
                        adManager = AdManager.getInstance(Vpn_tap_StartingActivity.this);
                        callback = new AdManager.AdCallback() {
                            public void onComplete() {
                                Vpn_tap_StartingActivity.this.startActivity(new Intent(Vpn_tap_StartingActivity.this, IPL_AdTwoActivity.class));
                            }
                        };
                    } else if (AdManager.adScreenThree.equals("1")) {
                        adManager = AdManager.getInstance(Vpn_tap_StartingActivity.this);
                        callback = new AdManager.AdCallback() {
                            public void onComplete() {
                                Vpn_tap_StartingActivity.this.startActivity(new Intent(Vpn_tap_StartingActivity.this, IPL_AdThreeActivity.class));
                            }
                        };
                    } else {
                        adManager = AdManager.getInstance(Vpn_tap_StartingActivity.this);
                        callback = new AdManager.AdCallback() {
                            public void onComplete() {
                                Vpn_tap_StartingActivity.this.startActivity(new Intent(Vpn_tap_StartingActivity.this, FirstActivity.class));
                            }
                        };
                    }
                } else {
                    adManager = com.pesonal.adsdk.AdManager.getInstance(Vpn_tap_StartingActivity.this);
                    callback = new AdManager.AdCallback() {
                        public void onComplete() {
                            Intent intent = new Intent(Vpn_tap_StartingActivity.this, FirstActivity.class);
                            Vpn_tap_StartingActivity.this.startActivity(intent);
                        }
                    };
                }
                // One interstitial call serves all branches; only the callback differs. This
                // activity is not finished, so it stays on the back stack beneath the next screen.
                adManager.showInterstitial(com.pesonal.adsdk.AdManager.interstitialKey, Vpn_tap_StartingActivity.this, callback);
            }
        });
        com.pesonal.adsdk.AdManager.getInstance(this);
        // The same list feeds the log loop and the adapter. Each entry is logged at error level
        // under "splash_more_data" as name, package, logo and id joined by four spaces.
        ArrayList<AppInfo> arrayList = com.pesonal.adsdk.AdManager.getMoreApps();
        for (int i = 0; i < arrayList.size(); i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("onCreate: ");
            sb.append(arrayList.get(i).name);
            sb.append("    ");
            sb.append(arrayList.get(i).packageName);
            sb.append("    ");
            sb.append(arrayList.get(i).logo);
            sb.append("    ");
            sb.append(arrayList.get(i).id);
            Log.e("splash_more_data", sb.toString());
        }
        this.trendingRecyclerView = (RecyclerView) findViewById(R.id.taptostart_ad_recycle_view_trending);
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        this.trendingRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false));
        Log.e("check189", "onCreate: "+arrayList.size());
        // The adapter gets the application context, not the activity, and uses the same list
        // instance that was logged above.
        MoreAppsAdapter trending_Adapter = new MoreAppsAdapter(getApplicationContext(), arrayList);
        this.trendingRecyclerView.setAdapter(trending_Adapter);
        // This only plays if the RecyclerView has a layout animation set, and it runs on the next
        // layout pass.
        this.trendingRecyclerView.scheduleLayoutAnimation();
        ((LinearLayout) findViewById(R.id.moreapps)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Opens AdManager.moreAppsUrl with whatever app handles a view intent; any
                    // exception, such as no handler being found, shows the connection toast
                    // instead.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(com.pesonal.adsdk.AdManager.moreAppsUrl));
                    Vpn_tap_StartingActivity.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Vpn_tap_StartingActivity.this.getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ((LinearLayout) findViewById(R.id.rateus)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds the store listing URL from this app's own package name, so it always
                // points at the installed app.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Vpn_tap_StartingActivity.this.currentActivity.getPackageName()));
                // If no app handles the flagged intent, the catch below retries the same URL
                // without these flags, and toasts when no app opens that either.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    Vpn_tap_StartingActivity.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException unused) {
                    try {
                        Vpn_tap_StartingActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Vpn_tap_StartingActivity.this.currentActivity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Vpn_tap_StartingActivity.this.getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        ((LinearLayout) findViewById(R.id.shareapps)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The share text embeds the same listing URL as the rate button, padded with
                    // blank lines before and after.
                    String shareBody = "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + Vpn_tap_StartingActivity.this.currentActivity.getPackageName() + "\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // The chooser lets the user pick any app that accepts text/plain; any
                    // exception is swallowed without a message.
                    Vpn_tap_StartingActivity.this.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception unused) {
                }
            }
        });

        ((LinearLayout) findViewById(R.id.privacypolicy)).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    // Same pattern as the more-apps button, but with AdManager.privacyPolicyUrl
                    // and the same toast on failure.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(com.pesonal.adsdk.AdManager.privacyPolicyUrl));
                    Vpn_tap_StartingActivity.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Vpn_tap_StartingActivity.this.getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }


        });
        try {
            // The policy URL is passed for both URL arguments. The lines are added in the order
            // they appear in the dialog text, and the styling and text fields are set before
            // show(). Nothing here checks earlier acceptance, so each onCreate, including after a
            // configuration change, builds and shows the dialog again. Any exception in setup or
            // show is swallowed, so the screen stays usable without it.
            PrivacyPolicyDialog privacy = new PrivacyPolicyDialog(this, com.pesonal.adsdk.AdManager.privacyPolicyUrl, com.pesonal.adsdk.AdManager.privacyPolicyUrl);
            privacy.listener = new PrivacyConsentListener(this);
            privacy.policyLines.add("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            privacy.policyLines.add("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            privacy.policyLines.add("1. Your prior permission.");
            privacy.policyLines.add("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            privacy.policyLines.add("3. By requests from public and governmental authorities.");
            privacy.policyLines.add("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and girlchat ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or com while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            privacy.policyLines.add("Privacy Policy Changes.");
            privacy.policyLines.add("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            privacy.titleTextColor = Color.parseColor("#222222");
            privacy.accentColor = ContextCompat.getColor(this, R.color.colorAccent);
            privacy.title = "Terms of Service";
            // The {accept}, {terms}…{/terms} and {privacy}…{/privacy} markers are passed as they
            // are; how they appear depends on PrivacyPolicyDialog.
            privacy.termsText = "If you click on {accept}, you acknowledge that it makes the content present and vid the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}.";
            privacy.show();
        } catch (Exception unused2) {
        }

    }

    /**
     * Replaces the default back behaviour, since super.onBackPressed is never called. In both
     * branches the exit screen is started and this activity is finished, so going back from the
     * exit screen does not return here. The exitMode check is case-sensitive, unlike the itermode
     * check in onCreate.
     */
    public void onBackPressed() {
        // When exitMode is "on", no interstitial is shown and the exit screen opens at once after
        // applyIterMode; for any other value, including "On", the interstitial path runs.
        if (com.pesonal.adsdk.AdManager.exitMode.equals("on")) {
            com.pesonal.adsdk.AdManager.applyIterMode(this);
            startActivity(new Intent(this, Vpn_AdviewExit.class));
            finish();
        } else {
            // The exit screen is started and this activity finished only from onComplete, so the
            // back press leaves this screen only when the callback runs.
            com.pesonal.adsdk.AdManager.getInstance(this).showInterstitial(com.pesonal.adsdk.AdManager.interstitialKey, this, new com.pesonal.adsdk.AdManager.AdCallback() {
                public void onComplete() {
                    Intent intent = new Intent(Vpn_tap_StartingActivity.this, Vpn_AdviewExit.class);
                    Vpn_tap_StartingActivity.this.startActivity(intent);
                    Vpn_tap_StartingActivity.this.finish();
                }
            });
        }
    }
}
