// Stand-in for the GroMore SDK's RewardItem: the reward handed to onRewardVerify.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();
}
