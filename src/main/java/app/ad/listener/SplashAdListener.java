package app.ad.listener;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Most splash callbacks carry the code, adPlatform and adPlatCode triple. Tick, cached and timeout carry
 * their own data or nothing.
 */
public interface SplashAdListener extends AdEventListener {

    default void onSplashAdShow(int code, int adPlatform, String adPlatCode) { SplashAdListenerDefaults.onSplashAdShow(this, code, adPlatform, adPlatCode); }

    default void onSplashAdClosed() { }

    default void onSplashAdComplete() { }

    default void onSplashAdTimeout() { }

    default void onSplashAdClick(int code, int adPlatform, String adPlatCode) { SplashAdListenerDefaults.onSplashAdClick(this, code, adPlatform, adPlatCode); }

    default void onSplashAdSkip(int code, int adPlatform, String adPlatCode) { SplashAdListenerDefaults.onSplashAdSkip(this, code, adPlatform, adPlatCode); }

    default void onSplashAdFailed(int code, int adPlatform, String adPlatCode) { SplashAdListenerDefaults.onSplashAdFailed(this, code, adPlatform, adPlatCode); }

    default void onSplashAdTick(int millisUntilFinished) { SplashAdListenerDefaults.onSplashAdTick(this, millisUntilFinished); }

    default void onSplashAdLoaded(int code, int adPlatform, String adPlatCode, GMSplashAd ad) { SplashAdListenerDefaults.onSplashAdLoaded(this, code, adPlatform, adPlatCode, ad); }

    default void onSplashAdCached(GMSplashAd ad) { }

    /**
     * clickType is one more int on top of the usual code, adPlatform and adPlatCode.
     */
    default void onSplashAdPlatformFail(int code, int adPlatform, String adPlatCode, int clickType) { SplashAdListenerDefaults.onSplashAdPlatformFail(this, code, adPlatform, adPlatCode, clickType); }

    default void onSplashAdPlatformReward(int code, int adPlatform, String adPlatCode) { SplashAdListenerDefaults.onSplashAdPlatformReward(this, code, adPlatform, adPlatCode); }

    /**
     * These helpers only run Kotlin's Intrinsics null check on adPlatCode. code, adPlatform, ad
     * and clickType are ignored, and no helper calls the listener.
     */
    final class SplashAdListenerDefaults {
        public static void onAdStateChanged(SplashAdListener listener, int state) {
            AdEventListener.AdEventListenerDefaults.onAdStateChanged(listener, state);
        }

        public static void onAdShown(SplashAdListener listener) {
            AdEventListener.AdEventListenerDefaults.onAdShown(listener);
        }

        /**
         * time is accepted and ignored.
         */
        public static void onSplashAdTick(SplashAdListener listener, int time) {
        }

        public static void onSplashAdFailed(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        /**
         * clickType is accepted and ignored.
         */
        public static void onSplashAdPlatformFail(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode, int clickType) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdShow(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdLoaded(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode, GMSplashAd ad) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdClick(
                SplashAdListener listener, int code,
                int adPlatform, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdSkip(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdPlatformReward(
                SplashAdListener listener, int code, int adPlatform,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }
    }
}
