// Stand-in for the Kuaishou SDK's KsRewardVideoAd: shows a labelled view over the activity and fires
// the listener (play start, play end, reward verified, page dismissed; a position listed in
// ads.stub.playError fails to play, and the user closes its page); no ad network.
package com.kwad.sdk.api;

import adstub.StubAds;

import android.app.Activity;
import android.view.View;

public class KsRewardVideoAd {
    private final String posId;
    private RewardAdInteractionListener listener;
    private boolean shownOnce;
    private View shown;

    KsRewardVideoAd(String posId) {
        this.posId = posId;
    }

    // An ad can be shown once.
    public boolean isAdEnable() {
        return !shownOnce;
    }

    public int getECPM() {
        return 100;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shownOnce = true;
        if (StubAds.listed("ads.stub.playError", posId)) {
            StubAds.post(() -> {
                shown = StubAds.cover(activity, "Ad (Kuaishou reward video)");
                if (listener != null) listener.onVideoPlayError(1, 0);
            });
            StubAds.postDelayed(() -> {
                StubAds.uncover(shown);
                if (listener != null) listener.onPageDismiss();
            }, StubAds.EARLY_MS);
            return;
        }
        StubAds.post(() -> {
            shown = StubAds.cover(activity, "Ad (Kuaishou reward video)");
            if (listener != null) listener.onVideoPlayStart();
        });
        StubAds.postVideo(() -> {
            if (listener != null) listener.onVideoPlayEnd();
        });
        StubAds.postVideo(() -> {
            if (listener != null) listener.onRewardVerify();
        });
        StubAds.postVideo(() -> {
            StubAds.uncover(shown);
            if (listener != null) listener.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDurationMs);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
