/*
 * The delayed form of a successful splash load: it installs the saved container, activity and ad
 * on the controller, then shows the ad. These are the same steps SplashLoadListener runs at once
 * when no delay applies.
 */
package app.ad.kuaishou;

import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashShowRunnable implements Runnable {
    public final SplashLoadListener listener;
    public final KsSplashScreenAd ad;

    public SplashShowRunnable(SplashLoadListener listener, KsSplashScreenAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        listener.controller.setSplashContainer(listener.layout);
        listener.controller.activity = listener.activity;
        listener.controller.setSplashAd(ad);
        listener.controller.showSplashAd();
    }
}
