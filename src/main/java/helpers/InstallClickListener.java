package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a store page: an "http" link as it is, else the store page of the package name.
 */
public final class InstallClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String link;

    public InstallClickListener(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        String url = link.startsWith("http") ? link : "market://details?id=" + link;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
