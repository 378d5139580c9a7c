/*
 * Runs the launch screen: it checks connectivity, records a once-a-day user status, then sends a
 * Volley request for the app's remote config. The request is given the SplashCallback built here,
 * through both its response listener and its error callback. When that callback's onSuccess runs,
 * it preloads the first interstitials. After three seconds it either opens
 * Vpn_tap_StartingActivity, if any of six permissions is granted, or requests all six, and
 * onRequestPermissionsResult then shows an interstitial before moving on. The callback also
 * handles reload, redirect and update replies, the last two with a non-cancellable install dialog.
 * needInternet, canProceed, handler, checkRunnable and appApiUrl are inherited from
 * ADS_SplashActivity.
 */
package com.draretia.secure.vpnproxy.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.callbacks.AdDialogCallback;
import app.ads.callbacks.AdRequestParams;
import ads.AppResponseListener;
import ads.InternetCheckRunnable;
import ads.RetryClickListener;
import app.ads.callbacks.SplashCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.draretia.secure.vpnproxy.R;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AdManager;

import helpers.InstallClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class Vpn_SplashActivity extends ADS_SplashActivity {
    /**
     * Holds this activity so the delayed permission check can pass it as the Context.
     */
    public Vpn_SplashActivity splashActivity;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        this.splashActivity = this;
        PackageManager packageManager = getPackageManager();
        // Stays 0 if the package lookup fails; the value is passed on to both the request and its
        // response listener.
        int versionCode = 0;
        try {
            versionCode = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SplashCallback splashCallback = new SplashCallback() {
            @Override
            public void onSuccess() {
                AdManager manager = AdManager.getInstance(Vpn_SplashActivity.this);
                Vpn_SplashActivity activity = Vpn_SplashActivity.this;
                String admobId;
                // Mode 2 takes the id ordered "First" for the network, and any other mode takes
                // its plain "I" id; the Facebook id below follows the same rule.
                if (AdManager.admobMode == 2) {
                    admobId = AdManager.getOrderedAdId("Admob", "First");
                } else {
                    admobId = AdManager.getAdId("Admob", "I");
                }
                String facebookId;
                if (AdManager.facebookMode == 2) {
                    facebookId = AdManager.getOrderedAdId("Facebookaudiencenetwork", "First");
                } else {
                    facebookId = AdManager.getAdId("Facebookaudiencenetwork", "I");
                }
                // Nothing is preloaded while the ads status is 0. A network's interstitial loads
                // only when its preload flag is 1, its id is non-empty and the id differs from the
                // one already loaded, so the same ad is not requested twice.
                if (AdManager.adsStatus != 0) {
                    if (AdManager.admobPreload == 1 && !admobId.isEmpty() && !manager.loadedAdmobId.equals(admobId)) {
                        manager.loadAdmobInterstitial(activity, admobId);
                    }
                    if (AdManager.facebookPreload == 1 && !facebookId.isEmpty() && !manager.loadedFacebookId.equals(facebookId)) {
                        manager.loadFacebookInterstitial(activity, facebookId);
                    }
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Vpn_SplashActivity splashActivity = Vpn_SplashActivity.this;
                        boolean anyGranted;
                        // The condition holds only when all six permissions are denied, so
                        // anyGranted becomes true as soon as one is granted. For example, camera
                        // alone lets the user go straight on.
                        if (ContextCompat.checkSelfPermission(splashActivity.splashActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(splashActivity.splashActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(splashActivity.splashActivity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(splashActivity.splashActivity, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(splashActivity.splashActivity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(splashActivity.splashActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                            anyGranted = false;
                        } else {
                            anyGranted = true;
                        }

                        if (anyGranted) {
                            Intent intent = new Intent(Vpn_SplashActivity.this, Vpn_tap_StartingActivity.class);
                            Vpn_SplashActivity.this.startActivity(intent);
                            Vpn_SplashActivity.this.finish();
                            return;
                        }
                        Vpn_SplashActivity activity = Vpn_SplashActivity.this;
                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION"};
                        // Request code 1 is the code onRequestPermissionsResult matches.
                        ActivityCompat.requestPermissions(activity, permissions, 1);
                    }
                }, 3000);
            }

            @Override
            public void onGetExtraData(JSONObject jSONObject) {
                Log.e("my_log", "ongetExtradata: " + jSONObject);
            }

            @Override
            public void onReload() {
                // Restarts the splash as a new instance and finishes this one, so the whole flow,
                // including the config request, runs again.
                Vpn_SplashActivity.this.startActivity(new Intent(Vpn_SplashActivity.this, Vpn_SplashActivity.class));
                Vpn_SplashActivity.this.finish();
            }

            @Override
            public void onRedirect(String str) {
                Log.e("my_log", "onRedirect: " + str);
                Vpn_SplashActivity activity = Vpn_SplashActivity.this;
                // The dialog cannot be cancelled, so it stays up until the install button acts on
                // the redirect string through InstallClickListener.
                Dialog dialog = new Dialog(activity);
                dialog.setCancelable(false);
                View view = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(view);
                TextView actionButton = (TextView) view.findViewById(R.id.update);
                TextView titleView = (TextView) view.findViewById(R.id.txt_title);
                TextView descriptionView = (TextView) view.findViewById(R.id.txt_decription);
                actionButton.setText("Install Now");
                titleView.setText("Install our new app now and enjoy");
                descriptionView.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                actionButton.setOnClickListener(new InstallClickListener(activity, str));
                dialog.create();
                dialog.show();
                Window window = dialog.getWindow();
                // Full width and wrap-content height. The transparent window background lets the
                // layout's own background show.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            @Override
            public void onUpdate(String str) {
                Log.e("my_log", "onUpdate: " + str);
                Vpn_SplashActivity activity = Vpn_SplashActivity.this;
                // Builds the same dialog as onRedirect, with update wording, and passes the update
                // string to the button.
                Dialog dialog = new Dialog(activity);
                dialog.setCancelable(false);
                View view = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(view);
                TextView actionButton = (TextView) view.findViewById(R.id.update);
                TextView titleView = (TextView) view.findViewById(R.id.txt_title);
                TextView descriptionView = (TextView) view.findViewById(R.id.txt_decription);
                actionButton.setText("Update Now");
                titleView.setText("Update our new app now and enjoy");
                descriptionView.setText("");
                // GONE hides the empty description so it takes no space.
                descriptionView.setVisibility(View.GONE);
                actionButton.setOnClickListener(new InstallClickListener(activity, str));
                dialog.create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        };
        // The retry dialog is built once and shared with the internet check, the response listener
        // and the error callback. Its button re-runs the flow through RetryClickListener with the
        // same callback.
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.retry_layout, null);
        dialog.setContentView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.retry_buttton);
        SharedPreferences sharedPreferences = getSharedPreferences("ad_pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // A stored "need_internet" flag wins, and the inherited value is used only when nothing is
        // stored.
        needInternet = sharedPreferences.getBoolean("need_internet", needInternet);
        boolean online = isOnline();
        // Being offline while internet is required clears canProceed and shows the retry dialog.
        if (!online && needInternet) {
            canProceed = false;
            dialog.show();
        }
        // Points AdManager.appPreferences at this package's own preferences. The later screens
        // read "itermode_on_off" from it, so this must happen before they open.
        AdManager.appPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        dialog.dismiss();
        handler = new Handler();
        InternetCheckRunnable retryRunnable = new InternetCheckRunnable(this, textView, this, dialog);
        checkRunnable = retryRunnable;
        // The connectivity check first runs one second later on this handler, using the retry
        // button and dialog.
        handler.postDelayed(retryRunnable, 1000);
        textView.setOnClickListener(new RetryClickListener(this, splashCallback));
        Calendar instance = Calendar.getInstance();
        // Dates use a fixed zone and US month names, so the daily comparison below does not depend
        // on the device's locale or zone.
        instance.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        String format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(instance.getTime());
        String string = AdManager.appPreferences.getString("firsttime", "true");
        SharedPreferences.Editor edit2 = AdManager.appPreferences.edit();
        int userStatus;

        // Three cases pick the status code sent with the request. On the first launch the date is
        // stored and "firsttime" is cleared. A later launch on a new day updates the stored date,
        // and a launch on the same day keeps it. Each case stores its code under
        // "am_check_user_status": a first launch gives 13421, a second launch that day gives
        // 87332, and the first launch the next day gives 26894.
        if (string.equals("true")) {
            edit2.putString("date", format).apply();
            edit2.putString("firsttime", "false").apply();
            edit2.putString("am_check_user_status", "13421").apply();
            userStatus = 13421;

        } else if (!format.equals(AdManager.appPreferences.getString("date", ""))) {
            edit2.putString("date", format).apply();
            edit2.putString("am_check_user_status", "26894").apply();
            userStatus = 26894;

        }else {
            userStatus = 87332;
            edit2.putString("am_check_user_status", "87332").apply();
        }

        try {
            // The config server's address is the "api_url" setting, by default the product's own.
            appApiUrl = sharedPreferences.getString("api_url", "https://apps.example/AppsManager/api/v2/get_app.php");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The request carries the URL, user status and version code. Its listener also gets the
        // "ad_pref" editor, the retry dialog and button, and the splash callback.
        Request<?> request = new AdRequestParams(this, appApiUrl, new AppResponseListener(this, this, edit, dialog, textView, splashCallback, versionCode), new AdDialogCallback(this, dialog, textView, this, splashCallback), this, userStatus, versionCode);
        // With caching off, each launch fetches the config afresh.
        request.setShouldCache(false);
        requestQueue.add(request);

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first two results are checked, which in the requested order are write and
            // read storage; the other four permissions do not affect the outcome.
            boolean storageGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (storageGranted) {
                // After three seconds an interstitial is shown, and only its completion callback
                // opens the next screen and finishes the splash.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance(Vpn_SplashActivity.this).showInterstitial(AdManager.interstitialMode, Vpn_SplashActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onComplete() {
                                Intent intent = new Intent(Vpn_SplashActivity.this, Vpn_tap_StartingActivity.class);
                                Vpn_SplashActivity.this.startActivity(intent);
                                Vpn_SplashActivity.this.finish();
                            }
                        });
                    }
                }, 3000);
            } else {
                // Denying a storage permission closes the splash without going on.
                finish();
            }
        }
    }
}
