/*
 * Handles a tap on any game item by opening AdHelper.GAME_URL in a Chrome Custom Tab tinted with
 * colorPrimary. The item index is ignored, so every item opens the same page. Any exception while
 * building or launching the tab is printed, and the user sees a short retry toast instead of a
 * crash.
 */
package app.ui;

import android.net.Uri;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.draretia.secure.vpnproxy.R;
import com.draretia.secure.vpnproxy.activity.GameActivity;
import com.pesonal.adsdk.AdHelper;

import adapter.GameAdapter;

/**
 * A tap on a game opens the game page in a custom tab, as the game banner does.
 */
public final class GameCallbackListener implements GameAdapter.OnItemClickListener {
    public final GameActivity activity;

    public GameCallbackListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onItemClick(int i) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            builder.build().launchUrl(activity, Uri.parse(AdHelper.GAME_URL));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Please Try After Some Time", Toast.LENGTH_SHORT).show();
        }
    }
}
