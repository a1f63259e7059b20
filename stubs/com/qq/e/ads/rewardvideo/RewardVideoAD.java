// Stand-in for the GDT SDK's RewardVideoAD: answers the load through the listener, shows a labelled
// full-screen view over the activity and fires the show events; no ad network.
package com.qq.e.ads.rewardvideo;

import adstub.StubAds;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

/**
 * showAD marks hasShown at once, then posts cover, show and expose. Through postVideo it then
 * fires complete, reward with an empty map, and finally uncover with close.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shownOnce;
    private View shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(() -> {
            if (StubAds.failing(posId)) {
                listener.onError(new AdError(40001, StubAds.NO_AD));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        shownOnce = true;
        StubAds.post(() -> {
            shown = StubAds.cover(activity, "Ad (GDT reward video)");
            listener.onADShow();
            listener.onADExpose();
        });
        StubAds.postVideo(listener::onVideoComplete);
        StubAds.postVideo(() -> listener.onReward(new HashMap<>()));
        StubAds.postVideo(() -> {
            StubAds.uncover(shown);
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shownOnce;
    }

    public int getECPM() {
        return 100;
    }
}
