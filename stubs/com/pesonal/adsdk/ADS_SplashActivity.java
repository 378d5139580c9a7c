// Stand-in for the ad SDK com.pesonal.adsdk (not served by any registry here): the base of the
// app's splash, with the state that its config fetch and retry dialog share.
package com.pesonal.adsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

public class ADS_SplashActivity extends AppCompatActivity {
    public boolean needInternet = true;
    public boolean canProceed = true;
    public Handler handler;
    public Runnable checkRunnable;
    public String appApiUrl;

    public boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceKey(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
