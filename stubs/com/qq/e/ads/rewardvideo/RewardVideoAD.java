// Stand-in for the GDT SDK's RewardVideoAD: answers the load through the listener, shows a labelled
// full-screen view over the activity and fires the show events; no ad network.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.Arrays;
import java.util.HashMap;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shownOnce;
    private View shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        post(() -> {
            if (failing(posId)) {
                listener.onError(new AdError(40001, "no ad (listed in ads.stub.fail)"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        shownOnce = true;
        post(() -> {
            shown = cover(activity, "Ad (GDT reward video)");
            listener.onADShow();
            listener.onADExpose();
        });
        post(listener::onVideoComplete);
        post(() -> listener.onReward(new HashMap<>()));
        post(() -> {
            uncover(shown);
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shownOnce;
    }

    public int getECPM() {
        return 100;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean failing(String id) {
        String ids = System.getProperty("ads.stub.fail", "").trim();
        return id != null && !id.isEmpty() && Arrays.asList(ids.split("\\s*,\\s*")).contains(id);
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
}
