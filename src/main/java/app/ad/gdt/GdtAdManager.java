/*
 * Loads and shows interstitial, native template, reward video and splash ads through the GDT SDK,
 * and relays each SDK event to the app's own listeners and to the AdLoadPresenter. Each load
 * method stores the caller's activity, listener and ad unit id, then builds an SDK ad object whose
 * callbacks run in one of the anonymous listener fields. Those callbacks record retry state in
 * AppConfig2 as a type/index pair per ad format, report eCPM, and sometimes schedule an
 * AdTimerTask. The activity, the app listeners, the reward ads and the timer are static, so they
 * are shared by every instance and the last caller wins. The ad ids, the interstitial and native
 * state flags and the splash ad are per instance. Callbacks that use the stored activity on the UI
 * thread need a load or setActivity call to have run first.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ad.flow.AdLoadPresenter;
import app.ad.listener.MultiAdListener;
import app.ad.listener.RewardAdListener;
import app.ad.listener.SplashAdListener;
import app.config.AppConfig2;
import app.config.AppUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.tf.likepicturesai.App;
import com.tf.likepicturesai.entity.common.AppConfig;
import com.tf.likepicturesai.entity.event.CommonEvent;
import com.tf.likepicturesai.ui.activity.ADOverTimeDActivity;
import com.tf.likepicturesai.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 优量汇（GDT）广告管理器：
 * 负责插页、信息流/原生、激励视频、开屏等广告类型的加载、展示与回调桥接。
 */
public final class GdtAdManager {

    // ===== 静态资源（单例管理） =====
    private static Activity activity;
    /**
     * Replaced by each loadInterstitialAd call that does not reuse a cached ad; the callbacks read
     * its eCPM through Companion.
     */
    private static UnifiedInterstitialAD interstitialAd;
    /**
     * At most one delayed task is kept: each scheduling site cancels the old task and timer before
     * it creates new ones.
     */
    private static AdTimerTask timerTask;
    /**
     * A java.util.Timer cannot schedule again once cancelled, so a new Timer is built each time
     * instead of reusing this one.
     */
    private static Timer timer;
    /**
     * Holds the first view from the native onADLoaded; showNativeAd passes it to the native
     * listener, including when a cached render is reused later.
     */
    private static NativeExpressADView nativeExpressView;
    private static MultiAdListener interactionListener;   // 插页回调
    private static MultiAdListener nativeBannerListener;  // 原生回调
    private static RewardAdListener rewardListener;       // 激励回调
    private static SplashAdListener splashListener;       // 开屏回调
    /**
     * Reward ad currently loaded or loading; loadRewardAd and showRewardAd set it to null before a
     * reload.
     */
    private static RewardVideoAD rewardVideoAd;
    /**
     * Copy of rewardVideoAd taken in onADShow, so click and close reports use the eCPM of the ad
     * that was shown even if a reload has since replaced rewardVideoAd.
     */
    private static RewardVideoAD rewardVideoAdSecond;
    /**
     * Unit id from the last loadRewardAd; showRewardAd reloads with it and the reward reports send
     * it.
     */
    private static String rewardId = "";

    /**
     * Set when a show is asked for but no usable video is cached. onVideoCached then shows at
     * once. Cleared by onADShow and by a direct show in showRewardAd.
     */
    private static boolean rewardPending = false;         // 是否待展示激励视频
    /**
     * Written only in showRewardAd, as the current time compared with CommonInfo's preTime.
     */
    private static long lastRewardTime = 0L;              // 上次尝试展示激励时间

    /**
     * Static accessor object; code in this file reads and writes the shared static fields through
     * it.
     */
    public static final Companion Companion = new Companion();

    static {
        // Building an instance here runs only the instance field initializers; no static field is
        // assigned.
        new GdtAdManager();
    }

    public static final class Companion {
        public Companion() { }

        /**
         * Every call returns a new instance with its own ids and state flags, while the static
         * fields stay shared.
         */
        public final GdtAdManager createInstance() {
            return new GdtAdManager();
        }

        @org.jetbrains.annotations.Nullable
        public final UnifiedInterstitialAD getInterstitialAd() { return GdtAdManager.interstitialAd; }

        @org.jetbrains.annotations.Nullable
        public final Activity getActivity() { return GdtAdManager.activity; }

        @org.jetbrains.annotations.Nullable
        public final NativeExpressADView getNativeExpressView() { return GdtAdManager.nativeExpressView; }

        @org.jetbrains.annotations.Nullable
        public final AdTimerTask getTimerTask() { return GdtAdManager.timerTask; }

        @org.jetbrains.annotations.Nullable
        public final RewardVideoAD getRewardVideoAd() { return GdtAdManager.rewardVideoAd; }

        @org.jetbrains.annotations.Nullable
        public final RewardVideoAD getRewardVideoAdSecond() { return GdtAdManager.rewardVideoAdSecond; }

        @org.jetbrains.annotations.Nullable
        public final Timer getTimer() { return GdtAdManager.timer; }

        /**
         * Read by onVideoCached to decide between showing now and only reporting a finished load.
         */
        public final boolean isRewardPending() { return GdtAdManager.rewardPending; }

        public final void setNativeExpressView(@org.jetbrains.annotations.Nullable NativeExpressADView view) {
            GdtAdManager.nativeExpressView = view;
        }

        public final void setTimerTask(@org.jetbrains.annotations.Nullable AdTimerTask task) {
            GdtAdManager.timerTask = task;
        }

        /**
         * Set from onADShow with the ad just shown.
         */
        public final void setRewardVideoAdSecond(@org.jetbrains.annotations.Nullable RewardVideoAD ad) {
            GdtAdManager.rewardVideoAdSecond = ad;
        }

        public final void setRewardPending(boolean flag) {
            GdtAdManager.rewardPending = flag;
        }

        public final void setTimer(@org.jetbrains.annotations.Nullable Timer t) {
            GdtAdManager.timer = t;
        }
    }

    // ===== 实例字段 =====
    private SplashAD pendingSplashAd;       // 创建后缓存，延时后拉取并展示
    /**
     * Native unit id from the last loadNativeAd; it is passed as a string to every native listener
     * call.
     */
    private String nativeId = "";
    /**
     * Interstitial unit id from the last loadInterstitialAd; it is sent with each interstitial
     * listener call.
     */
    private String interstitialId = "";
    /**
     * Splash ad from the last loadSplashAd; dismiss and click read its eCPM.
     */
    private SplashAD splashAd;
    private FrameLayout frameLayout;
    private int expressHeight;
    private int expressWidth;

    /**
     * Container captured for the delayed fetchAndShowIn in loadSplashAd.
     */
    private ViewGroup adContainer;

    /**
     * Set by setAdListeners. With 1, a rendered interstitial is held and the 4000 ms timer is
     * scheduled instead of showing it. With 2 and an ad present, loadInterstitialAd shows the
     * existing ad and resets the flag to 0.
     */
    private int interactionFlag = 0;        // 控制插页
    /**
     * Also decides the failure code, 8 for full screen and 6 otherwise, and which show call
     * showInterstitial makes.
     */
    private int interstitialType = 0;       // 0: 插页; 1: 全屏
    private NativeExpressAD nativeExpressAd;

    /**
     * 0 means a load is in progress; loadNativeAd resets it to 0 before each new request.
     */
    private int nativeState = 0;            // 原生状态（1: 已曝光; 2: 已缓存; 3: 失败）
    /**
     * True from exposure until the next onADLoad.
     */
    private boolean videoReady = false;     // 激励曝光状态

    // ===== 回调 =====

    /** 激励视频事件监听 */
    private RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {
        // A fresh load clears the exposed flag left by the previous video.
        @Override
        public void onADLoad() {
            // 视频拉取完成
            videoReady = false;
        }

        // Reached after loadRewardAd's loadAD. It ends the loading state and stamps the cache
        // time. It then either shows now, when a show is pending and an activity is stored, or
        // tells the presenter a video is ready.
        @Override
        public void onVideoCached() {
            // 视频素材缓存成功，可在此时立即或在恰当时机展示
            String msg_video = "DDDDD:RRRonVideoCached:mIAdRewardVideoListener:" + rewardListener;
            String msg_video2 = "DDDDD:RRRonVideoCached:isShowFlag:" + Companion.isRewardPending();
            String msg_video3 = "DDDDD:RRRonVideoCached:mRewardID:" + rewardId;

            // Counterpart of onError, which sets loading back to true.
            AppConfig2.Companion.setVideoLoading(false);
            // showRewardAd measures the 10-minute freshness window from this timestamp.
            CommonInfo.INSTANCE.setPreTime(System.currentTimeMillis());
            // 若需要立即展示
            if (Companion.isRewardPending() && Companion.getActivity() != null) {
                showRewardAd(Companion.getActivity());
            } else {
                if (rewardListener != null) {
                    // The presenter is told only when an app reward listener is registered; it
                    // gets a null argument and the current pending flag.
                    AppConfig2.Companion.setPreLoadRewardVideoFlag(false);
                    AdLoadPresenter adFlow = App.Companion.getInstance();
                    adFlow.notifyRewardLoaded(null, Companion.isRewardPending());
                }
            }
        }

        // A successful show clears the pending flag and resets the reward retry pair to type 1,
        // index 0.
        @Override
        public void onADShow() {
            // 视频页面展示
            Companion.setRewardPending(false);
            AppConfig2.Companion.setLoadAdPlatRType(1);
            AppConfig2.Companion.setLoadAdPlatRIndex(0);

            // Snapshot so onADClick and onADClose report the ad that was shown.
            Companion.setRewardVideoAdSecond(Companion.getRewardVideoAd());
            AdLoadPresenter adFlow = App.Companion.getInstance();
            // The constant 12 is passed in every report and listener call in this file.
            adFlow.reportRewardShow(rewardId, Companion.getRewardVideoAd().getECPM(), 12);

            // When storage is granted, neither the follow-up interstitial nor the timer is
            // started.
            if (AppConfig2.Companion.isStorageGranted()) {
                return;
            }
            // The flag stays -1 on the interstitial path; the timer path sets it to 13.
            AppConfig2.Companion.setAdInterFlag(-1);
            String msg = "IReward-ProgressTimerTask:isShowInteractionAdFlag=GDT:" + interactionFlag;
            AppConfig appConfig = CommonInfo.INSTANCE.getAppConfig();
            // Threshold compared with the running reward show count.
            int endTimes = appConfig.getShowChayeAfterVideo();
            String msg1 = "IReward-ProgressTimerTask:endTimes=KS:" + endTimes;

            String msg2 = "IReward-getVideoAdShowNum:endTimes=KS:" + AppConfig2.Companion.getVideoAdShowNum();
            boolean isLoadInterFlag = false;
            String msg3 = "IReward-getIsShowCyAfterVideo:endTimes=KS:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo();
            // The interstitial after the video is used only when the value from getVideoAdShowNum has
            // reached showChayeAfterVideo and isShowCyAfterVideo is 1. Otherwise a 4000 ms
            // AdTimerTask is scheduled instead.
            if (AppConfig2.Companion.getVideoAdShowNum() >= endTimes) {
                isLoadInterFlag = CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1;
            }
            String msg4 = "IReward-isLoadInterFlag:endTimes=KS:" + isLoadInterFlag;
            // Timer path: old task and timer are cancelled, then a fresh pair runs AdTimerTask
            // after 4000 ms.
            if (!isLoadInterFlag) {
                if (Companion.getTimerTask() != null) {
                    Companion.getTimerTask().cancel();
                }
                if (Companion.getTimer() != null) {
                    Companion.getTimer().cancel();
                }
                Companion.setTimerTask(null);
                Companion.setTimer(null);
                // New Timer needed because the cancelled one would reject schedule.
                Companion.setTimer(new Timer());
                Companion.setTimerTask(new AdTimerTask());
                try {
                    Timer t = Companion.getTimer();
                    AdTimerTask task = Companion.getTimerTask();
                    t.schedule(task, 4000L);
                } catch (Exception ignored) {}
                AppConfig2.Companion.setAdInterFlag(13);
                return;
            }

            // 视频后加载并展示插页
            int width360 = AppUtils.getScreenWidth(Companion.getActivity()) - AppUtils.dpToPx(Companion.getActivity(), 60.0f);
            int height360 = width360 * 3 / 2;
            AppConfig2.Companion.setAdInterFlag(-1);
            AdLoadPresenter adLoad = App.Companion.getAdPresenter();
            // The feed view is configured with the csj code of the interstitial ad code, not the
            // ylh code.
            String insCode = CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getInteractionAdIdCode()).getCsjCode();
            adLoad.setFeedExpressView(insCode, width360, null, height360);
            AdLoadPresenter inst = App.Companion.getAdPresenter();
            Activity act = Companion.getActivity();
            int interactionAdIdCode = AppConfig2.Companion.getInteractionAdIdCode();
            // 10061 is the same constant the interstitial callbacks pass as their fourth argument.
            inst.showInteractionAd(act, 10061, interactionAdIdCode, interactionListener);
        }

        @Override
        public void onADExpose() {
            // 广告曝光
            AppConfig2.Companion.setLoadAdPlatRType(1);
            AppConfig2.Companion.setLoadAdPlatRIndex(0);
            // Marks the current video as exposed until the next onADLoad.
            videoReady = true;
        }

        // The reward is always reported as verified, with amount 0 and an empty name; the extra
        // map is not read.
        @Override
        public void onReward(@org.jetbrains.annotations.Nullable Map<String, Object> extra) {
            // 奖励触发（数据结构由 SDK 决定）
            String msg = "DDDDD:onReward:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();
            if (rewardListener != null) {
                rewardListener.onRewardVerify(true, 0.0f, "");
            }
        }

        // Reads rewardVideoAdSecond, which onADShow set.
        @Override
        public void onADClick() {
            // 广告点击
            if (rewardListener != null) {
                rewardListener.onAdVideoBarClick();
            }
            AdLoadPresenter inst = App.Companion.getInstance();
            inst.reportRewardClick(
                rewardId,
                Companion.getRewardVideoAdSecond().getECPM(),
                12
            );
        }

        @Override
        public void onVideoComplete() {
            // 视频播放完毕
            String msg = "DDDDD:onVideoComplete:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();
            // Same threshold test as onADShow. When it holds, the count goes back to 0 so the
            // threshold must be reached again, and the follow-up screen opens with adType 0.
            if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                AppConfig2.Companion.setVideoAdShowNum(0);
                Intent intent = new Intent(Companion.getActivity(), ADOverTimeDActivity.class);
                intent.putExtra("adType", 0);
                Activity act = Companion.getActivity();
                act.startActivity(intent);
            }
        }

        // With storage granted it only clears the close-pending flag; otherwise it reports the
        // close with the shown ad's eCPM.
        @Override
        public void onADClose() {
            // 广告关闭
            if (AppConfig2.Companion.isStorageGranted()) {
                AppConfig2.Companion.setRewardClosePending(false);
            } else {
                AdLoadPresenter inst = App.Companion.getInstance();
                inst.reportRewardVideoClose(rewardId, Companion.getRewardVideoAdSecond().getECPM(), 12);
            }
        }

        // Any load or play failure lands here. It puts the manager back in the loading state and
        // zeroes preTime, so the next showRewardAd reloads instead of reusing.
        @Override
        public void onError(@org.jetbrains.annotations.Nullable AdError error) {
            // 无广告/请求失败/播放失败
            AppConfig2.Companion.setLastRewardCode(-1);
            AppConfig2.Companion.setVideoLoading(true);
            // With preTime 0, showRewardAd computes now - 0, which is far above 600000 ms, so its
            // reuse branch is skipped.
            CommonInfo.INSTANCE.setPreTime(0L);
            String msg = "DDD:IReward:p0::" + error.getErrorCode() + "  DDD::p0errorMsg::" + error.getErrorMsg();
            // The retry values depend on the ad plot mode: 4 and 0 when it is 0, otherwise 1
            // and -1. The same split appears in the interstitial, native and splash failure
            // callbacks.
            if (AppConfig2.Companion.getAdPlotMode() == 0) {
                AppConfig2.Companion.setLoadAdPlatRType(4);
                AppConfig2.Companion.setLoadAdPlatRIndex(0);
            } else {
                AppConfig2.Companion.setLoadAdPlatRType(1);
                AppConfig2.Companion.setLoadAdPlatRIndex(-1);
            }
            if (rewardListener != null) {
                // Reward failures always report code 0 to the app listener.
                rewardListener.onAdLoadFailed(0);
            }
        }
    };

    /** 插页广告事件监听 */
    private UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
        @Override
        public void onVideoCached() { }

        // Sets the interstitial retry pair by plot mode, then reports 8 for full screen or 6 for
        // popup.
        @Override
        public void onNoAD(@org.jetbrains.annotations.Nullable AdError error) {
            // 插页无可用广告
            String msg = "DDD:插页:p0::" + error.getErrorCode() + "  DDD::p0errorMsg::" + error.getErrorMsg();
            if (AppConfig2.Companion.getAdPlotMode() == 0) {
                AppConfig2.Companion.setLoadAdPlatIType(4);
                AppConfig2.Companion.setLoadAdPlatIIndex(0);
            } else {
                AppConfig2.Companion.setLoadAdPlatIType(1);
                AppConfig2.Companion.setLoadAdPlatIIndex(-1);
            }
            int failState = getInterstitialType() == 1 ? 8 : 6;
            if (interactionListener != null) {
                interactionListener.onAdLoadFailed(failState);
            }
        }

        @Override
        public void onADOpened() { }

        @Override
        public void onADReceive() { }

        // Exposure resets the interstitial retry pair to type 1, index 0 before notifying the app
        // listener.
        @Override
        public void onADExposure() {
            // 广告曝光
            AppConfig2.Companion.setLoadAdPlatIType(1);
            AppConfig2.Companion.setLoadAdPlatIIndex(0);
            int interactionAdIdCode = AppConfig2.Companion.getInteractionAdIdCode();
            // The adIdCode rule is the same in onADExposure, onADClicked and onADClosed: the video
            // interstitial code when the interstitial type is 6, otherwise the interstitial code. Keep the three in step.
            int adIdCode = AppConfig2.Companion.getInteractionAdType() == 6 ? AppConfig2.Companion.getInteractionVAdIdCode() : interactionAdIdCode;
            if (interactionListener != null) {
                interactionListener.onInterstitialAdShow(Companion.getInterstitialAd().getECPM(), 12, adIdCode, 10061, interstitialId + "", null);
            }
        }

        @Override
        public void onADClicked() {
            // 广告点击
            int interactionAdIdCode = AppConfig2.Companion.getInteractionAdIdCode();
            int adIdCode = AppConfig2.Companion.getInteractionAdType() == 6 ? AppConfig2.Companion.getInteractionVAdIdCode() : interactionAdIdCode;
            if (interactionListener != null) {
                interactionListener.onAdClicked(Companion.getInterstitialAd().getECPM(), 12, adIdCode, 10061, interstitialId + "");
            }
        }

        @Override
        public void onADClosed() {
            // 广告关闭
            int interactionAdIdCode = AppConfig2.Companion.getInteractionAdIdCode();
            int adIdCode = AppConfig2.Companion.getInteractionAdType() == 6 ? AppConfig2.Companion.getInteractionVAdIdCode() : interactionAdIdCode;
            // Unlike exposure and click, close also checks that an interstitial ad exists before
            // reading its eCPM.
            if (interactionListener != null && Companion.getInterstitialAd() != null) {
                interactionListener.onInterstitialAdClosed(Companion.getInterstitialAd().getECPM(), 12, adIdCode, 10061, interstitialId + "");
            }
        }

        // The body runs on the UI thread through the stored activity, so an activity must have
        // been stored by a load call first.
        @Override
        public void onRenderSuccess() {
            // 渲染成功
            String msg_video = "DDD:插页:onRenderSuccess:isShowInteractionAdFlag:" + interactionFlag;
            Activity act = Companion.getActivity();
            act.runOnUiThread(() -> {
                String msg_video2 = "IReward-loadMInteractionAd:interstitialAD=GDT 0:" + Companion.getInterstitialAd();
                String msg_video3 = "IReward-loadMInteractionAd:isShowInteractionAdFlag=GDT:" + interactionFlag;
                if (Companion.getInterstitialAd() != null) {
                    // Hold mode: instead of showing, it schedules AdTimerTask in 4000 ms and
                    // records flag 2.
                    if (interactionFlag == 1) {
                        if (Companion.getTimerTask() != null) {
                            Companion.getTimerTask().cancel();
                        }
                        if (Companion.getTimer() != null) {
                            Companion.getTimer().cancel();
                        }
                        Companion.setTimerTask(null);
                        Companion.setTimer(null);

                        Companion.setTimer(new Timer());
                        Companion.setTimerTask(new AdTimerTask());
                        try {
                            Timer t = Companion.getTimer();
                            AdTimerTask task = Companion.getTimerTask();
                            t.schedule(task, 4000L);
                        } catch (Exception ignored) {}

                        AppConfig2.Companion.setAdInterFlag(2);
                        return;
                    }
                    // Normal mode: shows at once, tells the listener it loaded, then sets the
                    // index to -1.
                    showInterstitial(Companion.getActivity());
                    if (interactionListener != null) {
                        interactionListener.onInterstitialAdLoaded(Companion.getInterstitialAd().getECPM(), 12, interstitialId + "", null);
                    }
                    AppConfig2.Companion.setLoadAdPlatIIndex(-1);
                }
            });
        }

        // Same plot-mode split and 8/6 failure code as onNoAD.
        @Override
        public void onRenderFail() {
            // 渲染失败
            if (AppConfig2.Companion.getAdPlotMode() == 0) {
                AppConfig2.Companion.setLoadAdPlatIType(4);
                AppConfig2.Companion.setLoadAdPlatIIndex(0);
            } else {
                AppConfig2.Companion.setLoadAdPlatIType(1);
                AppConfig2.Companion.setLoadAdPlatIIndex(-1);
            }
            int failState = getInterstitialType() == 1 ? 8 : 6;
            if (interactionListener != null) {
                interactionListener.onAdLoadFailed(failState);
            }
        }

        @Override
        public void onADLeftApplication() { }
    };

    /** 原生模板广告监听 */
    private NativeExpressAD.NativeExpressADListener nativeListener = new NativeExpressAD.NativeExpressADListener() {
        // State 3 makes a later render go to the cache branch; the app listener gets failure code
        // 7.
        @Override
        public void onNoAD(@org.jetbrains.annotations.Nullable AdError error) {
            // 原生模板无广告
            String msg = "DDDDD:Native-onNoAD:" + error.getErrorMsg() + error.getErrorCode();
            if (AppConfig2.Companion.getAdPlotMode() == 0) {
                AppConfig2.Companion.setLoadAdPlatNType(4);
                AppConfig2.Companion.setLoadAdPlatNIndex(0);
            } else {
                AppConfig2.Companion.setLoadAdPlatNType(1);
                AppConfig2.Companion.setLoadAdPlatNIndex(-1);
            }
            // loadNativeAd resets this to 0 on its next request.
            nativeState = 3;
            if (nativeBannerListener != null) {
                nativeBannerListener.onAdLoadFailed(7);
            }
        }

        @Override
        public void onRenderFail(@org.jetbrains.annotations.Nullable NativeExpressADView adView) {
            // 模板渲染失败
            if (AppConfig2.Companion.getAdPlotMode() == 0) {
                AppConfig2.Companion.setLoadAdPlatNType(4);
                AppConfig2.Companion.setLoadAdPlatNIndex(0);
            } else {
                AppConfig2.Companion.setLoadAdPlatNType(1);
                AppConfig2.Companion.setLoadAdPlatNIndex(-1);
            }
            nativeState = 3;
            if (nativeBannerListener != null) {
                nativeBannerListener.onAdLoadFailed(7);
            }
        }

        // State 1 also makes later renders go to the cache branch instead of showing.
        @Override
        public void onADExposure(@org.jetbrains.annotations.Nullable NativeExpressADView adView) {
            // 广告曝光
            nativeState = 1;
            AppConfig2.Companion.setLoadAdPlatNType(1);
            AppConfig2.Companion.setLoadAdPlatNIndex(0);
            if (nativeBannerListener != null) {
                // 10051 is the fourth argument of every native listener call here.
                nativeBannerListener.onNativeAdExposed(adView.getECPM(), 12, AppConfig2.Companion.getNativeGAdIdCode(), 10051, nativeId + "");
            }
        }

        @Override
        public void onADClicked(@org.jetbrains.annotations.Nullable NativeExpressADView adView) {
            // 广告点击
            if (nativeBannerListener != null) {
                nativeBannerListener.onAdClicked(adView.getECPM(), 12, AppConfig2.Companion.getNativeGAdIdCode(), 10051, nativeId + "");
            }
        }

        @Override
        public void onADClosed(@org.jetbrains.annotations.Nullable NativeExpressADView adView) {
            // 广告关闭
            if (nativeBannerListener != null) {
                nativeBannerListener.onNativeAdClosed(adView.getECPM(), 12, nativeId + "");
            }
        }

        @Override
        public void onADLeftApplication(@org.jetbrains.annotations.Nullable NativeExpressADView adView) { }

        // loadAD(1) in configureNative asks for one ad, so only the first list entry is taken;
        // render() then leads to onRenderSuccess or onRenderFail.
        @Override
        public void onADLoaded(@org.jetbrains.annotations.Nullable List<NativeExpressADView> list) {
            // 模板广告拉取完成
            nativeExpressView = list.get(0);
            // Only for pattern type 2 is the media listener attached, and all its methods are
            // empty.
            if (nativeExpressView.getBoundData().getAdPatternType() == 2) {
                nativeExpressView.setMediaListener(nativeMediaListener);
            }
            nativeExpressView.render();
        }

        // HonourCount goes to 0 once a render succeeds, after loadNativeAd set it to 7.
        @Override
        public void onRenderSuccess(@org.jetbrains.annotations.Nullable NativeExpressADView adView) {
            // 模板渲染成功
            String msg = "IReward-showDrawNAd:Success:isShowDrawNAdFlag=GDT:" + nativeState;
            AppConfig2.Companion.setHonourCount(0);
            // A render is shown only while the state is neither exposed (1) nor failed (3) and the
            // native hold flag is not -2. Otherwise it is kept as cached (2), and a later loadNativeAd
            // call can show it.
            if (nativeState != 1 && nativeState != 3 && AppConfig2.Companion.getAdDrawNAdFlag() != -2) {
                showNativeAd(Companion.getActivity());
            } else {
                AppConfig2.Companion.getAdDrawNAdFlag();
                // Cached render: state 2 plus flag 2 is the pair that loadNativeAd checks before
                // it reuses the view.
                nativeState = 2;
                AppConfig2.Companion.setAdDrawNAdFlag(2);
            }
        }
    };

    // ===== 回调实现类（媒体状态） =====
    private class InterstitialMediaListener implements UnifiedInterstitialMediaListener {
        @Override public void onVideoInit() { }
        @Override public void onVideoLoading() { }
        @Override public void onVideoReady(long durationMs) { }
        @Override public void onVideoStart() { }
        @Override public void onVideoPause() { }
        @Override public void onVideoComplete() { }
        @Override public void onVideoError(@org.jetbrains.annotations.Nullable AdError error) { }
        @Override public void onVideoPageOpen() { }
        @Override public void onVideoPageClose() { }
    }

    /**
     * Every method is empty; attached in onADLoaded only for pattern type 2.
     */
    private class NativeMediaListener implements NativeExpressMediaListener {
        @Override
        public void onVideoInit(@org.jetbrains.annotations.Nullable NativeExpressADView adView) { }

        @Override
        public void onVideoLoading(@org.jetbrains.annotations.Nullable NativeExpressADView adView) { }

        @Override
        public void onVideoCached(@org.jetbrains.annotations.Nullable NativeExpressADView adView) { }

        @Override
        public void onVideoReady(@org.jetbrains.annotations.Nullable NativeExpressADView adView, long durationMs) { }

        @Override
        public void onVideoStart(@org.jetbrains.annotations.Nullable NativeExpressADView adView) { }

        @Override
        public void onVideoPause(@org.jetbrains.annotations.Nullable NativeExpressADView adView) { }

        @Override
        public void onVideoComplete(@org.jetbrains.annotations.Nullable NativeExpressADView adView) { }

        @Override
        public void onVideoError(@org.jetbrains.annotations.Nullable NativeExpressADView adView, @org.jetbrains.annotations.Nullable AdError error) { }

        @Override
        public void onVideoPageOpen(@org.jetbrains.annotations.Nullable NativeExpressADView adView) { }

        @Override
        public void onVideoPageClose(@org.jetbrains.annotations.Nullable NativeExpressADView adView) { }
    }

    /**
     * One shared instance per manager, attached in showInterstitial when the ad's pattern type is
     * 2.
     */
    private final UnifiedInterstitialMediaListener interstitialMediaListener = new InterstitialMediaListener();
    private final NativeExpressMediaListener nativeMediaListener = new NativeMediaListener();

    /** 开屏广告监听 */
    private SplashADListener splashAdListener = new SplashADListener() {
        // Reports with the splash ad's eCPM and the ylh code looked up from the current splash ad
        // code.
        @Override
        public void onADDismissed() {
            // 开屏消失
            String msg = "DDD:GDTs:onADDismissed::" + AppConfig2.Companion.getLevelOffset();
            if (splashListener != null) {
                String adId = CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getSplashAdIdCode()).getYlhCode();
                splashListener.onSplashAdDismissed(splashAd.getECPM(), 12, adId);
            }
        }

        // Splash failures set the splash retry pair by plot mode and report code 2.
        @Override
        public void onNoAD(@org.jetbrains.annotations.Nullable AdError error) {
            // 无开屏
            if (AppConfig2.Companion.getAdPlotMode() == 0) {
                AppConfig2.Companion.setLoadAdPlatSType(4);
                AppConfig2.Companion.setLoadAdPlatSIndex(0);
            } else {
                AppConfig2.Companion.setLoadAdPlatSType(1);
                AppConfig2.Companion.setLoadAdPlatSIndex(-1);
            }
            if (splashListener != null) {
                splashListener.onAdLoadFailed(2);
            }
            String msg = "DDD:GDTs:onNoAD::" + error.getErrorCode() + "    " + error.getErrorMsg();
        }

        @Override
        public void onADPresent() {
            // 开屏展示
        }

        @Override
        public void onADClicked() {
            // 开屏点击
            if (splashListener != null) {
                String adId = CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getSplashAdIdCode()).getYlhCode();
                // The trailing 2 is passed on to the app listener unchanged.
                splashListener.onSplashAdClick(splashAd.getECPM(), 12, adId, 2);
            }
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            // 开屏倒计时
        }

        @Override
        public void onADExposure() {
            // 开屏曝光
            AppConfig2.Companion.setLoadAdPlatSType(1);
            AppConfig2.Companion.setLoadAdPlatSIndex(0);
            // The index is set to 0 and then to -1, so -1 is the value that stays; the show is
            // reported with eCPM 0.
            AppConfig2.Companion.setLoadAdPlatSIndex(-1);
            String msgError = "DDD:::=ADSplashDoubleEvent=KS-Error-onCSJSplashAdDismiss=:AdNextLoadFlag:" + AppConfig2.Companion.getApkFileName();
            if (splashListener != null) {
                String adid = CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getSplashAdIdCode()).getYlhCode();
                splashListener.onSplashAdShow(0, 12, adid);
            }
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
            // 开屏拉取完成（未展示）
        }
    };

    /** 初始化 GDT SDK */
    public final void initSdk(@org.jetbrains.annotations.NotNull Context context) {
        // Must run before any ad object is built; the app id comes from AppConfig2 and the channel
        // is fixed at 3.
        GDTAdSdk.init(context, AppConfig2.Companion.getGdtAppId());
        GlobalSetting.setChannel(3);
    }

    /** 加载插页广告，已缓存时直接展示 */
    public final void loadInterstitialAd(int type, @org.jetbrains.annotations.NotNull Activity acty, @org.jetbrains.annotations.NotNull String ylhId, @org.jetbrains.annotations.NotNull MultiAdListener adListener) {
        // Static listener and activity are overwritten, so callbacks from an earlier ad now reach
        // this caller.
        interactionListener = adListener;
        activity = acty;
        interstitialType = type;
        interstitialId = ylhId;
        String msg = "IReward-loadInster:isShowInteractionAdFlag=GDT:" + interactionFlag;
        String msg2 = "IReward-loadInster:interstitialAD=GDT 2:" + interstitialAd;

        // Reuse path: only when setAdListeners set mode 2 and an ad object remains from an earlier
        // load.
        if (interactionFlag == 2 && interstitialAd != null) {
            interactionFlag = 0;
            showInterstitial(acty);
            if (interactionListener != null) {
                interactionListener.onInterstitialAdLoaded(interstitialAd.getECPM(), 12, interstitialId + "", null);
            }
            return;
        }
        // Otherwise a new ad object replaces the static one, and its load runs through
        // configureInterstitial with this type.
        interstitialAd = new UnifiedInterstitialAD(acty, interstitialId, interstitialListener);
        configureInterstitial(type, interstitialAd);
    }

    /** 加载原生模板广告 */
    public final void loadNativeAd(@org.jetbrains.annotations.NotNull Activity acty, @org.jetbrains.annotations.NotNull String ylhId, @org.jetbrains.annotations.Nullable FrameLayout container, int width, int height, @org.jetbrains.annotations.NotNull MultiAdListener adListener) {
        // The activity is stored before the cache check, because showNativeAd posts to it.
        activity = acty;
        nativeBannerListener = adListener;
        nativeId = ylhId;
        // A cached render is reused only when the state is 2 and the native hold flag is 2. The request
        // delay is set to 300 ms first.
        if (nativeState == 2 && AppConfig2.Companion.getAdDrawNAdFlag() == 2) {
            AppConfig2.Companion.setRequestDelayMs(300L);
            showNativeAd(activity);
            return;
        }
        // A new request starts in state 0 and sets honourCount to 7, which a successful render
        // sets back to 0.
        nativeState = 0;
        AppConfig2.Companion.setHonourCount(7);
        // Only the width goes to the SDK size; -1 is passed as the height.
        ADSize adSize = new ADSize(width, -1);
        nativeExpressAd = new NativeExpressAD(acty, adSize, nativeId, nativeListener);
        configureNative(nativeExpressAd);
    }

    /** 加载激励视频广告 */
    public final void loadRewardAd(@org.jetbrains.annotations.NotNull Activity acty, @org.jetbrains.annotations.NotNull String adUnitId, @org.jetbrains.annotations.NotNull RewardAdListener adListener, @org.jetbrains.annotations.Nullable AdLoadPresenter iAdConfig) {
        // The old reference is dropped before a new ad object is built for the given unit id.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        activity = acty;
        rewardId = adUnitId;
        rewardListener = adListener;
        rewardVideoAd = new RewardVideoAD(acty, adUnitId, rewardVideoListener);
        // Asynchronous; the result arrives in onVideoCached or onError of this instance's
        // listener.
        rewardVideoAd.loadAD();
    }

    /** 仅设置激励视频回调 */
    public final void setRewardListener(@org.jetbrains.annotations.NotNull RewardAdListener adListener, @org.jetbrains.annotations.NotNull AdLoadPresenter iAdConfig) {
        // Only the listener is stored; the presenter argument is not kept.
        rewardListener = adListener;
    }

    /**
     * Stores the pending flag read by onVideoCached, along with the activity it will show in.
     */
    public final void setPendingFlag(boolean open, @org.jetbrains.annotations.NotNull Activity acty) {
        rewardPending = open;
        activity = acty;
    }

    // The shared activity the loaders and AdTimerTask use (AdLoadPresenter.loadGdtAd sets it first).
    public final void setActivity(Activity acty) {
        activity = acty;
    }

    /**
     * Stores the interstitial mode that loadInterstitialAd and onRenderSuccess check.
     */
    public final void setAdListeners(int advType, @org.jetbrains.annotations.NotNull MultiAdListener adListener) {
        interactionFlag = advType;
        interactionListener = adListener;
    }

    /** 配置插页视频播放策略以及加载动作 */
    public final void configureInterstitial(int type, UnifiedInterstitialAD ad) {
        // Videos autoplay muted under autoplay policy 1, while the detail page plays with sound.
        ad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(true)
                .setAutoPlayPolicy(1).setDetailPageMuted(false).build());
        // Type 0 loads a popup, type 1 a full-screen ad; any other value starts no load.
        if (type == 0) {
            ad.loadAD();
        } else if (type == 1) {
            ad.loadFullScreenAD();
        }
    }

    public final void configureNative(NativeExpressAD ad) {
        ad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(true)
                .setAutoPlayPolicy(1).setDetailPageMuted(false).build());
        // Caps video length at 60 before requesting a single ad.
        ad.setMaxVideoDuration(60);
        ad.loadAD(1);
    }

    /**
     * The view is not attached here; it is handed to the native listener on the UI thread, which
     * places it.
     */
    public final void showNativeAd(Activity acty) {
        try {
            String msg = "IReward-showDrawNAd:mNativeId=sGDT:" + nativeId;
            String msg2 = "IReward-showDrawNAd:mIAdNBannerListener=GDT:" + nativeBannerListener;
            acty.runOnUiThread(() -> {
                if (nativeBannerListener != null && nativeExpressView != null) {
                    nativeBannerListener.onNativeAdShow(nativeExpressView.getECPM(), 12, nativeId + "", nativeExpressView, null);
                }
            });
        } catch (Exception ignored) {}
    }

    /**
     * Shows the stored interstitial in the form chosen by interstitialType. Any exception,
     * including one from a null ad, is caught, so callers go on as if it showed.
     */
    public final void showInterstitial(Activity acty) {
        try {
            String msg = "IReward-loadMInteractionAd:interstitialAD=sGDT:" + interstitialAd;
            String msg2 = "IReward-loadMInteractionAd:mIAdBannerListener=GDT:" + interactionListener;
            if (interstitialAd.getAdPatternType() == 2) {
                interstitialAd.setMediaListener(interstitialMediaListener);
            }
            if (interstitialType == 0) {
                interstitialAd.showAsPopupWindow(acty);
            } else if (interstitialType == 1) {
                interstitialAd.showFullScreenAD(acty);
            }
            AdLoadPresenter adFlow = App.Companion.getInstance();
            // After the show call, the presenter's registerAdListeners is called with 0.
            adFlow.registerAdListeners(0);
        } catch (Exception ignored) {}
    }

    /**
     * Three outcomes: show the cached video directly, drop a stale or shown one and reload, or
     * load when none exists. Both reload paths set the pending flag so the video shows once
     * cached.
     */
    public final void showRewardAd(@org.jetbrains.annotations.NotNull Activity acty) {
        activity = acty;
        if (rewardVideoAd != null) {
            String msg = "IReward-showRewardAd:activity:" + acty;
            lastRewardTime = System.currentTimeMillis();
            // Age of the cached video in ms; it is huge when preTime is 0 after an error or reset.
            long minus = lastRewardTime - CommonInfo.INSTANCE.getPreTime();

            // 判断距离上次拉取超过 600 秒重新拉取
            String isReady = "IReward-showRewardAd:TimeConstants:" + (minus >= 600000);
            // A cached reward video is reused only within 600000 ms (10 minutes) of the time
            // stored in CommonInfo's preTime, and only if it has not been shown yet. For example,
            // a video cached 540000 ms ago is shown, while one cached 660000 ms ago, or one already
            // shown, is dropped and reloaded with the pending flag set, so onVideoCached shows it
            // once it arrives.
            if (minus < 600000 && rewardVideoAd != null && !rewardVideoAd.hasShown()) {
                String msg2 = "IReward-showRewardAd:isReady:" + rewardVideoAd.hasShown();
                rewardPending = false;
                rewardVideoAd.showAD(acty);
            } else {
                if (rewardVideoAd != null) {
                    rewardVideoAd = null;
                }
                rewardPending = true;
                // preTime is reset so no cache time is left while the reload runs.
                CommonInfo.INSTANCE.setPreTime(0L);
                loadRewardAd(activity, rewardId, rewardListener, null);
            }
        } else {
            // No ad object yet: load with the stored unit id and listener, then show from
            // onVideoCached.
            rewardPending = true;
            CommonInfo.INSTANCE.setPreTime(0L);
            loadRewardAd(activity, rewardId, rewardListener, null);
        }
    }

    // 创建开屏广告，延时后拉取并展示到容器
    public final void loadSplashAd(@org.jetbrains.annotations.NotNull Activity hostActivity, @org.jetbrains.annotations.NotNull ViewGroup container, @org.jetbrains.annotations.NotNull View skipView, @org.jetbrains.annotations.NotNull SplashAdListener adListener, int fetchDelay) {
        // The ad object is always created, but fetching is skipped in one channel/level case.
        // Otherwise it is fetched into the container 1000 ms later.
        splashListener = adListener;
        System.currentTimeMillis();
        String msg = "DDDD:GDTDDDDD-fetchDelay=adType=:" + fetchDelay;

        String adId = CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getSplashAdIdCode()).getYlhCode();
        // fetchDelay is handed to the SDK as its fetch timeout argument.
        splashAd = new SplashAD(hostActivity, adId, splashAdListener, fetchDelay);
        pendingSplashAd = splashAd;
        adContainer = container;
        // In this case the splash ad is built and stored but never fetched or shown.
        if (AppConfig2.Companion.getChannelId() && AppConfig2.Companion.getLevelOffset() == 1) {
            return;
        }
        AppConfig2.Companion.setSplashStarted(1);
        // The delayed runnable reads pendingSplashAd and adContainer when it runs, so a newer
        // loadSplashAd call within that second changes what is shown.
        container.postDelayed(() -> pendingSplashAd.fetchAndShowIn(adContainer), 1000L);
    }

    /** 延时任务：重置拉取时间，并通知重新加载激励视频 */
    public final class AdTimerTask extends TimerTask {
        /**
         * Runs on the Timer thread and moves to the UI thread through the stored activity, so that
         * activity must be non-null.
         */
        @Override
        public void run() {
            Activity act = Companion.getActivity();
            act.runOnUiThread(() -> {
                // Zeroing preTime makes the next showRewardAd reload rather than reuse.
                CommonInfo.INSTANCE.setPreTime(0L);
                if (!AppConfig2.Companion.isStorageGranted() && !AppConfig2.Companion.isAdLocked()) {
                    Activity local = Companion.getActivity();
                    // When storage is not granted and ads are not locked, a type-3 video load
                    // event is posted with the stored activity. Otherwise only the close-pending
                    // flag is cleared.
                    EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, local));
                } else {
                    AppConfig2.Companion.setRewardClosePending(false);
                }
            });
        }
    }

    /** 获得原生模板广告 ID */
    public final String getNativeId() { return nativeId; }

    /**
     * Splash ad from the last loadSplashAd, or null before any.
     */
    public final SplashAD getSplashAd() { return splashAd; }

    public final String getInterstitialId() { return interstitialId; }

    /**
     * 0 for popup and 1 for full screen, as set by the last loadInterstitialAd.
     */
    public final int getInterstitialType() { return interstitialType; }

    /** 静态字段的访问方法 */
    public static final String getRewardId() {
        // Unit id of the last reward load; it is empty before any load.
        return rewardId;
    }

    public static final RewardAdListener getRewardListener() {
        return rewardListener;
    }

    public static final MultiAdListener getBannerListener() {
        return nativeBannerListener;
    }

    public static final MultiAdListener getInteractionListener() {
        return interactionListener;
    }

    public static final Activity getActivity() {
        // Same shared field that Companion.getActivity returns.
        return activity;
    }

    public static final UnifiedInterstitialAD getInterstitialAd() {
        return interstitialAd;
    }

    public static final SplashAdListener getSplashListener() {
        return splashListener;
    }
}
