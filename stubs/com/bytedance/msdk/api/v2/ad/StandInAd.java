// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here): what each ad of the stand-in
// shares. A load answers LOAD_MILLIS later on the main looper, as a network would; a loaded ad is
// ready until it is shown; each callback of a show is posted; a destroyed ad answers nothing more.
package com.bytedance.msdk.api.v2.ad;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.function.Consumer;

public abstract class StandInAd {

    /** How long a load takes, on the main looper's clock. */
    public static final long LOAD_MILLIS = 1000;

    private boolean loaded;
    private boolean destroyed;

    public boolean isReady() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Answers later: onLoaded once the ad is ready, onFailed when loads fail. */
    protected void load(Runnable onLoaded, Consumer<AdError> onFailed) {
        post(LOAD_MILLIS, () -> {
            if (GMMediationAdSdk.failLoads) {
                onFailed.accept(new AdError("load failed"));
                return;
            }
            loaded = true;
            onLoaded.run();
        });
    }

    /** Uses the ad up: posts each callback of the show, or onFailed when it isn't ready or shows fail. */
    protected void show(Consumer<AdError> onFailed, Runnable... shown) {
        if (!loaded || GMMediationAdSdk.failShows) {
            AdError error = new AdError(loaded ? "show failed" : "ad not ready");
            post(0, () -> onFailed.accept(error));
        } else {
            for (Runnable callback : shown) {
                post(0, callback);
            }
        }
        loaded = false;
    }

    private void post(long delayMillis, Runnable callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed) callback.run();
        }, delayMillis);
    }
}
