// Stand-in for the Baidu ads SDK's ExpressInterstitialAd: answers the load through the listener
// (loaded, cached), shows a labelled view over the activity and fires exposed, then closed; no ad network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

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
        post(() -> {
            if (listener == null) return;
            if (failing(adPlaceId)) {
                listener.onNoAd(40001, "no ad (listed in ads.stub.fail)");
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        post(() -> {
            shown = cover(activity, "Ad (Baidu interstitial)");
            if (listener != null) listener.onADExposed();
        });
        post(() -> {
            uncover(shown);
            if (listener != null) listener.onAdClose();
        });
    }

    public String getECPMLevel() {
        return "100";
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

    public interface InterstitialAdDislikeListener {
        void interstitialAdDislikeClick();
    }
}
