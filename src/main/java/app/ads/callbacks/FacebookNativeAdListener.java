/*
 * Handles a Facebook Audience Network native ad for one container. When its own ad loads, the
 * manager shows it at once and a load and show are logged. On error the manager's next native
 * source is tried, and impressions are logged.
 */
package app.ads.callbacks;

import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.pesonal.adsdk.AppManage;

public final class FacebookNativeAdListener implements NativeAdListener {
    public final AppManage adManager;
    public final ViewGroup container;
    public final NativeAd nativeAd;

    public FacebookNativeAdListener(AppManage adManager, ViewGroup container, NativeAd nativeAd) {
        this.adManager = adManager;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        NativeAd nativeAd = this.nativeAd;
        // Only a callback for the stored ad is shown; a null stored ad or a different ad instance
        // does nothing.
        if (nativeAd != null && nativeAd == ad) {
            this.adManager.showFacebookNative(nativeAd, this.container);
            new AdEventLogger(AppManage.currentActivity).log("Facebookaudiencenetwork", "REQ_LOAD");
            new AdEventLogger(AppManage.currentActivity).log("Facebookaudiencenetwork", "AD_SHOW");
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // The container is handed on as is; unlike the banner listener, this method does not
        // remove its views first.
        this.adManager.loadNextNative(this.container);
        new AdEventLogger(AppManage.currentActivity).log("Facebookaudiencenetwork", "REQ_FAIL");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        new AdEventLogger(AppManage.currentActivity).log("Facebookaudiencenetwork", "AD_IMP");
    }

    /**
     * Media download needs no handling because the ad is already shown in onAdLoaded.
     */
    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
