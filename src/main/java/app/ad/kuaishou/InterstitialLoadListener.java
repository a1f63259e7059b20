/*
 * Receives the result of one interstitial load request. On success it stores the first ad on the
 * controller, posts the show decision to the UI thread and attaches an interaction listener. An
 * error or an empty result walks the fallback ids in AppConfig2.getKsAds() using the controller's
 * shared interstitialLoadErrorNum counter. Each retry goes back through loadInterstitialAd, which
 * creates a new listener of this kind, and once the list is used up a failure state is reported.
 */
package app.ad.kuaishou;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.config.AppConfig2;
import app.ad.listener.MultiAdListener;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.math.BigDecimal;
import java.util.List;

/**
 * Keeps the arguments of one loadInterstitialAd call, so a failed load can retry the next
 * fallback id with the same container, size, activity and listener.
 */
public class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    public final KsAdController controller;
    public final int type;
    public final FrameLayout layout;
    public final int width;
    public final int height;
    public final Activity activity;
    public final MultiAdListener listener;
    public final String adId;

    public InterstitialLoadListener(KsAdController controller, int type, FrameLayout layout, int width, int height, Activity activity, MultiAdListener listener, String adId) {
        this.controller = controller;
        this.type = type;
        this.layout = layout;
        this.width = width;
        this.height = height;
        this.activity = activity;
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public void onError(int code, String msg) {
        // Trace with getKsAds() of size 3: counter 1 loads entry 1 and becomes 2; counter 2 loads
        // entry 2 and becomes 3; counter 3 fails the test, so failure is reported.
        String format = "Splash:loadInterstitialAd-onError-error:code:" + code + " ::msg::" + msg;
        String format2 = "Splash:loadInterstitialAd-onError:adLoadErrorNum:" + controller.interstitialLoadErrorNum + " KSADSSIZE:::" + AppConfig2.Companion.getKsAds().size();
        if (controller.interstitialLoadErrorNum < AppConfig2.Companion.getKsAds().size()) {
            BigDecimal bigDecimal = new BigDecimal(AppConfig2.Companion.getKsAds().get(controller.interstitialLoadErrorNum));
            // The retry reuses the captured type, container, size, activity and listener. Only the
            // position id changes, parsed through BigDecimal and cut to a whole number.
            controller.loadInterstitialAd(type, layout, width, height, bigDecimal.longValue() + "", activity, listener);
        } else {
            controller.interstitialLoadErrorNum = 0;
            // The failure state is 3, or 8 when the controller's latest interstitialType is 1.
            // This reads the controller field, not the captured type.
            int stateCode = 3;
            if (controller.interstitialType == 1) {
                stateCode = 8;
            }
            if (controller.getInterstitialListener() != null) {
                controller.getInterstitialListener().onAdLoadFailed(stateCode);
            }
        }
        // Runs on both branches and after the retry call has been issued, so the next callback
        // reads the advanced index.
        controller.interstitialLoadErrorNum++;
    }

    @Override
    public void onRequestResult(int adNumber) {
        String format = "Splash:loadInterstitialAd-onRequestResult:adNumber:" + adNumber;
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ksInterstitialAds) {
        // A null or empty list is handled like onError, with the same retry and give-up steps.
        if (ksInterstitialAds != null && ksInterstitialAds.size() > 0) {
            // Only the first ad of the list is kept. It replaces any ad the controller held
            // before.
            controller.setInterstitialAd(ksInterstitialAds.get(0));
            String format2 = "Splash:loadInterstitialAd-AdLoad-success:isShowInteractionAdFlag:" + controller.getInterstitialShowFlag();
            // InterstitialShowRunnable decides on the UI thread whether to show this ad now or
            // hold it behind a timeout.
            activity.runOnUiThread(new InterstitialShowRunnable(this));
            controller.getInterstitialAd().setAdInteractionListener(new InterstitialInteractionListener(this));
        } else {
            String format = "Splash:loadInterstitialAd-onError:adLoadErrorNum:" + controller.interstitialLoadErrorNum + " KSADSSIZE:::" + AppConfig2.Companion.getKsAds().size();
            if (controller.interstitialLoadErrorNum < AppConfig2.Companion.getKsAds().size()) {
                BigDecimal bigDecimal = new BigDecimal(AppConfig2.Companion.getKsAds().get(controller.interstitialLoadErrorNum));
                // This path retries with controller.interstitialType, which every
                // loadInterstitialAd call overwrites, while onError uses the captured type.
                controller.loadInterstitialAd(controller.interstitialType, layout, width, height, bigDecimal.longValue() + "", activity, listener);
            } else {
                controller.interstitialLoadErrorNum = 0;
                int stateCode = 3;
                if (controller.interstitialType == 1) {
                    stateCode = 8;
                }
                if (controller.getInterstitialListener() != null) {
                    controller.getInterstitialListener().onAdLoadFailed(stateCode);
                }
            }
            controller.interstitialLoadErrorNum++;
        }
    }
}
