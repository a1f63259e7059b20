// Stand-in for the GroMore SDK's GMSplashAd: answers the load through its callback, puts a labelled
// view in the container, reports the show and, a moment later, the dismissal; no ad network.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.Arrays;

public class GMSplashAd {
    private static final long SHOW_MS = 1000L;

    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        post(() -> {
            if (failing(adUnitId)) {
                callback.onSplashAdLoadFail(new AdError(40001, "no ad (listed in ads.stub.fail)"));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        post(() -> {
            if (container != null) {
                container.addView(label(container.getContext(), "Ad (GroMore splash)"),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (listener != null) listener.onAdShow();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (listener != null) listener.onAdDismiss();
            }, SHOW_MS);
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo();
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean failing(String id) {
        String ids = System.getProperty("ads.stub.fail", "").trim();
        return id != null && !id.isEmpty() && Arrays.asList(ids.split("\\s*,\\s*")).contains(id);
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
