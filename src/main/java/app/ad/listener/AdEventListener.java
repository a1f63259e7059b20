package app.ad.listener;

public interface AdEventListener {
    default void onAdStateChanged(int state) { AdEventListenerDefaults.notifyStateChanged(this, state); }

    default void onAdShown() { AdEventListenerDefaults.notifyShown(this); }

    /**
     * These helpers have empty bodies, so calling them never invokes the listener.
     */
    final class AdEventListenerDefaults {
        public static void notifyStateChanged(AdEventListener listener, int state) {
        }

        public static void notifyShown(AdEventListener listener) {
        }
    }
}
