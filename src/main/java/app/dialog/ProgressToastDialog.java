/*
 * Full-height, non-cancelable status dialog from dialog_make_loading with two text lines, a
 * progress value and a toast message, that callers update while it shows. initView binds both text
 * views, and setProgress and setToast write into them later. Nothing in this class dismisses it,
 * so whoever shows it must also dismiss it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tf.likepicturesai.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressToastDialog extends ContentDialog {

    public TextView make_loading_progress;
    public TextView make_loading_toast;

    public ProgressToastDialog(Context context) {
        super(context);
    }

    @Override public int getStyleId() { return R.style.ContentDialogAnimation; }
    @Override public float getDimAmount() { return 0.5f; }
    @Override public int getLayoutId(Bundle bundle) { return R.layout.dialog_make_loading; }
    @Override public float getWidthScale() { return 1f; }

    @Override public void initView(Bundle bundle, View view) {
        make_loading_progress = view.findViewById(R.id.make_loading_progress);
        make_loading_toast = view.findViewById(R.id.make_loading_toast);
        // Replaces any dismiss listener set earlier with one that does nothing, since a dialog
        // holds only one.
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
     * A null progress is rejected; a call before initView reaches the uninitialized-property error
     * instead of setting text.
     */
    public void setProgress(String progress) {
        Intrinsics.checkNotNullParameter(progress, "progress");
        TextView tv = make_loading_progress;
        if (tv != null) tv.setText(progress);
        else Intrinsics.throwUninitializedPropertyAccessException("make_loading_progress");
    }

    /**
     * Same rules as setProgress, applied to the toast line.
     */
    public void setToast(String toast) {
        Intrinsics.checkNotNullParameter(toast, "toast");
        TextView tv = make_loading_toast;
        if (tv != null) tv.setText(toast);
        else Intrinsics.throwUninitializedPropertyAccessException("make_loading_toast");
    }
}
