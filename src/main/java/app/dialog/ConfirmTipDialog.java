/*
 * Full-height, non-cancelable tip dialog built from dialog_make_tip; the only close path in this
 * class is a tap on make_tip_layout. initView binds that layout, then setCloseAction attaches the
 * caller's action to it, and that action runs before the dialog dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tf.likepicturesai.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmTipDialog extends ContentDialog {

    public LinearLayout make_tip_layout;

    public ConfirmTipDialog(Context context) {
        super(context);
    }

    @Override public int getStyleId() { return R.style.ContentDialogAnimation; }
    @Override public float getDimAmount() { return 0.5f; }
    @Override public int getLayoutId(Bundle bundle) { return R.layout.dialog_make_tip; }
    @Override public float getWidthScale() { return 1f; }

    @Override public void initView(Bundle bundle, View view) {
        make_tip_layout = view.findViewById(R.id.make_tip_layout);
        // A dialog holds one dismiss listener, so this empty one replaces any listener set
        // earlier.
        setOnDismissListener(dialogInterface -> { /* noOpDismiss */ });
    }

    @Override public void initWindow() {
        super.initWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) lp.height = height;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Call only after initView has bound make_tip_layout, because before that the else branch
     * throws; a null close is rejected up front. Calling it again replaces the previous click
     * action.
     */
    public void setCloseAction(final Function0<Unit> close) {
        Intrinsics.checkNotNullParameter(close, "close");
        LinearLayout layout = make_tip_layout;
        if (layout != null) {
            layout.setOnClickListener(v -> {
                close.invoke();
                dismiss();
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("make_tip_layout");
            throw null;
        }
    }
}
