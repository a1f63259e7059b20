/*
 * Forwards the show, click and close events of one loaded interstitial ad to the interstitial
 * listener held by the controller. Each report uses the position id from the load listener that
 * built this object and the interaction ad id code read from AppConfig2. The other callbacks for
 * page dismiss, skip, video end, video start and video error report nothing.
 */
package app.ad.kuaishou;

import app.config.AppConfig2;

import com.kwad.sdk.api.KsInterstitialAd;

public class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
    /**
     * The load listener that attached this object. It gives the controller, whose listener and
     * current interstitial ad are read in each report, and adId, the position id this ad was
     * requested with.
     */
    public final InterstitialLoadListener listener;

    public InterstitialInteractionListener(InterstitialLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onSkippedAd() {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayError(int errorCode, int errorInt) {
        // A video error only builds a message here; no listener is told and no state changes.
        String format = "Splash:loadInterstitialAd-VideoPlayError-error:code:" + errorCode + " ::extra::" + errorInt;
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onAdClicked() {
        // The code is read from AppConfig2 when the callback runs, not when the ad was loaded.
        int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
        if (listener.controller.interstitialType == 1) {
            adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
        }
        // With no listener set the event is dropped. The listener is the one last stored by
        // loadInterstitialAd or setInterstitialShowFlag.
        if (listener.controller.getInterstitialListener() != null) {
            // A click is reported through onAdClicked, with 10061 and the id this ad was
            // loaded for.
            listener.controller.getInterstitialListener().onAdClicked(listener.controller.getInterstitialAd().getECPM(), 5, adIdCode, 10061, listener.adId);
        }
    }

    @Override
    public void onAdShow() {
        int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
        if (listener.controller.interstitialType == 1) {
            adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
        }
        if (listener.controller.getInterstitialListener() != null) {
            // The ECPM comes from the controller's current interstitialAd at callback time, so it
            // is whichever ad was stored last. The show is reported with null as the final
            // argument.
            listener.controller.getInterstitialListener().onInterstitialAdShow(listener.controller.getInterstitialAd().getECPM(), 5, adIdCode, 10061, listener.adId, null);
        }
    }

    @Override
    public void onAdClosed() {

        int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
        if (listener.controller.interstitialType == 1) {
            adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
        }
        if (listener.controller.getInterstitialListener() != null) {
            // A close is reported through onInterstitialAdClosed, with the same arguments as a click.
            listener.controller.getInterstitialListener().onInterstitialAdClosed(listener.controller.getInterstitialAd().getECPM(), 5, adIdCode, 10061, listener.adId);
        }
    }
}
