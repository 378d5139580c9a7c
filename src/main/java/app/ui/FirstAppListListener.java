/*
 * Opens the app list from the first screen. The tap first asks AdManager to show an interstitial
 * under firstScreenAdKey. AppListActivity is started only from the callback's onComplete, so
 * nothing opens unless that callback runs.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.draretia.secure.vpnproxy.activity.AppListActivity;
import com.draretia.secure.vpnproxy.activity.FirstActivity;
import com.pesonal.adsdk.AdManager;

public final class FirstAppListListener implements View.OnClickListener {

    public final FirstActivity activity;

    public FirstAppListListener(FirstActivity firstActivity) {
        this.activity=firstActivity;
    }

    @Override
    public final void onClick(View v) {
        AdManager adManager = AdManager.getInstance(activity);
        FirstActivity activity=this.activity;
                AdManager.AdCallback callback = new AdManager.AdCallback() {

                    @Override
                    public final void onComplete() {
                        Intent intent = new Intent(activity, AppListActivity.class);
                        activity.startActivity(intent);
                    }
                };
                // The activity passed here is also the context for the Intent inside the callback.
                adManager.showInterstitialAd(AdManager.firstScreenAdKey, activity, callback);



    }
}
