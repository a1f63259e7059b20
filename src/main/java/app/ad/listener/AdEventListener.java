/*
 * Base ad callbacks for a failed load and a shown ad; both defaults call empty static helpers, so
 * overriding is optional.
 */
package app.ad.listener;

public interface AdEventListener {
    default void onAdLoadFailed(int loadType) { AdEventListenerDefaults.onAdLoadFailed(this, loadType); }

    default void onAdShown() { AdEventListenerDefaults.onAdShown(this); }

    final class AdEventListenerDefaults {
        public static void onAdLoadFailed(AdEventListener listener, int loadType) {
        }

        public static void onAdShown(AdEventListener listener) {
        }
    }
}
