/*
 * Shows the server list, with each row's flag, name, region and a progress bar for the signal
 * strength. Rows are built from a fixed list reference and reused through the view holder. A tap
 * hands the row's current adapter position to an optional listener, which decides what selecting a
 * server means.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draretia.secure.vpnproxy.R;

import model.ServerItem;

import java.util.ArrayList;

/**
 * The server rows: flag, name, region and signal strength. A tap reports the row's position.
 */
public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public final Context context;
    /**
     * Final reference: the list object never changes, so its contents must be edited in place and
     * the adapter notified for the rows to follow.
     */
    public final ArrayList<ServerItem> countries;
    public OnItemClickListener itemClickListener;

    public CountryListAdapter(Context context, ArrayList<ServerItem> countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ServerItem item = countries.get(position);
        // flag is a drawable resource id, not a bitmap or URL.
        holder.flag.setImageResource(item.flag);
        holder.name.setText(item.name);
        holder.region.setText(item.region);
        // strength runs from 0 to 4, so how full the bar looks also depends on the maximum that
        // the row layout gives the bar.
        holder.strength.setProgress(item.strength);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken when the tap happens, so it matches the row's current
                // place even after insertions or removals above it.
                if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name, region;
        public final ProgressBar strength;

        public ViewHolder(View view) {
            super(view);
            flag = view.findViewById(R.id.iv_flag);
            name = view.findViewById(R.id.tv_country_name);
            region = view.findViewById(R.id.tv_country_region);
            strength = view.findViewById(R.id.pb_strength);
        }
    }
}
