package com.draretia.secure.vpnproxy;

import androidx.lifecycle.b_2;
import androidx.lifecycle.c_2;

import e1.k_2;

import java.util.Map;

/**
 * Forwards ON_START to AppOpenManager.onStart and ignores every other event.
 */
public class AppOpenManager_LifecycleAdapter implements b_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a(c_2.b_2 event, boolean assertLifecycleMethods, k_2 logger) {
        boolean hasLogger = logger != null;
        // When asked to assert lifecycle methods, nothing is forwarded.
        if (assertLifecycleMethods) {
            return;
        }
        if (event == c_2.b_2.ON_START) {
            // With a logger, onStart is forwarded only on its first recorded call
            if (hasLogger) {
                Integer calls = (Integer) ((Map) logger.r).get("onStart");
                int mask = calls != null ? calls : 0;
                // Bit 1 marks an earlier call. A stored 0 is forwarded and becomes 1; a stored 1
                // is skipped.
                boolean wasCalled = (mask & 1) != 0;
                ((Map) logger.r).put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
        }
    }
}
