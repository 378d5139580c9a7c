/*
 * Handles the app-list screen's back button. It may show a back ad first, then closes the screen.
 * Closing does not wait for the ad to finish.
 */
package app.ui;

import android.view.View;

import com.draretia.secure.vpnproxy.activity.AppListActivity;
import com.pesonal.adsdk.AdManager;

public final class AppListBackListener implements View.OnClickListener {

    public final AppListActivity activity;

    public AppListBackListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The ad is tried only when backAdStatus is 1 and backAdUnitId is non-empty. backAdUnitId
        // must not be null, since equals is called on it.
        if (
                AdManager.backAdStatus==1 && !(AdManager.backAdUnitId.equals(""))
        ) {
            AdManager.showBackAd(activity);
        }
        // This runs whether or not an ad was shown, and right after showBackAd returns.
        activity.finish();

    }
}
