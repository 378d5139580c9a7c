/*
 * Tests the entry screens under Robolectric: start, tap-to-start with its terms dialog, the three
 * ad screens and the exit screen, plus the first-run gm flag. Routing depends on the static
 * AdManager fields and the app's shared preferences, which each test sets after a process reset. A
 * click is checked through the Intent it starts, without opening the target screen. Helpers build
 * config-style app entries, tap views, read a chooser's shared text and the Uri a list row opens.
 */
package com.draretia.secure.vpnproxy;

import static com.draretia.secure.vpnproxy.AppHost.PACKAGE;
import static com.draretia.secure.vpnproxy.AppHost.app;
import static com.draretia.secure.vpnproxy.AppHost.follow;
import static com.draretia.secure.vpnproxy.AppHost.launch;
import static com.draretia.secure.vpnproxy.AppHost.newProcess;
import static com.draretia.secure.vpnproxy.AppHost.offline;
import static com.draretia.secure.vpnproxy.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.AppInfo;

import com.draretia.secure.vpnproxy.activity.FirstActivity;
import com.draretia.secure.vpnproxy.activity.GameActivity;
import com.draretia.secure.vpnproxy.three_screen.IPL_AdOneActivity;
import com.draretia.secure.vpnproxy.three_screen.IPL_AdThreeActivity;
import com.draretia.secure.vpnproxy.three_screen.IPL_AdTwoActivity;
import com.draretia.secure.vpnproxy.ui.Vpn_AdviewExit;
import com.draretia.secure.vpnproxy.ui.Vpn_Start_activity;
import com.draretia.secure.vpnproxy.ui.Vpn_tap_StartingActivity;
import com.pesonal.adsdk.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {
    static final String PRIVACY = "https://example.com/privacy";
    static final String STORE = "play.google.com/store/apps/details?id=" + PACKAGE;

    @Before
    public void setUp() {
        newProcess();
        AdManager.privacyPolicyUrl = PRIVACY;
    }

    static AppInfo info(String name) {
        // The package is the lower-cased name, so "Weather" gives com.example.weather, which the
        // market links below use.
        return new AppInfo("1", name, "com.example." + name.toLowerCase(), "");
    }

    /**
     * With status false the object has no app_status; the exit list treats that entry as malformed
     * and stops there.
     */
    static String entry(String name, boolean status) {
        return "{\"app_id\":\"1\",\"app_name\":\"" + name + "\",\"app_packageName\":\"com.example." + name.toLowerCase()
                + "\",\"app_logo\":\"\"" + (status ? ",\"app_status\":\"1\"}" : "}");
    }

    static void exitApps(String... entries) {
        // Stored as one JSON array under MORE_APP_EXIT in the ad_pref file, which the exit screen
        // reads when it opens.
        app().getSharedPreferences("ad_pref", 0).edit().putString("MORE_APP_EXIT", "[" + String.join(",", entries) + "]").commit();
    }

    static Intent tap(Activity a, int id) {
        // getNextStartedActivity takes the Intent off the queue, so each call sees only what its
        // own click started, or null if nothing was started.
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static void opens(Activity a, int id, Class<?> type) {
        assertEquals(type.getName(), tap(a, id).getComponent().getClassName());
    }

    static String shared(Intent chooser) {
        // Sharing goes through a chooser, so the text sits on the wrapped EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static String rowOpens(Activity a, RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    // Start: mode 1 picks the first of screens one/two/three flagged "1", else FirstActivity; other modes FirstActivity.
    @Test
    public void tapToStartRoutesByModeAndFlags() {
        Activity start = launch(Vpn_tap_StartingActivity.class);
        AdManager.adScreensMode = 1;
        // One screen is clicked again and again, and only the flags change between clicks.
        AdManager.adScreenOne = AdManager.adScreenTwo = AdManager.adScreenThree = "1";
        opens(start, R.id.ivStart, IPL_AdOneActivity.class);
        AdManager.adScreenOne = "0";
        opens(start, R.id.ivStart, IPL_AdTwoActivity.class);
        // Only the exact string "1" counts: "0", empty and "true" all skip the screen.
        AdManager.adScreenTwo = "";
        opens(start, R.id.ivStart, IPL_AdThreeActivity.class);
        AdManager.adScreenThree = "true";
        opens(start, R.id.ivStart, FirstActivity.class);
        // Mode 0 ignores the flags.
        AdManager.adScreensMode = 0;
        AdManager.adScreenOne = AdManager.adScreenTwo = AdManager.adScreenThree = "1";
        opens(start, R.id.ivStart, FirstActivity.class);
    }

    // The more-apps row shows the config's apps by name; a row and the four buttons open their pages.
    @Test
    public void tapToStartMoreAppsRowAndLinks() {
        // Set before launch, since the row is filled as the screen is created.
        AdManager.moreApps = new ArrayList<>(List.of(info("Notes"), info("Weather")));
        AdManager.moreAppsUrl = "https://example.com/more";
        Activity start = launch(Vpn_tap_StartingActivity.class);
        RecyclerView row = start.findViewById(R.id.taptostart_ad_recycle_view_trending);
        assertEquals(List.of("Notes", "Weather"), texts(row));
        // Row 1 opens the store page for Weather by its package name.
        assertEquals("market://details?id=com.example.weather", rowOpens(start, row, 1));
        assertEquals("https://example.com/more", tap(start, R.id.moreapps).getDataString());
        // Rate opens the app's own store page over http, privacy opens the configured URL, and
        // share sends the https store link inside fixed text.
        assertEquals("http://" + STORE, tap(start, R.id.rateus).getDataString());
        assertEquals(PRIVACY, tap(start, R.id.privacypolicy).getDataString());
        assertEquals("\nLet me recommend you this application\n\nhttps://" + STORE + "\n\n", shared(tap(start, R.id.shareapps)));
    }

    // The terms dialog shows on open with its linked text; Accept keeps the screen, Cancel closes it.
    @Test
    public void termsDialogAcceptKeepsCancelClosesScreen() {
        Activity start = launch(Vpn_tap_StartingActivity.class);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // The first visible text in the dialog is its title.
        assertEquals("Terms of Service", texts(terms.getWindow().getDecorView()).get(0));
        Spanned text = (Spanned) ((TextView) terms.findViewById(R.id.tv_policy_terms)).getText();
        assertEquals("If you click on Accept, you acknowledge that it makes the content present and vid the content of our"
                + " Terms of Service and implies that you have read our Privacy Policy.", text.toString());
        List<String> links = new ArrayList<>();
        // Both linked phrases in the terms text point to the privacy policy URL.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            links.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + " " + link.getURL());
        }
        assertEquals(List.of("Terms of Service " + PRIVACY, "Privacy Policy " + PRIVACY), links);
        terms.findViewById(R.id.btn_policy_accept).performClick();
        assertFalse(terms.isShowing());
        assertFalse(start.isFinishing());

        // Each launch shows the dialog again, and Cancel finishes the screen behind it.
        Activity again = launch(Vpn_tap_StartingActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_policy_cancel).performClick();
        assertTrue(again.isFinishing());
    }

    // Back on tap-to-start finishes it and reaches the exit screen with the stored exit apps.
    @Test
    public void backOnTapToStartReachesExitScreen() {
        // Set before launch so the exit screen can read them.
        exitApps(entry("Music", true), entry("Photos", true));
        Activity start = launch(Vpn_tap_StartingActivity.class);
        // Back finishes the screen and also starts the exit screen.
        start.onBackPressed();
        assertTrue(start.isFinishing());
        Activity exit = follow(start);
        assertEquals(Vpn_AdviewExit.class, exit.getClass());
        assertEquals(List.of("Music", "Photos", "Exit"), texts(exit));
    }

    // "gm" is seeded "0" offline, becomes "1" on a later online open, and stays "1" offline.
    @Test
    public void firstRunGmFlag() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network Robolectric provides, kept so it can be restored after going
        // offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the first open seeds gm as "0".
        offline();
        launch(Vpn_tap_StartingActivity.class);
        assertEquals("0", app().getSharedPreferences(PACKAGE, 0).getString("gm", null));
        shadowOf(cm).setActiveNetworkInfo(online);
        launch(Vpn_tap_StartingActivity.class);
        assertEquals("1", app().getSharedPreferences(PACKAGE, 0).getString("gm", null));
        // Once gm is "1", going offline again does not reset it.
        offline();
        launch(Vpn_tap_StartingActivity.class);
        assertEquals("1", app().getSharedPreferences(PACKAGE, 0).getString("gm", null));
    }

    // Start screen: the grid of the config's apps, the terms dialog, Start opens tap-to-start.
    @Test
    public void startScreenGridTermsAndStart() {
        AdManager.moreApps = new ArrayList<>(List.of(info("Notes"), info("Weather"), info("Scanner"), info("Music")));
        Activity start = launch(Vpn_Start_activity.class);
        // The four app names come first, then the Start button text.
        assertEquals(List.of("Notes", "Weather", "Scanner", "Music", "Start"), texts(start));
        RecyclerView grid = start.findViewById(R.id.ad_recycle_view_trending);
        assertEquals("market://details?id=com.example.music", rowOpens(start, grid, 3));
        opens(start, R.id.btn_strt, Vpn_tap_StartingActivity.class);
        // Cancel finishes the start screen, which shows that this latest dialog belongs to that
        // screen.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals("Terms of Service", texts(terms.getWindow().getDecorView()).get(0));
        terms.findViewById(R.id.btn_policy_cancel).performClick();
        assertTrue(start.isFinishing());
    }

    // Continue follows adScreenTwo then adScreenThree, Go adScreenThree alone, Latest always FirstActivity.
    @Test
    public void adScreensRouteByFlags() {
        Activity one = launch(IPL_AdOneActivity.class);
        Activity two = launch(IPL_AdTwoActivity.class);
        // All three screens are launched first, and each click reads the flags as they are at that
        // moment.
        Activity three = launch(IPL_AdThreeActivity.class);
        AdManager.adScreenTwo = AdManager.adScreenThree = "1";
        opens(one, R.id.coantinue, IPL_AdTwoActivity.class);
        opens(two, R.id.btn_go, IPL_AdThreeActivity.class);
        opens(three, R.id.btn_latest, FirstActivity.class);
        AdManager.adScreenTwo = "0";
        // Continue skips screen two when its flag is not "1".
        opens(one, R.id.coantinue, IPL_AdThreeActivity.class);
        AdManager.adScreenTwo = "1";
        AdManager.adScreenThree = "";
        // With screen three off, Go leads to FirstActivity, and so does Continue once both flags
        // are off.
        opens(two, R.id.btn_go, FirstActivity.class);
        AdManager.adScreenTwo = "";
        opens(one, R.id.coantinue, FirstActivity.class);
    }

    // Game pictures show and open GameActivity only with qurekaMode 1; game/quiz buttons only with btn_on_off "on".
    @Test
    public void gamePicturesAndButtonsOpenGames() {
        // With qurekaMode 0 and no btn_on_off, only the base buttons show text.
        assertEquals(List.of("Continue", "Rate"), texts(launch(IPL_AdOneActivity.class)));
        assertEquals(List.of("Go"), texts(launch(IPL_AdTwoActivity.class)));
        AdManager.qurekaMode = 1;
        // "On" with a capital letter still switches the game and quiz buttons on, so the check
        // ignores case.
        AdManager.appPreferences.edit().putString("btn_on_off", "On").commit();
        for (Class<? extends Activity> type : List.of(IPL_AdOneActivity.class, IPL_AdTwoActivity.class, IPL_AdThreeActivity.class)) {
            Activity screen = launch(type);
            // On each screen, every one of the three game pictures opens GameActivity.
            for (int id : new int[] {R.id.acion_qureka1, R.id.acion_qureka2, R.id.acion_qureka3}) {
                opens(screen, id, GameActivity.class);
            }
        }
        Activity two = launch(IPL_AdTwoActivity.class);
        assertEquals(List.of("Game", "Quiz", "Play", "Go", "Game", "Quiz"), texts(two));
        opens(two, R.id.btn_game, GameActivity.class);
        opens(two, R.id.btn_quize, GameActivity.class);
    }

    // Rate and Share open the store page of the app; Back finishes each ad screen.
    @Test
    public void adScreensRateShareAndBack() {
        Activity one = launch(IPL_AdOneActivity.class);
        // Rate uses http and share uses https.
        assertEquals("http://" + STORE, tap(one, R.id.rate).getDataString());
        Activity three = launch(IPL_AdThreeActivity.class);
        assertEquals("https://" + STORE, shared(tap(three, R.id.share)));
        Activity two = launch(IPL_AdTwoActivity.class);
        for (Activity screen : List.of(one, two, three)) {
            // Back finishes each screen directly.
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    // The exit list ends at the first malformed entry; a tap opens the store page; Exit closes the app.
    @Test
    public void exitListEndsAtMalformedEntryAndExitCloses() {
        // Broken has no app_status, so Video after it never shows even though it is well formed.
        exitApps(entry("Music", true), entry("Photos", true), entry("Broken", false), entry("Video", true));
        Activity exit = launch(Vpn_AdviewExit.class);
        assertEquals(List.of("Music", "Photos", "Exit"), texts(exit));
        RecyclerView list = exit.findViewById(R.id.advieexit_ad_recycle_view);
        // Row 1 is Photos, so the tap opens its store page.
        assertEquals("market://details?id=com.example.photos", rowOpens(exit, list, 1));
        exit.findViewById(R.id.btn_exit).performClick();
        assertTrue(exit.isFinishing());
    }
}
