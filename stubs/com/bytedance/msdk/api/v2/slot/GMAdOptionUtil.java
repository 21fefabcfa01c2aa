// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here): the options of single ad
// networks. The stand-in reaches no network, so an option holds nothing and slots leave it unused.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {

    public static Builder getGMAdSlotGDTOption() {
        return new Builder();
    }

    public static Builder getGMAdSlotBaiduOption() {
        return new Builder();
    }

    public static class Builder {
        public Option build() {
            return new Option();
        }
    }

    public static class Option {
    }
}
