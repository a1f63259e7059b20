/*
 * Shows play items as tappable cards built from item_play_grid, each with an avatar, a name and a
 * select mark, and keeps one selected position. A tap runs handleItemClick, which clears the old
 * selection and records the new index at once. It then posts selectItem 200 ms later, which marks
 * the item, rebinds it and calls the listener only if that index is still current. The selection
 * is held twice, in selectedIndex and in each item's isSelected flag, which onBindViewHolder
 * reads.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ImageLoader;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.PlayItemInfo;

import java.util.ArrayList;

public final class ContentGridAdapter extends RecyclerView.Adapter<app.adapter.ContentGridAdapter.GridViewHolder> {
   public ArrayList<PlayItemInfo> items = new ArrayList<PlayItemInfo>();
   /**
    * Starts at 0, so the first tap on any other row clears item 0's flag; setItems leaves this
    * value as it is.
    */
   public int selectedIndex;
   public app.adapter.ContentGridAdapter.GridClickListener listener;
   /**
    * Asset folder used to build bundled avatar paths; empty until setContType is called.
    */
   public String contType = "";

   public static interface GridClickListener {
      public void onItemClick(View view, int position);
   }

   // Clears the previous selection, then selects the clicked item after a short delay.
   public static final void handleItemClick(ContentGridAdapter adapter, int position, GridViewHolder holder, View view) {
      int previous = adapter.selectedIndex;
      // A tap on the row already selected skips the clearing, so the delayed select runs again and
      // the listener fires once more for that same position.
      if (previous != position) {
         adapter.items.get(previous).isSelected = false;
         adapter.notifyItemChanged(adapter.selectedIndex);
      }
      // Taken at once, so a second tap within the delay clears this one and its delayed select is dropped.
      adapter.selectedIndex = position;

      holder.getLogoLayout().postDelayed(() -> selectItem(adapter, position, holder), 200L);
   }

   public static final void selectItem(ContentGridAdapter adapter, int position, GridViewHolder holder) {
      // A newer tap has replaced selectedIndex, so this older post does nothing.
      if (adapter.selectedIndex != position) return;
      adapter.items.get(position).isSelected = true;
      adapter.notifyItemChanged(position);
      adapter.selectedIndex = position;
      GridClickListener listener = adapter.listener;
      if (listener != null) {
         listener.onItemClick(holder.getLogoLayout(), position);
      }

   }

   @Override
   public void onBindViewHolder(GridViewHolder holder, int position) {
      PlayItemInfo info = items.get(position);
      holder.getName().setText(info.cartoonName);
      // Bundled avatars live in the assets folder of the current content type; remote ones are used as is.
      String imageUrl = "file:///android_asset/" + contType + "/" + info.cartoonAvatar + ".png";
      String cartoonAvatar = info.cartoonAvatar;
      if (cartoonAvatar.startsWith("http")) {
         imageUrl = info.cartoonAvatar;
      }

      ImageLoader.displayRoundedCrop(holder.getLogo(), imageUrl, 4);
      // Both branches set visibility because a recycled holder keeps whatever state the row it
      // showed before had.
      if (info.isSelected) {
         holder.getSelectIcon().setVisibility(View.VISIBLE);
      } else {
         holder.getSelectIcon().setVisibility(View.GONE);
      }

      // Handlers are attached only at bind time, so setOnItemClickListener must be called before
      // rows bind, or rows bound earlier stay untappable.
      if (listener != null) {
         // The lambda keeps the bind-time position; the rebind that notifyItemChanged triggers
         // attaches a new handler.
         holder.getLogoLayout().setOnClickListener(view -> handleItemClick(this, position, holder, view));
      }

   }

   @Override
   public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_grid, parent, false);
      return new GridViewHolder(view);
   }

   public final void setItems(ArrayList<PlayItemInfo> info) {
      items.clear();
      items.addAll(info);
      // Redraws every row; selectedIndex is kept, so a later tap clears the flag of whichever new
      // item sits at that index.
      notifyDataSetChanged();
   }

   public final void setOnItemClickListener(GridClickListener listener) {
      this.listener = listener;
   }

   public final void setContType(String contType) {
      this.contType = contType;
   }

   /**
    * Hands out the adapter's own list, so edits to it reach the screen only after a notify call.
    */
   public final ArrayList<PlayItemInfo> getData() {
      return items;
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   public static final class GridViewHolder extends RecyclerView.ViewHolder {
      public LinearLayout logoLayout;
      public ImageView logo;
      public TextView name;
      public ImageView selectIcon;

      public GridViewHolder(View itemView) {
         super(itemView);
         // Each child is looked up once per holder, so binds do no searching; each cast throws
         // ClassCastException if the layout uses another view type.
         View view = itemView.findViewById(R.id.play_item_logo_layout);
         this.logoLayout = (LinearLayout)view;
         view = itemView.findViewById(R.id.play_item_logo);
         this.logo = (ImageView)view;
         view = itemView.findViewById(R.id.play_item_name);
         this.name = (TextView)view;
         view = itemView.findViewById(R.id.play_item_select);
         this.selectIcon = (ImageView)view;
      }

      public final ImageView getLogo() {
         return this.logo;
      }

      public final LinearLayout getLogoLayout() {
         return this.logoLayout;
      }

      public final TextView getName() {
         return this.name;
      }

      public final ImageView getSelectIcon() {
         return this.selectIcon;
      }
   }
}
