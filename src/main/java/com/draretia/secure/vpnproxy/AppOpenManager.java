/*
 * Shows an app-open ad each time the process returns to the foreground and keeps one loaded in
 * between. The constructor registers for process lifecycle events, which drive onStart, and for
 * activity callbacks, which keep currentActivity as the window to show on. loadAd records the ad
 * and its load time, and isAdAvailable judges freshness from both.
 */
package com.draretia.secure.vpnproxy;

import static com.pesonal.adsdk.AdManager.appPreferences;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import util.AppOpenAdCallback;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final CricketLiveLine application;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    public static boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load; it is read only together with a non-null
     * appOpenAd.
     */
    public long loadTime = 0;

    public AppOpenManager(CricketLiveLine application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // A fresh ad is already held, so no second request is sent.
        if (isAdAvailable()) return;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            // A failed load leaves appOpenAd as it was, and the next ON_START calls loadAd again.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

        };

        AdRequest.Builder request = new AdRequest.Builder();

        AppOpenAd.load(application, appPreferences.getString("AppOpenID", ""), request.build(), loadCallback);
    }

    public boolean isAdAvailable() {
        if (appOpenAd != null) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            // Ads older than 4 hours count as expired: 4 * 3600 * 1000 = 14,400,000 ms, which
            // still fits in an int.
            return dateDifference < 4 * 3600 * 1000;
        }

        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Nothing is shown while another ad is on screen or none is fresh. Either way a load is
        // started instead, and it returns early if a fresh ad exists.
        if (isShowingAd || !isAdAvailable()) {
            loadAd();
            return;
        }
        AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    public void onActivityStarted(Activity activity) { currentActivity = activity; }

    public void onActivityResumed(Activity activity) { currentActivity = activity; }

    public void onActivityStopped(Activity activity) { }

    public void onActivityPaused(Activity activity) { }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    public void onActivityDestroyed(Activity activity) { currentActivity = null; }
}
