/*
 * Drives one Facebook Audience Network native banner through loading, media download and display.
 * Loading alone only starts the media download; the banner is drawn into the container once
 * onMediaDownloaded fires. An error clears the container and moves on to the manager's next
 * native-banner source, and each step is logged against the current activity.
 */
package app.ads.callbacks;

import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.pesonal.adsdk.AppManage;

public final class FacebookBannerAdListener implements NativeAdListener {
    public final AppManage adManager;
    public final NativeBannerAd bannerAd;
    public final ViewGroup container;

    public FacebookBannerAdListener(AppManage adManager, NativeBannerAd nativeBannerAd, ViewGroup viewGroup) {
        this.adManager = adManager;
        this.bannerAd = nativeBannerAd;
        this.container = viewGroup;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        NativeAdBase banner = this.bannerAd;
        // The identity check ensures only this listener's own banner triggers the download; a null
        // banner or a different ad is ignored.
        if (banner != null && banner == ad) {
            // Display waits for this download; onMediaDownloaded below does the actual showing.
            banner.downloadMedia();
            new AdEventLogger(AppManage.currentActivity).log("Facebookaudiencenetwork", "REQ_LOAD");
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // The container is emptied before the fallback so no partial banner stays visible.
        this.container.removeAllViews();
        this.adManager.loadNextNativeBanner(this.container);
        new AdEventLogger(AppManage.currentActivity).log("Facebookaudiencenetwork", "REQ_FAIL");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        new AdEventLogger(AppManage.currentActivity).log("Facebookaudiencenetwork", "AD_IMP");
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        // Unlike onAdLoaded, this step does not compare the ad argument with the stored banner
        // before showing it.
        this.adManager.showFacebookNativeBanner(this.bannerAd, this.container);
        new AdEventLogger(AppManage.currentActivity).log("Facebookaudiencenetwork", "AD_SHOW");
    }
}
