/*
 * Full-screen, non-cancelable dialog that shows one line of text. BaseDialog's constructor
 * inflates dialog_toast and onViewCreated keeps its TextView. setupWindow stretches the window to
 * the screen height with the dialog_window_bg background, and showMessage writes text into the
 * bound view.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tf.likepicturesai.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToastDialog extends ContentDialog {
    public TextView messageView;

    public ToastDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.dialog_toast;
    }

    /**
     * Runs inside the constructor, so messageView is bound before the dialog can be used, unless
     * BaseDialog.init found no window.
     */
    @Override
    public void onViewCreated(Bundle bundle, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.dialog_toast);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.dialog_toast)");
        this.messageView = (TextView) findViewById;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.ToastAnimation;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public void setupWindow() {
        // Called after BaseDialog's ratio sizing, so the full-screen height set here takes effect;
        // it also replaces the transparent background that init installed.
        super.setupWindow();
        int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams attributes = null;
        Window window = getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            attributes.height = heightPixels;
        }

        Window window2 = getWindow();
        Intrinsics.checkNotNull(window2);
        window2.setBackgroundDrawableResource(R.color.dialog_window_bg);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public final void showMessage(String message) {
        // Throws on a null message or when messageView was never bound; it only sets the text and
        // does not show the dialog.
        Intrinsics.checkNotNullParameter(message, "message");
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(message);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_toast");
            throw null;
        }
    }
}
