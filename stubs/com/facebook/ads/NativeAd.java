// Stand-in for the Facebook Audience Network SDK (not served by any registry here): types only, nothing is loaded.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        // Nothing is ever requested.
    }
}
