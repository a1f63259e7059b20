/*
 * Shows selectable membership plans and highlights the one the user picked. Each bind fills the
 * name, the price labels and the tags from the plan type, and chooses the background from the
 * item's isSelected flag. A tap unflags the previously selected item at once. About 200 ms later
 * it flags the tapped item, records its position in selectedPosition and calls the listener
 * registered with setListener. In this class, the item flags and selectedPosition change only
 * along that click path.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.VipCont;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipViewHolder> {
    public ArrayList<VipCont> items;
    /**
     * Index of the highlighted item, or -1 for none. select writes it, and bindClick reads it to
     * clear the old highlight. Items handed in with isSelected already true do not update it.
     */
    public int selectedPosition;
    public VipClickListener clickListener;

    public final void setListener(VipClickListener iEditContentChangeListener) {
        Intrinsics.checkNotNullParameter(iEditContentChangeListener, "iEditContentChangeListener");
        this.clickListener = iEditContentChangeListener;
    }

    public interface VipClickListener {
        void onItemClick(View imageView, int position);
    }

    public VipAdapter() {
        this.items = new ArrayList<>();
        // Starts with no selection, so the first tap has nothing to clear.
        this.selectedPosition = -1;
    }

    /**
     * Returns the backing list itself, so changes made through it show only after the adapter is
     * notified.
     */
    public final ArrayList<VipCont> getData() {
        return items;
    }


    @Override
    public void onBindViewHolder(final VipViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        VipCont item = this.items.get(position);
        holder.getName().setText(item.vipName);
        // vipType picks the labels. Type 1 shows the limit tag and marks the full price as
        // lifetime (终身). Type 2 shows the new tag and marks it per month (月). Type 3 hides both
        // tags and marks it per quarter (季度). Every type puts the monthly price in the price view.
        switch (item.vipType) {
            case 1:
                holder.getLimitTag().setVisibility(View.VISIBLE);
                holder.getNewTag().setVisibility(View.INVISIBLE);
                holder.getPrice().setText(item.vipMonthPrice + "/月");
                holder.getType().setText(item.vipPrice + "/终身");
                break;
            case 2:
                holder.getLimitTag().setVisibility(View.INVISIBLE);
                holder.getNewTag().setVisibility(View.VISIBLE);
                holder.getPrice().setText(item.vipMonthPrice + "/月");
                holder.getType().setText(item.vipPrice + "/月");
                break;
            case 3:
                holder.getLimitTag().setVisibility(View.INVISIBLE);
                holder.getNewTag().setVisibility(View.INVISIBLE);
                holder.getPrice().setText(item.vipMonthPrice + "/月");
                holder.getType().setText(item.vipPrice + "/季度");
                break;
        }
        // The background follows the per-item flag, so a row rebound after notifyItemChanged shows
        // the new selection state.
        if ((this.items.get(position)).isSelected) {
            holder.getLayout().setBackgroundResource(R.drawable.bg_vip_item_sel);
        } else {
            holder.getLayout().setBackgroundResource(R.drawable.bg_vip_item_nor);
        }

        if (this.clickListener != null) {
            holder.getLayout().setOnClickListener(v -> bindClick(VipAdapter.this, holder, position, v));
        }
    }

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item = inflater.inflate(R.layout.item_guide_pay, parent, false);
        Intrinsics.checkNotNullExpressionValue(item, "view");
        return new VipViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * First step of a selection: the old item is unflagged and redrawn at once, and select is
     * posted on the row layout to run 200 ms later. Example: with plan 0 selected, tapping plan 2
     * unhighlights 0 now, then after the delay highlights 2 and sets selectedPosition to 2.
     * Tapping the row that is already selected clears it and then restores it. During the delay,
     * selectedPosition still holds the old index.
     */
    public static final void bindClick(final VipAdapter adapter, final VipViewHolder holder, final int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if (adapter.selectedPosition != -1) {
            (adapter.items.get(adapter.selectedPosition)).isSelected = false;
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
        holder.getLayout().postDelayed(() -> {
            select(adapter, position, holder);
        }, 200);
    }

    /**
     * Second step, run from the posted runnable: it flags and redraws the tapped item, stores its
     * index, and only then calls the listener with the row layout and the position.
     */
    public static final void select(VipAdapter adapter, int position, VipAdapter.VipViewHolder holder) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        (adapter.items.get(position)).isSelected = true;
        adapter.notifyItemChanged(position);
        adapter.selectedPosition = position;
        if (adapter.clickListener != null) {
            Intrinsics.checkNotNull(adapter.clickListener);
            adapter.clickListener.onItemClick(holder.getLayout(), position);
        }
    }

    /**
     * Caches the row container, the two tag labels and the name, price and type texts; the
     * container is both the click target and the carrier of the selection background.
     */
    public static final class VipViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView limitTag;
        public TextView newTag;
        public TextView nameView;
        public TextView priceView;
        public TextView typeView;

        public VipViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.guide_pay_limit_layout);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.guide_pay_limit_layout)");
            this.layout = (LinearLayout) view;
            view = itemView.findViewById(R.id.guide_pay_limit_tag);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.guide_pay_limit_tag)");
            this.limitTag = (TextView) view;
            view = itemView.findViewById(R.id.guide_pay_new_tag);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.guide_pay_new_tag)");
            this.newTag = (TextView) view;
            view = itemView.findViewById(R.id.guide_pay_name);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.guide_pay_name)");
            this.nameView = (TextView) view;
            view = itemView.findViewById(R.id.guide_pay_price);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.guide_pay_price)");
            this.priceView = (TextView) view;
            view = itemView.findViewById(R.id.guide_pay_type);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.guide_pay_type)");
            this.typeView = (TextView) view;
        }

        public final LinearLayout getLayout() {
            return layout;
        }

        public final TextView getLimitTag() {
            return limitTag;
        }

        public final TextView getName() {
            return nameView;
        }

        public final TextView getNewTag() {
            return newTag;
        }

        public final TextView getPrice() {
            return priceView;
        }

        public final TextView getType() {
            return typeView;
        }
    }
}
