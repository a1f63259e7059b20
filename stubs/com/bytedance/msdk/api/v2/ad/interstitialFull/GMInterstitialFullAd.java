// Stand-in for the GroMore SDK's GMInterstitialFullAd: answers the load through its callback, shows a
// labelled full-screen view over the activity and fires the listener; no ad network.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import adstub.StubAds;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private View shown;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        StubAds.post(() -> {
            if (StubAds.failing(adUnitId)) {
                callback.onInterstitialFullLoadFail(new AdError(40001, StubAds.NO_AD));
                return;
            }
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows and then closes at once, even without a successful load and with no user close; the
     * SDK shows only a loaded ad and closes it when the user does.
     */
    public void showAd(Activity activity) {
        StubAds.post(() -> {
            shown = StubAds.cover(activity, "Ad (GroMore interstitial)");
            if (listener != null) listener.onInterstitialFullShow();
        });
        StubAds.post(() -> {
            StubAds.uncover(shown);
            if (listener != null) listener.onInterstitialFullClosed();
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo();
    }
}
