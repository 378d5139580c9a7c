// Stand-in for the Facebook Audience Network SDK (not served by any registry here): types only, nothing is loaded.
package com.facebook.ads;

public interface Ad {
}
