// Stand-in for the Baidu ads SDK's ExpressInterstitialAd: answers the load through the listener
// (loaded, cached), shows a labelled view over the activity and fires exposed, then closed; no ad network.
package com.baidu.mobads.sdk.api;

import adstub.StubAds;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Here show() closes the ad on its own right after it is exposed, whereas the real ad stays up
 * until the user closes it.
 */
public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private View shown;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) { }

    public void setAdDislikeListener(InterstitialAdDislikeListener dislikeListener) { }

    public void load() {
        StubAds.post(() -> {
            if (listener == null) return;
            if (StubAds.failing(adPlaceId)) {
                listener.onNoAd(40001, StubAds.NO_AD);
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        StubAds.post(() -> {
            shown = StubAds.cover(activity, "Ad (Baidu interstitial)");
            if (listener != null) listener.onADExposed();
        });
        StubAds.post(() -> {
            StubAds.uncover(shown);
            if (listener != null) listener.onAdClose();
        });
    }

    /**
     * A fixed level, not one carried by a served ad.
     */
    public String getECPMLevel() {
        return "100";
    }

    public interface InterstitialAdDislikeListener {
        void interstitialAdDislikeClick();
    }
}
