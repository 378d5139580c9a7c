/*
 * Builds a form-encoded POST whose body carries the host app's package name, a device key, a
 * request id, a fixed token and a retry count. A failed request reaches the AdDialogCallback
 * passed in, and a response reaches the AppResponseListener.
 */
package app.ads.callbacks;

import android.app.Activity;

import ads.AppResponseListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.pesonal.adsdk.ADS_SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The superclass receives the url, response listener and dialog callback unchanged, and posts
 * them. This class adds only the body parameters built in getParams().
 */
public final class AdRequestParams extends StringRequest {
    public final ADS_SplashActivity splashActivity;
    public final Activity hostActivity;
    public final int requestId;
    public final int retryCount;

    public AdRequestParams(ADS_SplashActivity splashActivity, String url, AppResponseListener responseListener, AdDialogCallback adDialogCallback,
                           Activity activity, int requestId, int retryCount) {
        super(Request.Method.POST, url, responseListener, adDialogCallback);
        this.splashActivity = splashActivity;
        this.hostActivity = activity;
        this.requestId = requestId;
        this.retryCount = retryCount;
    }

    @Override
    public final Map<String, String> getParams() {
        // A new map is built on every call, so the body reflects the package name and device key
        // at the time Volley asks for it.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("PHSUGSG6783019KG", this.hostActivity.getPackageName());
        // The device key comes from the static helper on ADS_SplashActivity and is computed from
        // the host activity, not from the stored splash screen.
        hashMap.put("AFHJNTGDGD563200K", ADS_SplashActivity.getDeviceKey(this.hostActivity));
        hashMap.put("DTNHGNH7843DFGHBSA", String.valueOf(this.requestId));
        // The keys and this constant value are sent exactly as written, so changing any of them
        // changes what the server receives.
        hashMap.put("DBMNBXRY4500991G", "TRSOFTAG82382I");
        // String concatenation turns the int into its decimal text, so a retryCount of 3 is sent
        // as "3".
        hashMap.put("NOISREVC", "" + this.retryCount);
        return hashMap;
    }
}
