package app.ad.listener;

public interface AdEventListener {
    void onAdStateChanged(int state);

    void onAdShown();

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
