/*
 * Declares optional callbacks for interstitial and native ads on top of AdEventListener, including
 * click hooks and hooks that run after an event. Each default passes itself and its arguments to a
 * matching static helper in MultiAdListenerDefaults, so all default behaviour lives in one nested
 * class. The helpers that take adPlatCode null-check it and do nothing else. A null adPlatCode
 * therefore raises an exception only when the implementer kept the default for that callback.
 */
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

    default void onAfterNativeAdDisliked() { MultiAdListenerDefaults.onAfterNativeAdDisliked(this); }

    default void onAfterInterstitialAdClosed() { MultiAdListenerDefaults.onAfterInterstitialAdClosed(this); }

    default void onAfterAdClicked() { MultiAdListenerDefaults.onAfterAdClicked(this); }

    /**
     * Overriding any of these callbacks drops the helper's adPlatCode check; for example, an
     * override of onAdClicked accepts a null adPlatCode where the default would throw.
     */
    default void onAdClicked(int code, int adPlatform, int adIdCode, int eventSource,
                           String adPlatCode) { MultiAdListenerDefaults.onAdClicked(this, code, adPlatform, adIdCode, eventSource, adPlatCode); }

    default void onInterstitialAdClosed(int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) { MultiAdListenerDefaults.onInterstitialAdClosed(this, code, adPlatform, adIdCode, eventSource, adPlatCode); }

    /**
     * onInterstitialAdClosed, onNativeAdExposed and onNativeAdDisliked share onAdClicked's
     * five-argument shape, and their helpers look only at adPlatCode.
     */
    default void onNativeAdExposed(int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) { MultiAdListenerDefaults.onNativeAdExposed(this, code, adPlatform, adIdCode, eventSource, adPlatCode); }

    default void onNativeAdDisliked(int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) { MultiAdListenerDefaults.onNativeAdDisliked(this, code, adPlatform, adIdCode, eventSource, adPlatCode); }

    /**
     * The ad reaches the helper without a check, so a null GMInterstitialAd passes through this
     * default.
     */
    default void onInterstitialAdShow(int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode,
                              GMInterstitialAd ad) { MultiAdListenerDefaults.onInterstitialAdShow(this, code, adPlatform, adIdCode, eventSource, adPlatCode, ad); }

    /**
     * The load, native show and native close callbacks drop adIdCode and eventSource, and carry
     * only code, adPlatform and adPlatCode plus any ad or view.
     */
    default void onInterstitialAdLoaded(int code, int adPlatform, String adPlatCode, GMInterstitialAd ad) { MultiAdListenerDefaults.onInterstitialAdLoaded(this, code, adPlatform, adPlatCode, ad); }

    /**
     * If both adPlatCode and view are null, the exception names adPlatCode, because that check
     * runs first.
     */
    default void onNativeAdShow(int code, int adPlatform, String adPlatCode, View view, GMNativeAd ad) { MultiAdListenerDefaults.onNativeAdShow(this, code, adPlatform, adPlatCode, view, ad); }

    default void onNativeAdClosed(int code, int adPlatform, String adPlatCode) { MultiAdListenerDefaults.onNativeAdClosed(this, code, adPlatform, adPlatCode); }

    /**
     * None of these helpers calls back into the listener. onAdLoadFailed and onAdShown
     * forward to the AdEventListener helpers, which are empty. Those with a String argument only run
     * Kotlin's Intrinsics null check on it; the rest are empty.
     */
    final class MultiAdListenerDefaults {
        /**
         * These two take a MultiAdListener but pass it on as an AdEventListener. The interface's
         * own onAdLoadFailed and onAdShown defaults call AdEventListenerDefaults directly rather
         * than these helpers.
         */
        public static void onAdLoadFailed(MultiAdListener listener, int loadType) {
            AdEventListener.AdEventListenerDefaults.onAdLoadFailed(listener, loadType);
        }

        public static void onAdShown(MultiAdListener listener) {
            AdEventListener.AdEventListenerDefaults.onAdShown(listener);
        }

        public static void onInterstitialAdClosed(
                MultiAdListener listener,
                int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
            // checkNotNullParameter throws when adPlatCode is null and names the parameter in the
            // message. The int arguments are not validated, so any value, including a negative
            // one, is accepted.
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onAfterInterstitialAdClosed(MultiAdListener listener) {
        }

        public static void onNativeAdExposed(
                MultiAdListener listener,
                int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onNativeAdClosed(MultiAdListener listener, int code, int adPlatform, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onInterstitialAdShow(
                MultiAdListener listener,
                int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode,
                GMInterstitialAd ad) {
            // Unlike view in onNativeAdShow, the interstitial ad here is not checked.
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onAdClicked(
                MultiAdListener listener,
                int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onInterstitialAdLoaded(
                MultiAdListener listener, int code, int adPlatform, String adPlatCode, GMInterstitialAd ad) {
            // The ad is not inspected, so only adPlatCode decides whether this call throws.
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onNativeAdDisliked(
                MultiAdListener listener,
                int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        /**
         * Both adPlatCode and view are checked for null, in that order. ad is not checked.
         */
        public static void onNativeAdShow(
                MultiAdListener listener,
                int code, int adPlatform, String adPlatCode, View view, GMNativeAd ad) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * onAfterNativeAdDisliked and onAfterAdClicked take only the listener and have empty bodies.
         */
        public static void onAfterNativeAdDisliked(MultiAdListener listener) {
        }

        public static void onAfterAdClicked(MultiAdListener listener) {
        }
    }
}
