// Stand-in for the Kuaishou SDK's KsInterstitialAd: shows a labelled view over the activity and fires
// the listener (show, play start/end, closed, page dismissed); no ad network.
package com.kwad.sdk.api;

import adstub.StubAds;

import android.app.Activity;
import android.view.View;

public class KsInterstitialAd {
    private AdInteractionListener listener;
    private View shown;

    KsInterstitialAd() { }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The ad opens and closes by itself with no user close, and the play config is ignored; the
     * SDK closes it only on the user's action.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        StubAds.post(() -> {
            shown = StubAds.cover(activity, "Ad (Kuaishou interstitial)");
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        });
        StubAds.post(() -> {
            if (listener != null) listener.onVideoPlayEnd();
        });
        StubAds.post(() -> {
            StubAds.uncover(shown);
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }

    public int getECPM() {
        return 100;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
