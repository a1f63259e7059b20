package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ImageLoader;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.PlayItemInfo;

import java.util.ArrayList;

/**
 * Single-select strip of play items. Each item's own isSelected flag decides what is drawn, and
 * selectedIndex records which item holds it.
 */
public final class PlayItemAdapter extends RecyclerView.Adapter<app.adapter.PlayItemAdapter.PlayItemViewHolder> {
   public ArrayList<PlayItemInfo> playItems = new ArrayList<PlayItemInfo>();
   public app.adapter.PlayItemAdapter.PlayItemClickListener listener;
   /**
    * -1 means nothing is selected, so the first click has nothing to clear.
    */
   public int selectedIndex = -1;

   public static interface PlayItemClickListener {
      public void onItemClick(View view, int position);
   }

   // Clears the previous selection, then selects the clicked item after a short delay.
   public static final void handleItemClick(PlayItemAdapter adapter, PlayItemViewHolder holder, int position, View view) {
      int previous = adapter.selectedIndex;
      if (previous != -1) {
         adapter.playItems.get(previous).isSelected = false;
         adapter.notifyItemChanged(adapter.selectedIndex);
      }
      // Taken at once, so a second tap within the delay clears this one and its delayed select is dropped.
      adapter.selectedIndex = position;

      // The new selection is applied 200 ms later, so the cleared row redraws first. The listener
      // is also reached only after this delay.
      holder.getLogo().postDelayed(() -> selectItem(adapter, position, holder), 200L);
   }

   /**
    * Index must be valid in playItems. The listener receives the logo view, not the whole row.
    */
   public static final void selectItem(PlayItemAdapter adapter, int position, PlayItemViewHolder holder) {
      if (adapter.selectedIndex != position) return;
      adapter.playItems.get(position).isSelected = true;
      adapter.notifyItemChanged(position);
      adapter.selectedIndex = position;
      PlayItemClickListener listener = adapter.listener;
      if (listener != null) {
         listener.onItemClick(holder.getLogo(), position);
      }

   }

   @Override
   public void onBindViewHolder(PlayItemViewHolder holder, int position) {
      PlayItemInfo info = playItems.get(position);
      ImageLoader.displayRoundedCrop(holder.getLogo(), info.cartoonTaskDef, 360);
      // Every picture shows; the selected one is marked by its selected state (a framed background).
      if (info.isSelected) {
         holder.getLogo().setSelected(true);
      } else {
         holder.getLogo().setSelected(false);
      }

      // A handler is attached only if a listener exists at bind time, so rows bound earlier stay
      // unclickable. The position is the one captured at bind time.
      if (listener != null) {
         holder.getLogo().setOnClickListener(view -> handleItemClick(this, holder, position, view));
      }

   }

   @Override
   public PlayItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_attired, parent, false);
      return new PlayItemViewHolder(view);
   }

   /**
    * Replaces the list and redraws every row. Nothing of the new list is taken as selected yet.
    */
   public final void setItems(ArrayList<PlayItemInfo> info) {
      playItems.clear();
      playItems.addAll(info);
      selectedIndex = -1;
      notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return playItems.size();
   }

   public static final class PlayItemViewHolder extends RecyclerView.ViewHolder {
      public ImageView logo;

      public PlayItemViewHolder(View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.picture_attired_logo);
         this.logo = (ImageView)view;
      }

      public final ImageView getLogo() {
         return this.logo;
      }
   }
}
