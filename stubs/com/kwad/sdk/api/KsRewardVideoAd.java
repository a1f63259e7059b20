// Stand-in for the Kuaishou SDK's KsRewardVideoAd: shows a labelled view over the activity and fires
// the listener (play start, play end, reward verified, page dismissed); no ad network.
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

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shownOnce;
    private View shown;

    KsRewardVideoAd() { }

    // An ad can be shown once.
    public boolean isAdEnable() {
        return !shownOnce;
    }

    public int getECPM() {
        return 100;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shownOnce = true;
        post(() -> {
            shown = cover(activity, "Ad (Kuaishou reward video)");
            if (listener != null) listener.onVideoPlayStart();
        });
        post(() -> {
            if (listener != null) listener.onVideoPlayEnd();
        });
        post(() -> {
            if (listener != null) listener.onRewardVerify();
        });
        post(() -> {
            uncover(shown);
            if (listener != null) listener.onPageDismiss();
        });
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

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDurationMs);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
