/*
 * Toggles select-all on the app list. It flips the switch, rebuilds packageNames as every app or
 * none, and sets each app's selected flag to match. It then saves the selection and refreshes the
 * adapter if the list has been built.
 */
package app.ui;

import android.view.View;

import com.draretia.secure.vpnproxy.activity.AppListActivity;

import adapter.AppListAdapter;
import util.AppPrefs;

import java.util.ArrayList;

public final class SelectAllListener implements View.OnClickListener {

    public final AppListActivity activity;

    public SelectAllListener(AppListActivity appListActivity) {
        this.activity=appListActivity;
    }

    @Override
    public final void onClick(View v) {
        // The new state is the opposite of the switch's current one, and it is set explicitly. For
        // example, unchecked with 3 apps becomes checked with 3 names.
        boolean isChecked = !activity.enableSwitch.isChecked();
        activity.enableSwitch.setChecked(isChecked);
        if (isChecked) {
            // A new list is made rather than clearing the old one. That is why the adapter's
            // reference is reset below.
            activity.packageNames = new ArrayList();
            for (int i = 0; i < activity.apps.size(); i++) {
                activity.packageNames.add(activity.apps.get(i).packageName);
            }
        } else {
            activity.packageNames = new ArrayList();
        }

        // A non-empty list here always holds every app's name, so each app ends selected. The else
        // branch clears every flag.
        if (activity.packageNames.size() != 0) {
            for (int i = 0; i < activity.apps.size(); i++) {
                if (activity.packageNames.contains(activity.apps.get(i).packageName)) {
                    activity.apps.get(i).selected = true;
                }else{
                    activity.apps.get(i).selected = false;
                }
            }
        }else{
            for (int i = 0; i < activity.apps.size(); i++) {
                activity.apps.get(i).selected = false;
            }
        }

        // This saves even when the list is empty, so turning the switch off persists an empty
        // selection.
        AppPrefs.savePackageNames(activity, activity.packageNames);

        AppListAdapter adapter = activity.appListAdapter;
        // The adapter exists only after AppLoadRunnable has run. A tap before loading finishes
        // saves the selection but refreshes nothing.
        if (adapter!=null) {
            adapter.apps = activity.apps;
            adapter.packageNames = activity.packageNames;
            // Notify the adapter's observers that the data changed.
            adapter.notifyDataSetChanged();
        }
    }
}
