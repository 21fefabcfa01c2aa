// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here). It reaches no ad network:
// initialize loads the config on the main looper, and the ads of this stand-in answer as StandInAd
// says. The public settings below are off by default; a test sets them, or a run through the
// system properties of the same names.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {

    /** Every load fails: the load-fail callback gets an AdError. */
    public static boolean failLoads = Boolean.getBoolean("failLoads");
    /** Every show fails: the show-fail callback gets an AdError. */
    public static boolean failShows = Boolean.getBoolean("failShows");
    /** The viewer closes each rewarded video before its reward: no onRewardVerify. */
    public static boolean closeBeforeReward = Boolean.getBoolean("closeBeforeReward");

    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();

    /** Starts loading the config; once it has loaded, each callback registered meanwhile runs once. */
    public static void initialize(Context context, String appId, boolean debug) {
        configLoaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            if (debug) Log.d("GMMediationAdSdk", "config loaded for app " + appId);
            List<GMSettingConfigCallback> waiting = new ArrayList<>(configCallbacks);
            configCallbacks.clear();
            for (GMSettingConfigCallback callback : waiting) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.add(callback);
    }
}
