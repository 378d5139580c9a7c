/*
 * Shows a grid of games with ad rows mixed in. The item's name picks the view type: an entry named
 * "AD" gets a plain holder whose view becomes a native ad container, and any other entry gets a
 * GameHolder with image, name and play count. Rows are only recycled within their own view type,
 * so a GameHolder never holds an ad view. Only game rows report taps.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draretia.secure.vpnproxy.R;
import com.pesonal.adsdk.AdHelper;

import model.ServerInfo;

import java.util.ArrayList;

/**
 * The games grid. "AD" entries are view type 0, an ad container; games are type 1.
 */
public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public final Context context;
    public final ArrayList<ServerInfo> games;
    public OnItemClickListener listener;

    public GameAdapter(Context context, ArrayList<ServerInfo> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry whose name is "AD" gives 0, and one named "Chess" gives 1, which
        // onCreateViewHolder then maps to a layout.
        return games.get(position).name.equals("AD") ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // RecyclerView.ViewHolder is abstract, so the ad row needs an empty anonymous
            // subclass; it holds no view references.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_ad, parent, false)) {
            };
        }
        return new GameHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Type 0 rows are the only ones not built as GameHolder, so the class of the holder tells
        // an ad row from a game.
        if (!(holder instanceof GameHolder)) {
            // The row's root view is the ad container. The first ad unit and layout are requested
            // each time the row is bound, including when it is rebound after scrolling.
            AdHelper.getInstance(context).showNativeAd((ViewGroup) holder.itemView, AdHelper.AD_UNIT_IDS[0], AdHelper.AD_LAYOUTS[0]);
            return;
        }
        GameHolder gameHolder = (GameHolder) holder;
        ServerInfo game = games.get(position);
        gameHolder.image.setImageResource(game.image);
        gameHolder.name.setText(game.name);
        gameHolder.plays.setText(game.plays);
        // Only game rows get a click listener, so a tap on an ad row never reaches the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public static class GameHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name, plays;

        public GameHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_game);
            name = view.findViewById(R.id.tv_game_name);
            plays = view.findViewById(R.id.tv_game_plays);
        }
    }
}
