// Stand-in for the ad-mediation SDK's reward (an ad service: not rebuilt here). The app learns from
// onRewardVerify that the reward was earned and reads nothing from the item.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
