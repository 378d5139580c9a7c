package app.ads.callbacks;

import org.json.JSONObject;

/**
 * What the splash does with the config answer.
 */
public interface SplashCallback {
    void onSuccess();

    void onGetExtraData(JSONObject extraData);

    void onReload();

    void onRedirect(String packageName);

    void onUpdate(String url);
}
