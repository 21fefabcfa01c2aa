// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here): a full-screen video. A show
// plays it to its end and closes.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd extends StandInAd {

    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        load(callback::onFullVideoAdLoad, callback::onFullVideoLoadFail);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        show(adError -> listener.onFullVideoAdShowFail(adError), () -> listener.onFullVideoAdShow(),
                () -> listener.onVideoComplete(), () -> listener.onFullVideoAdClosed());
    }
}
