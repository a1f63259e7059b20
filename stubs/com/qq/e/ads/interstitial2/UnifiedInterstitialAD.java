// Stand-in for the GDT SDK's UnifiedInterstitialAD: answers the load through the listener (received,
// rendered), shows a labelled view over the activity and fires opened, exposure, then closed; no ad network.
package com.qq.e.ads.interstitial2;

import adstub.StubAds;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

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
        StubAds.post(() -> {
            if (StubAds.failing(posId)) {
                listener.onNoAD(new AdError(40001, StubAds.NO_AD));
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    private void show(Activity activity, String text) {
        StubAds.post(() -> {
            shown = StubAds.cover(activity, text);
            listener.onADOpened();
            listener.onADExposure();
        });
        StubAds.post(() -> {
            StubAds.uncover(shown);
            listener.onADClosed();
        });
    }
}
