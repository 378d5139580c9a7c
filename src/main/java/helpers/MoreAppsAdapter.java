package helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.AppInfo;

import com.bumptech.glide.Glide;
import com.draretia.secure.vpnproxy.R;

import java.util.ArrayList;

/**
 * Our other apps, by logo and name. A tap opens the app's store page.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<AppInfo> apps;

    public MoreAppsAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives correct layout params and leaves
        // attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final, so the click listener below can capture this row's entry.
        final AppInfo app = apps.get(position);
        // Loads the logo from the app_logo value asynchronously. Glide replaces any request still
        // pending on a recycled ImageView, so an old logo does not land in a reused row.
        Glide.with(context).load(app.logo).into(holder.logo);
        holder.name.setText(app.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context may be the application's, so the store opens in a new task.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package name is put after the store's id parameter as it stands, with no
                // check.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;

        public ViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.iv_app_logo);
            name = view.findViewById(R.id.tv_app_name);
        }
    }
}
