/*
 * Declares optional splash-ad callbacks on top of AdEventListener. The defaults that take
 * adPlatCode forward to SplashAdListenerDefaults, whose helpers only null-check that string. The
 * no-argument callbacks and onSplashAdCached have empty bodies inside the interface and check
 * nothing. There are two onSplashAdClick overloads, with and without clickType, and neither
 * default calls the other, so an implementer must override the one its caller actually invokes.
 */
package app.ad.listener;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Most splash callbacks carry the code, adPlatform and adPlatCode triple. Clicked, cached and
 * timeout carry their own data or nothing.
 */
public interface SplashAdListener extends AdEventListener {

    /**
     * The load-timeout default throws on a null adPlatCode, whereas the empty onSplashAdTimeout
     * default below can never throw.
     */
    default void onSplashAdLoadTimeout(int code, int adPlatform, String adPlatCode) { SplashAdListenerDefaults.onSplashAdLoadTimeout(this, code, adPlatform, adPlatCode); }

    default void onSplashAdClosed() { }

    default void onSplashAdComplete() { }

    default void onSplashAdTimeout() { }

    /**
     * Overloads are chosen by argument count. A call that passes a fourth int goes to the
     * clickType version and skips any override of this one.
     */
    default void onSplashAdClick(int code, int adPlatform, String adPlatCode) { SplashAdListenerDefaults.onSplashAdClick(this, code, adPlatform, adPlatCode); }

    default void onSplashAdDismissed(int code, int adPlatform, String adPlatCode) { SplashAdListenerDefaults.onSplashAdDismissed(this, code, adPlatform, adPlatCode); }

    default void onSplashAdShow(int code, int adPlatform, String adPlatCode) { SplashAdListenerDefaults.onSplashAdShow(this, code, adPlatform, adPlatCode); }

    /**
     * Unlike onSplashAdClick, this default cannot throw, because it has no string to check.
     */
    default void onSplashAdClicked(int adPlatform) { SplashAdListenerDefaults.onSplashAdClicked(this, adPlatform); }

    /**
     * The failed GMSplashAd reaches the helper without a check, so a null ad passes through this
     * default.
     */
    default void onSplashAdShowError(int code, int adPlatform, String adPlatCode, GMSplashAd ad) { SplashAdListenerDefaults.onSplashAdShowError(this, code, adPlatform, adPlatCode, ad); }

    /**
     * Cached has its empty body in the interface itself rather than in a helper, so it does no
     * null check on the ad.
     */
    default void onSplashAdCached(GMSplashAd ad) { }

    /**
     * clickType is one more int on top of the usual code, adPlatform and adPlatCode.
     */
    default void onSplashAdClick(int code, int adPlatform, String adPlatCode, int clickType) { SplashAdListenerDefaults.onSplashAdClick(this, code, adPlatform, adPlatCode, clickType); }

    default void onSplashAdSkip(int code, int adPlatform, String adPlatCode) { SplashAdListenerDefaults.onSplashAdSkip(this, code, adPlatform, adPlatCode); }

    /**
     * These helpers only run Kotlin's Intrinsics null check on adPlatCode. code, adPlatform, ad
     * and clickType are ignored, and no helper calls the listener.
     */
    final class SplashAdListenerDefaults {
        /**
         * The listener is widened to AdEventListener on its way to the empty base helpers.
         */
        public static void onAdLoadFailed(SplashAdListener listener, int loadType) {
            AdEventListener.AdEventListenerDefaults.onAdLoadFailed(listener, loadType);
        }

        public static void onAdShown(SplashAdListener listener) {
            AdEventListener.AdEventListenerDefaults.onAdShown(listener);
        }

        /**
         * adPlatform is accepted and ignored.
         */
        public static void onSplashAdClicked(SplashAdListener listener, int adPlatform) {
        }

        public static void onSplashAdShow(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        /**
         * clickType is accepted and ignored.
         */
        public static void onSplashAdClick(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode, int clickType) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdLoadTimeout(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode) {
            // A timeout reported with a null adPlatCode fails here even though code and adPlatform
            // are never read.
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdShowError(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode, GMSplashAd ad) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdClick(
                SplashAdListener listener, int code,
                int adPlatform, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdDismissed(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdSkip(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }
    }
}
