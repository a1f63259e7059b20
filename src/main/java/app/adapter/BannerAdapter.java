/*
 * Shows one RecyclerView row per HomePlay entry, loading a rounded image from the app's bundled
 * assets. replaceData swaps the whole list and refreshes it. Each bind builds the asset path from
 * the item's playLogo. When a listener was registered through setListener, taps go through
 * bindClick to that listener with the image view and the position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ImageLoader;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.HomePlay;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    public ArrayList<HomePlay> items;
    public BannerClickListener clickListener;

    public final void setListener(BannerClickListener iOnItemClickListener) {
        Intrinsics.checkNotNullParameter(iOnItemClickListener, "iOnItemClickListener");
        this.clickListener = iOnItemClickListener;
    }

    public interface BannerClickListener {
        void onItemClick(View view, int position);
    }

    public BannerAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(final BannerViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        HomePlay item = this.items.get(position);
        String url = "file:///android_asset/homePlay/" + item.playLogo + ".png";
        ImageLoader.displayRoundedCrop(holder.getImage(), url, 2);
        if (this.clickListener != null) {
            holder.getImage().setOnClickListener(v -> bindClick(this, holder, position, v));
        }
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item = inflater.inflate(R.layout.item_home_play, parent, false);
        Intrinsics.checkNotNullExpressionValue(item, "view");
        return new BannerViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * Clears before adding, so the adapter then holds exactly the given entries in their order; an
     * empty input empties the list.
     */
    public final void replaceData(ArrayList<HomePlay> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.items.clear();
        this.items.addAll(info);
        this.notifyDataSetChanged();
    }


    /**
     * Returns the live backing list, not a copy; changes made through it show only after the
     * adapter is notified.
     */
    public final ArrayList<HomePlay> getData() {
        return items;
    }

    public static final void bindClick(BannerAdapter adapter, BannerViewHolder holder, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Throws if the listener is null at tap time; bind installs the handler only when a
        // listener was present then.
        Intrinsics.checkNotNull(adapter.clickListener);
        adapter.clickListener.onItemClick(holder.getImage(), position);
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.home_play_cont);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.home_play_cont)");
            this.imageView = (ImageView) view;
        }

        public final ImageView getImage() {
            return imageView;
        }
    }
}
