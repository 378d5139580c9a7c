/*
 * Shows an exit screen with a banner ad, a three-column grid of promoted apps and an exit button.
 * The app list is parsed from the JSON array stored under "MORE_APP_EXIT" in the "ad_pref"
 * preferences. Because back is ignored, the exit button is the only way to leave.
 */
package com.draretia.secure.vpnproxy.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.AppInfo;

import com.draretia.secure.vpnproxy.R;
import com.pesonal.adsdk.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import helpers.MoreAppsAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class Vpn_AdviewExit extends AppCompatActivity {
    public RecyclerView adRecyclerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Iter mode applies only when the stored value is "on" in any letter case, and a missing
        // value reads as "" and skips it. AdManager.appPreferences must already be set, which
        // Vpn_SplashActivity does in its onCreate.
        if (AdManager.appPreferences.getString("itermode_on_off", "").equalsIgnoreCase("on")) {
            AdManager.applyIterMode(this);
        }
        // The fullscreen window flag, passed as both value and mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_adview_exit);
        AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container), AdManager.adNetworks[0], AdManager.bannerIds[0]);
        AdManager.getInstance(this);
        ArrayList<AppInfo> appModelArrayList = new ArrayList<>();
        // When nothing is stored this yields "", which the JSONArray constructor rejects, so the
        // grid stays empty.
        String MORE_APP = AdManager.appContext.getSharedPreferences("ad_pref", MODE_PRIVATE).getString("MORE_APP_EXIT", "");
        try {
            // Parsing stops at the first entry that lacks any of the five keys, and the entries
            // before it are kept. For example, with four entries where the third has no
            // "app_logo", only the first two are shown.
            JSONArray jsonArray = new JSONArray(MORE_APP);
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                String id = jsonObject.getString("app_id");
                String name = jsonObject.getString("app_name");
                String packageName = jsonObject.getString("app_packageName");
                String logo = jsonObject.getString("app_logo");
                // Throws when the entry has no status.
                jsonObject.getString("app_status");

                appModelArrayList.add(new AppInfo(id, name, packageName, logo));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < appModelArrayList.size(); i++) {
            Log.e("exit_more_data", "onCreate: " + appModelArrayList.get(i).id + "    " +  appModelArrayList.get(i).logo + "    " +  appModelArrayList.get(i).name+ "    " +   appModelArrayList.get(i).packageName);
        }


        RecyclerView recyclerView = this.adRecyclerView = findViewById(R.id.advieexit_ad_recycle_view);
        // With three columns, seven apps fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        Log.e("adviewexit123", "onCreate: " + appModelArrayList.size());
        MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(getApplicationContext(), appModelArrayList);
        this.adRecyclerView.setAdapter(moreAppsAdapter);
        // Plays the RecyclerView's layout animation on its next layout pass.
        this.adRecyclerView.scheduleLayoutAnimation();
        ((ImageView) findViewById(R.id.btn_exit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity, so the app is left entirely.
                Vpn_AdviewExit.this.finishAffinity();
            }
        });
    }

    // Back is disabled on this screen.
    @Override
    public final void onBackPressed() {
    }
}
