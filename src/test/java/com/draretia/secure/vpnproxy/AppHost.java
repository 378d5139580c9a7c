package com.draretia.secure.vpnproxy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pesonal.adsdk.AdHelper;
import com.pesonal.adsdk.AdManager;
import com.google.gson.JsonParser;

import configserver.ConfigServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import util.VpnState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Hosts the app under Robolectric the way the device would: starts the activities that the app
 * asks for, runs its main looper, and serves its config from the stand-in server.
 */
public final class AppHost {
    public static final Path APPS_JSON = Paths.get("stubs/configserver/apps.json");
    public static final String PACKAGE = "com.draretia.secure.vpnproxy";

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * What a new process finds: the app's static state at its defaults (Robolectric keeps statics
     * between tests), and the app preferences that the splash hands to the screens.
     */
    public static void newProcess() {
        VpnState.isConnected = false;
        VpnState.elapsedSeconds = VpnState.ping = VpnState.serverIndex = 0;
        VpnState.serverSelected = VpnState.countriesLoaded = false;
        VpnState.countries = new ArrayList<>();
        VpnState.serverIp = VpnState.serverLocation = "";
        AdManager.appPreferences = app().getSharedPreferences(PACKAGE, 0);
        AdManager.adScreensMode = AdManager.qurekaMode = 0;
        AdManager.adScreenOne = AdManager.adScreenTwo = AdManager.adScreenThree = "";
        AdManager.privacyPolicyUrl = AdManager.moreAppsUrl = AdHelper.GAME_URL = "";
        AdManager.moreApps = new ArrayList<>();
        AppOpenManager.isShowingAd = false;
    }

    /** Starts the config server on 127.0.0.1 and points the "api_url" setting at it. */
    public static ConfigServer serve(Path appsJson) {
        // A device has an ANDROID_ID, which the splash sends as its device key.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e41");
        ConfigServer server = new ConfigServer(appsJson);
        app().getSharedPreferences("ad_pref", 0).edit().putString("api_url", server.start()).commit();
        return server;
    }

    /** A copy of the shipped apps file whose entry for this app has the given keys set to JSON values. */
    public static Path config(String... keysAndValues) throws IOException {
        JsonObject apps = JsonParser.parseString(Files.readString(APPS_JSON)).getAsJsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            apps.getAsJsonObject(PACKAGE).add(keysAndValues[i], JsonParser.parseString(keysAndValues[i + 1]));
        }
        Path file = Files.createTempFile("apps", ".json");
        file.toFile().deleteOnExit();
        return Files.writeString(file, apps.toString());
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the screen that the given one started last. */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail(from.getLocalClassName() + " started no screen");
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    public static void returnTo(Activity parent, Activity finished) {
        if (!finished.isFinishing()) fail(finished.getLocalClassName() + " is still open");
        shadowOf(parent).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Runs the service that the app started last, as the system would. */
    public static <T extends Service> T runService(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) fail("no " + type.getSimpleName() + " started");
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, 100 ms at a time, until the condition holds (answers come from other threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            idle(100);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    public static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The texts a user sees on a screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
