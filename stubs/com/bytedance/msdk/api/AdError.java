// Stand-in for the ad-mediation SDK's error (an ad service: not rebuilt here): what went wrong.
package com.bytedance.msdk.api;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
