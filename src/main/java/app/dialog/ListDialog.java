/*
 * Bottom sheet of text options built in code rather than from a layout. BaseDialog's constructor
 * first calls createContentView, which builds the rounded item container inside a transparent
 * root. The ListDialog constructor then reads the sizes, adds one TextView per builder item with
 * dividers between them, and adds a separate cancel button below. Every row sends its click to
 * onClick, which uses the row's tag (its index, or -1 for cancel) to notify the builder's listener
 * and then cancels the dialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.likepicturesai.R;

public class ListDialog extends BottomDialog implements View.OnClickListener {

    /**
     * Assigned only after super returns, so createContentView, which runs during super, cannot use
     * it.
     */
    public ListDialogBuilder builder;

    public LinearLayout rootLayout;
    public LinearLayout itemContainer;
    public int dividerColor;
    /**
     * Still 0 whenever BaseDialog.init calls the overridden hooks, because it is assigned after
     * super returns.
     */
    public int itemHeight;
    /**
     * Static, so each new ListDialog overwrites the text size for every instance.
     */
    public static int textSize = 20;

    public ListDialog(Context context, ListDialogBuilder builder) {
        super(context);
        this.builder = builder;
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_19);
        ListDialogBuilder.getTitleColor(builder);
        ListDialogBuilder.getButtonColor(builder);

        // Items go into the container that createContentView already built during super.
        addItems(ListDialogBuilder.getItems(builder));
        addCancelButton();

    }

    public final void addItems(String[] items) {
        // Null or empty items add no rows, but the cancel button is still added when showCancel is
        // true.
        if (items == null || items.length == 0) return;
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        itemParams.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < items.length; i++) {
            // 添加item视图
            itemContainer.addView(createItemView(Color.parseColor("#0179FF"), items[i], i), itemParams);
            // 添加分割线
            if (i != items.length - 1) {
                // Dividers go only between rows, so 3 items give row, divider, row, divider, row,
                // with each divider 1 px tall.
                View divider = new View(context);
                divider.setBackgroundColor(dividerColor);
                itemContainer.addView(divider, dividerParams);
            }
        }
    }


    /**
     * Called from BaseDialog's constructor before this class's constructor body, so only the
     * context field that BaseDialog set beforehand is available here.
     */
    @Override
    public View createContentView(Bundle savedInstanceState) {
        // 创建整层布局
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        // item 布局
        dividerColor = Color.parseColor("#d1d1d1");
        itemContainer = new LinearLayout(context);
        itemContainer.setBackgroundResource(R.drawable.black_radius_dialog_fill_bg);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        containerParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setLayoutParams(containerParams);
        rootLayout.addView(itemContainer);

        return rootLayout;
    }

    /**
     * BaseDialog.init calls this before itemHeight is assigned, so it returns 0 there and init
     * leaves the window height unchanged.
     */
    @Override
    public float getHeightRatio() {
        return itemHeight * 3.0f;
    }

    /**
     * The tag set by createItemView identifies the row. The listener receives the index for real
     * items but never the -1 cancel tag, and the dialog is cancelled in every case, including when
     * no listener is set.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (ListDialogBuilder.getListener(builder) != null && position != -1) {
            ListDialogBuilder.getListener(builder).onItemClick(this, position);
        }
        cancel();
    }

    public final TextView createItemView(int textColor, String text, int tag){
        TextView itemView = new TextView(context);
        itemView.setGravity(Gravity.CENTER);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        itemView.setTextColor(textColor);
        itemView.setText(text);
        itemView.setTag(tag);
        itemView.setOnClickListener(this);
        itemView.setBackgroundResource(R.color.dialog_window_bg);
        return itemView;
    }

    public final void addCancelButton(){
        if (!ListDialogBuilder.isShowCancel(builder)){
            return;
        }
        TextView cancelBtn = createItemView(Color.parseColor("#0179FF"), "取消", -1); // -1 表示取消键的 tag
        cancelBtn.setBackgroundResource(R.drawable.black_radius_dialog_fill_bg);

        LinearLayout.LayoutParams cancelParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        cancelParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        cancelParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        cancelParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        cancelParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16);

        // Added to rootLayout rather than itemContainer, so it sits outside the item list's
        // background as its own block.
        rootLayout.addView(cancelBtn, cancelParams);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View contentView) {
    }

    public interface OnItemClickListener{
        void onItemClick(ListDialog listDialog, int position);
    }

    /**
     * 内部类，让外面定制ListDialog
     */
    public static class ListDialogBuilder{

        public String[] items;
        public OnItemClickListener listener;
        /**
         * Defaults to true, which adds a cancel button below the items.
         */
        public boolean showCancel = true;
        public Context context;
        public int titleColor;
        public int buttonColor;

        public ListDialogBuilder(Context context) {
            this.context = context;
            this.titleColor = Color.parseColor("#8A2BE2");
            this.buttonColor = Color.parseColor("#8A2BE2");
        }

        public ListDialogBuilder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public ListDialogBuilder setListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }


        /**
         * Each call builds a new dialog from the items as they are at that moment; the listener is
         * looked up again on every click.
         */
        public ListDialog create(){
            return new ListDialog(context,this);
        }

        public static int getTitleColor(ListDialogBuilder builder){
            return builder.titleColor;
        }
        public static int getButtonColor(ListDialogBuilder builder) {
            return builder.buttonColor;
        }

        public static String[] getItems(ListDialogBuilder builder) {
            return builder.items;
        }

        public static boolean isShowCancel(ListDialogBuilder builder) {
            return builder.showCancel;
        }
        public static OnItemClickListener getListener(ListDialogBuilder builder){
            return builder.listener;
        }

    }

}
