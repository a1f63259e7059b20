/*
 * Lists play items as rows from item_play_list, each with an avatar, a name and a select mark,
 * with a single selected position. handleItemClick drops the old selection and stores the new
 * index right away, then posts selectItem 200 ms later. selectItem sets the item's flag, rebinds
 * its row and notifies the listener, but only while that index is still the current one. The
 * selection is kept both in selectedIndex and in the isSelected flags that onBindViewHolder reads.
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

public final class ContentListAdapter extends RecyclerView.Adapter<app.adapter.ContentListAdapter.ContentViewHolder> {
   public ArrayList<PlayItemInfo> items = new ArrayList<PlayItemInfo>();
   /**
    * Begins at 0, so a first tap elsewhere clears item 0's flag; replacing the items through
    * setItems does not reset it.
    */
   public int selectedIndex;
   public app.adapter.ContentListAdapter.ContentClickListener listener;
   /**
    * Names the assets subfolder for bundled avatars; empty unless setContType has been called.
    */
   public String contType = "";

   public static interface ContentClickListener {
      public void onItemClick(View view, int position);
   }

   // Clears the previous selection, then selects the clicked item after a short delay.
   public static final void handleItemClick(ContentListAdapter adapter, int position, ContentViewHolder holder, View view) {
      int previous = adapter.selectedIndex;
      // Repeating a tap on the current row clears nothing, so its delayed select runs again and
      // the listener is told of the same position twice.
      if (previous != position) {
         adapter.items.get(previous).isSelected = false;
         adapter.notifyItemChanged(adapter.selectedIndex);
      }
      // Taken at once, so a second tap within the delay clears this one and its delayed select is dropped.
      adapter.selectedIndex = position;

      holder.getLogoLayout().postDelayed(() -> selectItem(adapter, position, holder), 200L);
   }

   public static final void selectItem(ContentListAdapter adapter, int position, ContentViewHolder holder) {
      // Stale post: a later tap has already moved selectedIndex elsewhere.
      if (adapter.selectedIndex != position) return;
      adapter.items.get(position).isSelected = true;
      adapter.notifyItemChanged(position);
      adapter.selectedIndex = position;
      ContentClickListener listener = adapter.listener;
      if (listener != null) {
         listener.onItemClick(holder.getLogoLayout(), position);
      }

   }

   @Override
   public void onBindViewHolder(ContentViewHolder holder, int position) {
      PlayItemInfo info = items.get(position);
      holder.getName().setText(info.cartoonName);
      // Bundled avatars live in the assets folder of the current content type; remote ones are used as is.
      String imageUrl = "file:///android_asset/" + contType + "/" + info.cartoonAvatar + ".png";
      String cartoonAvatar = info.cartoonAvatar;
      if (cartoonAvatar.startsWith("http")) {
         imageUrl = info.cartoonAvatar;
      }

      ImageLoader.displayRoundedCrop(holder.getLogo(), imageUrl, 4);
      // The icon is set either way since a recycled holder keeps the visibility left from the row
      // it last showed.
      if (info.isSelected) {
         holder.getSelectIcon().setVisibility(View.VISIBLE);
      } else {
         holder.getSelectIcon().setVisibility(View.GONE);
      }

      // Rows get a click handler only if a listener exists when they bind, so the listener has to
      // be set before binding.
      if (listener != null) {
         // Captures the position at bind time; notifyItemChanged rebinds the row and attaches a
         // fresh handler.
         holder.getLogoLayout().setOnClickListener(view -> handleItemClick(this, position, holder, view));
      }

   }

   @Override
   public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_list, parent, false);
      return new ContentViewHolder(view);
   }

   public final void setItems(ArrayList<PlayItemInfo> info) {
      items.clear();
      items.addAll(info);
      // Rebinds all rows; the old selectedIndex stays and now refers to the new item at that
      // index.
      notifyDataSetChanged();
   }

   public final void setOnItemClickListener(ContentClickListener listener) {
      this.listener = listener;
   }

   public final void setContType(String contType) {
      this.contType = contType;
   }

   /**
    * Returns the live list rather than a copy, so changes show only after the adapter is notified.
    */
   public final ArrayList<PlayItemInfo> getData() {
      return items;
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   public static final class ContentViewHolder extends RecyclerView.ViewHolder {
      public LinearLayout logoLayout;
      public ImageView logo;
      public TextView name;
      public ImageView selectIcon;

      public ContentViewHolder(View itemView) {
         super(itemView);
         // Views are found once when the holder is made; a layout with other view types makes
         // these casts throw ClassCastException.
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
