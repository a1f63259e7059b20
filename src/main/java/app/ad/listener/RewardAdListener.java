package app.ad.listener;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

public interface RewardAdListener extends AdEventListener {
    default void onRewardVerify(boolean verified, float rewardAmount, String rewardName) { }

    default void onRewardAdLoaded(GMRewardAd ad, boolean showFlag) { RewardAdListenerDefaults.onRewardAdLoaded(this, ad, showFlag); }

    default void onRewardedAdShow() { RewardAdListenerDefaults.onRewardedAdShow(this); }

    default void onAdVideoBarClick() { RewardAdListenerDefaults.onAdVideoBarClick(this); }

    default void onRewardAdClosed() { RewardAdListenerDefaults.onRewardAdClosed(this); }

    /**
     * onAdLoadFailed and onAdShown forward to the empty AdEventListener helpers. The reward
     * helpers have empty bodies, so none of them reaches the listener.
     */
    final class RewardAdListenerDefaults {
        public static void onAdLoadFailed(RewardAdListener listener, int loadType) {
            AdEventListener.AdEventListenerDefaults.onAdLoadFailed(listener, loadType);
        }

        public static void onAdShown(RewardAdListener listener) {
            AdEventListener.AdEventListenerDefaults.onAdShown(listener);
        }

        public static void onAdVideoBarClick(RewardAdListener listener) {
        }

        public static void onRewardedAdShow(RewardAdListener listener) {
        }

        /**
         * The ad and the showFlag are received but not used.
         */
        public static void onRewardAdLoaded(
                RewardAdListener listener, GMRewardAd ad, boolean showFlag) {
        }

        public static void onRewardAdClosed(RewardAdListener listener) {
        }
    }
}
