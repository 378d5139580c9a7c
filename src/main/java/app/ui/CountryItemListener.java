package app.ui;

import com.draretia.secure.vpnproxy.activity.CountryListActivity;

import adapter.CountryListAdapter;

/**
 * Item clicks on the country list are received here and do nothing.
 */
public final class CountryItemListener implements CountryListAdapter.OnItemClickListener {
    public final CountryListActivity activity;

    public CountryItemListener(CountryListActivity countryListActivity) {
        this.activity = countryListActivity;
    }

    @Override
    public final void onItemClick(int i) {
    }
}
