// Stand-in for the GDT SDK's UnifiedInterstitialAD: answers the load through the listener (received,
// rendered), shows a labelled view over the activity and fires opened, exposure, then closed; no ad network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Arrays;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private View shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) { }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    // Not a video ad (pattern type 2 would be video), so the media listener is never used.
    public int getAdPatternType() {
        return 1;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) { }

    public void showAsPopupWindow(Activity activity) {
        show(activity, "Ad (GDT interstitial)");
    }

    public void showFullScreenAD(Activity activity) {
        show(activity, "Ad (GDT full-screen interstitial)");
    }

    public int getECPM() {
        return 100;
    }

    private void load() {
        post(() -> {
            if (failing(posId)) {
                listener.onNoAD(new AdError(40001, "no ad (listed in ads.stub.fail)"));
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    private void show(Activity activity, String text) {
        post(() -> {
            shown = cover(activity, text);
            listener.onADOpened();
            listener.onADExposure();
        });
        post(() -> {
            uncover(shown);
            listener.onADClosed();
        });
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
