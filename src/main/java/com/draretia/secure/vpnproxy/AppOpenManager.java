package com.draretia.secure.vpnproxy;

import static com.pesonal.adsdk.AdsManager.prefs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.g_2;

import e1.f_2;

import java.util.Date;

import util.AppOpenAdCallback;

import x4.e_2;
import x4.j;

import z4.a_2;

/**
 * Holds at most one app-open ad and shows it when onStart runs. The current activity is tracked
 * from the activity callbacks so the ad has somewhere to show.
 */
public class AppOpenManager implements f_2, Application.ActivityLifecycleCallbacks {
    public a_2.a_3 loadCallback;
    public final CricketLiveLine application;
    public a_2 appOpenAd = null;
    public Activity currentActivity;
    /**
     * This flag is static, so every instance shares it. While it is set, onStart only loads and
     * never shows.
     */
    public static boolean isShowingAd = false;
    public long loadTime = 0;

    public AppOpenManager(CricketLiveLine application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        g_2.y.v.a(this);
    }

    public void loadAd() {
        // A fresh ad is already loaded, so a second request is not made.
        if (isAdAvailable()) return;

        loadCallback = new a_2.a_3() {
            @Override
            public void i(Object ad) {
                AppOpenManager.this.appOpenAd = (a_2) ad;
                // The load time drives the four-hour expiry in isAdAvailable.
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void h(j loadAdError) {
            }

        };

        e_2.a_2 request = new e_2.a_2();

        // The ad unit id is read from the "AppOpenID" preference.
        a_2.b(application, prefs.getString("AppOpenID", ""), new e_2(request), loadCallback);
    }

    public boolean isAdAvailable() {
        if (appOpenAd != null) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            // 4 * 3600 * 1000 = 14,400,000 ms, which is four hours and fits in an int. An older ad
            // counts as unavailable.
            return dateDifference < 4 * 3600 * 1000;
        }

        return false;
    }

    @androidx.lifecycle.f_2(androidx.lifecycle.c_2.b_2.ON_START)
    public void onStart() {
        // With an ad already showing, or none fresh, a load starts instead so a later start can
        // show one.
        if (isShowingAd || !isAdAvailable()) {
            loadAd();
            return;
        }
        AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);

        appOpenAd.c(fullScreenContentCallback);
        appOpenAd.d(currentActivity);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    /**
     * The last started or resumed activity becomes the host for the ad.
     */
    public void onActivityStarted(Activity activity) { currentActivity = activity; }

    public void onActivityResumed(Activity activity) { currentActivity = activity; }

    public void onActivityStopped(Activity activity) { }

    public void onActivityPaused(Activity activity) { }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    /**
     * Cleared when any activity is destroyed, not only the current one.
     */
    public void onActivityDestroyed(Activity activity) { currentActivity = null; }
}
