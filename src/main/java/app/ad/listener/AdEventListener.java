package app.ad.listener;

public interface AdEventListener {
    default void onAdStateChanged(int state) { AdEventListenerDefaults.onAdStateChanged(this, state); }

    default void onAdShown() { AdEventListenerDefaults.onAdShown(this); }

    /**
     * These helpers have empty bodies, so calling them never invokes the listener.
     */
    final class AdEventListenerDefaults {
        public static void onAdStateChanged(AdEventListener listener, int state) {
        }

        public static void onAdShown(AdEventListener listener) {
        }
    }
}
