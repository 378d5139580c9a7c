/*
 * Drives the app end to end under Robolectric as one ordered test. It resets static state, serves
 * the config on localhost and launches the splash, then clicks through the screens a new user
 * meets: the permission prompt, the terms dialog, the three ad screens, the main screen, the
 * server list, connecting, the status notification and the details map. Each screen is built from
 * the Intent the previous one started, so the steps only work in this order. Each screen is
 * printed with its visible texts.
 */
package com.draretia.secure.vpnproxy;

import static com.draretia.secure.vpnproxy.AppHost.await;
import static com.draretia.secure.vpnproxy.AppHost.follow;
import static com.draretia.secure.vpnproxy.AppHost.idle;
import static com.draretia.secure.vpnproxy.AppHost.returnTo;
import static com.draretia.secure.vpnproxy.AppHost.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.draretia.secure.vpnproxy.activity.DetailActivity;
import com.draretia.secure.vpnproxy.activity.MainActivity;
import com.draretia.secure.vpnproxy.ui.Vpn_SplashActivity;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import service.ProxyService;

/**
 * Starts the app here: `mvn -q test -Dtest=AppStart`. With the config stand-in on 127.0.0.1, it
 * launches the splash and does what a new user does, printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        // Statics survive between Robolectric tests, so this reset must come before any screen
        // reads VpnState or AdManager.
        AppHost.newProcess();
        // The server starts before the splash so that api_url is stored when the splash asks for
        // its config; the finally block stops it even if a step fails.
        ConfigServer server = AppHost.serve(AppHost.APPS_JSON);
        try {
            Vpn_SplashActivity splash = AppHost.launch(Vpn_SplashActivity.class);
            print(splash);
            // Runs the main looper until the splash has recorded a permission request, and fails
            // after 300 rounds.
            await(() -> shadowOf(splash).getLastRequestedPermission() != null);
            String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            System.out.println("   asks for " + asked.length + " permissions; the user allows them");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            // Granting does not call back by itself, so the result is delivered by hand with
            // request code 1 and an array of zeros, which is PERMISSION_GRANTED for each entry.
            splash.onRequestPermissionsResult(1, asked, new int[asked.length]);
            // Gives the splash three seconds of looper time to start its next screen.
            idle(3000);

            Activity tap = follow(splash);
            print(tap);
            Dialog terms = ShadowDialog.getLatestDialog();
            System.out.println("   dialog: " + texts(terms.getWindow().getDecorView()).get(0) + " -> Accept");
            terms.findViewById(R.id.btn_policy_accept).performClick();
            tap.findViewById(R.id.ivStart).performClick();
            Activity one = follow(tap);
            print(one);
            one.findViewById(R.id.coantinue).performClick();
            Activity two = follow(one);
            print(two);
            two.findViewById(R.id.btn_go).performClick();
            Activity three = follow(two);
            print(three);
            three.findViewById(R.id.btn_latest).performClick();
            Activity first = follow(three);
            print(first);
            first.findViewById(R.id.iv_vpnconnection).performClick();
            MainActivity main = (MainActivity) follow(first);
            print(main);
            main.findViewById(R.id.iv_list).performClick();
            Activity list = follow(main);
            RecyclerView rows = list.findViewById(R.id.rv_country_list);
            print(list);
            System.out.println("   picks row 3");
            // Row 3 is the fourth row. returnTo fails unless the list screen has finished after
            // the click.
            rows.findViewHolderForAdapterPosition(3).itemView.performClick();
            returnTo(main, list);
            Activity connecting = follow(main);
            print(connecting);
            // Five seconds let the connecting screen finish. Its result then goes to the main
            // screen, and only after that is ProxyService run from the start Intent the app
            // issued.
            idle(5000);
            returnTo(main, connecting);
            AppHost.runService(ProxyService.class);
            System.out.println("   connected; some seconds later:");
            idle(6000);
            print(main);
            NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            // 1005 is the id the status notification is posted under; its text is read from the
            // standard android.text extra.
            System.out.println("   notification: " + shadowOf(notifications).getNotification(1005).extras.getCharSequence("android.text"));
            main.findViewById(R.id.speedBtn).performClick();
            DetailActivity detail = (DetailActivity) follow(main);
            // One second lets the details screen place its map marker before the first marker is
            // read.
            idle(1000);
            print(detail);
            System.out.println("   map marker: " + detail.map.getMarkers().get(0).getTitle() + " at " + detail.map.getMarkers().get(0).getPosition());
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }
}
