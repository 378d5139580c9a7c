package app.ui;

import android.content.Intent;
import android.view.View;

import com.draretia.secure.vpnproxy.activity.FirstActivity;
import com.draretia.secure.vpnproxy.activity.GameActivity;
import com.pesonal.adsdk.AdManager;

/**
 * Opens GameActivity from the first screen after the interstitial under firstScreenAdKey
 * completes. It carries the same fixed url extra as FirstGameClickListener.
 */
public final class FirstGameListener implements View.OnClickListener {

    public final FirstActivity activity;

    public FirstGameListener(FirstActivity firstActivity) {
        this.activity=firstActivity;
    }

    @Override
    public final void onClick(View v) {
        AdManager adManager = AdManager.getInstance(activity);
        FirstActivity activity=this.activity;
                AdManager.AdCallback callback = new AdManager.AdCallback() {

                    @Override
                    public final void onComplete() {
                        Intent intent = new Intent(activity, GameActivity.class);
                        intent.putExtra("url", "likanat");
                        activity.startActivity(intent);
                    }
                };
                // Navigation happens only inside onComplete, so it waits on showInterstitialAd
                // calling back.
                adManager.showInterstitialAd(AdManager.firstScreenAdKey, activity, callback);


    }
}
