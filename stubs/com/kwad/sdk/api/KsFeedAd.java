// Stand-in for the Kuaishou SDK's KsFeedAd: getFeedView returns a labelled view and reports the show
// to the listener; no ad network.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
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
            TextView view = new TextView(context);
            view.setText("Ad (Kuaishou feed)");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.DKGRAY);
            feedView = view;
            new Handler(Looper.getMainLooper()).post(() -> {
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
