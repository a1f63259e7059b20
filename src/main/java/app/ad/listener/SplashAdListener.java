package app.ad.listener;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Most splash callbacks carry the code, ecd and adPlatCode triple. Tick, cached and timeout carry
 * their own data or nothing.
 */
public interface SplashAdListener extends AdEventListener {

    default void onSplashAdShow(int code, int ecd, String adPlatCode) { SplashAdListenerDefaults.onSplashAdShow(this, code, ecd, adPlatCode); }

    default void onSplashAdClosed() { }

    default void onSplashAdComplete() { }

    default void onSplashAdTimeout() { }

    default void onSplashAdClick(int code, int ecd, String adPlatCode) { SplashAdListenerDefaults.onSplashAdClick(this, code, ecd, adPlatCode); }

    default void onSplashAdSkip(int code, int ecd, String adPlatCode) { SplashAdListenerDefaults.onSplashAdSkip(this, code, ecd, adPlatCode); }

    default void onSplashAdFailed(int code, int ecd, String adPlatCode) { SplashAdListenerDefaults.onSplashAdFailed(this, code, ecd, adPlatCode); }

    default void onSplashAdTick(int millisUntilFinished) { SplashAdListenerDefaults.onSplashAdTick(this, millisUntilFinished); }

    default void onSplashAdLoaded(int code, int ecd, String adPlatCode, GMSplashAd ad) { SplashAdListenerDefaults.onSplashAdLoaded(this, code, ecd, adPlatCode, ad); }

    default void onSplashAdCached(GMSplashAd ad) { }

    /**
     * result is one more int on top of the usual code, ecd and adPlatCode.
     */
    default void onSplashAdPlatformFail(int code, int ecd, String adPlatCode, int result) { SplashAdListenerDefaults.onSplashAdPlatformFail(this, code, ecd, adPlatCode, result); }

    default void onSplashAdPlatformReward(int code, int ecd, String adPlatCode) { SplashAdListenerDefaults.onSplashAdPlatformReward(this, code, ecd, adPlatCode); }

    /**
     * In these helpers only adPlatCode goes to g_2.e. code, ecd, ad and ecdCode are ignored, and
     * no helper calls the listener.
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
                SplashAdListener listener, int code, int ecd,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        /**
         * Takes ecdCode where onSplashAdPlatformFail takes result. This helper does not use it.
         */
        public static void onSplashAdPlatformFail(
                SplashAdListener listener, int code, int ecd,
                String adPlatCode, int ecdCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdShow(
                SplashAdListener listener, int code, int ecd,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdLoaded(
                SplashAdListener listener, int code, int ecd,
                String adPlatCode, GMSplashAd ad) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdClick(
                SplashAdListener listener, int code,
                int ecd, String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdSkip(
                SplashAdListener listener, int code, int ecd,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }

        public static void onSplashAdPlatformReward(
                SplashAdListener listener, int code, int ecd,
                String adPlatCode) {
            Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        }
    }
}
