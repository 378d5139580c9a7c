/*
 * Opens DetailActivity from the main screen. It first shows an interstitial under mainScreenAdKey,
 * and the new screen starts only in that ad's onComplete callback.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.draretia.secure.vpnproxy.activity.DetailActivity;
import com.draretia.secure.vpnproxy.activity.MainActivity;
import com.pesonal.adsdk.AdManager;

public final class MainDetailListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainDetailListener(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public final void onClick(View v) {
        AdManager adManager = AdManager.getInstance(activity);

        MainActivity activity=this.activity;
                AdManager.AdCallback callback = new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {

                        Intent intent = new Intent(activity, DetailActivity.class);
                        activity.startActivity(intent);
                    }
                };
                adManager.showInterstitialAd(AdManager.mainScreenAdKey, activity, callback);



    }
}
