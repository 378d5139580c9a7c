/*
 * Opens the stored ad link from the current activity on click, either directly or as a store page.
 */
package app.ads.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pesonal.adsdk.AppManage;

public final class StoreLinkClickListenerB implements View.OnClickListener {

    public final AdLink linkB;

    public StoreLinkClickListenerB(AdLink linkB) {
        this.linkB = linkB;
    }

    @Override
    public final void onClick(View view) {
        String str = linkB.url;
        if (str.contains("http")) {
            AppManage.currentActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            return;
        }
        // startActivity throws ActivityNotFoundException when nothing can handle the market
        // scheme.
        AppManage.currentActivity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + str)));
    }
}
