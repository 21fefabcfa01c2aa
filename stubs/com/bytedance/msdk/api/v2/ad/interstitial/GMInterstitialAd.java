// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here): an interstitial. A show
// shows it, and the viewer closes it.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd extends StandInAd {

    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        load(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        show(adError -> listener.onInterstitialShowFail(adError), () -> listener.onInterstitialShow(),
                () -> listener.onInterstitialClosed());
    }
}
