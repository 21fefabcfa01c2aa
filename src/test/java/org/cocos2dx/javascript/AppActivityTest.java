/*
 * Starts AppActivity and checks that onCreate left an AdClass, a loaded ad config, and a hidden
 * banner container placed at the foot of the content view.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsWithTheAdsReadyAndTheBannerContainerAtTheBottom() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertNotNull(AppActivity.adClass);
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
        FrameLayout game = (FrameLayout) root.getChildAt(0);
        View container = game.getChildAt(0);
        assertEquals(View.INVISIBLE, container.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(320, params.width);
        assertEquals(162, params.height);
        // 308 + 162 = 470: the container's top margin plus its height equals the root's height, so
        // its bottom edge meets the root's bottom.
        assertEquals(308, params.topMargin);
        assertEquals(470, root.getHeight());
    }
}
