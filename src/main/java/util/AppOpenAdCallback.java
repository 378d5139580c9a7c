package util;

import com.draretia.secure.vpnproxy.AppOpenManager;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Marks the app-open ad as showing, and once it is dismissed drops it and loads the next one.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
