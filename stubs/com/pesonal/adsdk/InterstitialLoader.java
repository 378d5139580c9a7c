// Stand-in for the ad SDK com.pesonal.adsdk (not served by any registry here): the slot that the
// SDK's own full-screen callback clears. No interstitial is ever loaded.
package com.pesonal.adsdk;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialLoader {
    public InterstitialAd[] adSlot = new InterstitialAd[1];
}
