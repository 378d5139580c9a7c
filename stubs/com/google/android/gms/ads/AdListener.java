// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ad is ever fetched or shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
