package app.ui;

import android.content.Intent;
import android.view.View;

import com.draretia.secure.vpnproxy.activity.FirstActivity;
import com.draretia.secure.vpnproxy.activity.SettingActivity;
import com.pesonal.adsdk.AdManager;

/**
 * Opens SettingActivity from the first screen. The activity is started only after the
 * firstScreenAdKey interstitial calls onComplete, so the ad always gets the first chance to show.
 */
public final class FirstSettingListener implements View.OnClickListener {

    public final FirstActivity activity;

    public FirstSettingListener(FirstActivity firstActivity) {
        this.activity=firstActivity;
    }

    @Override
    public final void onClick(View v) {
        AdManager adManager = AdManager.getInstance(activity);
        FirstActivity activity=this.activity;
                AdManager.AdCallback callback = new AdManager.AdCallback() {

                    @Override
                    public final void onComplete() {
                        Intent intent = new Intent(activity, SettingActivity.class);
                        activity.startActivity(intent);
                    }
                };
                adManager.showInterstitialAd(AdManager.firstScreenAdKey, activity, callback);



    }
}
