/*
 * Routes the detail screen's back button through onBackPressed, so it behaves like the system back
 * key.
 */
package app.ui;

import android.view.View;

import com.draretia.secure.vpnproxy.activity.DetailActivity;

public final class DetailBackListener implements View.OnClickListener {
    public final DetailActivity activity;

    public DetailBackListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
