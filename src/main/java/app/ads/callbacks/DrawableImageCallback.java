package app.ads.callbacks;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.pesonal.adsdk.AppManage;

public final class DrawableImageCallback implements v3.f_2<Drawable> {
    public final AppManage adManager;
    public final ViewGroup container;

    public DrawableImageCallback(AppManage adManager, ViewGroup container) {
        this.adManager = adManager;
        this.container = container;
    }

    @Override
    public final void a(Object resource) {
        Drawable drawable = (Drawable) resource;
    }

    /**
     * On failure the container is emptied before falling back, so the next native ad goes into an
     * empty view group.
     */
    @Override
    public final void b() {
        this.container.removeAllViews();
        this.adManager.loadNextNative(this.container);
    }
}
