// Stand-in for the Kuaishou SDK's KsInterstitialAd: shows a labelled view over the activity and fires
// the listener (show, play start/end, closed, page dismissed); no ad network.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class KsInterstitialAd {
    private AdInteractionListener listener;
    private View shown;

    KsInterstitialAd() { }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        post(() -> {
            shown = cover(activity, "Ad (Kuaishou interstitial)");
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        });
        post(() -> {
            if (listener != null) listener.onVideoPlayEnd();
        });
        post(() -> {
            uncover(shown);
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }

    public int getECPM() {
        return 100;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static View cover(Activity activity, String text) {
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content == null) return null;
        View view = label(activity, text);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private static void uncover(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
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
