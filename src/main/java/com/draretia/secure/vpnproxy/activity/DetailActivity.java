/*
 * Shows the connected server on a map, with ping, IP and city views. onCreate loads the saved
 * server list, resolves which entry is in use, and wires the back button, the map-ready listener
 * and a task on a handler. Those helpers get this activity and work through its public fields, so
 * the map, the server list, the chosen index and the three text views are shared state between
 * them.
 */
package com.draretia.secure.vpnproxy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draretia.secure.vpnproxy.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.ui.DetailBackListener;
import app.ui.DetailMapReadyListener;
import app.ui.DetailTimerTask;

import model.ServerItem;

import util.AppPrefs;
import util.VpnState;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The connection details: the server on a map, with ping, IP and city refreshed while connected.
 */
public class DetailActivity extends AppCompatActivity {
    // The place of each server country code on the map.
    public static HashMap<String, LatLng> locations = new HashMap<>();

    static {
        // Keys are two-letter country codes; a code missing here gives null from get.
        locations.put("DE", new LatLng(51.1657, 10.4515));
        locations.put("HK", new LatLng(22.3193, 114.1694));
        locations.put("FI", new LatLng(61.9241, 25.7482));
        locations.put("IN", new LatLng(20.5937, 78.9629));
        locations.put("CH", new LatLng(46.8182, 8.2275));
        locations.put("JP", new LatLng(36.2048, 138.2529));
        locations.put("KR", new LatLng(35.9078, 127.7669));
        locations.put("LU", new LatLng(49.8153, 6.1296));
        locations.put("IT", new LatLng(41.8719, 12.5674));
        locations.put("FR", new LatLng(46.2276, 2.2137));
        locations.put("ES", new LatLng(40.4637, -3.7492));
        locations.put("AU", new LatLng(-25.2744, 133.7751));
        locations.put("SG", new LatLng(1.3521, 103.8198));
        locations.put("GB", new LatLng(55.3781, -3.4360));
        locations.put("US", new LatLng(37.0902, -95.7129));
        locations.put("NL", new LatLng(52.1326, 5.2913));
        locations.put("CA", new LatLng(56.1304, -106.3468));
    }

    /**
     * Not assigned in onCreate; it stays null until something assigns it.
     */
    public GoogleMap map;
    public ArrayList<ServerItem> serverItems = new ArrayList<>();
    /**
     * Index into serverItems. Example: a VpnState index of 0 becomes 1, and 3 stays 3.
     */
    public int serverIndex;
    public TextView pingText, ipText, cityText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // An empty list comes back when nothing has been saved under "country".
        serverItems = AppPrefs.loadCountries(this);
        // Auto Select, at 0, stands for the fastest server, which the sorted list holds next.
        serverIndex = VpnState.serverIndex == 0 ? 1 : VpnState.serverIndex;
        pingText = findViewById(R.id.tv_ping);
        ipText = findViewById(R.id.tv_ip);
        cityText = findViewById(R.id.tv_city);
        findViewById(R.id.iv_back).setOnClickListener(new DetailBackListener(this));
        ((SupportMapFragment) findViewById(R.id.map)).getMapAsync(new DetailMapReadyListener(this));
        // Created in onCreate, so it is bound to the main thread's looper, where the view updates
        // can run.
        Handler handler = new Handler();
        // Posted with no delay, so the first refresh runs once onCreate returns to the looper; the
        // task gets the same handler.
        handler.post(new DetailTimerTask(this, handler));
    }
}
