// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here): how a rewarded video's load ends.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoCached();

    void onRewardVideoAdLoad();

    void onRewardVideoLoadFail(AdError adError);
}
