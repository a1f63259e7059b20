package app.ad.listener;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extends AdEventListener. Every callback has a default body (the helpers below), so an implementer
 * overrides only the callbacks it uses.
 */
public interface MultiAdListener extends AdEventListener {

    default void onAdClosed() { MultiAdListenerDefaults.notifyAdPlatformStart(this); }

    default void onAdSkipped() { MultiAdListenerDefaults.notifyNativeAdLoad(this); }

    default void onAdComplete() { MultiAdListenerDefaults.notifyAdPlatformEnd(this); }

    /**
     * Carries a platform code, a sub-code and a message in addition to state and error.
     */
    default void onAdRewardGranted(int state, int error, int platformCode, int platformSubCode,
                           String platformErrorMessage) { MultiAdListenerDefaults.notifyAdPlatformReward(this, state, error, platformCode, platformSubCode, platformErrorMessage); }

    default void onAdPlatformReward(int code, int ecd, int state, int error, String adPlatCode) { MultiAdListenerDefaults.notifyAdRewardFailed(this, code, ecd, state, error, adPlatCode); }

    default void onAdVideoError(int code, int ecd, int state, int error, String adPlatCode) { MultiAdListenerDefaults.notifyAdVideoError(this, code, ecd, state, error, adPlatCode); }

    default void onAdVideoCached(int code, int ecd, int state, int error, String adPlatCode) { MultiAdListenerDefaults.notifyAdVideoCache(this, code, ecd, state, error, adPlatCode); }

    default void onInterstitialAdShow(int code, int ecd, int state, int error, String adPlatCode,
                              GMInterstitialAd ad) { MultiAdListenerDefaults.notifyInterstitialShow(this, code, ecd, state, error, adPlatCode, ad); }

    default void onInterstitialAdLoaded(int code, int ecd, String adPlatCode, GMInterstitialAd ad) { MultiAdListenerDefaults.notifyInterstitialLoad(this, code, ecd, adPlatCode, ad); }

    default void onNativeAdShow(int code, int ecd, String adPlatCode, View view, GMNativeAd ad) { MultiAdListenerDefaults.notifyNativeAdShow(this, code, ecd, adPlatCode, view, ad); }

    default void onAdFailed(int code, int ecd, String adPlatCode) { MultiAdListenerDefaults.notifyAdFailed(this, code, ecd, adPlatCode); }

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
