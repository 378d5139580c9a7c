/*
 * Runs the last ad screen, reached when adScreenThree is "1". Its set-up matches the other
 * screens: optional inter mode, fullscreen layout, the index-0 native ad, and the GIF block that
 * leads to GameActivity when qurekaMode is 1. The latest button returns to FirstActivity, but only
 * after the screenAdPlacement interstitial completes. The share button hands the app's store link
 * to a system chooser without any ad. Back behaviour follows backPressMode, as on the other
 * screens.
 */
package com.draretia.secure.vpnproxy.three_screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draretia.secure.vpnproxy.R;
import com.draretia.secure.vpnproxy.activity.FirstActivity;
import com.draretia.secure.vpnproxy.activity.GameActivity;
import com.pesonal.adsdk.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import pl.droidsonroids.gif.GifImageView;

public class IPL_AdThreeActivity extends AppCompatActivity {
    /**
     * These two buttons are bound after the GIF block, so they are wired whatever qurekaMode is.
     */
    public TextView latestButton,shareButton;
    public GifImageView actionImageOne,actionImageTwo,actionImageThree;
    public LinearLayout mainLayout;

    /**
     * If backPressMode is "on", the screen calls startInterMode and finishes at once. Otherwise it
     * finishes only when showBackPressAd invokes onComplete.
     */
    @Override
    public final void onBackPressed() {

        if (AdManager.backPressMode.equals("on")) {
            AdManager.startInterMode(this);
            finish();
        } else {
            AdManager.getInstance(IPL_AdThreeActivity.this).showBackPressAd(IPL_AdThreeActivity
                    .this, new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty default makes a missing key count as off, and the case-insensitive match also
        // accepts "ON". This runs before the layout is set.
        if (AdManager.appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on")) {
            AdManager.startInterMode(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ipl_activity_ad_three);
        mainLayout=(LinearLayout)findViewById(R.id.main_qureka);
        AdManager adManager = AdManager.getInstance(IPL_AdThreeActivity.this);
        ViewGroup nativeContainer = findViewById(R.id.native_container);

        // Index 0 of both arrays must describe the same ad, as on the other screens.
        adManager.showNativeAd(nativeContainer,AdManager.nativeAdUnits[0], AdManager.nativeAdTypes[0]);
        // Any value other than 1 leaves the GIF views unread and their fields null.
        if(AdManager.qurekaMode==1){
        mainLayout.setVisibility(View.VISIBLE);
        actionImageOne = (GifImageView) findViewById(R.id.acion_qureka1);
        actionImageTwo= (GifImageView) findViewById(R.id.acion_qureka2);
        actionImageThree= (GifImageView) findViewById(R.id.acion_qureka3);
            // Each of the three GIF views requests the gameAdPlacement interstitial and opens
            // GameActivity from the callback.
            actionImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AdManager.getInstance(IPL_AdThreeActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdThreeActivity.this,new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            startActivity(new Intent(getApplicationContext(), GameActivity.class));
                        }
                    });
                }
            });
            actionImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.getInstance(IPL_AdThreeActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdThreeActivity.this,new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            startActivity(new Intent(getApplicationContext(),GameActivity.class));
                        }
                    });
                }
            });
            actionImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.getInstance(IPL_AdThreeActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdThreeActivity.this,new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            startActivity(new Intent(getApplicationContext(),GameActivity.class));
                        }
                    });
                }
            });
        }
        latestButton =(TextView) findViewById(R.id.btn_latest);
        shareButton= (TextView) findViewById(R.id.share);

        latestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no branching here: this screen always leads back to FirstActivity. The
                // activity does not call finish, so it remains below the one it starts.
                AdManager.getInstance(IPL_AdThreeActivity.this).showInterstitialAd(AdManager.screenAdPlacement,IPL_AdThreeActivity.this,new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(IPL_AdThreeActivity.this,FirstActivity.class));
                    }
                });
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is built from getPackageName, so it always points at the installed
                // app's own listing.
                String body = "https://play.google.com/store/apps/details?id="+getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT,body);
                // A chooser is shown on every share, titled "Share link", so the user picks the
                // target app each time. No interstitial is involved.
                startActivity(Intent.createChooser(sharingIntent,"Share link"));
            }
        });
    }
}
