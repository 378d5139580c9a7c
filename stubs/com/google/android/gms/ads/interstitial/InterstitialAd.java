// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad is ever fetched or shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {

    public void show(Activity activity) {
        // Never filled, so there is nothing to show.
    }
}
