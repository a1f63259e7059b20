/*
 * Full-height, non-cancelable loading dialog from dialog_loading that swings its progresstag image
 * with an endless rotation animator. initView builds and starts the animator. onStart and onStop
 * restart and cancel it as the dialog shows and hides. startAutoDismiss can also close the dialog
 * on a timer.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;

import com.tf.likepicturesai.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Full-screen, non-cancelable loading dialog whose progresstag image swings back and forth for as
 * long as it shows.
 */
public final class LoadingDialog extends ContentDialog {
    public ImageView progresstag;
    /**
     * Created in initView, so onStart and onStop depend on initView having run before them.
     */
    public ObjectAnimator anim;
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override public int getStyleId() { return R.style.ContentDialogAnimation; }
    @Override public float getDimAmount() { return 0.5f; }
    @Override public int getLayoutId(Bundle bundle) { return R.layout.dialog_loading; }
    @Override public float getHeightScale() { return 1f; }
    @Override public float getWidthScale() { return 1f; }

    @Override public void initView(Bundle bundle, View view) {
        View pt = view.findViewById(R.id.progresstag);
        Intrinsics.checkNotNullExpressionValue(pt, "view.findViewById(R.id.progresstag)");
        ImageView loadtag = (ImageView) pt;
        progresstag = loadtag;
        if (loadtag == null) Intrinsics.throwUninitializedPropertyAccessException("progresstag");
        // With CycleInterpolator(2) the fraction is sin(4πt) and the angle is fraction × 360, so
        // it swings between +360 and -360 degrees twice per 4500 ms. The angle is 360 at 562.5 ms
        // and -360 at 1687.5 ms. Each cycle ends back at 0, so the repeats join without a jump.
        anim = ObjectAnimator.ofFloat(loadtag, "rotation", 0f, 360f);
        anim.setDuration(4500L);
        anim.setInterpolator(new CycleInterpolator(2));
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }

    // The endless swing runs only while the dialog shows.
    @Override protected void onStart() { super.onStart(); anim.start(); }
    @Override protected void onStop() { super.onStop(); anim.cancel(); }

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

    // Dismisses the dialog after 15 seconds if it is still showing
    public void startAutoDismiss() {
        ImageView tag = progresstag;
        if (tag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progresstag");
            throw null;
        }
        // The delayed task runs through progresstag's message queue; the isShowing check stops it
        // from dismissing a dialog already closed within the 15 s.
        tag.postDelayed(() -> {
            if (isShowing()) dismiss();
        }, 15000L);
    }
}
