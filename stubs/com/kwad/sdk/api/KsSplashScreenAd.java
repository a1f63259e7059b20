// Stand-in for the Kuaishou SDK's KsSplashScreenAd: getView returns a labelled view and fires show
// start, then show end a moment later; no ad network.
package com.kwad.sdk.api;

import adstub.StubAds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class KsSplashScreenAd {
    private static final long SHOW_MS = 1000L;

    KsSplashScreenAd() { }

    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        return 100;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        TextView view = StubAds.label(context, "Ad (Kuaishou splash)");
        StubAds.post(listener::onAdShowStart);
        StubAds.postDelayed(listener::onAdShowEnd, SHOW_MS);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
