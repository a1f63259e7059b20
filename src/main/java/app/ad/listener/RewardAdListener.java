package app.ad.listener;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

public interface RewardAdListener extends AdEventListener {
    default void onRewardVerify(boolean verified, float rewardAmount, String rewardName) { }

    default void onRewardAdLoaded(GMRewardAd ad, boolean fullVideo) { RewardAdListenerDefaults.notifyRewardLoad(this, ad, fullVideo); }

    default void onRewardedAdShow() { RewardAdListenerDefaults.notifyRewardPause(this); }

    default void onAdVideoBarClick() { RewardAdListenerDefaults.notifyRewardStart(this); }

    default void onRewardAdClosed() { RewardAdListenerDefaults.notifyRewardEnd(this); }

    /**
     * notifyStateChanged and notifyShown forward to the empty AdEventListener helpers. The reward
     * helpers have empty bodies, so none of them reaches the listener.
     */
    final class RewardAdListenerDefaults {
        public static void notifyStateChanged(RewardAdListener listener, int state) {
            AdEventListener.AdEventListenerDefaults.notifyStateChanged(listener, state);
        }

        public static void notifyShown(RewardAdListener listener) {
            AdEventListener.AdEventListenerDefaults.notifyShown(listener);
        }

        public static void notifyRewardStart(RewardAdListener listener) {
        }

        public static void notifyRewardPause(RewardAdListener listener) {
        }

        /**
         * The ad and the fullVideo flag are received but not used.
         */
        public static void notifyRewardLoad(
                RewardAdListener listener, GMRewardAd ad, boolean fullVideo) {
        }

        public static void notifyRewardEnd(RewardAdListener listener) {
        }
    }
}
