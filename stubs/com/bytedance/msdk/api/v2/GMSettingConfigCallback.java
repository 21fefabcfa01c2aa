// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here): told once the config has loaded.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
