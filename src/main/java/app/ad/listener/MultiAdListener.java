package app.ad.listener;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extends AdEventListener, so every implementer must also handle the state-changed and shown
 * callbacks.
 */
public interface MultiAdListener extends AdEventListener {

    void onAdClosed();

    void onAdSkipped();

    void onAdComplete();

    /**
     * Carries a platform code, a sub-code and a message in addition to state and error.
     */
    void onAdRewardGranted(int state, int error, int platformCode, int platformSubCode,
                           String platformErrorMessage);

    void onAdPlatformReward(int code, int ecd, int state, int error, String adPlatCode);

    void onAdVideoError(int code, int ecd, int state, int error, String adPlatCode);

    void onAdVideoCached(int code, int ecd, int state, int error, String adPlatCode);

    void onInterstitialAdShow(int code, int ecd, int state, int error, String adPlatCode,
                              GMInterstitialAd ad);

    void onInterstitialAdLoaded(int code, int ecd, String adPlatCode, GMInterstitialAd ad);

    void onNativeAdShow(int code, int ecd, String adPlatCode, View view, GMNativeAd ad);

    void onAdFailed(int code, int ecd, String adPlatCode);

    /**
     * None of these helpers calls back into the listener. notifyStateChanged and notifyShown
     * forward to the AdEventListener helpers, which are empty. The others only pass their String
     * argument to g_2.e along with the parameter name.
     */
    final class MultiAdListenerDefaults {
        public static void notifyStateChanged(MultiAdListener listener, int state) {
            AdEventListener.AdEventListenerDefaults.notifyStateChanged(listener, state);
        }

        public static void notifyShown(MultiAdListener listener) {
            AdEventListener.AdEventListenerDefaults.notifyShown(listener);
        }

        public static void notifyAdRewardFailed(
                MultiAdListener listener,
                int code, int ecd, int state, int e1, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void notifyNativeAdLoad(MultiAdListener listener) {
        }

        public static void notifyAdVideoError(
                MultiAdListener listener,
                int code, int ecd, int state, int error, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void notifyAdFailed(MultiAdListener listener, int code, int ecd, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void notifyInterstitialShow(
                MultiAdListener listener,
                int code, int ecd, int state, int error, String adPlatCode,
                GMInterstitialAd ad) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void notifyAdPlatformReward(
                MultiAdListener listener,
                int code, int ecd, int state, int error, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void notifyInterstitialLoad(
                MultiAdListener listener, int code, int ecd, String adPlatCode, GMInterstitialAd ad) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void notifyAdVideoCache(
                MultiAdListener listener,
                int code, int ecd, int state, int error, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        /**
         * Both adPlatCode and view go to g_2.e, in that order. ad is not passed on.
         */
        public static void notifyNativeAdShow(
                MultiAdListener listener,
                int code, int ecd, String adPlatCode, View view, GMNativeAd ad) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * notifyAdPlatformStart and notifyAdPlatformEnd take only the listener and have empty
         * bodies.
         */
        public static void notifyAdPlatformStart(MultiAdListener listener) {
        }

        public static void notifyAdPlatformEnd(MultiAdListener listener) {
        }
    }
}
