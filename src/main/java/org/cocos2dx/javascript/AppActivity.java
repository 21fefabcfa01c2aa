package org.cocos2dx.javascript;

import android.os.Bundle;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's start: initializes the ad SDK and creates the one AdClass that the game's calls reach.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AdClass adClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GMMediationAdSdk.initialize(this, AdClass.IDAPP, AdClass.isDebug);
        adClass = new AdClass(this, mFrameLayout);
        adClass.initAd(true);
    }
}
