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

    default void onAdClosed() { MultiAdListenerDefaults.onAdClosed(this); }

    default void onAdSkipped() { MultiAdListenerDefaults.onAdSkipped(this); }

    default void onAdComplete() { MultiAdListenerDefaults.onAdComplete(this); }

    /**
     * Carries a platform code, a sub-code and a message in addition to state and error.
     */
    default void onAdRewardGranted(int state, int error, int platformCode, int platformSubCode,
                           String platformErrorMessage) { MultiAdListenerDefaults.onAdRewardGranted(this, state, error, platformCode, platformSubCode, platformErrorMessage); }

    default void onAdPlatformReward(int code, int ecd, int state, int error, String adPlatCode) { MultiAdListenerDefaults.onAdPlatformReward(this, code, ecd, state, error, adPlatCode); }

    default void onAdVideoError(int code, int ecd, int state, int error, String adPlatCode) { MultiAdListenerDefaults.onAdVideoError(this, code, ecd, state, error, adPlatCode); }

    default void onAdVideoCached(int code, int ecd, int state, int error, String adPlatCode) { MultiAdListenerDefaults.onAdVideoCached(this, code, ecd, state, error, adPlatCode); }

    default void onInterstitialAdShow(int code, int ecd, int state, int error, String adPlatCode,
                              GMInterstitialAd ad) { MultiAdListenerDefaults.onInterstitialAdShow(this, code, ecd, state, error, adPlatCode, ad); }

    default void onInterstitialAdLoaded(int code, int ecd, String adPlatCode, GMInterstitialAd ad) { MultiAdListenerDefaults.onInterstitialAdLoaded(this, code, ecd, adPlatCode, ad); }

    default void onNativeAdShow(int code, int ecd, String adPlatCode, View view, GMNativeAd ad) { MultiAdListenerDefaults.onNativeAdShow(this, code, ecd, adPlatCode, view, ad); }

    default void onAdFailed(int code, int ecd, String adPlatCode) { MultiAdListenerDefaults.onAdFailed(this, code, ecd, adPlatCode); }

    /**
     * None of these helpers calls back into the listener. onAdStateChanged and onAdShown
     * forward to the AdEventListener helpers, which are empty. The others only pass their String
     * argument to g_2.e along with the parameter name.
     */
    final class MultiAdListenerDefaults {
        public static void onAdStateChanged(MultiAdListener listener, int state) {
            AdEventListener.AdEventListenerDefaults.onAdStateChanged(listener, state);
        }

        public static void onAdShown(MultiAdListener listener) {
            AdEventListener.AdEventListenerDefaults.onAdShown(listener);
        }

        public static void onAdPlatformReward(
                MultiAdListener listener,
                int code, int ecd, int state, int e1, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onAdSkipped(MultiAdListener listener) {
        }

        public static void onAdVideoError(
                MultiAdListener listener,
                int code, int ecd, int state, int error, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onAdFailed(MultiAdListener listener, int code, int ecd, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onInterstitialAdShow(
                MultiAdListener listener,
                int code, int ecd, int state, int error, String adPlatCode,
                GMInterstitialAd ad) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onAdRewardGranted(
                MultiAdListener listener,
                int code, int ecd, int state, int error, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onInterstitialAdLoaded(
                MultiAdListener listener, int code, int ecd, String adPlatCode, GMInterstitialAd ad) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onAdVideoCached(
                MultiAdListener listener,
                int code, int ecd, int state, int error, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        /**
         * Both adPlatCode and view go to g_2.e, in that order. ad is not passed on.
         */
        public static void onNativeAdShow(
                MultiAdListener listener,
                int code, int ecd, String adPlatCode, View view, GMNativeAd ad) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * onAdClosed and onAdComplete take only the listener and have empty
         * bodies.
         */
        public static void onAdClosed(MultiAdListener listener) {
        }

        public static void onAdComplete(MultiAdListener listener) {
        }
    }
}
