// Stand-in for the Facebook Audience Network SDK (not served by any registry here): types only, nothing is loaded.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public void downloadMedia() {
    }
}
