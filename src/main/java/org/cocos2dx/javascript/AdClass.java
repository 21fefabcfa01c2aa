/*
 * Wraps a mediation ad SDK for a Cocos2d-x JavaScript game, driving a bottom banner, a rewarded
 * video, a full-screen video and an interstitial from one Activity. Most public entry points post
 * their work to the UI thread, and each loader that finds the SDK config not yet loaded registers
 * a config callback that calls it again later. Per-format flags and timestamps are shared between
 * the loaders, the SDK callbacks and timer threads. They throttle reloads and decide whether a
 * show request plays at once or starts a load. Rewarded and full-screen results go back to the
 * script through callback indices evaluated on the GL thread, and initAd must have built the
 * banner container before any banner load runs.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdClass {

    private static final String TAG = "AdClass";
    public static String IDAPP = "5274705";

    public static String IDSPLASH = "887737066";
    /**
     * Placement ids passed to the ad object constructors below: IDBANNER for banners, IDVIDEO for
     * rewarded video, IDFULL for full-screen video and IDINTER for interstitials.
     */
    public static String IDVIDEO = "948266378";
    public static String IDFULL = "948266376";
    public static String IDBANNER = "948266377";
    public static String IDSPLASHCSJ = "887737895";

    public static String IDINTER="";


    public static boolean isDebug = false;

    private Activity instance;
    private FrameLayout mBannerContainer;
    private int screenWidth;
    private int screenHeight;
    private float screenDensity;
    private boolean bShowBanner;
    private int bannerWidth;
    private int bannerHeight;
    private boolean bPlayOnLoad;
    private FrameLayout mFrameLayout;
    private boolean bAdInit;
    public final int SIZE_CLOSE = 30;
    public int nSizeBannerClose = SIZE_CLOSE;
    public int nDelayBannerClose = 0;
    public final int HEIGHT_BANNER = 360;
    public int nHeightBanner = HEIGHT_BANNER;
    public int nSizeInterClose = SIZE_CLOSE;
    public int nDelayInterClose = 0;
    public float nScaleInter = 1.0f;
    public int HEIGHT_INTER = 600;
    public int WIDTH_INTER = 600;


    /**
     * Start time of the latest banner load window, in epoch milliseconds. It drives the 10 s
     * in-flight guard and the 60 s reuse window in loadBannerAd, and only moves forward when more
     * than 10 s have passed since the last stamp.
     */
    private long nBannerTs;

    /**
     * The current banner object; loadBannerAd destroys it before creating a replacement.
     */
    private GMBannerAd bannerAd;

    /**
     * Each load creates new rewarded and full-screen objects; the show methods check isReady on
     * whichever instance is current.
     */
    GMRewardAd rewardVideoAd;
    GMFullVideoAd fullScreenVideoAd;

    /**
     * Receives events for whichever banner loadBannerAd attached it to; all four banner loads
     * share this one instance.
     */
    GMBannerAdListener ttAdBannerListener = new GMBannerAdListener() {
        @Override
        public void onAdOpened() {
            showLog("banner onAdOpened ");
        }

        @Override
        public void onAdLeftApplication() {
            showLog("banner onAdLeftApplication ");
        }

        @Override
        public void onAdClosed() {
            showLog("banner onAdClosed ");
            // Removing the view empties the container, so the next loadBannerAd skips the reuse
            // branch and requests a new banner; hideBanner then clears bShowBanner and hides the
            // box.
            mBannerContainer.removeAllViews();
            hideBanner();
        }

        @Override
        public void onAdClicked() {
            showLog("banner onAdClicked ");

        }

        @Override
        public void onAdShow() {
            showLog("banner onAdShow ");
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            showLog("banner onAdShowFail ");
            // 广告展示失败，重新加载
            Log.d(TAG, "onAdShowFail");
            // Drops the failed view, so that the reuse branch doesn't keep it, and reloads with
            // show=true.
            mBannerContainer.removeAllViews();
            loadBannerAd();
        }
    };


    AdClass() {
    }

    /**
     * getRealMetrics reports the full display in physical pixels, including system bars, so initAd
     * sizes and places the banner box against the whole screen.
     */
    AdClass(Activity instance, FrameLayout mFrameLayout) {
        this.instance = instance;
        this.mFrameLayout = mFrameLayout;

        DisplayMetrics metrics = new DisplayMetrics();
        this.instance.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
    }

    /**
     * Toasts are posted to the UI thread, so this can be called from SDK or timer threads.
     */
    private void toast(final String message) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showLog(String s) {
        Log.d(TAG, s);
    }

    // 加载banner
    public void loadBanner() {
        instance.runOnUiThread(new Runnable() {
            public void run() {
                loadBannerAd();
            }
        });
    }

    // 加载视频
    public void loadVideo(final int callIndex, final boolean force) {
        instance.runOnUiThread(new Runnable() {
            public void run() {
                loadVideoAd(callIndex, force);
            }
        });
    }

    public void showVideo(final int callIndex) {
        instance.runOnUiThread(new Runnable() {
            public void run() {
                showVideoAd(callIndex);
            }
        });
    }

    // 加载全屏视频
    public void loadVideo_(final int callIndex, final boolean force) {
        instance.runOnUiThread(new Runnable() {
            public void run() {
                loadVideoAd_(callIndex, force);
            }
        });
    }

    public void showVideo_(final int callIndex) {
        instance.runOnUiThread(new Runnable() {
            public void run() {
                showVideoAd_(callIndex);
            }
        });
    }

    /**
     * Runs once: bAdInit is set before anything is posted, so a second call returns at once even
     * if the first UI task has not run yet. The banner box is scaled from a 750-wide design: with
     * screenWidth 1080, scale is 1.44, bannerWidth 1080 and bannerHeight 547 (380 × 1.44,
     * truncated). On a 2340-pixel-high screen, topMargin is then 1793, which pins the box to the
     * bottom. The box stays invisible until a banner loads with show set.
     */
    public void initAd(final boolean flag) {
        if (bAdInit) return;
        bAdInit = true;

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerContainer == null) {
                    mBannerContainer = new FrameLayout(instance);
                    float scale = screenWidth / 750.0f;
                    bannerWidth = (int) (750 * scale);
                    bannerHeight = (int) (380 * scale);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                    params.leftMargin = (int) (scale * 0 / 2.0f);
                    params.topMargin = screenHeight - bannerHeight;
                    mFrameLayout.addView(mBannerContainer, params);
                    mBannerContainer.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Five seconds later, a timer thread preloads both video formats with callIndex -1, so
        // these loads report nothing to the script; loadVideo and loadVideo_ hop back to the UI
        // thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                loadVideo(-1, false);
                loadVideo_(-1, false);
            }
        }, 5000);
    }

    public void loadBannerAd() {
        loadBannerAd(true);
    }

    /**
     * Precondition: initAd's UI task has created mBannerContainer, which this method dereferences.
     * If the SDK config is not ready, the request is parked in a config callback with the same
     * show flag and retried later.
     */
    public void loadBannerAd(final boolean show) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadBannerAd(show);
                }
            });
            return;
        }
        // Stored before the guards, so a load that is still in flight picks up the latest
        // visibility request when onAdLoaded runs.
        bShowBanner = show;
        // A load counts as in flight only for 10 s after nBannerTs, so a load that never calls
        // back stops blocking new requests after that time.
        if (bBannerLoading && System.currentTimeMillis() - nBannerTs < 10000)
            return;
        // Within 60 s of the last load window, an existing banner view is reused instead of
        // requesting a new one.
        if (mBannerContainer.getChildCount() > 0 && System.currentTimeMillis() - nBannerTs < 60000) {
            mBannerContainer.setVisibility(View.VISIBLE);
            return;
        }

        // Example: a load stamps 100 s and fails at 102 s, and a new call at 105 s finds 5 s
        // elapsed, so the stamp stays at 100 s and both windows keep counting from the first load.
        if (System.currentTimeMillis() - nBannerTs > 10000) {
            nBannerTs = System.currentTimeMillis();
        }
        bBannerLoading = true;
        // The previous banner is destroyed before replacement, so only the newest load feeds the
        // shared listener and container.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }

        this.bannerAd = new GMBannerAd(instance, IDBANNER);
        this.bannerAd.setAdBannerListener(ttAdBannerListener);

        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder().setBannerSize(6)// 设置广告大小
                .setImageAdSize(600, 70) // 返回图片的规格(px)
                .setRefreshTime(30)
                .setAllowShowCloseBtn(true)// 显示关闭按钮

                .build();
        this.bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                bBannerLoading = false;
            }

            @Override
            public void onAdLoaded() {
                bBannerLoading = false;

                // If the SDK returns no view, the container and its current contents are left as
                // they were.
                View bannerView = bannerAd.getBannerView();
                if (bannerView != null) {
                    mBannerContainer.removeAllViews();
                    // Reads bShowBanner at callback time, not the captured show argument, so a
                    // hideBanner call during the load keeps the new banner hidden.
                    mBannerContainer.setVisibility(bShowBanner ? View.VISIBLE : View.INVISIBLE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM;
                    params.bottomMargin = 0;
                    mBannerContainer.addView(bannerView, params);

                    // 布局完成后将banner对齐到容器底部
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    params.gravity = Gravity.TOP;
                                    params.topMargin = bannerHeight - bannerView.getHeight();
                                    bannerView.setLayoutParams(params);
                                }
                            });
                        }
                    }, 300);
                }
            }
        });

        showLog("banner加载开始");
    }

    /**
     * True from the start of a banner load until either load callback runs; nBannerTs limits how
     * long it can block.
     */
    private boolean bBannerLoading;

    /**
     * Clears bShowBanner on the calling thread at once, so a load that completes later stays
     * hidden. The view is kept, so a loadBannerAd within the 60 s window can show it again without
     * a request.
     */
    public void hideBanner() {
        bShowBanner = false;
        if (mBannerContainer == null)
            return;

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Unlike hideBanner, this drops the view, so the next loadBannerAd always starts a fresh
     * request.
     */
    public void removeBanner() {
        bShowBanner = false;
        if (mBannerContainer == null)
            return;

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                }
                mBannerContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * bVideoFinish is cleared when the ad shows and set by onRewardVerify, so on close the script
     * gets 1 if the reward was verified and 3 otherwise. A show failure reports 0, and both the
     * failure and close paths start the next preload.
     */
    private GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {

        @Override
        public void onRewardedAdShow() {
            ctrlBgm(0);
            bVideoFinish = false;
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            ctrlBgm(1);
            onVideoCallback(0);
            loadVideo(-1, false);
        }

        @Override
        public void onRewardClick() {
        }

        @Override
        public void onRewardedAdClosed() {
            loadVideo(-1, false);
            ctrlBgm(1);
            onVideoCallback(bVideoFinish ? 1 : 3);
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {

        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            bVideoFinish = true;
        }
    };


    // 加载视频
    private GMRewardedAdLoadCallback mTTRewardedAdLoadCallback = new GMRewardedAdLoadCallback() {

        @Override
        public void onRewardVideoCached() {
        }

        @Override
        public void onRewardVideoAdLoad() {
            bVideoLoading = false;
            bVideoFinish = true;
        }

        @Override
        public void onRewardVideoLoadFail(AdError adError) {
            showLog("onRewardVideoAdLoadError:" + adError.toString());
            bVideoLoading = false;
            tsReward = 0;
        }
    };
    /**
     * Guards against concurrent rewarded loads; cleared by either load callback or by the
     * videoTimeout task.
     */
    boolean bVideoLoading;
    /**
     * One timer thread is shared by both load timeouts, so their tasks run one after another,
     * never at the same time.
     */
    Timer taskTimer = new Timer();
    /** The timeouts of the latest rewarded and full-screen loads. */
    TimerTask videoTimeout, fullTimeout;

    /**
     * While waiting for the config, the retry always runs as a plain preload (-1, false), whatever
     * arguments were given.
     */
    public void loadVideoAd(final int callIndex, final boolean force) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadVideoAd(-1, false);
                }
            });
            return;
        }
        // Only one rewarded load can be in progress at a time. The 15 s timer clears the flag in
        // case no load callback arrives; the previous load's timer is cancelled first, so that it
        // can't clear the flag of this load.
        if (bVideoLoading) {
            return;
        }

        if (videoTimeout != null) {
            videoTimeout.cancel();
        }
        // 超时后允许重新加载
        taskTimer.schedule(videoTimeout = new TimerTask() {
            @Override
            public void run() {
                bVideoLoading = false;
            }
        }, 15000);

        bVideoLoading = true;
        // The old rewarded object is destroyed before replacement, so a load of the old instance
        // cannot overwrite state for the new one.
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.destroy();
        }

        rewardVideoAd = new GMRewardAd(instance, IDVIDEO);

        // Per-network extra strings handed to the slot through setCustomData.
        final Map<String, String> mapMediation = new HashMap<String, String>();
        mapMediation.put("pangle", "pangle media_extra");
        mapMediation.put("gdt", "gdt custom data");
        mapMediation.put("ks", "ks custom data");

        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true).setVolume(0)//设置是否静音(若设置true表示静音) + 0-1之间的音量
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(mapMediation)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setOrientation(1)//竖屏
                .build();

        rewardVideoAd.loadAd(adSlot, mTTRewardedAdLoadCallback);
    }

    /**
     * Script callback index for the pending rewarded request. A negative value means none;
     * onVideoCallback sets it to -1 after one report, so each index is answered at most once.
     */
    private int nVideoCallIndex;

    boolean bVideoFinish = false;

    public void playVideoAd() {
    }


    /**
     * Builds a script call such as wwhd.javaCallJs(4,1) for index 4 and result 1, wrapped in a 500
     * ms setTimeout that first checks that window.wwhd exists. The string is built before the
     * index is reset, and evalString runs on the GL thread, where the script engine lives. Results
     * used here: 0 show failed, 1 rewarded close, 2 not ready, 3 closed without reward.
     */
    private void onVideoCallback(final int result) {
        if (nVideoCallIndex < 0)
            return;
        final String method = "window.setTimeout(function(){window.wwhd && wwhd.javaCallJs("
                + nVideoCallIndex + "," + result + ");},500)";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(method);
            }
        });
        nVideoCallIndex = -1;
    }

    /**
     * Time of the last load started by showVideoAd; 0 means none yet, or the last load failed.
     */
    long tsReward = 0;
    /**
     * When an ad is ready, bVideoFinish is cleared before showing, so a second call cannot replay
     * the same ad before a reload. Otherwise, loads are throttled to one per 10 s: calls at 0 s, 4
     * s and 11 s start loads only at 0 s and 11 s. Then 2 is reported at once and the index is
     * consumed, so the script must call again after the load completes.
     */
    public void showVideoAd(final int nVideoCallIndex) {

        if(bVideoFinish && rewardVideoAd!=null && rewardVideoAd.isReady()){
            this.nVideoCallIndex = nVideoCallIndex;
            bVideoFinish = false;

            rewardVideoAd.setRewardAdListener(mTTRewardedAdListener);
            rewardVideoAd.showRewardAd(instance);

            return;
        }

        long ts=System.currentTimeMillis();
        if(tsReward==0 || ts-tsReward>10000){
            tsReward =ts;
            loadVideoAd(nVideoCallIndex,true);
        }
        showLog("视频广告:广告加载中，请稍后播放");
        this.nVideoCallIndex = nVideoCallIndex;
        onVideoCallback(2);
    }

    private void ctrlBgm(int i) {

    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    public void testAd() {
    }

    public void playVideoAd_() {
    }

    /**
     * Script callback index for the full-screen request, reset to -1 after one report, like
     * nVideoCallIndex.
     */
    private int nVideoCallIndex_;

    /**
     * showVideoAd_ is its only caller, always with result 2 when no ad was ready.
     */
    private void onVideoCallback_(final int result) {

        if (nVideoCallIndex_ < 0)
            return;

        final String method = "window.setTimeout(function(){window.wwhd && wwhd.javaCallJs("
                + nVideoCallIndex_ + "," + result + ");},500)";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(method);
            }
        });

        nVideoCallIndex_ = -1;

    }

    /**
     * Same guard pattern as loadVideoAd, but the fallback timeout that clears bFullLoading is 10
     * s.
     */
    public void loadVideoAd_(final int callIndex, final boolean force) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadVideoAd_(-1, false);
                }
            });
            return;
        }
        if (bFullLoading) {
            return;
        }

        if (fullTimeout != null) {
            fullTimeout.cancel();
        }
        // 超时后允许重新加载
        taskTimer.schedule(fullTimeout = new TimerTask() {
            @Override
            public void run() {
                bFullLoading = false;
            }
        }, 10000);

        bFullLoading = true;
        if (this.fullScreenVideoAd != null) {
            this.fullScreenVideoAd.destroy();
            this.fullScreenVideoAd = null;
        }

        fullScreenVideoAd = new GMFullVideoAd(instance, IDFULL);

        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("user123")//用户id
                .setOrientation(1)//竖屏
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setCustomData(null)
                .build();

        fullScreenVideoAd.loadAd(adSlot, mTTFullVideoAdLoadCallback);
    }

    /**
     * tsFullRequest is stamped first, so a load finishing within 3 s of this call plays on its
     * own. Example: a request at 10.0 s and a load at 12.5 s play at once; a load at 14 s is only
     * stored as bFullLoaded for the next call. A ready ad clears bFullLoaded before showing, so it
     * is not offered twice.
     */
    public void showVideoAd_(final int nVideoCallIndex) {

        tsFullRequest =System.currentTimeMillis();
        if(bFullLoaded && fullScreenVideoAd!=null && fullScreenVideoAd.isReady()){
            bFullLoaded=false;
            this.nVideoCallIndex_ = nVideoCallIndex;
            fullScreenVideoAd.setFullVideoAdListener(mTTFullVideoAdListener);
            fullScreenVideoAd.showFullAd(instance);

            return;
        }
        loadVideoAd_(nVideoCallIndex, true);
        showLog("插屏广告:广告加载中，请稍后播放");
        this.nVideoCallIndex_ = nVideoCallIndex;
        onVideoCallback_(2);
    }

    GMFullVideoAdLoadCallback mTTFullVideoAdLoadCallback = new GMFullVideoAdLoadCallback() {

        // Initial preloads find tsFullRequest at 0, so they always take the else branch and wait
        // as loaded.
        @Override
        public void onFullVideoAdLoad() {
            bFullLoading = false;
            // 请求后3秒内加载完成则直接展示
            if (System.currentTimeMillis() - tsFullRequest < 3000) {
                fullScreenVideoAd.showFullAd(instance);
                fullScreenVideoAd.setFullVideoAdListener(mTTFullVideoAdListener);
            }else{
                bFullLoaded=true;
            }
        }

        @Override
        public void onFullVideoLoadFail(AdError adError) {
            bFullLoading = false;
        }

        @Override
        public void onFullVideoCached() {
        }
    };

    /**
     * Closing or failing to show queues a new full-screen load through the UI thread, so the next
     * request can find one ready.
     */
    private GMFullVideoAdListener mTTFullVideoAdListener = new GMFullVideoAdListener() {

        @Override
        public void onFullVideoAdShow() {
            Log.d(TAG, "onFullVideoAdShow");
        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            Log.d(TAG, "onFullVideoAdShowFail");
            loadVideo_(-1,false);
        }

        @Override
        public void onFullVideoAdClick() {
            Log.d(TAG, "onFullVideoAdClick");
        }

        @Override
        public void onFullVideoAdClosed() {
            Log.d(TAG, "onFullVideoAdClosed");
            loadVideo_(-1,false);
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
        }

        @Override
        public void onSkippedVideo() {
            Log.d(TAG, "onSkippedVideo");
        }

        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {

        }
    };

    /**
     * bFullLoaded is true only when a load finished outside the 3 s auto-show window and has not
     * been shown since.
     */
    boolean bFullLoading, bFullLoaded = false, bShowFull = false;
    long tsFullRequest = 0;

    private GMInterstitialAd interAd;
    /**
     * Set by a successful interstitial load and cleared when that ad is shown or a load fails.
     */
    private boolean bInterLoaded;
    private GMInterstitialAdLoadCallback mTTInterstitialAdLoadCallback = new GMInterstitialAdLoadCallback() {

        // Auto-shows only if the last request asked to show and is under 3 s old; showInter()
        // posts to the UI thread and calls showInter(true).
        @Override
        public void onInterstitialLoad() {
            bInterLoaded = true;
            if (bShowInter && System.currentTimeMillis() - tsInterRequest < 3000) {
                showInter();
            }
        }

        @Override
        public void onInterstitialLoadFail(AdError adError) {
            bInterLoaded = false;
        }
    };
    GMInterstitialAdListener interstitialListener = new GMInterstitialAdListener() {

        @Override
        public void onInterstitialShow() {
            Log.d(TAG, "onInterstitialShow");
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {

            Log.d(TAG, "onInterstitialShowFail");
        }

        @Override
        public void onInterstitialAdClick() {
            Log.d(TAG, "onInterstitialAdClick");
        }

        @Override
        public void onInterstitialClosed() {
            Log.d(TAG, "onInterstitialClosed");
            // Preloads the next interstitial without showing it: bShowInter becomes false, and
            // since bInterLoaded was cleared at show time, showInter continues to the load.
            showInter(false);
        }

        @Override
        public void onAdOpened() {
            Log.d(TAG, "onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d(TAG, "onAdLeftApplication");
        }
    };
    /**
     * Time of the last showInter call that went past the preload shortcut, for the 3 s auto-show
     * check.
     */
    long tsInterRequest = 0;

    public void showInter() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInter(true);
            }
        });
    }

    boolean bShowInter = false;

    /**
     * With show false and an ad already loaded, nothing is done and the loaded ad is kept.
     * Otherwise, a ready ad is shown when requested, and every other case reloads. Example: a
     * request at 0 s finds nothing, starts a load, and the ad shows itself if it arrives at 2 s
     * but waits as loaded if it arrives at 5 s.
     */
    public void showInter(final boolean show) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {

                    showInter(show);
                }
            });
            return;
        }

        bShowInter = show;

        if (!show && bInterLoaded) {
            return;
        }
        tsInterRequest = System.currentTimeMillis();
        if (show && bInterLoaded && interAd != null && interAd.isReady()) {
            bInterLoaded = false;
            interAd.setAdInterstitialListener(interstitialListener);
            interAd.showAd(instance);
            return;
        }

        // The previous interstitial is destroyed before it is replaced, so its load can't answer.
        if (interAd != null) {
            interAd.destroy();
        }
        interAd = new GMInterstitialAd(instance, IDINTER);

        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .build();
        interAd.loadAd(adSlot, mTTInterstitialAdLoadCallback);

        showLog("inter加载开始");
    }
}
