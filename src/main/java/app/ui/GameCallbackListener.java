package app.ui;

import com.draretia.secure.vpnproxy.activity.GameActivity;

import adapter.GameListAdapter;

/**
 * Item clicks on the game list are received here and do nothing.
 */
public final class GameCallbackListener implements GameListAdapter.OnItemClickListener {
    public final GameActivity activity;

    public GameCallbackListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onItemClick(int i) {
    }
}
