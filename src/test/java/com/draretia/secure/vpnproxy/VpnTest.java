/*
 * Exercises the first screen, the main VPN screen, the server list, the connecting screen, the
 * detail map and ProxyService under Robolectric. All of these read and write the static VpnState
 * fields and the default preferences. open() goes from FirstActivity through its VPN button to
 * MainActivity, and connect() picks a row, returns through the list and the following screen, then
 * runs the service. Tests then advance the looper with idle to watch the timer, ping, notification
 * and state updates. setUp calls newProcess before each test, so the lists and flags do not carry
 * over between tests.
 */
package com.draretia.secure.vpnproxy;

import static com.draretia.secure.vpnproxy.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draretia.secure.vpnproxy.activity.*;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.pesonal.adsdk.AdManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import model.ServerItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import service.ProxyService;
import util.VpnState;

@RunWith(RobolectricTestRunner.class)
public class VpnTest {
    /**
     * These are the main screen's texts in view order while disconnected. Comparing against them
     * shows that a screen is back in the off state.
     */
    static final List<String> OFF = List.of("Back", "Servers", "Map", "Disconnected", "Connect / Disconnect", "Country");
    FirstActivity first;
    MainActivity main;
    /**
     * Holds the saved server list and the isAuto, isLastServer, LastServer and isNotification
     * settings that tests write before launching.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
    NotificationManager notes = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        newProcess();
    }

    /**
     * Must run while online. Offline the VPN button starts nothing, as
     * firstHidesGamesAndNeedsNetwork checks.
     */
    void open() {
        first = launch(FirstActivity.class);
        first.vpnButton.performClick();
        main = (MainActivity) follow(first);
    }

    // The ping draw always takes its top value.
    void topPing() {
        // Replaces main's generator, so call this only after open() has set main. Example: a ping
        // of 100 + nextInt(200) becomes 100 + 199 = 299, the value the timer and detail tests
        // expect.
        main.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound - 1;
            }
        };
    }

    // Taps the button, the row, lets the connect screen end and runs the service it starts.
    ProxyService connect(int button, int row) {
        // The list screen is closed first, then the screen main opened after the pick. Only after
        // that is the service run, so main is on top when the service starts.
        main.findViewById(button).performClick();
        Activity list = follow(main);
        RecyclerView rows = list.findViewById(R.id.rv_country_list);
        // Scrolling and idling lets the row be laid out. Without it,
        // findViewHolderForAdapterPosition returns null for a row that is off screen.
        rows.scrollToPosition(row);
        idle(0);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        returnTo(main, list);
        returnTo(main, follow(main));
        return runService(ProxyService.class);
    }

    int row(String name) {
        // Gives the first row with that name, or -1 if there is none; -1 then fails at the row
        // lookup in connect.
        return VpnState.countries.stream().map(s -> s.name).collect(Collectors.toList()).indexOf(name);
    }

    /**
     * Compares only the top-left pixel of the shown bitmap with the decoded flag resource. A
     * drawable that is not a bitmap never matches.
     */
    static boolean shows(ImageView view, int flag) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0)
                == BitmapFactory.decodeResource(app().getResources(), flag).getPixel(0, 0);
    }

    static String stopped() {
        // Each call takes one recorded stop request off the shadow application, and returns "none"
        // when nothing was stopped.
        Intent stop = shadowOf((android.app.Application) app()).getNextStoppedService();
        return stop == null ? "none" : stop.getComponent().getClassName();
    }

    static String ip() throws Exception {
        // Returns the first IPv4 address of the host that is not loopback, the value these tests
        // expect the service and the detail screen to report.
        return Collections.list(NetworkInterface.getNetworkInterfaces()).stream().flatMap(n -> Collections.list(n.getInetAddresses()).stream())
                .filter(a -> a instanceof Inet4Address && !a.isLoopbackAddress()).map(InetAddress::getHostAddress).findFirst().orElse("");
    }

    String note() {
        // Throws when notification 1005 is absent, so call it only while notifications are
        // enabled.
        return shadowOf(notes).getNotification(1005).extras.getCharSequence("android.text").toString();
    }

    @Test // 19 servers strongest first (ties by name), Auto Select first, saved and kept.
    public void firstBuildsSortedServerList() {
        first = launch(FirstActivity.class);
        List<ServerItem> list = VpnState.countries;
        // The list has 20 entries: Auto Select plus the 19 servers.
        assertEquals(20, list.size());
        ServerItem auto = list.get(0);
        assertEquals("Auto Select/Fastest Server/4", auto.name + "/" + auto.region + "/" + auto.strength);
        assertEquals(R.drawable.icon_fast_servers, auto.flag);
        // Starting at 1 leaves Auto Select out of the ordering check; the pairs run from (1,2) to
        // (18,19).
        for (int i = 1; i < 19; i++) {
            ServerItem a = list.get(i), b = list.get(i + 1);
            assertTrue(a.strength > b.strength || a.strength == b.strength && a.name.compareTo(b.name) <= 0);
        }
        for (ServerItem s : list.subList(1, 20)) {
            // Each server's flag must be the drawable named flag_ plus its lowercased code; the
            // server name serves as the failure message.
            assertEquals(s.name, app().getResources().getIdentifier("flag_" + s.code.toLowerCase(), "drawable", PACKAGE), s.flag);
        }
        // The codes are sorted here, so only which codes appear is checked, including three US
        // servers, and not their order.
        assertEquals("AU CA CH DE ES FI FR GB HK IN IT JP KR LU NL SG US US US",
                list.subList(1, 20).stream().map(s -> s.code).sorted().collect(Collectors.joining(" ")));
        // The relaunch must give JSON identical to what was saved, so the list is kept and not
        // rebuilt with a different order.
        String saved = new Gson().toJson(list);
        assertEquals(saved, prefs.getString("country", null));
        launch(FirstActivity.class);
        assertEquals(saved, new Gson().toJson(VpnState.countries));
    }

    @Test // each button opens its screen; game and quiz show with btn_on_off "on" in any case.
    public void firstButtonsOpenTheirScreens() {
        AdManager.appPreferences.edit().putString("btn_on_off", "On").commit();
        first = launch(FirstActivity.class);
        assertEquals(View.VISIBLE, first.gameButton.getVisibility());
        assertEquals(View.VISIBLE, first.quizButton.getVisibility());
        // taps and screens line up by index; both game buttons lead to GameActivity.
        int[] taps = {R.id.iv_apps_filter, R.id.iv_setting, R.id.iv_play_game, R.id.iv_play_quize, R.id.iv_vpnconnection};
        Class<?>[] screens = {AppListActivity.class, SettingActivity.class, GameActivity.class, GameActivity.class, MainActivity.class};
        for (int i = 0; i < taps.length; i++) {
            first.findViewById(taps[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test // no game/quiz without btn_on_off; offline the VPN button toasts and stays.
    public void firstHidesGamesAndNeedsNetwork() {
        first = launch(FirstActivity.class);
        assertEquals(View.GONE, first.gameButton.getVisibility());
        assertEquals(View.GONE, first.quizButton.getVisibility());
        // The network is cut after launch, so only the button's own check sees it offline.
        offline();
        first.vpnButton.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test // two servers picked in turn (list button, map area) show their own name and flag.
    public void twoServersPickedInTurnShowTheirOwn() {
        open();
        // Each pick pairs a button id with a row, so the list button and the map area are both
        // tried.
        for (int[] pick : new int[][] {{R.id.iv_list, row("Japan")}, {R.id.rl_center, row("Canada")}}) {
            ServerItem s = VpnState.countries.get(pick[1]);
            connect(pick[0], pick[1]);
            assertEquals(s.name, main.flagNameText.getText().toString());
            // Polls until the large and the small flag both show the picked server's image.
            await(() -> shows(main.countryFlag, s.flag) && shows(main.countryFlagSmall, s.flag));
            // Disconnects so the next pick starts from the off state.
            main.connectedIcon.performClick();
        }
    }

    @Test // the timer reaches 00:00:05 after 5 s; ping 100 + nextInt(200) online, 0 offline.
    public void timerAndPingWhileConnected() {
        open();
        topPing();
        connect(R.id.iv_list, 1);
        // The reading right after connecting is 127MS; later refreshes use the replaced draw and
        // give 299MS.
        assertEquals("127MS", main.speedText.getText().toString());
        int t = 0;
        // Steps the looper 100 ms at a time for up to 7 s. t records when the timer first reads
        // 00:00:05, and that must fall between 5 s and 7 s.
        for (; t < 7000 && !main.timerText.getText().toString().equals("00:00:05"); t += 100) idle(100);
        assertTrue("at " + t, t >= 5000 && t < 7000);
        assertEquals("299MS", main.speedText.getText().toString());
        offline();
        // Three seconds offline is enough for a refresh to report 0.
        idle(3000);
        assertEquals("0MS", main.speedText.getText().toString());
    }

    @Test // a Main reopened while connected shows it; its button disconnects, stops the service.
    public void disconnectFromReopenedScreen() {
        open();
        ProxyService service = connect(R.id.iv_list, 2);
        String name = VpnState.countries.get(2).name;
        // 2.1 s covers two one-second ticks, matching 00:00:02 in the notification text.
        idle(2100);
        assertEquals("Connected to " + name + " 00:00:02", note());
        first.vpnButton.performClick();
        MainActivity again = (MainActivity) follow(first);
        // Connected, the screen shows the elapsed time, the ping, the server name and Speed in
        // place of Disconnected and Country.
        assertEquals(List.of("Back", "Servers", "Map", "00:00:02", "127MS", "Connect / Disconnect", name, "Speed"), texts(again));
        again.connectedIcon.performClick();
        assertEquals(OFF, texts(again));
        assertFalse(VpnState.isConnected);
        assertEquals(ProxyService.class.getName(), stopped());
        // The stop is only recorded here, so onDestroy is called directly to run the service's
        // teardown, which removes the notification.
        service.onDestroy();
        assertNull(shadowOf(notes).getNotification(1005));
    }

    @Test // offline, the connect button and a picked row (flag button) toast and stay off.
    public void offlineConnectToastsAndStaysDisconnected() {
        open();
        offline();
        main.connectedIcon.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.flagButton.performClick();
        Activity list = follow(main);
        ((RecyclerView) list.findViewById(R.id.rv_country_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        returnTo(main, list);
        // One toast for each offline attempt, two in all.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(VpnState.isConnected);
        assertEquals(OFF, texts(main));
    }

    @Test // isAuto connects on open, Auto Select is row 1 on the map; isLastServer picks the saved one.
    public void autoAndLastServerOnOpen() {
        first = launch(FirstActivity.class);
        // The first screen is launched first so the server list exists before main opens.
        prefs.edit().putBoolean("isAuto", true).commit();
        // Reports a ProxyService as running; opening main stops it, as the next assertion checks.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), ProxyService.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        main = launch(MainActivity.class);
        assertEquals(ProxyService.class.getName(), stopped());
        returnTo(main, follow(main));
        assertEquals("Auto Select", main.flagNameText.getText().toString());
        main.speedButton.performClick();
        DetailActivity detail = (DetailActivity) follow(main);
        idle(0);
        assertEquals(VpnState.countries.get(1).name, detail.map.getMarkers().get(0).getTitle());
        // Disconnects before the settings change below.
        main.connectedIcon.performClick();
        // With isAuto off and isLastServer on, the next main connects only on a click, picks the
        // saved name and sets serverIndex to its row.
        prefs.edit().putBoolean("isAuto", false).putBoolean("isLastServer", true).putString("LastServer", "Japan").commit();
        main = launch(MainActivity.class);
        main.connectedIcon.performClick();
        returnTo(main, follow(main));
        assertEquals("Japan", main.flagNameText.getText().toString());
        assertEquals(row("Japan"), VpnState.serverIndex);
    }

    @Test // the screen finishes at 5 s, not before (bar held still); played, the bar ends at 100.
    public void connectingFillsThenFinishes() {
        // Only created, not resumed, yet the screen's finish is already scheduled; 4.9 s and then
        // 5.1 s bracket the 5 s delay.
        ConnectingActivity c = Robolectric.buildActivity(ConnectingActivity.class).create().get();
        c.progressBar.clearAnimation();
        idle(4900);
        assertFalse(c.isFinishing());
        idle(200);
        assertTrue(c.isFinishing());
        // Launched in full, the screen ends with the bar at 100 and is finishing.
        ConnectingActivity shown = launch(ConnectingActivity.class);
        assertEquals(100, shown.progressBar.getProgress());
        assertTrue(shown.isFinishing());
    }

    @Test // counts seconds, sets region (else name) and IP; notification only when enabled.
    public void serviceCountsAndNotifies() throws Exception {
        open();
        prefs.edit().putBoolean("isNotification", false).commit();
        // Starts at row 1 to skip Auto Select and stops at the first server with a region.
        int us = 1;
        while (VpnState.countries.get(us).region.isEmpty()) us++;
        ProxyService service = connect(R.id.iv_list, us);
        String region = VpnState.countries.get(us).region;
        // 1.05 s gives exactly one tick.
        idle(1050);
        assertEquals(1, VpnState.elapsedSeconds);
        assertTrue(region, region.startsWith("US "));
        assertEquals(region, VpnState.serverLocation);
        assertEquals(ip(), VpnState.serverIp);
        assertNull(shadowOf(notes).getNotification(1005));
        main.connectedIcon.performClick();
        // Tears the first service down so the second connect starts from a count of zero.
        service.onDestroy();
        prefs.edit().putBoolean("isNotification", true).commit();
        service = connect(R.id.iv_list, row("India"));
        // 3.1 s gives three ticks, matching 00:00:03 in the notification.
        idle(3100);
        assertEquals(3, VpnState.elapsedSeconds);
        assertEquals("India", VpnState.serverLocation);
        assertEquals("Connected to India 00:00:03", note());
        main.connectedIcon.performClick();
        // After disconnecting, the counter is back at zero within two seconds.
        idle(2000);
        assertEquals(0, VpnState.elapsedSeconds);
    }

    @Test // marker and camera at the server, zoom on; ping/IP/city refresh each second; back closes.
    public void detailShowsServerOnMap() throws Exception {
        open();
        topPing();
        connect(R.id.iv_list, row("Japan"));
        main.speedButton.performClick();
        DetailActivity detail = (DetailActivity) follow(main);
        idle(0);
        // The marker position and the camera target must both equal these coordinates.
        LatLng japan = new LatLng(36.2048, 138.2529);
        MarkerOptions marker = detail.map.getMarkers().get(0);
        assertEquals(1, detail.map.getMarkers().size());
        assertEquals("Japan", marker.getTitle());
        assertEquals(japan, marker.getPosition());
        assertEquals(japan, detail.map.getCameraPosition().target);
        // A delta of 0 requires the zoom to be exactly 5.
        assertEquals(5f, detail.map.getCameraPosition().zoom, 0f);
        assertTrue(detail.map.getUiSettings().isZoomControlsEnabled());
        // After four seconds of refreshes the ping shows the stubbed 299 and the IP matches the
        // host address.
        idle(4000);
        assertEquals("299ms " + ip() + " Japan", detail.pingText.getText() + " " + detail.ipText.getText() + " " + detail.cityText.getText());
        offline();
        // Once offline, the next refresh shows 0ms.
        idle(3000);
        assertEquals("0ms", detail.pingText.getText().toString());
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
