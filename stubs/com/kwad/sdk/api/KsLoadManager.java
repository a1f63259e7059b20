// Stand-in for the Kuaishou SDK's KsLoadManager: answers each load with one stand-in ad through the
// listener, or with onError when the position id is listed in ads.stub.fail (a reward position listed
// in ads.stub.noFill gets null lists, as the SDK's annotations allow); no ad network.
package com.kwad.sdk.api;

import adstub.StubAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load posts one task through StubAds: a position that StubAds.failing reports gets
 * onError(40001), otherwise exactly one ad arrives. The reward path checks failure before the
 * no-fill list, so a position in both lists gets onError.
 */
public class KsLoadManager {
    KsLoadManager() { }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        StubAds.post(() -> {
            if (StubAds.failing(String.valueOf(scene.posId))) {
                listener.onError(40001, StubAds.NO_AD);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        StubAds.post(() -> {
            if (StubAds.failing(String.valueOf(scene.posId))) {
                listener.onError(40001, StubAds.NO_AD);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            ads.add(new KsFeedAd());
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        StubAds.post(() -> {
            if (StubAds.failing(String.valueOf(scene.posId))) {
                listener.onError(40001, StubAds.NO_AD);
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            ads.add(new KsInterstitialAd());
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StubAds.post(() -> {
            if (StubAds.failing(String.valueOf(scene.posId))) {
                listener.onError(40001, StubAds.NO_AD);
                return;
            }
            if (StubAds.listed("ads.stub.noFill", String.valueOf(scene.posId))) {
                listener.onRewardVideoResult(null);
                listener.onRewardVideoAdLoad(null);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            ads.add(new KsRewardVideoAd(String.valueOf(scene.posId)));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
