/*
 * Shows a three-column grid of game entries with ad slots, an optional banner that opens
 * AdHelper.GAME_URL in a custom tab, and a back button. onCreate builds the games list in a fixed
 * order, hands it to GameAdapter, and sizes each grid cell from the adapter's view type. Stored
 * preference values decide whether an interstitial shows on entry and whether the banner is
 * visible. Leaving the screen goes through onBackPressed, which either shows an interstitial and
 * finishes at once, or finishes only after the exit ad closes.
 */
package com.draretia.secure.vpnproxy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draretia.secure.vpnproxy.R;

import app.ui.GameCallbackListener;
import app.ui.ServerListHelper;

import adapter.GameAdapter;

import model.ServerInfo;

import com.pesonal.adsdk.AdHelper;
import com.pesonal.adsdk.AdManager;

import java.util.ArrayList;

public class GameActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds this activity so it can be passed to the GameAdapter constructor; the anonymous
     * listeners reach the activity through GameActivity.this instead.
     */
    public GameActivity self = this;
    /**
     * Entries in display order, so grid position i shows element i; onCreate replaces this list
     * with a fresh one at its first addItem call.
     */
    public ArrayList<ServerInfo> games = new ArrayList<>();
    public ImageView backButton;
    public RelativeLayout gameBanner;
    public GameAdapter gameAdapter;
    /**
     * A new builder is created on every banner click, so toolbar settings never carry over from
     * one click to the next.
     */
    public CustomTabsIntent.Builder customTabsSession;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView when the stored itermode_on_off value equals "on", ignoring
        // case; a missing key gives the empty default, so no ad is shown.
        if (AdManager.appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on"))
            AdHelper.showInterstitial(GameActivity.this);
        setContentView(R.layout.activity_game);

        backButton = findViewById(R.id.ivBack);
        gameBanner = findViewById(R.id.qureka);

        // The btn_on_off value decides banner visibility the same way; GONE also removes the
        // banner's space from the layout.
        if (AdManager.appPreferences.getString("btn_on_off", "").equalsIgnoreCase("on")) {
            gameBanner.setVisibility(View.VISIBLE);
        } else {
            gameBanner.setVisibility(View.GONE);
        }

        gameBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customTabsSession = new CustomTabsIntent.Builder();
                customTabsSession.setToolbarColor(ContextCompat.getColor(GameActivity.this, R.color.colorPrimary));
                // Any exception from building or launching the tab is caught, logged and reported
                // with a short toast, so the click never ends the activity.
                try {
                    customTabsSession.build().intent.setPackage("com.android.chrome");
                    customTabsSession.build().launchUrl(GameActivity.this, Uri.parse(AdHelper.GAME_URL));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(GameActivity.this, "Please Try After Some Time", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView gameRecycler = findViewById(R.id.rvGames);
        // "AD" entries mark the places of ad items in the grid
        ServerListHelper.addItem("Alien Kindergarten","100M Plays",R.drawable.alien_kindergarten, games = new ArrayList<>());
        ServerListHelper.addItem("Basketball Master","50M Plays",R.drawable.basketball_master, games);
        ServerListHelper.addItem("Bouncy","25M Plays",R.drawable.bouncy, games);
        ServerListHelper.addItem("Winn Coins","100M Plays",R.drawable.mega_quiz, games);
        ServerListHelper.addItem("Brick Plunge","12.5M Plays",R.drawable.brick_plunge, games);
        ServerListHelper.addItem("Catch A Pult","6.25M Plays",R.drawable.catch_a_pult, games);
        ServerListHelper.addItem("AD","",0, games);
        ServerListHelper.addItem("Clay Pigeon","3M Plays",R.drawable.clay_pigeon, games);
        ServerListHelper.addItem("Winn Coins","50M Plays",R.drawable.mega_quiz, games);
        ServerListHelper.addItem("Color Chase","1.5M Plays",R.drawable.color_chase, games);
        ServerListHelper.addItem("Crunching Ninja","1M Plays",R.drawable.crunching_ninja, games);
        ServerListHelper.addItem("Dodgy","500K Plays",R.drawable.dodgy, games);
        ServerListHelper.addItem("Winn Coins","25M Plays",R.drawable.mega_quiz, games);
        ServerListHelper.addItem("AD","",0, games);
        ServerListHelper.addItem("Escape Run","250K Plays",R.drawable.escape_run, games);
        ServerListHelper.addItem("Evil_ Wyrm","125K Plays",R.drawable.evil_wyrm, games);
        ServerListHelper.addItem("Exoplanet Express","100K Plays",R.drawable.exoplanet_express, games);
        ServerListHelper.addItem("Winn Coins","10M Plays",R.drawable.mega_quiz, games);
        ServerListHelper.addItem("Fizz Fuss","50K Plays",R.drawable.fizz_fuss, games);
        ServerListHelper.addItem("Flexi Snake","40K Plays",R.drawable.flexi_snake, games);
        ServerListHelper.addItem("AD","",0, games);
        ServerListHelper.addItem("Greedy Gnomes","30K Plays",R.drawable.greedy_gnomes, games);
        ServerListHelper.addItem("Winn Coins","5M Plays",R.drawable.mega_quiz, games);
        ServerListHelper.addItem("Groovy Ski","20K Plays",R.drawable.groovy_ski, games);
        ServerListHelper.addItem("Mouse Jump","10K Plays",R.drawable.mouse_jump, games);
        ServerListHelper.addItem("Jelly Slice","5K Plays",R.drawable.jelly_slice, games);
        ServerListHelper.addItem("Winn Coins","2.5M Plays",R.drawable.mega_quiz, games);
        ServerListHelper.addItem("AD","",0, games);
        ServerListHelper.addItem("Jom Jom Jump","2.5K Plays",R.drawable.jom_jom_jump, games);
        ServerListHelper.addItem("Panda Love","1K Plays",R.drawable.panda_love, games);
        ServerListHelper.addItem("Rope_Ninja","500 Plays",R.drawable.rope_ninja, games);
        ServerListHelper.addItem("Winn Coins","2M Plays",R.drawable.mega_quiz, games);
        ServerListHelper.addItem("Salazer","400 Plays",R.drawable.salazer, games);
        ServerListHelper.addItem("Shit It Up","300 Plays",R.drawable.shit_it_up, games);
        ServerListHelper.addItem("AD","",0, games);
        ServerListHelper.addItem("Sir Bottom Tight","250 Plays",R.drawable.sir_bottom_tight, games);
        ServerListHelper.addItem("Winn Coins","1M Plays",R.drawable.mega_quiz, games);
        ServerListHelper.addItem("The Sea Lion Act","200 Plays",R.drawable.the_sea_lion_act, games);
        ServerListHelper.addItem("Tiny Tripper","100 Plays",R.drawable.tiny_tripper, games);
        ServerListHelper.addItem("Tower Loot","50 Plays",R.drawable.tower_loot, games);
        ServerListHelper.addItem("Winn Coins","500K Plays",R.drawable.mega_quiz, games);
        ServerListHelper.addItem("AD","",0, games);
        ServerListHelper.addItem("Tower Twist","25 Plays",R.drawable.tower_twist, games);
        ServerListHelper.addItem("Troll Boxing","10 Plays",R.drawable.troll_boxing, games);

        // The final entry is built directly as a ServerInfo and appended after all the helper
        // calls, so it is the last cell in the grid.
        games.add(new ServerInfo("Winn Coins", "250K Plays",R.drawable.mega_quiz));

        gameAdapter = new GameAdapter(self, games);
        // Three spans per row; the lookup below decides how many of them each position takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Span size comes from the adapter's view type: type 0 takes all 3 spans and fills
                // a row alone, while type 1 takes 1 span, so three such cells share a row.
                switch (gameAdapter.getItemViewType(i)) {
                    case 0:
                        return 3;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        gameRecycler.setLayoutManager(gridLayoutManager);
        gameRecycler.setAdapter(gameAdapter);
        // The callback listener is assigned after the adapter is attached to the RecyclerView and
        // receives this activity.
        gameAdapter.listener = new GameCallbackListener(this);
    }

    @Override
    public final void onBackPressed() {
        // With EXIT_AD_STATE equal to "on", the interstitial is requested and the activity
        // finishes right away. Otherwise finish runs only from onAdClosed, so the screen stays
        // until the exit ad reports it was closed.
        if (AdHelper.EXIT_AD_STATE.equals("on")) {
            AdHelper.showInterstitial(this);
            finish();
        } else {
            AdHelper.getInstance(this).showExitAd(this, new AdHelper.AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        }
    }

}
