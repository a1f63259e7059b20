// Stand-in for the Baidu ads SDK's SplashAd: renders a labelled view in the container and fires the
// listener (loaded, cached, present, then dismissed a moment later; a click on it opens the landing
// page, which the user closes, and the splash is dismissed); no ad network.
package com.baidu.mobads.sdk.api;

import adstub.StubAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private static final long SHOW_MS = 1000L;

    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean destroyed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        StubAds.post(() -> {
            if (destroyed) return;
            if (StubAds.failing(adPlaceId)) {
                listener.onAdFailed(StubAds.NO_AD);
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            View view = StubAds.fill(container, "Ad (Baidu splash)");
            if (view != null) view.setOnClickListener(v -> {
                listener.onAdClick();
                listener.onLpClosed();
                listener.onAdDismissed();
            });
            listener.onAdPresent();
            StubAds.postDelayed(() -> {
                if (!destroyed) listener.onAdDismissed();
            }, SHOW_MS);
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public String getECPMLevel() {
        return "100";
    }
}
