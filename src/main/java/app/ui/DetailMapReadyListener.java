package app.ui;

import android.os.RemoteException;

import com.draretia.secure.vpnproxy.activity.DetailActivity;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import f6.ha_2;

import java.util.HashMap;

/**
 * Receives the map when it is ready and stores it. It then marks the selected server's location
 * and centres the camera there.
 */
public final class DetailMapReadyListener implements n6.c_2 {
    public final DetailActivity activity;

    public DetailMapReadyListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void a(n6.a_2 googleMap) {
        activity.map = googleMap;
        // Every RemoteException from the map calls is rethrown as p6.c_2. This must be unchecked,
        // since a() declares no checked exceptions.
        try {
            googleMap.a.u1();
        } catch (RemoteException e) {
            throw new p6.c_2(e);
        }
        HashMap locations = DetailActivity.locations;
        // The server's location key must exist in DetailActivity.locations. Otherwise latLng is
        // null and the check below throws before any marker is added.
        LatLng latLng = (LatLng) locations.get(activity.serverItems.get(activity.serverIndex).location);

        // Place a marker for the selected server.
        n6.a_2 markerMap = activity.map;
        p6.b_2 markerOptions = new p6.b_2();
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        markerOptions.q = latLng;
        markerOptions.r = activity.serverItems.get(activity.serverIndex).name;
        try {
            markerMap.a.T2(markerOptions);
        } catch (RemoteException e) {
            throw new p6.c_2(e);
        }

        n6.a_2 settingsMap = activity.map;
        ha_2 uiSettings;
        try {
            // This is built once and cached on the map object, so later calls reuse it.
            if (settingsMap.b == null) {
                settingsMap.b = new ha_2(8, settingsMap.a.F2());
            }
            uiSettings = settingsMap.b;
        } catch (RemoteException e) {
            throw new p6.c_2(e);
        }
        try {
            ((o6.d_2) uiSettings.r).h4();
        } catch (RemoteException e) {
            throw new p6.c_2(e);
        }

        // Move the camera to the server location.
        CameraPosition cameraPosition = new CameraPosition(latLng, 5.0f, 0.0f, 0.0f);
        // Zoom 5 with zero tilt and zero bearing gives a flat, north-up view around the server.
        n6.a_2 cameraMap = activity.map;
        d6.b_2 cameraUpdate;
        try {
            o6.a_2 factory = b.i_2.t;
            x5.l_2.i(factory, "CameraUpdateFactory is not initialized");
            cameraUpdate = factory.J2(cameraPosition);
            x5.l_2.h(cameraUpdate);
        } catch (RemoteException e) {
            throw new p6.c_2(e);
        }
        try {
            cameraMap.a.Q3(cameraUpdate);
        } catch (RemoteException e) {
            throw new p6.c_2(e);
        }
    }
}
