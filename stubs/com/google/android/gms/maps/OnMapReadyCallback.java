// Stand-in for the Google Maps SDK (not served by any registry here): keeps state only, draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
