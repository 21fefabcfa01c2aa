// Stand-in for the cocos2d-x engine's JavaScript bridge (an engine: not rebuilt here). There is no
// JavaScript engine here: evalString writes the script to the log under TAG, so a caller can read
// what the game would have run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJS";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
