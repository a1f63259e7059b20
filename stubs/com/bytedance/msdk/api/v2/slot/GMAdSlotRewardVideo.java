// Stand-in for the GroMore SDK's GMAdSlotRewardVideo: a builder whose settings are accepted and ignored.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    private GMAdSlotRewardVideo() { }

    public static class Builder {
        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        /**
         * The user id is dropped, so it never reaches reward verification as in the SDK.
         */
        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
