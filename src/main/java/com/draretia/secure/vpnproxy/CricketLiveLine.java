/*
 * Creates the AppOpenManager on startup; its constructor registers its own lifecycle hooks.
 */
package com.draretia.secure.vpnproxy;

import android.app.Application;

public class CricketLiveLine extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
