/*
 * Renders ConversionInfo records as rows with a cover image, a title, a formatted time and a coin
 * cost. Callers fill the public items list directly and notify the adapter themselves.
 * onCreateViewHolder inflates item_conver, the holder caches its four views, and onBindViewHolder
 * copies one record into them. Rows have no click handling.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.DateUtils;
import app.config.ImageLoader;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.ConversionInfo;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class ConversionAdapter extends RecyclerView.Adapter<ConversionAdapter.ConversionViewHolder> {
    public ArrayList<ConversionInfo> items;

    public ConversionAdapter() {
        this.items = new ArrayList<>();
    }


    @Override
    public void onBindViewHolder(final ConversionViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ConversionInfo item = this.items.get(position);
        holder.getName().setText(item.getArticleTitle());
        ImageLoader.displayRoundedCrop(holder.getCover(), item.arcImg, 10);
        // The MM/dd HH:mm pattern prints month, day and 24-hour time with no year, for example
        // 03/07 14:05, using the device locale. A new formatter is built on every bind.
        SimpleDateFormat style = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        String time = DateUtils.formatDate(item.getCreateTime(), style);
        holder.getTime().setText(time);
        // Concatenating with an empty string gives the cost's text form, for example 120 becomes
        // "120".
        holder.getPrice().setText(item.getCostCoins() + "");
    }

    @Override
    public ConversionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item = inflater.inflate(R.layout.item_conver, parent, false);
        Intrinsics.checkNotNullExpressionValue(item, "view");
        return new ConversionViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * Caches the cover, name, time and price views found by id in the inflated row; each lookup is
     * checked, so a layout missing an id fails when the holder is created rather than at bind
     * time.
     */
    public static final class ConversionViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView priceView;
        public TextView timeView;

        public ConversionViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.item_mine_cover_logo);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.item_mine_cover_logo)");
            this.coverView = (ImageView) view;
            view = itemView.findViewById(R.id.item_mine_cover_name);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.item_mine_cover_name)");
            this.nameView = (TextView) view;
            view = itemView.findViewById(R.id.item_mine_cover_time);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.item_mine_cover_time)");
            this.timeView = (TextView) view;
            view = itemView.findViewById(R.id.item_mine_cover_price);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.item_mine_cover_price)");
            this.priceView = (TextView) view;
        }

        public final ImageView getCover() {
            return coverView;
        }

        public final TextView getName() {
            return nameView;
        }

        public final TextView getPrice() {
            return priceView;
        }

        public final TextView getTime() {
            return timeView;
        }
    }
}
