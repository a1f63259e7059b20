// Stand-in for the GDT SDK's SplashAD: renders a labelled view in the container and fires the
// listener (loaded, present, exposure, then dismissed a moment later); no ad network.
package com.qq.e.ads.splash;

import adstub.StubAds;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long SHOW_MS = 1000L;

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        StubAds.post(() -> {
            if (StubAds.failing(posId)) {
                listener.onNoAD(new AdError(40001, StubAds.NO_AD));
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            StubAds.fill(container, "Ad (GDT splash)");
            listener.onADPresent();
            listener.onADExposure();
            StubAds.postDelayed(listener::onADDismissed, SHOW_MS);
        });
    }

    public int getECPM() {
        return 100;
    }
}
