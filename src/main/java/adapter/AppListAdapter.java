/*
 * Shows a list of installed apps, each row with its icon, label and a checkbox that mirrors the
 * item's selected flag. The adapter only renders rows and reports which row was tapped; it never
 * changes the selection itself, so a listener has to update selected and refresh the row before a
 * new state shows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draretia.secure.vpnproxy.R;

import model.AppInfo;

import java.util.ArrayList;

/**
 * The installed apps with their selection. A tap reports the row's position.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public final Context context;
    public ArrayList<AppInfo> apps;
    public ArrayList<String> packageNames;
    /**
     * Read at click time rather than at bind time, so a listener set or replaced after rows are
     * bound still receives the taps.
     */
    public OnItemClickListener listener;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps, ArrayList<String> packageNames) {
        this.context = context;
        this.apps = apps;
        this.packageNames = packageNames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while leaving the attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.icon.setImageDrawable(app.icon);
        holder.label.setText(app.label);
        // The box shows only the value held when the row was bound; after selected changes, the
        // row must be notified and rebound to show it.
        holder.check.setChecked(app.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after rows move without a rebind.
                if (listener != null) listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;
        public final CheckBox check;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_app_icon);
            label = view.findViewById(R.id.tv_app_label);
            check = view.findViewById(R.id.cb_app_selected);
        }
    }
}
