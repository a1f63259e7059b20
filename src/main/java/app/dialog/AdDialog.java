/*
 * Full-screen ad dialog. BaseDialog's constructor inflates dialog_conver, and onViewCreated binds
 * the countdown label, the close and cancel views and the banner container. When onNativeAdShow
 * delivers a native ad view, it goes into the banner, and startCountdown hides the close button
 * for three seconds, pays the award at once and then shows the close button again.
 * onNativeAdExposed records the ecpm, platform and code. release reports those values to the
 * cached AdLoadPresenter after destroying the native ad, clearing the banner and cancelling the
 * timer. Back presses and outside taps are disabled, so the close and cancel views, which both run
 * release before dismiss, are the exits the dialog offers.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ad.flow.AdLoadPresenter;
import app.ad.listener.MultiAdListener;
import app.config.AppConfig2;
import app.media.CountdownTimer;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.likepicturesai.App;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.widget.RSpannableTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 展示广告的弹窗
 */
public final class AdDialog extends ContentDialog implements MultiAdListener {
    /**
     * Countdown label: startCountdown sets it to 3 and makes it visible, each tick rewrites it,
     * and onFinish sets it to 0 and hides it.
     */
    public TextView timeDownView;
    /**
     * Hidden for as long as the countdown runs and shown again by onFinish; a click runs release
     * and then dismiss.
     */
    public ImageView closeView;
    /**
     * Takes the same release-then-dismiss path as the close button.
     */
    public TextView cancelView;
    /**
     * Receives the native ad's view in onNativeAdShow; release and onAfterAdClicked both empty it.
     */
    public FrameLayout bannerContainer;
    /**
     * release calls destroy on this ad only when the field is non-null.
     */
    public GMNativeAd nativeAd;
    /**
     * ecpm, adPlatform and adPlatCode are set by onNativeAdExposed and sent by release();
     * before any such call they report 0, 0 and "".
     */
    public int ecpm;
    public int adPlatform;
    public String adPlatCode = "";
    /**
     * Null until the first countdown; startCountdown cancels and replaces it, and release cancels
     * it.
     */
    public CountdownTimer countDownHelper;

    /**
     * Called once at the start of every countdown, before the first tick; when it is null, no
     * award callback is made.
     */
    public OnAwardListener awardListener;

    /**
     * All view binding happens inside this super call, because BaseDialog's constructor runs init,
     * which inflates the layout and calls onViewCreated before returning.
     */
    public AdDialog(Context context) {
        super(context);
    }

    /**
     * BaseDialog.createContentView inflates this layout during construction, so every id looked up
     * in onViewCreated must exist in it.
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_conver;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.ToastAnimation;
    }

    /**
     * A ratio of 1.0 makes BaseDialog.init set the window width to the full screen width.
     */
    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    /**
     * Each view is looked up by id and cast to its widget type; a missing id makes
     * checkNotNullExpressionValue throw, and a wrong widget type makes the cast throw, both inside
     * the dialog's constructor.
     */
    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View tag = view.findViewById(R.id.dialog_conver_tag);
        Intrinsics.checkNotNullExpressionValue(tag, "view.findViewById(R.id.dialog_conver_tag)");
        TextView tagTextView = (TextView) tag;
        View timeDown = view.findViewById(R.id.dialog_conver_time_down);
        Intrinsics.checkNotNullExpressionValue(timeDown, "view.findViewById(R.id.dialog_conver_time_down)");
        this.timeDownView = (TextView) timeDown;
        View close = view.findViewById(R.id.dialog_coin_award_close);
        Intrinsics.checkNotNullExpressionValue(close, "view.findViewById(R.id.dialog_coin_award_close)");
        this.closeView = (ImageView) close;
        View videoTag = view.findViewById(R.id.dialog_video_tag);
        Intrinsics.checkNotNullExpressionValue(videoTag, "view.findViewById(R.id.dialog_video_tag)");
        ImageView videoTagView = (ImageView) videoTag;
        View giftName = view.findViewById(R.id.dialog_conver_gift_name);
        Intrinsics.checkNotNullExpressionValue(giftName, "view.findViewById(R.id.dialog_conver_gift_name)");
        RSpannableTextView videoTypeTitle = (RSpannableTextView) giftName;
        View confirm = view.findViewById(R.id.dialog_conver_confirm);
        Intrinsics.checkNotNullExpressionValue(confirm, "view.findViewById(R.id.dialog_conver_confirm)");
        LinearLayout confirmLayout = (LinearLayout) confirm;
        View dataButton = view.findViewById(R.id.main_data_btn);
        Intrinsics.checkNotNullExpressionValue(dataButton, "view.findViewById(R.id.main_data_btn)");
        TextView mainDataBtn = (TextView) dataButton;
        View cancel = view.findViewById(R.id.dialog_conver_cancel);
        Intrinsics.checkNotNullExpressionValue(cancel, "view.findViewById(R.id.dialog_conver_cancel)");
        this.cancelView = (TextView) cancel;
        View banner = view.findViewById(R.id.dialog_conver_banner);
        Intrinsics.checkNotNullExpressionValue(banner, "view.findViewById(R.id.dialog_conver_banner)");
        this.bannerContainer = (FrameLayout) banner;
        View content = view.findViewById(R.id.dialog_cont_layout);
        Intrinsics.checkNotNullExpressionValue(content, "view.findViewById(R.id.dialog_cont_layout)");
        ConstraintLayout contentLayout = (ConstraintLayout) content;
        View videoNumToast = view.findViewById(R.id.main_video_num_toast);
        Intrinsics.checkNotNullExpressionValue(videoNumToast, "view.findViewById(R.id.main_video_num_toast)");
        RSpannableTextView videoNumToastView = (RSpannableTextView) videoNumToast;
        // Listeners are attached only after both views are bound, so the close and cancel paths
        // can rely on closeView, cancelView and bannerContainer being set.
        ImageView imageView = this.closeView;
        if (imageView != null) {
            imageView.setOnClickListener(view3 -> onCloseClick(AdDialog.this, view3));
            TextView textView = this.cancelView;
            if (textView != null) {
                textView.setOnClickListener(view4 -> onCancelClick(AdDialog.this, view4));
                setOnDismissListener(dialog -> onDialogDismiss(dialog));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_cancel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
        throw null;
    }

    /**
     * The close view's click target: release runs first to tear down the ad and timer and report
     * the close, and only then is the dialog dismissed.
     */
    public static final void onCloseClick(AdDialog adDialog, View view) {
        Intrinsics.checkNotNullParameter(adDialog, "this$0");
        adDialog.release();
        adDialog.dismiss();
    }

    /**
     * Identical to onCloseClick, so cancelling reports the ad close exactly as closing does.
     */
    public static final void onCancelClick(AdDialog adDialog, View view) {
        Intrinsics.checkNotNullParameter(adDialog, "this$0");
        adDialog.release();
        adDialog.dismiss();
    }

    /**
     * Callbacks this dialog does not handle itself are passed to MultiAdListenerDefaults with this
     * dialog as the listener; the interstitial, click, dislike, shown and load-failure callbacks
     * below follow the same pattern.
     */
    @Override
    public void onNativeAdClosed(int ecpm, int adPlatform, String adPlatCode) {
        MultiAdListener.MultiAdListenerDefaults.onNativeAdClosed(this, ecpm, adPlatform, adPlatCode);
    }

    @Override
    public void onAdShown() {
        MultiAdListener.MultiAdListenerDefaults.onAdShown(this);
    }

    @Override
    public void onAfterNativeAdDisliked() {
        MultiAdListener.MultiAdListenerDefaults.onAfterNativeAdDisliked(this);
    }

    @Override
    public void onInterstitialAdClosed(int ecpm, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
        MultiAdListener.MultiAdListenerDefaults.onInterstitialAdClosed(this, ecpm, adPlatform, adIdCode, eventSource, adPlatCode);
    }

    @Override
    public void onAdLoadFailed(int loadType) {
        MultiAdListener.MultiAdListenerDefaults.onAdLoadFailed(this, loadType);
    }

    /**
     * Tears down in a fixed order: destroy the native ad if one is set, empty the banner, cancel
     * any running timer, clear the dialog-showing flag, then report the close with the values
     * onNativeAdExposed stored. Both branches below do the same work after the optional destroy.
     * Throws when App.Companion.getCacheMain() returns null.
     */
    public final void release() {
        GMNativeAd gMNativeAd = this.nativeAd;
        if (gMNativeAd != null) {
            Intrinsics.checkNotNull(gMNativeAd);
            gMNativeAd.destroy();
            FrameLayout frameLayout = this.bannerContainer;
            if (frameLayout != null) {
                frameLayout.removeAllViews();
                CountDownTimer countDownTimer = this.countDownHelper;
                if (countDownTimer != null) {
                    Intrinsics.checkNotNull(countDownTimer);
                    countDownTimer.cancel();
                }

                // The flag is cleared before the presenter lookup, so it is already false even if
                // that lookup throws.
                AppConfig2.accessor.setDialogShowing(false);
                AdLoadPresenter pr = App.Companion.getCacheMain();
                Intrinsics.checkNotNull(pr);
                pr.reportAdClose(this.ecpm, this.adPlatform, this.adPlatCode);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
                throw null;
            }
        }
        FrameLayout frameLayout2 = this.bannerContainer;
        if (frameLayout2 != null) {
            frameLayout2.removeAllViews();
            CountDownTimer countDownTimer2 = this.countDownHelper;
            if (countDownTimer2 != null) {
                Intrinsics.checkNotNull(countDownTimer2);
                countDownTimer2.cancel();
            }
            AppConfig2.accessor.setDialogShowing(false);
            AdLoadPresenter pr = App.Companion.getCacheMain();
            Intrinsics.checkNotNull(pr);
            pr.reportAdClose(this.ecpm, this.adPlatform, this.adPlatCode);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
        throw null;
    }

    /**
     * After a click on the ad, only its view is removed from the banner; the native ad and the
     * countdown are left running until release.
     */
    @Override
    public void onAfterAdClicked() {
        FrameLayout frameLayout = this.bannerContainer;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
            throw null;
        }
    }

    /**
     * Puts the ad's view into the banner and starts the countdown immediately. release reports the
     * values from onNativeAdExposed, not the ecpm, platform and code passed here.
     */
    @Override
    public void onNativeAdShow(int ecpm, int adPlatform, String adPlatCode, View view, GMNativeAd ad) {
        Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        Intrinsics.checkNotNullParameter(view, "view");
        String str = "onDrawFeedAdLoadload ecpm : " + ecpm;
        FrameLayout frameLayout = this.bannerContainer;
        if (frameLayout != null) {
            // ViewGroup.addView throws IllegalStateException for a view that already has a parent,
            // so the view passed in must be detached.
            frameLayout.addView(view);
            startCountdown(0);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
        throw null;
    }

    @Override
    public void onInterstitialAdLoaded(int ecpm, int adPlatform, String adPlatCode, GMInterstitialAd ad) {
        MultiAdListener.MultiAdListenerDefaults.onInterstitialAdLoaded(this, ecpm, adPlatform, adPlatCode, ad);
    }

    @Override
    public void onInterstitialAdShow(int ecpm, int adPlatform, int adIdCode, int eventSource, String adPlatCode, GMInterstitialAd ad) {
        MultiAdListener.MultiAdListenerDefaults.onInterstitialAdShow(this, ecpm, adPlatform, adIdCode, eventSource, adPlatCode, ad);
    }
    @Override
    public void onAfterInterstitialAdClosed() {
        MultiAdListener.MultiAdListenerDefaults.onAfterInterstitialAdClosed(this);
    }

    @Override
    public void onAdClicked(int ecpm, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
        MultiAdListener.MultiAdListenerDefaults.onAdClicked(this, ecpm, adPlatform, adIdCode, eventSource, adPlatCode);
    }

    public final void setCountdownFinished(boolean finished) {
    }

    /**
     * BaseDialog.init calls this after its ratio-based sizing, so the full screen height set here
     * overrides that height, e.g. 2340 px on a 2340-px-tall display.
     */
    @Override
    public void setupWindow() {
        super.setupWindow();
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            attributes.height = height;
        }
        // With both disabled, neither the back key nor a tap outside closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public static final void onDialogDismiss(DialogInterface dialogInterface){
    }

    /**
     * Only the ecpm, the platform and the code are kept; adIdCode and eventSource are dropped.
     */
    @Override
    public void onNativeAdExposed(int ecpm, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
        // A null code throws here, so adPlatCode never becomes null and release can always report
        // it.
        Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        this.ecpm = ecpm;
        this.adPlatform = adPlatform;
        this.adPlatCode = adPlatCode;
    }
    @Override
    public void onNativeAdDisliked(int ecpm, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
        MultiAdListener.MultiAdListenerDefaults.onNativeAdDisliked(this, ecpm, adPlatform, adIdCode, eventSource, adPlatCode);
    }

    /**
     * Locks the dialog for three seconds: it shows 3, hides the close button, clears the ready
     * flag in AppConfig2 and grants the award, then the timer counts the label down and restores
     * the close button. Every call grants the award again.
     */
    public final void startCountdown(int time) {
        TextView textView = this.timeDownView;
        if (textView != null) {
            textView.setText("3");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
            throw null;
        }

        TextView textView2 = this.timeDownView;
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
            throw null;
        }

        ImageView imageView = this.closeView;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
            throw null;
        }

        AppConfig2.accessor.setReady(false);
        String str = "DDD::mIMainCoinListener::" + this.awardListener;
        OnAwardListener listener = this.awardListener;
        // The award is granted here, before the timer starts, rather than in onFinish.
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            listener.onAward();
        }

        CountdownTimer.CountdownListener countdownListener = new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by truncating division: 2999 ms left shows 2, and 999 ms left
                // shows 0.
                long second = millisUntilFinished/1000;
                TextView textView = AdDialog.this.timeDownView;
                if(textView != null){
                    textView.setText(""+second);
                }else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
                    throw null;
                }
            }

            // Ends the locked state: the label is set to 0 and hidden, and the close button
            // becomes usable again.
            @Override
            public void onFinish() {
                TextView textView = AdDialog.this.timeDownView;
                if (textView != null) {
                    textView.setText("0");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
                    throw null;
                }

                TextView textView2 = AdDialog.this.timeDownView;
                if (textView2 != null) {
                    textView2.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
                    throw null;
                }

                ImageView imageView = AdDialog.this.closeView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
                    throw null;
                }
                AdDialog.this.setCountdownFinished(true);
            }
        };

        // 3000 ms in total with a tick every 1000 ms. A countdown still running from an earlier
        // show stops here.
        if (this.countDownHelper != null) this.countDownHelper.cancel();
        this.countDownHelper = new CountdownTimer(3000L, 1000L, countdownListener);
        CountDownTimer countDownTimer = this.countDownHelper;
        Intrinsics.checkNotNull(countDownTimer);
        countDownTimer.start();
    }


    /**
     * Receives the award that startCountdown grants as each countdown begins.
     */
    public static interface OnAwardListener {
        void onAward();
    }
}
