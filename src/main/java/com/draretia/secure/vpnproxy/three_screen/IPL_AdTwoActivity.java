/*
 * Runs the middle ad screen, with the same set-up as the others: optional inter mode from
 * appPreferences, fullscreen layout, the index-0 native ad and, when qurekaMode is 1, three GIF
 * views that lead to GameActivity. A btn_on_off preference then decides whether two extra buttons,
 * game and quiz, are shown. Both extra buttons open GameActivity after the gameAdPlacement
 * interstitial. Every forward move waits for AdManager to call onComplete, and the back key
 * follows backPressMode.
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

/**
 * Middle ad screen, reached from screen one when adScreenTwo is "1". It goes on to screen three
 * or back to FirstActivity.
 */
public class IPL_AdTwoActivity extends AppCompatActivity {
    public LinearLayout mainLayout;
    public GifImageView actionImageOne,actionImageTwo,actionImageThree;
    /**
     * This code never hides goButton. The visibility of gameButton and quizeButton depends on the
     * btn_on_off preference.
     */
    public TextView goButton,gameButton,quizeButton;
    /**
     * If backPressMode is "on", the screen calls startInterMode and finishes at once. For any
     * other value, finishing waits for showBackPressAd's onComplete.
     */
    @Override
    public final void onBackPressed() {

        if (AdManager.backPressMode.equals("on")) {
            AdManager.startInterMode(this);
            finish();
        } else {
            AdManager.getInstance(IPL_AdTwoActivity.this).showBackPressAd(IPL_AdTwoActivity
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
        // The key is read with an empty default, so a missing key means off. The match ignores
        // case, so "ON" also starts inter mode before the layout is set.
        if (AdManager.appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on")) {
            AdManager.startInterMode(this);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ipl_activity_ad_two);
        mainLayout=(LinearLayout)findViewById(R.id.main_qureka);
        AdManager adManager = AdManager.getInstance(IPL_AdTwoActivity.this);
        ViewGroup nativeContainer = findViewById(R.id.native_container);

        // Index 0 of the unit and type arrays is taken together, matching the other ad screens.
        adManager.showNativeAd(nativeContainer,AdManager.nativeAdUnits[0], AdManager.nativeAdTypes[0]);
        // With qurekaMode other than 1, the three GIF fields are never assigned and the block gets
        // no listeners.
        if(AdManager.qurekaMode==1){
        mainLayout.setVisibility(View.VISIBLE);
        actionImageOne = (GifImageView) findViewById(R.id.acion_qureka1);
        actionImageTwo= (GifImageView) findViewById(R.id.acion_qureka2);
        actionImageThree= (GifImageView) findViewById(R.id.acion_qureka3);
            // The three GIF views share one behaviour: request the gameAdPlacement interstitial,
            // then open GameActivity from the application context in the callback.
            actionImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AdManager.getInstance(IPL_AdTwoActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdTwoActivity.this,new AdManager.AdCallback() {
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
                    AdManager.getInstance(IPL_AdTwoActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdTwoActivity.this,new AdManager.AdCallback() {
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
                    AdManager.getInstance(IPL_AdTwoActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdTwoActivity.this,new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            startActivity(new Intent(getApplicationContext(),GameActivity.class));
                        }
                    });
                }
            });
        }
        goButton =(TextView) findViewById(R.id.btn_go);
        gameButton =(TextView) findViewById(R.id.btn_game);
        quizeButton =(TextView) findViewById(R.id.btn_quize);
        // Only a stored value equal to "on", in any case, shows both buttons. Anything else,
        // including a missing key, sets them to GONE so they also take no layout space.
        if (AdManager.appPreferences.getString("btn_on_off", "").equalsIgnoreCase("on")) {
            gameButton.setVisibility(View.VISIBLE);
            quizeButton.setVisibility(View.VISIBLE);
        } else {
            gameButton.setVisibility(View.GONE);
            quizeButton.setVisibility(View.GONE);
        }
        // Listeners are attached whether or not the two buttons are shown.
        gameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(IPL_AdTwoActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdTwoActivity.this,new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(getApplicationContext(), GameActivity.class));
                    }
                });
            }
        });
        // This button has the same placement and target as the game button, so the two differ only
        // in their view.
        quizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(IPL_AdTwoActivity.this).showInterstitialAd(AdManager.gameAdPlacement,IPL_AdTwoActivity.this,new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(getApplicationContext(), GameActivity.class));
                    }
                });
            }

        });
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only adScreenThree is read here; adScreenTwo is not. Both paths show the
                // screenAdPlacement interstitial before navigating, and with the flag not "1" the
                // flow returns to FirstActivity.
                if(AdManager.adScreenThree.equals("1")){
                AdManager.getInstance(IPL_AdTwoActivity.this).showInterstitialAd(AdManager.screenAdPlacement,IPL_AdTwoActivity.this,new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // This screen is not finished, so it stays beneath screen three.
                        startActivity(new Intent(IPL_AdTwoActivity.this,IPL_AdThreeActivity.class));
                    }
                });}
                else{
                    AdManager.getInstance(IPL_AdTwoActivity.this).showInterstitialAd(AdManager.screenAdPlacement,IPL_AdTwoActivity.this,new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            // Taken when adScreenThree is anything but "1". The flow then ends
                            // here and returns to FirstActivity.
                            startActivity(new Intent(IPL_AdTwoActivity.this,FirstActivity.class));
                        }
                    });
                }
            }
        });

    }
}
