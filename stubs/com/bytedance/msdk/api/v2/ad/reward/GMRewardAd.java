// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here): a rewarded video. A show
// plays it to its reward and closes, or, with GMMediationAdSdk.closeBeforeReward, closes before it.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends StandInAd {

    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        load(callback::onRewardVideoAdLoad, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        if (GMMediationAdSdk.closeBeforeReward) {
            show(adError -> listener.onRewardedAdShowFail(adError), () -> listener.onRewardedAdShow(),
                    () -> listener.onRewardedAdClosed());
        } else {
            show(adError -> listener.onRewardedAdShowFail(adError), () -> listener.onRewardedAdShow(),
                    () -> listener.onVideoComplete(), () -> listener.onRewardVerify(new RewardItem()),
                    () -> listener.onRewardedAdClosed());
        }
    }
}
