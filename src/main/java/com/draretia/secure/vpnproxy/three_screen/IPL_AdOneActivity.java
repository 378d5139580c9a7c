/*
 * Runs the first of the ad screens. On creation it can start inter mode, switches to fullscreen,
 * loads a native ad into the native container and, when AdManager.qurekaMode is 1, reveals three
 * GIF views that lead to GameActivity. Each forward move asks the shared AdManager instance for an
 * interstitial. The next activity is started only inside the AdCallback.onComplete passed to it,
 * so nothing moves on until AdManager calls back. All settings come from AdManager's static fields
 * and its appPreferences; this screen keeps no state of its own beyond view references.
 */
package com.draretia.secure.vpnproxy.three_screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

/**
 * First of the three ad screens. Its continue button picks the next screen from
 * AdManager.adScreenTwo and adScreenThree, so either later screen can be skipped.
 */
public class IPL_AdOneActivity extends AppCompatActivity {
    /**
     * Set in onCreate. The three GIF fields below are looked up only when qurekaMode is 1 and stay
     * null otherwise.
     */
    public LinearLayout mainLayout;
    public GifImageView actionImageOne,actionImageTwo,actionImageThree;
    public TextView continueButton,rateButton;
    /**
     * If backPressMode is "on", the screen calls startInterMode and finishes at once. For any
     * other value, finishing waits for showBackPressAd to invoke onComplete, so the screen stays
     * open until that callback runs.
     */
    @Override
    public final void onBackPressed() {

        if (AdManager.backPressMode.equals("on")) {
            AdManager.startInterMode(this);
            finish();
        } else {
            AdManager.getInstance(IPL_AdOneActivity.this).showBackPressAd(IPL_AdOneActivity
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
        // The key is read with an empty default, so a missing key counts as off. The match ignores
        // case, so a stored "ON" also starts inter mode. This runs before the layout is set.
        if (AdManager.appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on")) {
            AdManager.startInterMode(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ipl_activity_ad_one);
        mainLayout=(LinearLayout)findViewById(R.id.main_qureka);
        AdManager adManager = AdManager.getInstance(IPL_AdOneActivity.this);
        ViewGroup nativeContainer = findViewById(R.id.native_container);

        // Uses index 0 of both arrays, so the first ad unit must pair with the first ad type. The
        // other ad screens use the same index.
        adManager.showNativeAd(nativeContainer,AdManager.nativeAdUnits[0], AdManager.nativeAdTypes[0]);
        // Only the value 1 shows the GIF block and wires its listeners. With any other value the
        // GIF views are never looked up or given listeners.
        if(AdManager.qurekaMode==1){
            mainLayout.setVisibility(View.VISIBLE);
        actionImageOne = (GifImageView) findViewById(R.id.acion_qureka1);
        actionImageTwo= (GifImageView) findViewById(R.id.acion_qureka2);
        actionImageThree= (GifImageView) findViewById(R.id.acion_qureka3);
            // All three GIF views behave the same way. Each requests the gameAdPlacement
            // interstitial and opens GameActivity from the callback, using the application context
            // rather than this activity.
            actionImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AdManager.getInstance(IPL_AdOneActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdOneActivity.this,new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            startActivity(new Intent(getApplicationContext(),GameActivity.class));
                        }
                    });
                }
            });
            actionImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.getInstance(IPL_AdOneActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdOneActivity.this,new AdManager.AdCallback() {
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
                    AdManager.getInstance(IPL_AdOneActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdOneActivity.this,new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            startActivity(new Intent(getApplicationContext(),GameActivity.class));
                        }
                    });
                }
            });
        }
        continueButton = (TextView) findViewById(R.id.coantinue);
        rateButton= (TextView) findViewById(R.id.rate);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG85", "onClick: "+AdManager.adScreenTwo );
                // adScreenTwo is checked first, so "1" there wins over adScreenThree. With
                // neither set, the flow returns to FirstActivity. Each path shows the
                // screenAdPlacement interstitial first.
                if (AdManager.adScreenTwo.equals("1")) {
                    AdManager.getInstance(IPL_AdOneActivity.this).showInterstitialAd(AdManager.screenAdPlacement, IPL_AdOneActivity.this, new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            // This screen does not call finish, so it remains beneath screen two.
                            startActivity(new Intent(IPL_AdOneActivity.this, IPL_AdTwoActivity.class));
                        }
                    });
                } else {
                    if (AdManager.adScreenThree.equals("1")) {
                        AdManager.getInstance(IPL_AdOneActivity.this).showInterstitialAd(AdManager.screenAdPlacement, IPL_AdOneActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onComplete() {
                                // Reached only when adScreenTwo is not "1". Screen two is skipped
                                // and screen three opens directly.
                                startActivity(new Intent(IPL_AdOneActivity.this, IPL_AdThreeActivity.class));
                            }
                        });
                    } else {
                        AdManager.getInstance(IPL_AdOneActivity.this).showInterstitialAd(AdManager.screenAdPlacement, IPL_AdOneActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onComplete() {
                                startActivity(new Intent(IPL_AdOneActivity.this, FirstActivity.class));
                            }
                        });
                    }
                }
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the store page address from this app's own package name and opens it with
                // ACTION_VIEW. No interstitial is requested first.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
    }
}
