// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here): an interstitial's slot.
// The stand-in shows no picture, so what it is given is taken and left unused.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {

    public static class Builder {
        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial();
        }
    }
}
