/*
 * Tests the app list, settings and games screens under Robolectric, using the shadow package
 * manager and the app's shared preferences. Each test starts from a reset process with btn_on_off
 * "on", a fixed game URL and four installed packages, one of them without a version name. A screen
 * is opened either from FirstActivity by a button or launched directly. Reopening builds a new
 * activity on the same preferences, which is how the tests check that choices persist.
 */
package com.draretia.secure.vpnproxy;

import static com.draretia.secure.vpnproxy.AppHost.app;
import static com.draretia.secure.vpnproxy.AppHost.await;
import static com.draretia.secure.vpnproxy.AppHost.follow;
import static com.draretia.secure.vpnproxy.AppHost.idle;
import static com.draretia.secure.vpnproxy.AppHost.launch;
import static com.draretia.secure.vpnproxy.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draretia.secure.vpnproxy.activity.AppListActivity;
import com.draretia.secure.vpnproxy.activity.FirstActivity;
import com.draretia.secure.vpnproxy.activity.GameActivity;
import com.draretia.secure.vpnproxy.activity.SettingActivity;
import com.pesonal.adsdk.AdHelper;
import com.pesonal.adsdk.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import service.ProxyService;
import util.AppPrefs;
import util.VpnState;

@RunWith(RobolectricTestRunner.class)
public class AppsSettingsGamesTest {
    /**
     * The page that both a game cell and the banner are expected to open.
     */
    static final String URL = "https://example.com/games";

    @Before
    public void setUp() {
        AppHost.newProcess();
        AdManager.appPreferences.edit().putString("btn_on_off", "on").commit();
        AdHelper.GAME_URL = URL;
        // Installed out of label order, so the expected Alpha, Bravo, Charlie rows show that the
        // list sorts by label.
        install("com.test.b", "Bravo Notes", "2.0");
        install("com.test.a", "Alpha Maps", "1.0");
        install("com.test.c", "Charlie Tunes", "3.1");
        install("com.test.z", "Aardvark", null); // no versionName: never listed
    }

    /**
     * Registers a package with Robolectric's package manager; the label is set as
     * nonLocalizedLabel so it needs no string resource.
     */
    static void install(String pkg, String label, String version) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.versionName = version;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(p);
    }

    /**
     * Clicks the given FirstActivity button and builds the screen that the click started; follow
     * fails the test if nothing was started.
     */
    static Activity open(int button) {
        Activity first = launch(FirstActivity.class);
        first.findViewById(button).performClick();
        return follow(first);
    }

    /**
     * The list fills asynchronously. It is ready once its progress animation is GONE, and another
     * 100 ms lets the rows lay out.
     */
    static AppListActivity apps(Activity list) {
        AppListActivity a = (AppListActivity) list;
        await(() -> a.progressAnimation.getVisibility() == View.GONE);
        idle(100);
        return a;
    }

    // The first three rows as "label=checked", then the select-all switch.
    static List<String> rows(AppListActivity a) {
        List<String> out = new ArrayList<>();
        // Reads rows by child index, so at least three rows must be laid out; the three listed
        // apps fill them.
        for (int i = 0; i < 3; i++) {
            View row = a.appListView.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tv_app_label)).getText() + "=" + ((CheckBox) row.findViewById(R.id.cb_app_selected)).isChecked());
        }
        out.add("all=" + a.enableSwitch.isChecked());
        return out;
    }

    static List<Boolean> switches(SettingActivity s) {
        // The order is auto, connection, last server, notification, and the expected lists rely on
        // it.
        return List.of(s.autoSwitch.isChecked(), s.connectionSwitch.isChecked(), s.lastServerSwitch.isChecked(), s.notificationSwitch.isChecked());
    }

    @Test
    public void appListSelectsAllOnFirstRunAndKeepsAnUnselectedApp() {
        // Opened from the first screen as a user does; reopening is a new screen on the same prefs.
        AppListActivity list = apps(open(R.id.iv_apps_filter));
        // On first run with nothing saved, every app is checked and the select-all switch is on.
        assertEquals(List.of("Alpha Maps=true", "Bravo Notes=true", "Charlie Tunes=true", "all=true"), rows(list));
        list.appListView.getChildAt(1).performClick();
        idle(100);
        assertEquals("Bravo Notes=false", rows(list).get(1));
        // The unchecked app survives reopening, and one unchecked app is enough to turn the
        // select-all switch off.
        list = apps(open(R.id.iv_apps_filter));
        assertEquals(List.of("Alpha Maps=true", "Bravo Notes=false", "Charlie Tunes=true", "all=false"), rows(list));
    }

    @Test
    public void selectAllRowSelectsNoneThenAllAndSavesAndBackFinishes() {
        AppListActivity list = apps(launch(AppListActivity.class));
        // Starting from all selected, the select-all row clears every box and the switch.
        list.switchLayout.performClick();
        idle(100);
        List<String> none = List.of("Alpha Maps=false", "Bravo Notes=false", "Charlie Tunes=false", "all=false");
        assertEquals(none, rows(list));
        // The cleared state is saved, so a new screen starts with none selected; a second click
        // then brings all back.
        list = apps(launch(AppListActivity.class));
        assertEquals(none, rows(list));
        list.switchLayout.performClick();
        list = apps(launch(AppListActivity.class));
        assertEquals(List.of("Alpha Maps=true", "Bravo Notes=true", "Charlie Tunes=true", "all=true"), rows(list));
        list.backButton.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void eachSettingSurvivesReopening() {
        // Server index 3 is set before the clicks, and the saved LastServer name checked below is
        // the fourth stored country.
        SettingActivity s = (SettingActivity) open(R.id.iv_setting);
        VpnState.serverIndex = 3;
        // By default only notifications are on.
        assertEquals(List.of(false, false, false, true), switches(s));
        s.autoSwitch.performClick();
        s.connectionSwitch.performClick();
        s.lastServerSwitch.performClick();
        s.notificationSwitch.performClick();
        // Back finishes the screen, and the new screen must show all four toggles flipped.
        s.backButton.performClick();
        assertTrue(s.isFinishing());
        s = launch(SettingActivity.class);
        assertEquals(List.of(true, true, true, false), switches(s));
        assertEquals(AppPrefs.loadCountries(app()).get(3).name, PreferenceManager.getDefaultSharedPreferences(app()).getString("LastServer", ""));
        // Flipping each switch again brings the defaults back on a fresh screen.
        s.autoSwitch.performClick();
        s.connectionSwitch.performClick();
        s.lastServerSwitch.performClick();
        s.notificationSwitch.performClick();
        assertEquals(List.of(false, false, false, true), switches(launch(SettingActivity.class)));
    }

    @Test
    public void notificationsOffWhileConnectedRemoveTheStatus() {
        // Off cancels 1005 and the running service posts no more; on again, it posts once more.
        SettingActivity s = (SettingActivity) open(R.id.iv_setting);
        VpnState.isConnected = true;
        // Built directly rather than through runService, with isConnected already true, so it
        // posts the 1005 status notification within a second.
        Robolectric.buildService(ProxyService.class).create().startCommand(0, 1);
        idle(1000);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(1005));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), ProxyService.class);
        // The activity manager is made to report ProxyService as running, as on a device, before
        // the switch is flipped.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        s.notificationSwitch.performClick();
        assertNull(shadowOf(nm).getNotification(1005));
        // Two more seconds of service time must not post the notification again.
        idle(2000);
        assertNull(shadowOf(nm).getNotification(1005));
        s.notificationSwitch.performClick();
        idle(1000);
        assertNotNull(shadowOf(nm).getNotification(1005));
    }

    @Test
    public void gamesGridHasFullWidthAdRowsAndOpensTheGamePage() {
        GameActivity g = (GameActivity) open(R.id.iv_play_game);
        RecyclerView grid = g.findViewById(R.id.rvGames);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        int ads = 0, cells = 0;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // View type 0 marks an ad item, and the span sizes add up the cells each item takes.
            ads += grid.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
            cells += spans.getSpanSize(i);
        }
        assertEquals(45, grid.getAdapter().getItemCount());
        assertEquals(6, ads);
        // 39 games take one cell each and 6 ads take 3 each, so 39 + 18 = 57 cells, which fits a
        // three-column grid.
        assertEquals(39 + 6 * 3, cells);
        assertEquals(List.of("Back", "Play now", "Alien Kindergarten", "100M Plays", "Basketball Master"), texts(g).subList(0, 5));
        // Position 1 is a game cell, and it opens the game URL with ACTION_VIEW.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent tab = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + URL, tab.getAction() + " " + tab.getDataString());
        g.gameBanner.performClick();
        assertEquals(URL, shadowOf(g).getNextStartedActivity().getDataString());
        // Scrolling to 8 lays out positions 6 and 7 so their holders exist. Position 6 must span
        // the full width and position 7 one third of it, within a pixel.
        grid.scrollToPosition(8);
        idle(100);
        assertEquals(grid.getWidth(), grid.findViewHolderForAdapterPosition(6).itemView.getWidth());
        assertEquals(grid.getWidth() / 3.0, grid.findViewHolderForAdapterPosition(7).itemView.getWidth(), 1);
        g.findViewById(R.id.ivBack).performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void gamePageFailureToastsAndBannerHidesWhenOff() {
        // With no app to show the page, both the banner and a game toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GameActivity g = launch(GameActivity.class);
        g.gameBanner.performClick();
        ((RecyclerView) g.findViewById(R.id.rvGames)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // One toast comes from the banner and one from the game cell.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please Try After Some Time", ShadowToast.getTextOfLatestToast());
        // The banner reads this pref when it is created, so a new screen is needed after the
        // change.
        AdManager.appPreferences.edit().putString("btn_on_off", "off").commit();
        assertEquals(View.GONE, launch(GameActivity.class).gameBanner.getVisibility());
    }
}
