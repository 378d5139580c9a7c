/*
 * Watches a Glide drawable load for a native banner. Success is left to Glide, and a failed image
 * clears the container and moves on to the manager's next native-banner source.
 */
package app.ads.callbacks;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.pesonal.adsdk.AppManage;

public final class DrawableAdCallback implements RequestListener<Drawable> {
    public final AppManage adManager;
    public final ViewGroup container;

    public DrawableAdCallback(AppManage adManager, ViewGroup container) {
        this.adManager = adManager;
        this.container = container;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the drawable into the target itself.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Clearing first removes the half-built ad view, so the next source starts from an empty
        // container.
        this.container.removeAllViews();
        this.adManager.loadNextNativeBanner(this.container);
        // Returning false still lets Glide run its own failure handling on the target, such as an
        // error drawable.
        return false;
    }
}
