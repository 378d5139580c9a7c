/*
 * Handles the config server's answer. A false status, or any required key that is missing or of
 * the wrong type, shows the retry dialog instead. Otherwise the answer's settings go into two
 * preference stores and the static AdManager and AdHelper fields. Then the optional extra data is
 * passed on, followed by exactly one of redirect, update or success. The optional fields are read
 * after the try block with opt* getters, so their absence never triggers a retry.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.ads.callbacks.AppInfo;
import app.ads.callbacks.SplashCallback;

import com.android.volley.Response;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AdHelper;
import com.pesonal.adsdk.AdManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the config server's answer: stores the settings the screens read, then redirects,
 * asks for an update or goes on. A failure status or a malformed answer shows the retry dialog.
 */
public final class AppResponseListener implements Response.Listener<String> {
    public final ADS_SplashActivity splashActivity;
    public final Activity activity;
    public final SharedPreferences.Editor adPref;
    public final Dialog retryDialog;
    public final TextView retryButton;
    public final SplashCallback callback;
    public final int versionCode;

    public AppResponseListener(ADS_SplashActivity splashActivity, Activity activity, SharedPreferences.Editor adPref, Dialog retryDialog,
                               TextView retryButton, SplashCallback callback, int versionCode) {
        this.splashActivity = splashActivity;
        this.activity = activity;
        this.adPref = adPref;
        this.retryDialog = retryDialog;
        this.retryButton = retryButton;
        this.callback = callback;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(String response) {
        JSONObject app;
        try {
            JSONObject answer = new JSONObject(response);
            // A false status stops here, before anything is stored.
            if (!answer.getBoolean("status")) {
                retryDialog.show();
                return;
            }
            // The get* calls throw JSONException on a missing key. Values written before the
            // failing key stay set, since the statics are assigned one by one and apply has
            // already run for the first editor.
            app = answer.getJSONObject("data");
            adPref.putBoolean("need_internet", app.getBoolean("need_internet"));
            adPref.putString("MORE_APP_EXIT", app.getJSONArray("exit_apps").toString());
            // The more_apps array is kept twice: as a raw JSON string in preferences, and parsed
            // into AdManager.moreApps below.
            adPref.putString("MORE_APP_SPLASH", app.getJSONArray("more_apps").toString());
            adPref.apply();
            AdManager.appPreferences.edit()
                    .putString("itermode_on_off", app.getString("itermode_on_off"))
                    .putString("btn_on_off", app.getString("btn_on_off"))
                    .putString("AppOpenID", app.getString("app_open_id"))
                    .apply();
            AdManager.adScreensMode = app.getInt("ad_screens_mode");
            AdManager.adScreenOne = app.getString("ad_screen_one");
            AdManager.adScreenTwo = app.getString("ad_screen_two");
            AdManager.adScreenThree = app.getString("ad_screen_three");
            AdManager.qurekaMode = app.getInt("qureka_mode");
            AdManager.privacyPolicyUrl = app.getString("privacy_policy_url");
            AdManager.moreAppsUrl = app.getString("more_apps_url");
            AdHelper.GAME_URL = app.getString("game_url");
            JSONArray moreApps = app.getJSONArray("more_apps");
            // A fresh list replaces the old one on every successful answer, so entries from an
            // earlier answer never pile up.
            AdManager.moreApps = new ArrayList<>();
            for (int i = 0; i < moreApps.length(); i++) {
                JSONObject entry = moreApps.getJSONObject(i);
                AdManager.moreApps.add(new AppInfo(entry.getString("app_id"), entry.getString("app_name"),
                        entry.getString("app_packageName"), entry.getString("app_logo")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            retryDialog.show();
            return;
        }
        // Extra data, when present, reaches the callback before the outcome callbacks.
        JSONObject extraData = app.optJSONObject("extra_data");
        if (extraData != null) callback.onGetExtraData(extraData);
        // optString returns "" when the key is absent, which counts as no redirect.
        String redirect = app.optString("redirect_package");
        // Redirect wins over update. Example: with a redirect_package, version_code 20 and
        // versionCode 10, only onRedirect runs; with no redirect, version_code 20 against 10 calls
        // onUpdate; an absent version_code reads as 0 and leads to onSuccess.
        if (!redirect.isEmpty()) {
            callback.onRedirect(redirect);
        } else if (app.optInt("version_code") > versionCode) {
            callback.onUpdate(app.optString("update_url"));
        } else {
            callback.onSuccess();
        }
    }
}
