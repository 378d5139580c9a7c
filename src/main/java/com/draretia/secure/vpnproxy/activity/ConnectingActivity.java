/*
 * Shows a five-second connecting screen with a banner below. A circular progress animation and a
 * delayed ConnectingFinishRunnable are started together, and back presses go through an
 * interstitial.
 */
package com.draretia.secure.vpnproxy.activity;

import static com.pesonal.adsdk.AdsManager.adPlatforms;
import static com.pesonal.adsdk.AdsManager.backAdMode;
import static com.pesonal.adsdk.AdsManager.bannerIds;
import static com.pesonal.adsdk.AdsManager.getInstance;
import static com.pesonal.adsdk.AdsManager.showInterstitial;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.draretia.secure.vpnproxy.R;
import com.pesonal.adsdk.AdsManager;

import app.ui.ConnectingFinishRunnable;

import util.ProgressBarAnimation;

import androidx.appcompat.app.AppCompatActivity;

public class ConnectingActivity extends AppCompatActivity {
    public CircleProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vmas_activity_connecting);

        progressBar = findViewById(R.id.cpb_connecting);

        Animation progressBarAnimation = new ProgressBarAnimation(progressBar);
        // This duration and the postDelayed delay are both 5000 ms, so the bar completes just as
        // the runnable fires; change them together.
        progressBarAnimation.setDuration(5000);
        progressBar.startAnimation(progressBarAnimation);

        // Handler() binds to the looper of the calling thread, here the main thread, so the
        // runnable runs on the UI thread.
        new Handler().postDelayed(new ConnectingFinishRunnable(this), 5000);

        getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container), adPlatforms[0], bannerIds[0]);
    }

    @Override
    public void onBackPressed() {
        // An exact "on" finishes right after requesting the ad; otherwise finish waits for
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
