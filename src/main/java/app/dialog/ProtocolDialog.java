/*
 * Full-height, non-cancelable consent dialog from dialog_protocol that asks the user to agree or
 * disagree and reports the answer to the ProtocolListener given to the constructor. initView binds
 * the agree button, the disagree layout and a spannable text whose clickable spans open the user
 * agreement and privacy agreement pages in WebActivity. Agree and disagree each call the listener
 * first and then dismiss. With cancelling off, these two controls are the dialog's own ways to
 * close.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.ui.activity.WebActivity;
import com.tf.likepicturesai.widget.RSpannableTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolDialog extends ContentDialog {

    public TextView agreeButton;
    public ConstraintLayout disagreeLayout;
    public RSpannableTextView protocolText;
    /**
     * Required at construction, where a null listener is rejected; the click handlers check it
     * again before each call.
     */
    public ProtocolListener listener;

    public ProtocolDialog(Context context, ProtocolListener iProtocolListener) {
        super(context);
        Intrinsics.checkNotNullParameter(iProtocolListener, "iProtocolListener");
        this.listener = iProtocolListener;
    }

    @Override public int getStyleId() { return R.style.ContentDialogAnimation; }
    @Override public float getDimAmount() { return 0.5f; }
    @Override public int getLayoutId(Bundle bundle) { return R.layout.dialog_protocol; }
    @Override public float getHeightScale() { return 1f; }
    @Override public float getWidthScale() { return 1f; }

    @Override public void initView(Bundle bundle, View view) {
        View tv = view.findViewById(R.id.dialog_protocol_agree_toast);
        Intrinsics.checkNotNullExpressionValue(tv, "view.findViewById(R.id.d\u2026log_protocol_agree_toast)");
        protocolText = (RSpannableTextView) tv;

        View ab = view.findViewById(R.id.dialog_protocol_agree);
        Intrinsics.checkNotNullExpressionValue(ab, "view.findViewById(R.id.dialog_protocol_agree)");
        agreeButton = (TextView) ab;

        View dis = view.findViewById(R.id.dialog_protocol_disagree);
        Intrinsics.checkNotNullExpressionValue(dis, "view.findViewById(R.id.dialog_protocol_disagree)");
        disagreeLayout = (ConstraintLayout) dis;

        if (agreeButton == null) Intrinsics.throwUninitializedPropertyAccessException("dialog_protocol_agree");
        // The listener runs before dismiss, so it acts while the dialog is still showing.
        agreeButton.setOnClickListener(v -> {
            ProtocolListener l = listener;
            Intrinsics.checkNotNull(l);
            l.onAgree();
            dismiss();
        });

        if (disagreeLayout == null) Intrinsics.throwUninitializedPropertyAccessException("dialog_protocol_disagree");
        // Disagree follows the same order, notify first and then dismiss; what happens after
        // disagreeing is left to the listener.
        disagreeLayout.setOnClickListener(v -> {
            ProtocolListener l = listener;
            Intrinsics.checkNotNull(l);
            l.onDisagree();
            dismiss();
        });

        if (protocolText == null) Intrinsics.throwUninitializedPropertyAccessException("dialog_protocol_agree_toast");
        // Span index 0 opens the user agreement page and index 1 the privacy page, each with its
        // own title. Any other index is ignored and the dialog stays open.
        protocolText.setSpannableClickListener(i -> {
            if (i == 0) {
                WebActivity.Companion launcher = WebActivity.Companion;
                Context context = this.context;
                Intrinsics.checkNotNullExpressionValue(context, "context");
                launcher.start(context, "https://docs.example/article?id=100", "用户协议", false);
            } else if (i == 1) {
                WebActivity.Companion launcher = WebActivity.Companion;
                Context context = this.context;
                Intrinsics.checkNotNullExpressionValue(context, "context");
                launcher.start(context, "https://docs.example/article?id=101", "隐私协议", false);
            }
        });
    }

    @Override public void initWindow() {
        super.initWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Skipped when the window or its attributes are missing; otherwise the window is as
            // tall as the display, e.g. 2340 pixels on a 1080 x 2340 screen.
            if (lp != null) lp.height = height;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public interface ProtocolListener {
        void onAgree();
        void onDisagree();
    }
}
