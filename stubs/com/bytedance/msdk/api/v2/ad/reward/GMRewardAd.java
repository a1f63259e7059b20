// Stand-in for the GroMore SDK's GMRewardAd: answers the load through its callback, shows a labelled
// full-screen view over the activity and fires the listener (a unit listed in ads.stub.closeEarly is
// closed by the user after a few seconds: no completion, no reward); no ad network.
package com.bytedance.msdk.api.v2.ad.reward;

import adstub.StubAds;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    /**
     * Every reward is verified with amount 1 and name "reward", ignoring the slot's reward
     * settings, where the SDK reports the reward set for the ad.
     */
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public boolean rewardVerify() {
            return true;
        }

        @Override
        public float getAmount() {
            return 1f;
        }

        @Override
        public String getRewardName() {
            return "reward";
        }
    };

    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean ready;
    private View shown;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        StubAds.post(() -> {
            if (StubAds.failing(adUnitId)) {
                callback.onRewardVideoLoadFail(new AdError(40001, StubAds.NO_AD));
                return;
            }
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows even when no load succeeded, since ready is not checked.
     */
    public void showRewardAd(Activity activity) {
        ready = false;
        StubAds.post(() -> {
            shown = StubAds.cover(activity, "Ad (GroMore reward video)");
            if (listener != null) listener.onRewardedAdShow();
        });
        if (StubAds.listed("ads.stub.closeEarly", adUnitId)) {
            StubAds.postDelayed(() -> {
                StubAds.uncover(shown);
                if (listener != null) listener.onRewardedAdClosed();
            }, StubAds.EARLY_MS);
            return;
        }
        StubAds.postVideo(() -> {
            if (listener != null) listener.onVideoComplete();
        });
        StubAds.postVideo(() -> {
            if (listener != null) listener.onRewardVerify(REWARD);
        });
        StubAds.postVideo(() -> {
            StubAds.uncover(shown);
            if (listener != null) listener.onRewardedAdClosed();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo();
    }
}
