package app.ui;

import com.draretia.secure.vpnproxy.activity.CountryListActivity;

import adapter.CountryListAdapter;

import util.VpnState;

/**
 * A tap on a country picks that server and closes the list, so MainActivity connects to it.
 */
public final class CountryItemListener implements CountryListAdapter.OnItemClickListener {
    public final CountryListActivity activity;

    public CountryItemListener(CountryListActivity countryListActivity) {
        this.activity = countryListActivity;
    }

    @Override
    public final void onItemClick(int i) {
        VpnState.serverIndex = i;
        VpnState.serverSelected = true;
        activity.finish();
    }
}
