/*
 * Runs on the UI thread once AppLoader has filled the activity's apps and packageNames. It hides
 * the progress animation, shows and sets the select-all switch, then builds the RecyclerView and
 * its adapter from those lists. It also installs the row-tap handler, which edits the same shared
 * lists.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.AppListAdapter;
import util.AppPrefs;

public final class AppLoadRunnable implements Runnable {
    public final AppLoader loader;

    public AppLoadRunnable(AppLoader appLoader) {
        this.loader = appLoader;
    }

    @Override
    public final void run() {
        loader.activity.progressAnimation.setVisibility(View.GONE);
        // With zero apps the switch's visibility is left as it was. Because 0 equals 0, it is
        // still set checked below.
        if (loader.activity.apps.size() != 0) {
            loader.activity.enableSwitch.setVisibility(View.VISIBLE);
        }
        // Only the counts are compared, not the names. For example, 12 saved names against 12 apps
        // checks the switch even if the names differ.
        if (loader.activity.packageNames.size() == loader.activity.apps.size()) {
            loader.activity.enableSwitch.setChecked(true);
        } else {
            loader.activity.enableSwitch.setChecked(false);
        }
        loader.activity.appListAdapter = new AppListAdapter(loader.activity, loader.activity.apps, loader.activity.packageNames);
        loader.activity.appListView.setLayoutManager(new LinearLayoutManager(loader.activity));
        loader.activity.appListView.setItemAnimator(new DefaultItemAnimator());
        // The cache is sized to the whole list, so every row's view can stay cached instead of
        // being rebound.
        loader.activity.appListView.setItemViewCacheSize(loader.activity.apps.size());
        loader.activity.appListView.setAdapter(loader.activity.appListAdapter);
        // A row tap flips that app's selected flag and adds or removes its package name, and saves
        // the selection as select-all does.
        loader.activity.appListAdapter.listener = new AppListAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(int i) {
                if (loader.activity.apps.get(i).selected) {
                    loader.activity.apps.get(i).selected = false;
                } else {
                    loader.activity.apps.get(i).selected = true;
                }
                if (loader.activity.packageNames.contains(loader.activity.apps.get(i).packageName)) {
                    loader.activity.packageNames.remove(loader.activity.apps.get(i).packageName);
                } else {
                    loader.activity.packageNames.add(loader.activity.apps.get(i).packageName);
                }
                AppListAdapter adapter = loader.activity.appListAdapter;
                // The lists are handed to the adapter again because SelectAllListener replaces
                // packageNames with a new list. The adapter's old reference would otherwise go
                // stale.
                adapter.apps = loader.activity.apps;
                adapter.packageNames = loader.activity.packageNames;
                AppPrefs.savePackageNames(loader.activity, loader.activity.packageNames);
                adapter.notifyDataSetChanged();
            }
        };
    }
}
