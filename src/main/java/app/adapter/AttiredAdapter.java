/*
 * Supplies RecyclerView rows that each show a rounded image and, depending on the item's type, a
 * badge. Callers append batches with addItems, which refreshes every row. onCreateViewHolder
 * inflates a row, and the holder caches its two image views. onBindViewHolder fills them from the
 * item at that position. Taps on the image go through bindClick to the public clickListener, with
 * the image view and the bound position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ImageLoader;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.AttiredItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AttiredAdapter extends RecyclerView.Adapter<AttiredAdapter.AttiredViewHolder> {
    /**
     * Backing list read by getItemCount and onBindViewHolder; it starts empty and grows through
     * addItems.
     */
    public ArrayList<AttiredItem> items;
    /**
     * Assigned directly by callers, and it must be set before rows bind: onBindViewHolder attaches
     * a tap handler only when a listener exists at that moment.
     */
    public AttiredClickListener clickListener;

    public interface AttiredClickListener {
        void onItemClick(View imageView, int position);
    }

    public AttiredAdapter() {
        this.items = new ArrayList<>();
    }

    public final void addItems(ArrayList<AttiredItem> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // The batch is appended only when at least one of its elements is missing from the list;
        // if every element is already present, nothing is added. When it is appended, the whole
        // batch goes in, so [a, b] plus input [b, c] becomes [a, b, b, c].
        if (!this.items.containsAll(info)) this.items.addAll(info);
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final AttiredViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AttiredItem item = this.items.get(position);
        ImageLoader.displayRoundedCrop(holder.getLogo(), item.attiredUrl, 4);
        // Types 0 and 1 show the badge with different drawables; type 2 hides it with GONE, so it
        // takes no space in the row.
        switch (item.attiredType) {
            case 0:
                holder.getType().setVisibility(View.VISIBLE);
                holder.getType().setImageResource(R.drawable.icon_attired_type_zero);
                break;
            case 1:
                holder.getType().setVisibility(View.VISIBLE);
                holder.getType().setImageResource(R.drawable.icon_attired_type_one);
                break;
            case 2:
                holder.getType().setVisibility(View.GONE);
                break;
        }
        if (this.clickListener != null) {
            // The lambda captures the position as bound, and bindClick checks the listener again
            // at tap time.
            holder.getLogo().setOnClickListener(v -> bindClick(AttiredAdapter.this, holder, position, v));
        }
    }

    @Override
    public AttiredViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item = inflater.inflate(R.layout.item_home_attired, parent, false);
        Intrinsics.checkNotNullExpressionValue(item, "view");
        return new AttiredAdapter.AttiredViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * Static target of the row's tap lambda; it forwards the holder's logo image and the captured
     * position, and it does not use the clicked view argument.
     */
    public static final void bindClick(AttiredAdapter adapter, AttiredViewHolder holder, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if (adapter.clickListener != null) {
            Intrinsics.checkNotNull(adapter.clickListener);
            adapter.clickListener.onItemClick(holder.getLogo(), position);
        }
    }

    /**
     * Looks up the logo and badge views once per inflated row; the checks throw if the layout
     * lacks either id.
     */
    public static final class AttiredViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public ImageView typeView;

        public AttiredViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.home_attired_logo);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.home_attired_logo)");
            this.logoView = (ImageView) view;
            view = itemView.findViewById(R.id.home_attired_type);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.home_attired_type)");
            this.typeView = (ImageView) view;
        }

        public final ImageView getLogo() {
            return logoView;
        }

        public final ImageView getType() {
            return typeView;
        }
    }
}
