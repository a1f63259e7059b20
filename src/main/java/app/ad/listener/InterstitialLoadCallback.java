/*
 * Handles the result of a deferred interstitial load with the same steps as the inline callback in
 * MediationAdManager.loadInterstitialAd. When the ad is cached and the manager's interstitialFlag
 * is 1, it replaces any pending AdVideoLoadTask with one that fires after 4000 ms and sets
 * AppConfig2's interstitial flag to 1. Otherwise it shows the ad at once in the activity held by
 * the config callback. A failed load raises the interstitial failure count by one and reports code
 * 8 to the manager's bannerListener.
 */
package app.ad.listener;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import app.config.AppConfig2;

import java.util.Timer;

/**
 * Ad loading callback for interstitial.
 */
public class InterstitialLoadCallback implements GMInterstitialFullAdLoadCallback {
    public final InterstitialConfigCallback configCallback;

    public InterstitialLoadCallback(InterstitialConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    @Override
    public void onInterstitialFullAdLoad() {
    }

    @Override
    public void onInterstitialFullCached() {

        if (configCallback.manager.interstitialFlag == 1) {
            // Cancelling the old task and timer first leaves at most one pending event, so a
            // second cached ad restarts the 4000 ms wait instead of adding another one.
            if (configCallback.manager.timerTask != null) {
                configCallback.manager.timerTask.cancel();
            }
            if (configCallback.manager.timer != null) {
                configCallback.manager.timer.cancel();
            }
            configCallback.manager.timerTask = null;
            configCallback.manager.timer = null;

            configCallback.manager.timer = new Timer();
            configCallback.manager.timerTask = configCallback.manager.new AdVideoLoadTask();
            if (configCallback.manager.timer != null && configCallback.manager.timerTask != null) {
                configCallback.manager.timer.schedule(configCallback.manager.timerTask, 4000);
            }
       
            AppConfig2.Companion.setAdInterFlag(1);

        }else {
            // Any flag other than 1 shows the cached ad immediately.
            configCallback.manager.showInterstitialAd(configCallback.mContext);
        }
    }

    @Override
    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
        String log = "onInterstitialShowFail:FIAD:" + adError.code + " eroor::::" + adError.message;

        int num = AppConfig2.Companion.getLoadAdPlatILoopN() + 1;
        AppConfig2.Companion.setLoadAdPlatILoopN(num);


        if (configCallback.manager.bannerListener != null) {
            configCallback.manager.bannerListener.onAdLoadFailed(8);
        }
    }

}
