// Stand-in for the Google Maps SDK (not served by any registry here): keeps state only, draws nothing.
// Here a plain view (placed in layout XML by class name) rather than a fragment.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SupportMapFragment extends FrameLayout {

    public SupportMapFragment(Context context) {
        super(context);
    }

    public SupportMapFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Called back later on the main thread, as the real SDK does.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap()));
    }
}
