/*
 * Runs a full-screen interstitial ad page and closes itself when the ad is done. initView first
 * compares the loop count with the limit from AppConfig2 and finishes at once if the limit has
 * been reached. Otherwise it sets the ad-showing flag, places the feed ad view into
 * dialog_player_parent and asks the App instance to show the interstitial, with this activity as
 * listener. The page closes on onAfterInterstitialAdClosed or when homeInsertAdExitEvent receives
 * a HomeInsertAdExitEvent through EventBus. The other listener callbacks forward to the interface
 * defaults, and onResume sets the ad-showing flag again.
 */
package com.tf.likepicturesai.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.ad.listener.MultiAdListener;
import app.ui.base.ResultCallback;
import app.config.AppConfig2;
import app.config.AppUtils;
import app.media.AppDownloadPresenter;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.likepicturesai.App;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.base.NBaseMVPActivity;
import com.tf.likepicturesai.entity.event.CommonEvent;
import com.tf.likepicturesai.utils.CommonInfo;

import org.greenrobot.eventbus.Subscribe;

public final class ADOverTimeDActivity extends NBaseMVPActivity<AppDownloadPresenter, Object> implements ResultCallback,
        MultiAdListener {

    /**
     * Container that receives the feed ad view. It is assigned in initView only when the loop
     * limit has not been reached.
     */
    public FrameLayout dialog_player_parent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_over_time;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Once the interstitial loop count has reached the plot's loop limit, the screen closes
        // before any view lookup or ad request, so dialog_player_parent stays null on that path.
        if (AppConfig2.INSTANCE.getLoadAdPlatILoopN() >= AppConfig2.INSTANCE.getAdLoopLimitNum()) {
            finish();
            return;
        }
        dialog_player_parent = findViewById(R.id.dialog_player_parent);
        // The adType extra is 1 when the intent does not carry it, and either branch leaves the
        // ad-showing flag set to true while this page is open.
        if (getIntent().getIntExtra("adType", 1) != 3) {
            AppConfig2.INSTANCE.setAdShowing(true);
        } else {
            AppConfig2.INSTANCE.setAdShowing(true);
        }

        // Must run after dialog_player_parent is looked up, since the ad view is placed into it at
        // full screen width. The ad code is picked by getInteractionAdIdCode(), the same value passed to
        // showInteractionAd below.
        App.Companion.getInstance().setFeedExpressView(
                CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.INSTANCE.getInteractionAdIdCode())
                        .getCsjMergeCode(),
                AppUtils.getScreenWidth(this),
                dialog_player_parent, 0
        );
        // This activity is passed as the listener, which is how onAfterInterstitialAdClosed gets called to close
        // it.
        App.Companion.getInstance().showInteractionAd(this, 10020, AppConfig2.INSTANCE.getInteractionAdIdCode(), this);
    }

    @Override
    public void initPresenter() {
        // Gives the base class its presenter; none of this activity's own methods call it.
        setMPresenter(new AppDownloadPresenter());
    }

    /**
     * EventBus handler: a HomeInsertAdExitEvent closes this page whatever state the ad is in.
     */
    @Subscribe
    public final void homeInsertAdExitEvent(CommonEvent.HomeInsertAdExitEvent homeInsertAdExitEvent) {
        finish();
    }

    /**
     * Reached through the listener passed to showInteractionAd once the interstitial is dismissed;
     * finishing here ends the ad page.
     */
    @Override
    public void onAfterInterstitialAdClosed() {
        finish();
    }

    // The remaining listener callbacks use the interface's default implementations.
    @Override
    public void onNativeAdShow(int adType, int position, String adCode, View view, GMNativeAd ad) {
        MultiAdListener.MultiAdListenerDefaults.onNativeAdShow(this, adType, position, adCode, view, ad);
    }

    @Override
    public void onNativeAdClosed(int adType, int code, String message) {
        MultiAdListener.MultiAdListenerDefaults.onNativeAdClosed(this, adType, code, message);
    }

    @Override
    public void onAdShown() {
        MultiAdListener.MultiAdListenerDefaults.onAdShown(this);
    }

    @Override
    public void onInterstitialAdLoaded(int adType, int position, String adCode, GMInterstitialAd ad) {
        MultiAdListener.MultiAdListenerDefaults.onInterstitialAdLoaded(this, adType, position, adCode, ad);
    }

    @Override
    public void onInterstitialAdShow(int adType, int position, int code, int extra, String adCode,
                                      GMInterstitialAd ad) {
        MultiAdListener.MultiAdListenerDefaults.onInterstitialAdShow(this, adType, position, code, extra, adCode, ad);
    }

    @Override
    public void onNativeAdDisliked(int adType, int position, int code, int extra, String adCode) {
        MultiAdListener.MultiAdListenerDefaults.onNativeAdDisliked(this, adType, position, code, extra, adCode);
    }

    @Override
    public void onAfterAdClicked() {
        MultiAdListener.MultiAdListenerDefaults.onAfterAdClicked(this);
    }

    @Override
    public void onAfterNativeAdDisliked() {
        MultiAdListener.MultiAdListenerDefaults.onAfterNativeAdDisliked(this);
    }

    @Override
    public void onAdLoadFailed(int loadType) {
        MultiAdListener.MultiAdListenerDefaults.onAdLoadFailed(this, loadType);
    }

    @Override
    public void onNativeAdExposed(int adType, int position, int code, int extra, String adCode) {
        MultiAdListener.MultiAdListenerDefaults.onNativeAdExposed(this, adType, position, code, extra, adCode);
    }

    @Override
    public void onAdClicked(int adType, int position, int code, int extra, String adCode) {
        MultiAdListener.MultiAdListenerDefaults.onAdClicked(this, adType, position, code, extra, adCode);
    }

    @Override
    public void onInterstitialAdClosed(int adType, int position, int code, int extra, String adCode) {
        // This close callback only runs the interface default; onAfterInterstitialAdClosed is the
        // callback that finishes the activity.
        MultiAdListener.MultiAdListenerDefaults.onInterstitialAdClosed(this, adType, position, code, extra, adCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the same flag as initView, so each return to the foreground leaves ad-showing true.
        if (getIntent().getIntExtra("adType", 1) != 3) {
            AppConfig2.INSTANCE.setAdShowing(true);
        } else {
            AppConfig2.INSTANCE.setAdShowing(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, this registers a banner listener with position 0 and this
        // activity. It runs on every destroy, including the early-finish path in initView where no
        // ad was requested.
        App.Companion.getInstance().registerBannerListener(0, this);
    }

}
