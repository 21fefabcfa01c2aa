// Stand-in for the cocos2d-x engine's helper (an engine: not rebuilt here). There is no GL thread
// here: runOnGLThread posts the runnable to the main looper instead.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
