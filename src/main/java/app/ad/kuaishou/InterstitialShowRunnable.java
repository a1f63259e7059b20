/*
 * Runs on the UI thread after an interstitial loads and decides whether to show it. When the
 * controller's show flag is 1, the ad is held: any pending timeout is replaced by a fresh
 * AdLoadTimeoutTask due in 4000 ms and the ad-inter flag is set to 5. Otherwise the controller
 * shows the ad.
 */
package app.ad.kuaishou;

import app.config.AppConfig2;

import java.util.Timer;

public class InterstitialShowRunnable implements Runnable {
    public final InterstitialLoadListener listener;

    public InterstitialShowRunnable(InterstitialLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Cleared on both paths, before the show flag is checked.
        AppConfig2.Companion.setLoadAdPlatIIndex(-1);
        if (listener.controller.getInterstitialShowFlag() == 1) {
            // A cancelled Timer cannot schedule again, so both objects are dropped and rebuilt.
            // This leaves at most one timeout pending at a time.
            if (listener.controller.timeoutTask != null) {
                listener.controller.timeoutTask.cancel();
            }
            if (listener.controller.timer != null) {
                listener.controller.timer.cancel();
            }
            listener.controller.timeoutTask = null;
            listener.controller.timer = null;
            listener.controller.timer = new Timer();
            listener.controller.timeoutTask = listener.controller.new AdLoadTimeoutTask();
            if (listener.controller.timer != null && listener.controller.timeoutTask != null) {
                listener.controller.timer.schedule(listener.controller.timeoutTask, 4000L);
            }
            AppConfig2.Companion.setAdInterFlag(5);
            return;
        }
        // Reached only when the flag is not 1; showInterstitialAd posts the actual show to the UI
        // thread.
        listener.controller.showInterstitialAd(listener.activity);
    }
}
