/*
 * Handles the country list's back button. When the back-ad settings allow it, a back ad is
 * requested, then normal back handling runs.
 */
package app.ui;

import android.view.View;

import com.draretia.secure.vpnproxy.activity.CountryListActivity;
import com.pesonal.adsdk.AdManager;

public final class CountryBackListener implements View.OnClickListener {

    public final CountryListActivity activity;

    public CountryBackListener(CountryListActivity countryListActivity) {
        this.activity = countryListActivity;
    }

    @Override
    public final void onClick(View v) {
        if (
                AdManager.backAdStatus==1 && !(AdManager.backAdUnitId.equals(""))
        ) {
            AdManager.showBackAd(activity);
        }
    // This goes through onBackPressed rather than finish, so any back handling the activity
    // overrides still applies.
    activity.onBackPressed();

    }
}
