// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad is ever fetched or shown.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
