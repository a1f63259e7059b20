// Stand-in for the Kuaishou SDK's KsFeedAd: getFeedView returns a labelled view and reports the show
// to the listener; no ad network.
package com.kwad.sdk.api;

import adstub.StubAds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class KsFeedAd {
    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd() { }

    public int getECPM() {
        return 100;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            TextView view = StubAds.label(context, "Ad (Kuaishou feed)");
            feedView = view;
            StubAds.post(() -> {
                if (listener != null) listener.onAdShow();
            });
        }
        return feedView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
