/*
 * Displays a list of plain text messages, one TextView per row. addMessages appends a batch and
 * refreshes every row. onBindViewHolder sets the string at the bound position, and getItemCount
 * reports the list size.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.likepicturesai.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class InviteRollAdapter extends RecyclerView.Adapter<InviteRollAdapter.InviteRollViewHolder> {
    public ArrayList<String> messages;

    public InviteRollAdapter() {
        this.messages = new ArrayList<>();
    }

    public final void addMessages(ArrayList<String> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Appends the whole batch unless every message is already present, so duplicates are kept:
        // [x] plus input [x, y] becomes [x, x, y], while input [x] alone adds nothing.
        if (!this.messages.containsAll(info)) this.messages.addAll(info);
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final InviteRollViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String item = this.messages.get(position);
        holder.getTextView().setText(item);
    }

    @Override
    public InviteRollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item = inflater.inflate(R.layout.item_invite_roll, parent, false);
        Intrinsics.checkNotNullExpressionValue(item, "view");
        return new InviteRollAdapter.InviteRollViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }


    /**
     * Holds the single text view found by id in item_invite_roll; the check throws if the id is
     * absent.
     */
    public static final class InviteRollViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public InviteRollViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.invite_roll_cont);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.invite_roll_cont)");
            this.textView = (TextView) view;
        }

        public final TextView getTextView() {
            return textView;
        }
    }
}
