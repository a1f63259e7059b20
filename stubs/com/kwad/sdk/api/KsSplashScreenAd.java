// Stand-in for the Kuaishou SDK's KsSplashScreenAd: getView returns a labelled view and fires show
// start, then show end a moment later; no ad network.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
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
        TextView view = new TextView(context);
        view.setText("Ad (Kuaishou splash)");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onAdShowStart);
        main.postDelayed(listener::onAdShowEnd, SHOW_MS);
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
