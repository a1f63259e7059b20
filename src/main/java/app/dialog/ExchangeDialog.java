/*
 * Full-height, non-cancelable dialog built from dialog_exit that hosts a native ad in its banner
 * frame and hides its close icon behind a countdown. Most of its MultiAdListener callbacks pass
 * straight to MultiAdListener.MultiAdListenerDefaults, with this dialog as the listener. When a
 * native ad shows, its view is added to dialog_conver_banner and startCountdown runs.
 * startCountdown hides the close icon, marks AppConfig2.accessor not ready and starts a
 * CountdownTimer whose finish brings the icon back. onViewCreated must have bound the views before
 * any ad callback or countdown touches them.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ad.listener.MultiAdListener;
import app.config.AppConfig2;
import app.media.CountdownTimer;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.likepicturesai.R;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeDialog extends ContentDialog implements MultiAdListener {

    /**
     * Kept so that the next startCountdown can cancel a timer that is still running; replaced on
     * every call.
     */
    public CountdownTimer countdownTimer;
    public interface CountdownStartListener { void onCountdownStart(); }
    /**
     * Optional hook told each time a countdown begins, before the timer starts; while it is null,
     * nobody is told.
     */
    public CountdownStartListener countdownStartListener;
    /**
     * Receives native ad views and keeps them until a dislike clears it.
     */
    public FrameLayout dialog_conver_banner;
    public ImageView dialog_exit_close;
    /**
     * Shows the seconds left; hidden again when the countdown finishes.
     */
    public TextView dialog_conver_time_down;

    public ExchangeDialog(Context context) {
        super(context);
    }

    @Override public int getWindowAnimations() { return R.style.ContentDialogAnimation; }
    @Override public float getDimAmount() { return 0.5f; }
    @Override public int getLayoutId(Bundle bundle) { return R.layout.dialog_exit; }
    @Override public float getWidthRatio() { return 1f; }

    @Override public void onViewCreated(Bundle bundle, View view) {
        dialog_conver_time_down = view.findViewById(R.id.dialog_conver_time_down);
        TextView dialog_conver_gift_name = view.findViewById(R.id.dialog_conver_gift_name);
        TextView dialog_conver_confirm = view.findViewById(R.id.dialog_conver_confirm);
        TextView dialog_conver_cancel = view.findViewById(R.id.dialog_conver_cancel);
        dialog_conver_banner = view.findViewById(R.id.dialog_conver_banner);
        dialog_exit_close = view.findViewById(R.id.dialog_exit_close);
        // Dialog keeps a single dismiss listener, so this no-op replaces any listener set before
        // onViewCreated runs.
        setOnDismissListener(dialogInterface -> {});
    }

    @Override public void setupWindow() {
        super.setupWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) layoutParams = window.getAttributes();
        // If the window or its attributes are missing, the height is left alone; otherwise the
        // window matches the display height in pixels.
        if (layoutParams != null) layoutParams.height = height;
        // Back presses and outside taps are ignored, so they cannot close the dialog while the
        // countdown keeps the close icon hidden.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override public void onAdShown() { MultiAdListener.MultiAdListenerDefaults.onAdShown(this); }
    @Override public void onAfterInterstitialAdClosed() { MultiAdListener.MultiAdListenerDefaults.onAfterInterstitialAdClosed(this); }
    @Override public void onAfterAdClicked() { MultiAdListener.MultiAdListenerDefaults.onAfterAdClicked(this); }
    @Override public void onAdLoadFailed(int loadType) { MultiAdListener.MultiAdListenerDefaults.onAdLoadFailed(this, loadType); }
    @Override public void onNativeAdClosed(int ecpm, int adPlatform, String adPlatCode) { MultiAdListener.MultiAdListenerDefaults.onNativeAdClosed(this, ecpm, adPlatform, adPlatCode); }

    @Override public void onNativeAdShow(int ecpm, int adPlatform, String adPlatCode, View view, GMNativeAd ad) {
        // Each shown native ad adds another child to the banner frame; only a dislike removes
        // earlier ones here.
        dialog_conver_banner.addView(view);
        // Every show restarts the countdown, so the close icon is hidden again even if an earlier
        // countdown had revealed it.
        startCountdown();
    }

    @Override public void onAfterNativeAdDisliked() {
        // Clears every ad view from the banner; the countdown and the close icon are left as they
        // are.
        dialog_conver_banner.removeAllViews();
    }

    @Override public void onInterstitialAdLoaded(int ecpm, int adPlatform, String adPlatCode, GMInterstitialAd ad) { MultiAdListener.MultiAdListenerDefaults.onInterstitialAdLoaded(this, ecpm, adPlatform, adPlatCode, ad); }
    @Override public void onInterstitialAdShow(int ecpm, int adPlatform, int adIdCode, int eventSource, String adPlatCode, GMInterstitialAd ad) { MultiAdListener.MultiAdListenerDefaults.onInterstitialAdShow(this, ecpm, adPlatform, adIdCode, eventSource, adPlatCode, ad); }
    @Override public void onInterstitialAdClosed(int ecpm, int adPlatform, int adIdCode, int eventSource, String adPlatCode) { MultiAdListener.MultiAdListenerDefaults.onInterstitialAdClosed(this, ecpm, adPlatform, adIdCode, eventSource, adPlatCode); }
    @Override public void onNativeAdDisliked(int ecpm, int adPlatform, int adIdCode, int eventSource, String adPlatCode) { MultiAdListener.MultiAdListenerDefaults.onNativeAdDisliked(this, ecpm, adPlatform, adIdCode, eventSource, adPlatCode); }
    /**
     * Unlike the other callbacks, native exposures are not passed on to MultiAdListener's defaults and
     * are ignored.
     */
    @Override public void onNativeAdExposed(int ecpm, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {}

    // Shows a 3-second countdown before the close button appears
    @SuppressLint("SetTextI18n")
    public void startCountdown() {
        dialog_conver_time_down.setText("3");
        dialog_conver_time_down.setVisibility(View.VISIBLE);
        dialog_exit_close.setVisibility(View.GONE);
        AppConfig2.accessor.setReady(false);
        // setReady(false) runs first, then the optional listener is told, and only after that is a
        // new timer created and started.
        CountdownStartListener cl = countdownStartListener;
        if (cl != null) {
            Intrinsics.checkNotNull(cl);
            cl.onCountdownStart();
        }
        // 3000 ms in total with 1000 ms steps. The "3" set above stays on screen until the first
        // tick replaces it. A countdown still running for an earlier ad stops here.
        if (countdownTimer != null) countdownTimer.cancel();
        countdownTimer = new CountdownTimer(3000L, 1000L, new CountdownTimer.CountdownListener() {
            @Override public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2500 ms left shows "2" and 999 ms would show "0".
                long seconds = millisUntilFinished / 1000;
                TextView tv = dialog_conver_time_down;
                if (tv == null) { Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down"); throw null; }
                tv.setText(seconds + "");
            }
            @Override public void onFinish() {
                TextView tv = dialog_conver_time_down;
                if (tv == null) { Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down"); throw null; }
                // Writes "0", then hides the counter and reveals the close icon, so the end state
                // shows only the icon.
                tv.setText("0");
                tv = dialog_conver_time_down;
                if (tv == null) { Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down"); throw null; }
                tv.setVisibility(View.GONE);
                ImageView img = dialog_exit_close;
                if (img == null) { Intrinsics.throwUninitializedPropertyAccessException("dialog_exit_close"); throw null; }
                img.setVisibility(View.VISIBLE);
            }
        });
        CountdownTimer timer = countdownTimer;
        Intrinsics.checkNotNull(timer);
        timer.start();
    }

    @Override public void onAdClicked(int ecpm, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
        // Unlike the native show callback, clicks only reach the defaults; the banner and the
        // countdown are untouched.
        MultiAdListener.MultiAdListenerDefaults.onAdClicked(this, ecpm, adPlatform, adIdCode, eventSource, adPlatCode);
    }
}
