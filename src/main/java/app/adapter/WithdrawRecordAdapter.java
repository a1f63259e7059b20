/*
 * Shows withdrawal records as rows from item_withdraw_record, with time, amount and a status text
 * whose wording and color depend on withdrawStatus. The records list is public and has no setter,
 * so callers fill it and notify the adapter themselves.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.WithdrawRecord;

import java.util.ArrayList;

public final class WithdrawRecordAdapter extends RecyclerView.Adapter<app.adapter.WithdrawRecordAdapter.WithdrawViewHolder> {
   /**
    * Starts empty, so nothing shows until a caller adds records.
    */
   public ArrayList<WithdrawRecord> records = new ArrayList<WithdrawRecord>();

   @Override
   public void onBindViewHolder(WithdrawViewHolder holder, int position) {
      WithdrawRecord record = records.get(position);
      holder.getTimeView().setText(record.withdrawTime);
      // String.valueOf matters here, because an int passed straight to setText would be read as a
      // string resource id.
      holder.getCoinsView().setText(String.valueOf(record.withdrawNum));
      // 0: under review, 1: succeeded; other states show no status.
      int withdrawStatus = record.withdrawStatus;
      if (withdrawStatus == 0) {
         holder.getStatusView().setText("\u63d0\u73b0\u5ba1\u6838\u4e2d");
         holder.getStatusView().setTextColor(Color.parseColor("#FF4515"));
      } else if (withdrawStatus == 1) {
         holder.getStatusView().setText("\u63d0\u73b0\u6210\u529f");
         // With eight hex digits parseColor reads the first pair as alpha, so this text is drawn
         // partly transparent.
         holder.getStatusView().setTextColor(Color.parseColor("#78333C4F"));
      } else {
         // Clearing is needed because a recycled row would otherwise keep its old status; the
         // color stays as it was but does not show on empty text.
         holder.getStatusView().setText("");
      }

   }

   @Override
   public WithdrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false);
      return new WithdrawViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return records.size();
   }

   public static final class WithdrawViewHolder extends RecyclerView.ViewHolder {
      public TextView timeView;
      public TextView coinsView;
      public TextView statusView;

      public WithdrawViewHolder(View itemView) {
         super(itemView);
         // Children are found once per holder; the casts throw ClassCastException if the layout
         // uses other view types.
         View view = itemView.findViewById(R.id.withdraw_record_time);
         this.timeView = (TextView)view;
         view = itemView.findViewById(R.id.withdraw_record_coins_num);
         this.coinsView = (TextView)view;
         view = itemView.findViewById(R.id.withdraw_record_check_status);
         this.statusView = (TextView)view;
      }

      public final TextView getStatusView() {
         return this.statusView;
      }

      public final TextView getCoinsView() {
         return this.coinsView;
      }

      public final TextView getTimeView() {
         return this.timeView;
      }
   }
}
