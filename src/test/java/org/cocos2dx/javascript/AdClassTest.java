/*
 * Drives the AdClass that AppActivity's onCreate builds through banner, rewarded, full-screen and
 * interstitial requests, with the main looper paused so that idleFor decides when each posted load
 * or ad callback runs. Results are read from logs: the scripts passed to
 * Cocos2dxJavascriptJavaBridge.evalString, and the callback names and banner messages AdClass logs
 * under its own tag. The static flags of GMMediationAdSdk make loads or shows fail, and
 * resetStandIn clears them after each test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.StandInAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Each kind of ad, run on the AdClass that AppActivity creates, read where the app puts its results. */
@RunWith(RobolectricTestRunner.class)
public class AdClassTest {

    private AppActivity activity;
    private AdClass ad;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The static field holds the instance that onCreate just built, and onCreate has already
        // called initAd on it.
        ad = AppActivity.adClass;
    }

    /**
     * The flags are static, so a flag one test sets would otherwise stay set for the tests after
     * it.
     */
    @After
    public void resetStandIn() {
        GMMediationAdSdk.failLoads = false;
        GMMediationAdSdk.failShows = false;
        GMMediationAdSdk.closeBeforeReward = false;
    }

    // Banner

    @Test
    public void bannerShowsAtTheContainerBottomIsHiddenShownAgainAndRemoved() throws Exception {
        ad.loadBanner();
        idleFor(StandInAd.LOAD_MILLIS);
        FrameLayout container = container();
        View banner = container.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        Thread.sleep(400);
        idleFor(100);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The banner's bottom edge meets the container's bottom, so the banner sits at the
        // container's foot even though its gravity is TOP.
        assertEquals(container.getHeight(), banner.getBottom());

        ad.hideBanner();
        idleFor(0);
        assertEquals(View.INVISIBLE, container.getVisibility());
        ad.loadBanner();
        idleFor(StandInAd.LOAD_MILLIS);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(banner, container.getChildAt(0));
        assertEquals(1, bannerLoads());

        ad.removeBanner();
        idleFor(0);
        assertEquals(0, container.getChildCount());
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void bannerIgnoresRepeatsFor10sAndReusesItsViewFor60s() throws Exception {
        ad.loadBanner();
        // This second call comes before the first load has answered, and it starts no load of its
        // own.
        ad.loadBanner();
        idleFor(StandInAd.LOAD_MILLIS);
        assertEquals(1, bannerLoads());

        // 59 s after the load the view is reused; 61 s after, a new banner loads.
        moveBannerTsBack(59000);
        ad.loadBanner();
        assertEquals(1, bannerLoads());
        // Two more seconds put the load 61 s back, past the reuse window, so this call starts a
        // second load.
        moveBannerTsBack(2000);
        ad.loadBanner();
        assertEquals(2, bannerLoads());
    }

    @Test
    public void bannerCloseButtonEmptiesAndHidesTheContainerAndAFailedShowLoadsAgain() {
        ad.loadBanner();
        idleFor(StandInAd.LOAD_MILLIS);
        FrameLayout container = container();
        ArrayList<View> close = new ArrayList<>();
        // The banner view has a Close button only when its slot allows one, and clicking the
        // button reaches the listener's onAdClosed.
        container.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertEquals(0, container.getChildCount());
        idleFor(0);
        assertEquals(View.INVISIBLE, container.getVisibility());

        GMMediationAdSdk.failShows = true;
        ad.loadBanner();
        idleFor(StandInAd.LOAD_MILLIS);
        // Three loads: the first, one after the close emptied the container, and one more after
        // the new banner's show, posted as it attached, failed.
        assertEquals(3, bannerLoads());
    }

    @Test
    public void aRequestBeforeTheConfigHasLoadedIsDoneOnceItHas() {
        // Initializing again marks the config as not loaded until the posted config load runs, so
        // the banner request has to wait for it.
        GMMediationAdSdk.initialize(activity, AdClass.IDAPP, false);
        ad.loadBanner();
        // No load has begun yet; the count becomes 1 once the looper runs the config load and then
        // the waiting request.
        assertEquals(0, bannerLoads());
        idleFor(StandInAd.LOAD_MILLIS);
        assertEquals(1, bannerLoads());
        assertEquals(View.VISIBLE, container().getVisibility());
    }

    // Rewarded video

    @Test
    public void rewardedVideoReportsNotLoadedThenRewardAndLoadsAnotherAfterTheClose() {
        ad.showVideo(1);
        idleFor(StandInAd.LOAD_MILLIS);
        ad.showVideo(2);
        idleFor(0);
        ad.showVideo(3);
        idleFor(StandInAd.LOAD_MILLIS);
        ad.showVideo(4);
        idleFor(0);
        // Result 2 means no video was ready and 1 a rewarded view; the close of video 2 starts the
        // load that lets video 4 reward.
        assertEquals(List.of(script(1, 2), script(2, 1), script(3, 2), script(4, 1)), scripts());
    }

    @Test
    public void rewardedVideoTellsAClosedBeforeRewardFromAFailedShow() {
        ad.showVideo(1);
        idleFor(StandInAd.LOAD_MILLIS);
        GMMediationAdSdk.closeBeforeReward = true;
        ad.showVideo(2);
        idleFor(StandInAd.LOAD_MILLIS);
        GMMediationAdSdk.failShows = true;
        ad.showVideo(3);
        idleFor(StandInAd.LOAD_MILLIS);
        GMMediationAdSdk.failShows = false;
        ad.showVideo(4);
        idleFor(0);
        // Video 2 closes before its reward (3), video 3's show fails (0) and a load follows, and
        // video 4 closes early again.
        assertEquals(List.of(script(1, 2), script(2, 3), script(3, 0), script(4, 3)), scripts());
    }

    @Test
    public void rewardedVideoLoadsOncePer10sUnlessALoadFailed() {
        // The last load started 9 s ago, then 11 s ago.
        ad.tsReward = System.currentTimeMillis() - 9000;
        // With the last load 9 s back, no load starts, so call 2 still finds nothing ready.
        ad.showVideo(1);
        idleFor(StandInAd.LOAD_MILLIS);
        ad.showVideo(2);

        ad.tsReward = System.currentTimeMillis() - 11000;
        GMMediationAdSdk.failLoads = true;
        ad.showVideo(3);
        idleFor(StandInAd.LOAD_MILLIS);
        GMMediationAdSdk.failLoads = false;
        // This call starts a load although call 3 began one under 10 s ago, because that load
        // failed.
        ad.showVideo(4);
        idleFor(StandInAd.LOAD_MILLIS);
        ad.showVideo(5);
        idleFor(0);
        assertEquals(List.of(script(1, 2), script(2, 2), script(3, 2), script(4, 2), script(5, 1)), scripts());
    }

    // Full-screen video

    @Test
    public void fullVideoReportsNotLoadedPlaysALoadWithin3sAndLoadsTheNextAfterTheClose() {
        ad.showVideo_(1);
        idleFor(StandInAd.LOAD_MILLIS);
        assertEquals(1, count("onFullVideoAdShow"));
        assertEquals(1, count("onFullVideoAdClosed"));
        // The video played for 30 s before it closed.
        ad.tsFullRequest -= 30000;
        // The load started by the close now ends more than 3 s after the moved request time, so it
        // waits instead of playing.
        idleFor(StandInAd.LOAD_MILLIS);
        assertEquals(1, count("onFullVideoAdShow"));
        ad.showVideo_(2);
        idleFor(0);
        assertEquals(2, count("onFullVideoAdShow"));
        // Only the first request, made before anything was loaded, writes a script; the videos
        // that played write none.
        assertEquals(List.of(script(1, 2)), scripts());
    }

    @Test
    public void fullVideoLoadedAfter3sWaitsForTheNextRequestAndAFailedShowLoadsAgain() {
        ad.showVideo_(1);
        // The load finishes 3.5 s after the request.
        ad.tsFullRequest -= 3500;
        idleFor(StandInAd.LOAD_MILLIS);
        assertEquals(0, count("onFullVideoAdShow"));

        GMMediationAdSdk.failShows = true;
        // A failed show logs onFullVideoAdShowFail and starts another load, which plays when it
        // ends because request 2 is under 3 s old.
        ad.showVideo_(2);
        idleFor(0);
        assertEquals(1, count("onFullVideoAdShowFail"));
        GMMediationAdSdk.failShows = false;
        idleFor(StandInAd.LOAD_MILLIS);
        assertEquals(1, count("onFullVideoAdShow"));
        assertEquals(List.of(script(1, 2)), scripts());
    }

    // Interstitial

    @Test
    public void interstitialShowsALoadWithin3sAndPreloadsTheNextWithoutShowing() {
        ad.showInter();
        idleFor(StandInAd.LOAD_MILLIS);
        assertEquals(1, count("onInterstitialShow"));
        assertEquals(1, count("onInterstitialClosed"));
        idleFor(StandInAd.LOAD_MILLIS);
        assertEquals(1, count("onInterstitialShow"));
        ad.showInter();
        idleFor(0);
        assertEquals(2, count("onInterstitialShow"));
    }

    @Test
    public void interstitialLoadedAfter3sWaitsForTheNextRequest() {
        ad.showInter();
        // The load finishes 3.5 s after the request.
        ad.tsInterRequest -= 3500;
        idleFor(StandInAd.LOAD_MILLIS);
        assertEquals(0, count("onInterstitialShow"));
        ad.showInter();
        idleFor(0);
        assertEquals(1, count("onInterstitialShow"));
    }

    // initAd

    @Test
    public void bothVideosPreload5sAfterInitAd() throws Exception {
        // Six seconds of real time pass, then one load's length of looper time; both videos are
        // expected ready by then.
        Thread.sleep(6000);
        idleFor(StandInAd.LOAD_MILLIS);
        ad.showVideo(1);
        ad.showVideo_(2);
        idleFor(0);
        assertEquals(List.of(script(1, 1)), scripts());
        assertEquals(1, count("onFullVideoAdShow"));
    }

    /**
     * Advances the paused main looper's clock and runs what falls due; idleFor(0) runs only tasks
     * already due, such as a show's callbacks.
     */
    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private FrameLayout container() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's first child is the game layout, and that layout's first child is the
        // banner container.
        return (FrameLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private void moveBannerTsBack(long millis) throws Exception {
        // The field is private, so reflection reads it and writes it back reduced by millis.
        Field nBannerTs = AdClass.class.getDeclaredField("nBannerTs");
        nBannerTs.setAccessible(true);
        nBannerTs.setLong(ad, nBannerTs.getLong(ad) - millis);
    }

    private static String script(int index, int result) {
        // Must equal the evaluated string character for character, since scripts() is compared as
        // whole strings.
        return "window.setTimeout(function(){window.wwhd && wwhd.javaCallJs(" + index + "," + result + ");},500)";
    }

    private static List<String> scripts() {
        return messages(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static int count(String message) {
        return Collections.frequency(messages("AdClass"), message);
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg.trim());
        return messages;
    }

    private static int bannerLoads() {
        // The tests read the number of log lines with this message as the number of banner loads
        // begun.
        return count("banner加载开始");
    }
}
