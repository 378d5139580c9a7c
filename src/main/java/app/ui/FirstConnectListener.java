/*
 * Handles the connect button on the first screen. It requests a firstScreenAdKey interstitial, and
 * once that completes it checks connectivity. If the device is online it starts MainActivity; if
 * not, it shows a short toast and stays put.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.draretia.secure.vpnproxy.activity.FirstActivity;
import com.draretia.secure.vpnproxy.activity.MainActivity;
import com.pesonal.adsdk.AdManager;

import util.VpnState;

public final class FirstConnectListener implements View.OnClickListener {

    public final FirstActivity activity;

    public FirstConnectListener(FirstActivity firstActivity) {
        this.activity=firstActivity;

    }

    @Override
    public final void onClick(View v) {
        AdManager adManager = AdManager.getInstance(activity);
        FirstActivity activity=this.activity;
                AdManager.AdCallback callback = new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        // The check runs after the ad, not before the tap. A device that goes
                        // offline while the ad is shown gets the toast.
                        if (!(VpnState.isInternetAvailable(activity))) {
                            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();

                        } else {
                            Intent intent = new Intent(activity, MainActivity.class);
                            activity.startActivity(intent);

                        }
                    }
                };
                adManager.showInterstitialAd(AdManager.firstScreenAdKey, activity, callback);

    }


}
