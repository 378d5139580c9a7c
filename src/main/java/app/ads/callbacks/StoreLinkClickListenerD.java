/*
 * Opens the stored ad link from the current activity on click, either directly or as a store
 * listing.
 */
package app.ads.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pesonal.adsdk.AppManage;

public final class StoreLinkClickListenerD implements View.OnClickListener {

    public final AdLink linkD;

    public StoreLinkClickListenerD(AdLink linkD) {
        this.linkD = linkD;
    }

    @Override
    public final void onClick(View view) {
        String str = linkD.url;
        if (str.contains("http")) {
            AppManage.currentActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            return;
        }
        // startActivity throws ActivityNotFoundException if no app handles the market scheme.
        AppManage.currentActivity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + str)));
    }
}
