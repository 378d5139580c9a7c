/*
 * Drives the splash screen end to end under Robolectric against a local ConfigServer that answers
 * from an apps JSON file. The tests check what the splash posts, what it stores in preferences and
 * the static ad settings, and which dialog or screen comes next. Each test starts with newProcess
 * in setUp, serves a config, launches the splash, then advances the main looper with idle or polls
 * with await until background work settles. The server field is shared between the tests and
 * tearDown, so the last server a test started is stopped even when an assertion fails.
 */
package com.draretia.secure.vpnproxy;

import static com.draretia.secure.vpnproxy.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.draretia.secure.vpnproxy.ui.Vpn_SplashActivity;
import com.draretia.secure.vpnproxy.ui.Vpn_tap_StartingActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pesonal.adsdk.AdHelper;
import com.pesonal.adsdk.AdManager;

import configserver.ConfigServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Stays null until a test calls serve, which is why tearDown checks it before stopping.
     */
    private ConfigServer server;

    @Before
    public void setUp() {
        newProcess();
    }

    @After
    public void tearDown() {
        // The null check covers a test that throws before it serves anything.
        if (server != null) server.stop();
    }

    /**
     * A dialog that is created but not yet showing does not count, so callers get the one actually
     * on screen.
     */
    private static Dialog shown() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sends the screen to the background and back with 700 ms of looper time between. The pause
     * gives the process-wide lifecycle time to register that the app stopped, so each resume
     * counts as a new app start.
     */
    private static void stepOut(ActivityController<?> screen) {
        screen.pause().stop();
        idle(700);
        screen.restart().resume();
    }

    @Test // no AppOpenID yet -> no ad; the next start loads one; a later start shows it (and loads the next)
    public void appOpenAdLoadsOnStartAndShowsOnALaterStart() {
        // Starts the process lifecycle owner explicitly so that process-wide start and stop events
        // are dispatched in this test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager ads = null;
        // Reads the application's private callback list to find the registered AppOpenManager. If
        // none is found, ads stays null and the first access below throws.
        for (Object o : (List<?>) ReflectionHelpers.getField(app(), "mActivityLifecycleCallbacks")) {
            if (o instanceof AppOpenManager) ads = (AppOpenManager) o;
        }
        server = serve(APPS_JSON);
        ActivityController<Vpn_SplashActivity> splash = Robolectric.buildActivity(Vpn_SplashActivity.class).setup();
        // The manager already tracks the splash as its current activity, but no ad unit id is
        // stored yet, so nothing could have been loaded.
        assertNull(ads.appOpenAd);
        assertSame(splash.get(), ads.currentActivity);
        // AppOpenID is written only when the config response is handled, and a later start needs
        // it to load an ad.
        await(() -> AdManager.appPreferences.contains("AppOpenID"));
        stepOut(splash);
        AppOpenAd loaded = ads.appOpenAd;
        assertNotNull(loaded);
        // On this second return the loaded ad is used and a fresh load replaces the field, which
        // assertNotSame shows by identity.
        stepOut(splash);
        assertNotNull(ads.appOpenAd);
        assertNotSame(loaded, ads.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test // a new user's first launch
    public void firstLaunchPostsAndReachesTapToStartWithSettingsStored() throws Exception {
        server = serve(APPS_JSON);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Vpn_SplashActivity splash = launch(Vpn_SplashActivity.class);
        await(() -> AdManager.appPreferences.contains("AppOpenID"));
        // Compares the whole parameter map, so an extra or a missing key fails. The status value
        // is the one userStatusFollowsFirstRunAndDay expects on a first run.
        assertEquals(Map.of("PHSUGSG6783019KG", PACKAGE, "AFHJNTGDGD563200K", "5e1f0c2a9b7d3e41", "DTNHGNH7843DFGHBSA", "13421",
                "DBMNBXRY4500991G", "TRSOFTAG82382I", "NOISREVC", "1"), server.lastParams());
        // Reads this package's entry from the served file, so the stored lists are compared as
        // parsed JSON and not as strings.
        JsonObject entry = JsonParser.parseString(Files.readString(APPS_JSON)).getAsJsonObject().getAsJsonObject(PACKAGE);
        SharedPreferences ad = app().getSharedPreferences("ad_pref", 0);
        assertTrue(ad.getBoolean("need_internet", false));
        assertEquals(entry.get("exit_apps"), JsonParser.parseString(ad.getString("MORE_APP_EXIT", "")));
        assertEquals(entry.get("more_apps"), JsonParser.parseString(ad.getString("MORE_APP_SPLASH", "")));
        SharedPreferences prefs = AdManager.appPreferences;
        // Groups three stored values in one assertion so that a failure shows all of them side by
        // side.
        assertEquals(List.of("off", "on", "ca-app-pub-3940256099942544/3419835294"), List.of(prefs.getString("itermode_on_off", ""),
                prefs.getString("btn_on_off", ""), prefs.getString("AppOpenID", "")));
        // The element types must match as well: the two modes are compared as Integer 1 and the
        // three screens as the String "1".
        assertEquals(List.of(1, "1", "1", "1", 1), List.of(AdManager.adScreensMode, AdManager.adScreenOne, AdManager.adScreenTwo,
                AdManager.adScreenThree, AdManager.qurekaMode));
        assertEquals(List.of("https://example.com/privacy", "https://play.google.com/store/apps/developer?id=Example", "https://example.com/games"),
                List.of(AdManager.privacyPolicyUrl, AdManager.moreAppsUrl, AdHelper.GAME_URL));
        // The splash leaves only after about three seconds: nothing has started at 2800 ms, and
        // 200 ms later the next screen is open.
        idle(2800);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(200);
        // Only the first four texts of the next screen are fixed; any later texts are left free.
        List<String> seen = texts(follow(splash));
        assertTrue(splash.isFinishing());
        assertEquals(List.of("Tap to start", "Example Notes", "Example Weather", "Example Scanner"), seen.subList(0, 4));
    }

    @Test // a stopped server -> retry dialog; its button toasts offline, reloads the splash online
    public void failedRequestShowsRetryThatReloadsWhenOnline() {
        server = serve(APPS_JSON);
        // Stopping the server right after serving makes the request fail while the device still
        // reports a network.
        server.stop();
        Vpn_SplashActivity splash = launch(Vpn_SplashActivity.class);
        Dialog retry = shown();
        assertEquals(List.of("No internet connection", "Retry"), texts(retry.getWindow().getDecorView()));
        // Keeps the active network so it can be put back after going offline.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        offline();
        // While offline the button only toasts and starts nothing, and the dialog stays in place.
        retry.findViewById(R.id.retry_buttton).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // With the saved network restored, the same button relaunches the splash and finishes the
        // current one.
        shadowOf(cm).setActiveNetworkInfo(network);
        retry.findViewById(R.id.retry_buttton).performClick();
        assertEquals(Vpn_SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test // higher version_code -> update dialog (http link as is); redirect_package wins -> install dialog (store page)
    public void updateAndRedirectDialogsOpenTheStorePage() throws Exception {
        Path[] configs = {config("version_code", "2"), config("version_code", "2", "redirect_package", "\"com.example.newvpn\"")};
        List<List<String>> texts = List.of(List.of("Update our new app now and enjoy", "Update Now"), List.of("Install our new app now and enjoy",
                "We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.", "Install Now"));
        String[] urls = {"https://play.google.com/store/apps/details?id=" + PACKAGE, "market://details?id=com.example.newvpn"};
        // Each pass uses its own server and splash, and stops its server before the next serve;
        // tearDown then stops the last server once more.
        for (int i = 0; i < 2; i++) {
            server = serve(configs[i]);
            Vpn_SplashActivity splash = launch(Vpn_SplashActivity.class);
            Dialog dialog = shown();
            assertEquals(texts.get(i), texts(dialog.getWindow().getDecorView()));
            // Both dialogs use the same button id, so one click path covers the update and the
            // install case.
            dialog.findViewById(R.id.update).performClick();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(List.of(Intent.ACTION_VIEW, urls[i]), List.of(store.getAction(), store.getDataString()));
            // Even three seconds later the splash neither asks for permissions nor moves on, so
            // the dialog halts the normal startup path.
            idle(3000);
            assertNull(shadowOf(splash).getLastRequestedPermission());
            assertNull(shadowOf(splash).peekNextStartedActivity());
            // Without the dismiss, shown() in the next pass could return this dialog, which would
            // still be the latest one showing.
            dialog.dismiss();
            server.stop();
        }
    }

    @Test // user status: first run 13421, same day 87332, a stored date of another day 26894 (and today is stored)
    public void userStatusFollowsFirstRunAndDay() {
        server = serve(APPS_JSON);
        // The fourth launch comes after the third has stored today's date, so it sees the same day
        // again.
        String[] expected = {"13421", "87332", "26894", "87332"};
        for (int i = 0; i < 4; i++) {
            // Writing an old date before the third launch makes the stored day differ from today.
            if (i == 2) AdManager.appPreferences.edit().putString("date", "01-Jan-2000").commit();
            launch(Vpn_SplashActivity.class);
            // The effectively final copy lets the lambda use the count. Waiting for exactly n
            // requests ties lastParams to this launch.
            int n = i + 1;
            await(() -> server.requests() == n);
            assertEquals(expected[i], server.lastParams().get("DTNHGNH7843DFGHBSA"));
            assertEquals(expected[i], AdManager.appPreferences.getString("am_check_user_status", ""));
        }
    }

    @Test // no permission held: asks for six; a grant of the first two opens tap-to-start, a refusal finishes
    public void permissionGrantOpensTapToStartAndRefusalFinishes() {
        server = serve(APPS_JSON);
        // Both splashes live in the same process, so each one asks for permissions and each can be
        // given a different answer.
        Vpn_SplashActivity granted = launch(Vpn_SplashActivity.class), refused = launch(Vpn_SplashActivity.class);
        await(() -> shadowOf(granted).getLastRequestedPermission() != null && shadowOf(refused).getLastRequestedPermission() != null);
        String[] asked = shadowOf(granted).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked));
        assertEquals(1, shadowOf(granted).getLastRequestedPermission().requestCode);
        while (shadowOf(granted).getNextStartedActivity() != null) continue;
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; here only the first two of the
        // six are granted.
        granted.onRequestPermissionsResult(1, asked, new int[] {0, 0, -1, -1, -1, -1});
        // Only the second result is denied here, yet the splash finishes at once. In these two
        // cases the first two results decide the outcome.
        refused.onRequestPermissionsResult(1, asked, new int[] {0, -1, 0, 0, 0, 0});
        assertTrue(refused.isFinishing());
        // The granted splash opens the next screen only after a delay, so the looper must run
        // before following it.
        idle(3000);
        assertEquals(Vpn_tap_StartingActivity.class, follow(granted).getClass());
        assertTrue(granted.isFinishing());
        assertNull(shadowOf(refused).peekNextStartedActivity());
    }

    @Test // an unknown package (failure status) or a malformed answer shows the retry dialog and goes no further
    public void failureStatusAndBadAnswerShowRetry() throws Exception {
        // A temporary file holding an empty object gives the server a config with no entry for
        // this package.
        Path unknown = Files.writeString(Files.createTempFile("apps", ".json"), "{}");
        // The second config keeps the entry but sets more_apps to null.
        for (Path apps : new Path[] {unknown, config("more_apps", "null")}) {
            server = serve(apps);
            Vpn_SplashActivity splash = launch(Vpn_SplashActivity.class);
            Dialog retry = shown();
            assertEquals(List.of("No internet connection", "Retry"), texts(retry.getWindow().getDecorView()));
            idle(3000);
            assertNull(shadowOf(splash).getLastRequestedPermission());
            assertNull(shadowOf(splash).peekNextStartedActivity());
            // Dismissing the dialog keeps the next pass's shown() from picking up this one.
            retry.dismiss();
            server.stop();
        }
    }

    @Test // offline: the check puts the retry dialog back each second; online it stops
    public void internetCheckKeepsRetryUpWhileOffline() {
        server = serve(APPS_JSON);
        // Saves the active network so it can be restored after going offline.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        offline();
        launch(Vpn_SplashActivity.class);
        // Taken directly without shown(), because offline the retry dialog is already there when
        // launch returns.
        Dialog retry = ShadowDialog.getLatestDialog();
        idle(1000);
        assertTrue(retry.isShowing());
        // After a dismiss, one second of looper time is enough for the check to show the same
        // dialog again.
        retry.dismiss();
        idle(1000);
        assertTrue(retry.isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Once online, a dismissed dialog stays closed for two seconds, so the repeating check no
        // longer puts it back.
        retry.dismiss();
        idle(2000);
        assertFalse(retry.isShowing());
    }
}
