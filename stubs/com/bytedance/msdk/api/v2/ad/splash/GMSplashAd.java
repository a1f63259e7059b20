// Stand-in for the GroMore SDK's GMSplashAd: answers the load through its callback, puts a labelled
// view in the container, reports the show and, a moment later, the dismissal; no ad network.
package com.bytedance.msdk.api.v2.ad.splash;

import adstub.StubAds;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private static final long SHOW_MS = 1000L;

    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        StubAds.post(() -> {
            if (StubAds.failing(adUnitId)) {
                callback.onSplashAdLoadFail(new AdError(40001, StubAds.NO_AD));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        StubAds.post(() -> {
            StubAds.fill(container, "Ad (GroMore splash)");
            if (listener != null) listener.onAdShow();
            StubAds.postDelayed(() -> {
                if (listener != null) listener.onAdDismiss();
            }, SHOW_MS);
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo();
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }
}
