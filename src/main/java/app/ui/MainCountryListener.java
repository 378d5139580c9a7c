/*
 * Opens the country list from the main screen after an interstitial under mainScreenAdKey
 * completes. The list is started for a result, so MainActivity can react to the server choice.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.draretia.secure.vpnproxy.activity.CountryListActivity;
import com.draretia.secure.vpnproxy.activity.MainActivity;
import com.pesonal.adsdk.AdManager;

public final class MainCountryListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainCountryListener(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public final void onClick(View v) {
        AdManager adManager = AdManager.getInstance(activity);

        MainActivity activity=this.activity;
                AdManager.AdCallback callback = new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        Intent intent = new Intent(activity, CountryListActivity.class);
                        // Request code 101 is how MainActivity's result handler tells this return
                        // apart from others.
                        activity.startActivityForResult(intent, 101);
                    }
                };
                adManager.showInterstitialAd(AdManager.mainScreenAdKey, activity, callback);




    }
}
