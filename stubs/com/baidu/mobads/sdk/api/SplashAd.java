// Stand-in for the Baidu ads SDK's SplashAd: renders a labelled view in the container and fires the
// listener (loaded, cached, present, then dismissed a moment later); no ad network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

public class SplashAd {
    private static final long SHOW_MS = 1000L;

    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean destroyed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        post(() -> {
            if (destroyed) return;
            if (failing(adPlaceId)) {
                listener.onAdFailed("no ad (listed in ads.stub.fail)");
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            if (container != null) {
                container.addView(label(container.getContext(), "Ad (Baidu splash)"),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            listener.onAdPresent();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!destroyed) listener.onAdDismissed();
            }, SHOW_MS);
        });
    }

    public void destroy() {
        destroyed = true;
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

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
