// Stand-in for the Baidu ads SDK's RewardVideoAd: answers the load through the listener, shows a
// labelled view over the activity it was made with and fires the show events (a place listed in
// ads.stub.unverified gets its reward verification failed); no ad network.
package com.baidu.mobads.sdk.api;

import adstub.StubAds;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * show() plays no video: completion, reward check and close follow by themselves with a play scale
 * of 1, whereas the real ad waits for the video and the user.
 */
public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;
    private View shown;

    /**
     * useSurfaceView is ignored here; the real SDK uses it to pick the video surface.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) { }

    public void load() {
        StubAds.post(() -> {
            if (StubAds.failing(adPlaceId)) {
                listener.onAdFailed(StubAds.NO_AD);
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setShowDialogOnSkip(boolean show) { }

    public void setUseRewardCountdown(boolean use) { }

    public void show() {
        ready = false;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        StubAds.post(() -> {
            shown = StubAds.cover(activity, "Ad (Baidu reward video)");
            listener.onAdShow();
        });
        StubAds.postVideo(listener::playCompletion);
        StubAds.postVideo(() -> listener.onRewardVerify(!StubAds.listed("ads.stub.unverified", adPlaceId)));
        StubAds.postVideo(() -> {
            StubAds.uncover(shown);
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() {
        return "100";
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void playCompletion();
    }
}
