/*
 * When the map is ready, this stores it on DetailActivity and places one titled marker at the
 * selected server. It then jumps the camera there. The position is looked up in
 * DetailActivity.locations by the server's code.
 */
package app.ui;

import com.draretia.secure.vpnproxy.activity.DetailActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public final class DetailMapReadyListener implements OnMapReadyCallback {
    public final DetailActivity activity;

    public DetailMapReadyListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        activity.map = googleMap;
        // Clearing first means a repeated callback leaves one marker, not several.
        googleMap.clear();
        HashMap locations = DetailActivity.locations;
        // The key is the code of serverItems at serverIndex. serverIndex must be a valid index, or
        // get throws.
        LatLng latLng = (LatLng) locations.get(activity.serverItems.get(activity.serverIndex).code);

        // Place a marker for the selected server.
        if (latLng == null) {
            // A code missing from locations stops here with an exception, before any marker is
            // added.
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        activity.map.addMarker(new MarkerOptions().position(latLng).title(activity.serverItems.get(activity.serverIndex).name));

        activity.map.getUiSettings().setZoomControlsEnabled(true);

        // Move the camera to the server location.
        CameraPosition cameraPosition = new CameraPosition(latLng, 5.0f, 0.0f, 0.0f);
        // The position uses zoom 5.0, with tilt and bearing both 0, and moveCamera jumps there
        // without animating.
        activity.map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
}
