/*
 * Handles the result of one splash load request. On success it installs the container, activity
 * and ad on the controller and shows the ad, either at once or 2500 ms later when getApkFileName()
 * is true. On error it reports a dismiss and tries no further id.
 */
package app.ad.kuaishou;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.config.AppConfig2;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    /**
     * The container and activity given to loadSplashAd. They reach the controller only when an ad
     * loads.
     */
    public final KsAdController controller;
    public final FrameLayout layout;
    public final Activity activity;

    public SplashLoadListener(KsAdController controller, FrameLayout layout, Activity activity) {
        this.controller = controller;
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        String format = "Splash:loadSplashAd-onError-error:code:" + code + " ::msg::" + msg;
        String format2 = "Splash:loadSplashAd-onError:adLoadErrorNum:" + controller.splashLoadErrorNum + " KSADSSIZE:::" + AppConfig2.Companion.getKsAds().size();
        // A load error is reported as a dismiss, with the ECPM of any splash ad still held or 0. No
        // other id is tried.
        if (controller.getSplashListener() != null) {
            int ecpm = controller.getSplashAd() != null ? controller.getSplashAd().getECPM() : 0;
            controller.getSplashListener().onSplashAdDismissed(ecpm, 5, controller.splashAdId);
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ad) {
        String format = "Splash:loadSplashAd-AdLoad:isAdEnable==:" + ad.isAdEnable();
        if (AppConfig2.Companion.getApkFileName()) {
            // The delayed path runs on the container's handler. SplashShowRunnable performs the
            // same four steps as the code below.
            layout.postDelayed(new SplashShowRunnable(this, ad), 2500L);
            return;
        }
        // showSplashAd reads splashContainer, activity and splashAd, so all three are set before
        // it is called.
        controller.setSplashContainer(layout);
        controller.activity = activity;
        controller.setSplashAd(ad);
        controller.showSplashAd();
    }
}
