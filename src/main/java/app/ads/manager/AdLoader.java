/*
 * Loads and shows four kinds of ads from the Baidu mobile ads SDK (feed express ads, rewarded
 * video, express interstitial and splash) through one shared instance reached by getInstance. Each
 * load method stores its listener, activity and ad id in fields, creates the SDK object and
 * registers anonymous callbacks. Those callbacks turn SDK events into reports on the stored
 * listeners or App, most carrying a price parsed from the ad's ECPM level, and into load status on
 * AppConfig2: type 4 and index 0 on show, type 1 and index -1 on failure. Integer flags let a
 * rendered feed ad or a cached interstitial be held and shown by a later call instead of a new
 * request. The reward and interstitial flows share one Timer and ProgressTask, which posts an
 * ADVideoLoadEvent on the UI thread after a delay.
 */
package app.ads.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.ad.listener.MultiAdListener;
import app.ad.listener.RewardAdListener;
import app.ad.listener.SplashAdListener;
import app.config.AppConfig2;
import app.config.AppUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.App;
import com.tf.likepicturesai.entity.event.CommonEvent;
import com.tf.likepicturesai.ui.activity.ADOverTimeDActivity;
import com.tf.likepicturesai.utils.CommonInfo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @desc: 广告加载并显示
 *
 */
public class AdLoader {
    /**
     * Replaced by a new RewardVideoAd on each loadRewardAd call. The earlier object is simply
     * dropped, and showRewardAd checks this field for null and readiness before showing.
     */
    public RewardVideoAd rewardAd;//激励视频广告
    /**
     * Copied from rewardAd in onAdShow. onAdClose and onAdClick read its price without a null
     * check, so they depend on onAdShow having run first; a reload that replaces rewardAd does not
     * change the ad these reports price.
     */
    public RewardVideoAd shownRewardAd;//已展示的激励视频广告
    /**
     * Kept between calls so that loadInterstitialAd can show an already cached ad when
     * interactionFlag is 2, rather than building and loading a new one.
     */
    public ExpressInterstitialAd interstitialAd;//插屏广告
    /**
     * Only one delayed ProgressTask is pending at a time. Each of the three places that schedule
     * one first cancels both the old task and the old timer, then creates new ones.
     */
    public Timer timer;//定时器
    public ProgressTask progressTask; //定时任务类
    /**
     * Cleared with removeAllViews by the splash dismiss, failure, landing-page-close and
     * cache-failure callbacks.
     */
    public FrameLayout splashContainer;//开屏广告容器
    public SplashAd splashAd;//开屏广告
    public String nativeId;//信息流广告id
    public String interstitialAdId;//插屏广告id
    public ExpressResponse feedAd;//feed流广告
    /**
     * Set only in onAdExposed. The click and dislike callbacks read its price without a null
     * check, so they depend on an exposure having happened first.
     */
    public ExpressResponse currentExpressAd;//当前曝光的信息流广告
    public RewardAdListener rewardListener; //激励视频的回调
    public SplashAdListener splashListener;//开屏广告监听
    /**
     * Receives the interstitial callbacks and is also passed to showFullScreenAd from the reward
     * flow, so it may hold whatever listener the last loadInterstitialAd or setInteractionFlag
     * call stored.
     */
    public MultiAdListener bannerListener;//插屏广告监听
    public MultiAdListener nativeListener;//信息流广告监听
    /**
     * Overwritten by every load, show and setter call that takes an activity. renderNativeAds and
     * ProgressTask read this field when they run, so they use the most recent activity rather than
     * the one given to the call that started them.
     */
    public Activity activity;//激励视频和信息流的画面显示
    /**
     * Set to true by showRewardAd when it has to reload or wait, so onAdLoaded shows the ad at
     * once. Cleared when the ad is shown or in onAdShow.
     */
    public boolean showOnLoad;//激励视频加载完成后直接展示
    /**
     * Starts at 1. ProgressTask resets it to 0; showRewardAd raises it from 0 back to 1 on the
     * expiry path and adds one after each reload.
     */
    public int loadErrorCount = 1;//激励视频加载失败次数
    public String rewardAdId = "";//激励视频广告id
    /**
     * These times are milliseconds from System.currentTimeMillis. videoStartTime is set in
     * onAdShow and videoEndTime on skip or completion, and their difference is checked against
     * 15000.
     */
    public long rewardShowTime = 0;//激励视频广告展示时间
    public long videoStartTime = 0;//激励视频广告开始时间
    public long videoEndTime = 0;//激励视频广告结束时间
    /**
     * 0 means nothing is held and 1 means a feed ad was exposed or shown. 2 means a rendered ad is
     * held back, and loadFeedAd shows it without a new request when getAdDrawNAdFlag is 3.
     * onAdRenderSuccess also treats 3 like 1.
     */
    public int drawNAdFlag = 0;//drawNAd展示标识
    public String splashAdId = "";//开屏广告id
    /**
     * Set through setInteractionFlag. With 1, onAdCacheSuccess schedules ProgressTask instead of
     * showing. With 2 and an existing interstitialAd, loadInterstitialAd shows that ad and resets
     * the flag to 0.
     */
    public int interactionFlag = 0;//互动广告广告标识
    /**
     * Picks the failure state reported by the interstitial error callbacks: 1 gives state 8, any
     * other value gives 3.
     */
    public int interstitialType = 0;//插屏广告类型
    ;

    /**
     * The instance is created when the JVM first initializes this holder class, which happens on
     * the first getInstance call and is thread-safe by the language's class initialization rules.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static AdLoader instance = new AdLoader();

        public static AdLoader getInstance() {
            return instance;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public static AdLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * feed信息流广告
     */
    public void loadFeedAd(FrameLayout container, String mNativeId, int width, final Activity activity, MultiAdListener nativeListener) {
        String startLog = "Feed:loadKSFeedAd-onVideoPlayStart:adId:" + mNativeId;

        // The listener, id and activity go into fields because the express callbacks and
        // showDrawNAd read them later, after this method has returned.
        this.nativeListener = nativeListener;
        nativeId = mNativeId;
        this.activity = activity;
        String flagLog = "IReward-showDrawNAd:isShowDrawNAdFlag=BD:" + drawNAdFlag;
        // Held-ad shortcut: a render held back as flag 2 while the global hold flag is 3 is shown
        // with a 300 ms show delay and no new request. drawNAdFlag is left at 2 here, so later
        // calls take this branch again for as long as the global flag stays 3.
        if(drawNAdFlag == 2 && AppConfig2.Companion.getAdDrawNAdFlag() == 3) {
            AppConfig2.Companion.setShowDelay(300L);
            showDrawNAd(this.activity);
            return;
        }
        else
        {
            // Any held state is dropped and native state 7 is recorded before a fresh request, so
            // a render that arrives with flag 0 is shown at once.
            drawNAdFlag = 0;
            AppConfig2.Companion.setNativeAdState(7);
        }
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();


        // A new native manager is built on every request with the current activity and nativeId;
        // the result arrives asynchronously in expressAdListener.
        BaiduNativeManager mBaiduNativeManager =
                new BaiduNativeManager(this.activity, nativeId);

        BaiduNativeManager.ExpressAdListener expressAdListener =
                new BaiduNativeManager.ExpressAdListener() {

                    @Override
                    public void onLpClosed() {
                    }

                    @Override
                    public void onNativeFail(int reasonCode, String message) {
                        String failLog = "onLoadFail reason-N:" + message + "errorCode:" + reasonCode;
                        // The two failure paths are identical: load status type 1 and index -1,
                        // and failure code 1 to the native listener when one is set.
                        AppConfig2.Companion.setLoadAdPlatNType(1);
                        AppConfig2.Companion.setLoadAdPlatNIndex(-1);
                        if (AdLoader.this.nativeListener!=null) {
                            AdLoader.this.nativeListener.onAdLoadFailed(1);
                        }
                    }

                    @Override
                    public void onNativeLoad(List<ExpressResponse> list) {
                        String loadLog = "onNativeLoad:" + (list != null ? Integer.valueOf(list.size()) : null);
                        // Only a non-empty list is rendered. A null or empty list ends the request
                        // with no callback to nativeListener at all.
                        if (list != null && list.size() > 0) {
                            renderNativeAds(list);
                        }
                    }

                    @Override
                    public void onNoAd(int reasonCode, String message) {
                        String noAdLog = "onNoAd reason-N:" + message + "  code:" + reasonCode;
                        AppConfig2.Companion.setLoadAdPlatNType(1);
                        AppConfig2.Companion.setLoadAdPlatNIndex(-1);
                        if (AdLoader.this.nativeListener!=null) {
                            AdLoader.this.nativeListener.onAdLoadFailed(1);
                        }
                    }


                    @Override
                    public void onVideoDownloadSuccess() {

                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }

                };
        // The request is asynchronous; this method returns before any of the callbacks above run.
        mBaiduNativeManager.loadExpressAd(requestParameters, expressAdListener);//请求广告

    }

    /**
     * 激励广告视频
     */
    public void loadRewardAd(final Activity activity, final String adId,final RewardAdListener rewardVideoListener) {
        // Each call overwrites the shared listener, id and activity. The callbacks below read
        // these fields at event time, so a later call redirects events of an ad that is still
        // loading or showing.
        rewardListener = rewardVideoListener;
        String startLog = "Reward:loadReward-onVideoPlayStart:adId:" + adId;
        rewardAdId = adId;
        this.activity=activity;
        // The listener's onAdSkip and playCompletion use the activity parameter captured here,
        // while onAdShow uses the activity field current at show time.
        rewardAd = new RewardVideoAd(activity, adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                AppConfig2.Companion.setLoadAdPlatRType(4);
                AppConfig2.Companion.setLoadAdPlatRIndex(0);
               shownRewardAd = rewardAd;
                videoStartTime = System.currentTimeMillis();
                showOnLoad = false;
                int price = 0;
                // The ECPM level is a string: an empty one gives price 0, otherwise
                // Integer.parseInt converts it, and a non-numeric value would throw
                // NumberFormatException from this callback.
                if (!rewardAd.getECPMLevel().isEmpty()) {
                    price = Integer.parseInt(rewardAd.getECPMLevel());
                }
                App.Companion.getInstance().reportRewardShow(rewardAdId, price, 14);
                if (rewardListener != null) {
                    rewardListener.onRewardedAdShow();
                }

                String flagLog = "IReward-ProgressTimerTask:isShowInteractionAdFlag=KS:" + interactionFlag;
                int endTimes = CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();//视频播放次数达到此值结束计时器
                String endTimesLog = "IReward-ProgressTimerTask:endTimes=KS:" + endTimes;
                int videoShowNum = AppConfig2.Companion.getVideoAdShowNum();//结束视频次数达到此值展示插屏
                String showNumLog = "IReward-getVideoAdShowNum:endTimes=KS:" + videoShowNum;
                int isShowChaye = CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo();//激励视频播放结束后是否弹出插屏广告的开关 1开启
                String showChayeLog = "IReward-getIsShowCyAfterVideo:endTimes=KS:" + isShowChaye;
                // An interstitial right after the video needs both the show count to reach the
                // configured threshold and the switch to be 1. For example, a threshold of 3 with
                // a count of 3 and switch 1 shows the full-screen ad now. A count of 2 instead
                // schedules ProgressTask in 4000 ms and sets inter flag 13.
                boolean isLoadInterFlag = videoShowNum >= endTimes && isShowChaye == 1;
                String interFlagLog = "IReward-isLoadInterFlag:endTimes=KS:" + isLoadInterFlag;
               if (!isLoadInterFlag) {
                    if (progressTask != null) {
                        progressTask.cancel();
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                   progressTask =null;
                   timer =null;
                   // A java.util.Timer or TimerTask cannot be scheduled again after cancel, which
                   // is why both are always replaced rather than reused.
                   timer = new Timer();
                   progressTask = new ProgressTask();

                   if (timer != null && progressTask != null) {
                       timer.schedule(progressTask, 4000);
                   }
                   AppConfig2.Companion.setAdInterFlag(13);
                } else {
                   // Worked size: with a screen width of 1080 px and a 60 dp padding of 180 px,
                   // adW is 900 and adH is 900 * 3 / 2 = 1350. Multiplying before dividing keeps
                   // odd widths exact up to the final division, for example 901 gives 1351.
                   int screenWidth = AppUtils.getScreenWidth(AdLoader.this.activity);
                    int padding = AppUtils.dpToPx(AdLoader.this.activity, 60);
                    int adW = screenWidth - padding;
                    int adH =adW * 3 / 2;
                    AppConfig2.Companion.setAdInterFlag(-1);
                    // The express view size is set before showFullScreenAd so the interstitial
                    // shown over the reward flow uses the size computed above; both use the
                    // interaction ad id code from AppConfig2.
                    App.Companion.getAdManager().setInteractionExpressView(CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getInteractionAdIdCode()).getCsjMergeCode(), adW, null, adH);
                    App.Companion.getAdManager().showFullScreenAd(AdLoader.this.activity, 10061, AppConfig2.Companion.getInteractionAdIdCode(), bannerListener);
               }

            }

            @Override
            public void onAdClose(float playScale) {
                String showTimeLog = "IReward:onVideoA-CompleteKS:showTime:" + (videoEndTime - videoStartTime);
                String dismissLog = "IReward:loadReward-onPageDismiss::adId:" + adId + "  :rewardVideoId:" + rewardAdId;
                int price = 0;
                if (!shownRewardAd.getECPMLevel().isEmpty()) {
                    price = Integer.parseInt(shownRewardAd.getECPMLevel());
                }
                // Close is priced from shownRewardAd, the ad that was actually shown, rather than
                // from rewardAd.
                App.Companion.getInstance().reportRewardVideoClose(rewardAdId, price, 14);
            }

            @Override
            public void onAdFailed(String reason) {
                // A failed load records type 1 and index -1 and reports failure code 4; showOnLoad
                // is left unchanged here.
                AppConfig2.Companion.setLoadAdPlatRType(1);
                AppConfig2.Companion.setLoadAdPlatRIndex(-1);

                if (rewardListener != null) {
                    rewardListener.onAdLoadFailed(4);
                }
            }

            //加载激励视频的回调
            public void onAdLoaded() {
                // The load time stored in preTime is what showRewardAd measures against to decide
                // whether a ready ad is older than ten minutes.
                CommonInfo.INSTANCE.setPreTime(System.currentTimeMillis());
                String loadLog = "IReward:loadReward-onRewardVideoAdLoad&&&&&&&&&&&success:mIAdRewardVideoListener:" + rewardListener;
                AppConfig2.Companion.setLevelOffset(2);
                // An auto-show returns early, so setPreLoadRewardVideoFlag(false) and onRewardLoaded run only
                // when the ad is not shown immediately. A null activity falls through to the
                // notify path.
                if (showOnLoad) {
                    if (AdLoader.this.activity != null) {
                        showRewardAd(AdLoader.this.activity, rewardAdId);
                        return;
                    }
                }
                // The preload flag is cleared only on this notify path. notifyRewardLoaded
                // receives false here unless showOnLoad was true with a null activity.
                AppConfig2.Companion.setPreLoadRewardVideoFlag(false);
                if (rewardListener != null) {
                    App.Companion.getInstance().notifyRewardLoaded(null, showOnLoad);
                }

            }

            @Override
            public void onAdSkip(float playScale) {
                // Worked case: a start at 1000 ms and a skip at 9000 ms give 8000 ms, inside 0 to
                // 15000. Reporting is then enabled, showYlhRewardVideo is called and the counter
                // check is skipped. If onAdShow never ran, videoStartTime is 0, the difference
                // equals the current time and the code goes on to the counter check.
                videoEndTime=System.currentTimeMillis();
                long showTime = videoEndTime - videoStartTime;
                String showTimeLog = "IReward:onAdSkip-playCompletion:showTime:" + showTime;
                if (showTime < 15000 && showTime > 0) {
                    AppConfig2.Companion.setReportEnabled(true);
                    App.Companion.getInstance().showYlhRewardVideo();
                    return;
                }
                String showNumLog = "IReward:onAdSkip-playCompletion:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();
                // When the count has reached the threshold and the switch is 1, the count is reset
                // to 0 and ADOverTimeDActivity is started with adType 0 from the activity passed
                // to loadRewardAd.
                if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                    AppConfig2.Companion.setVideoAdShowNum(0);
                    Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                    intent.putExtra("adType", 0);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // The verify result is forwarded with 0 and an empty string as its other two
                // arguments.
                if (rewardListener!=null){
                    //给到奖励金的验证回调
                    rewardListener.onRewardVerify(rewardVerify,0,"");
                }
            }

            @Override
            public void onAdClick() {
                String clickLog = "IReward:loadReward-onAdClicked::adId:" + adId + "  :rewardVideoId:" + rewardAdId;
                int price = 0;
                if (!shownRewardAd.getECPMLevel().isEmpty()) {
                    price = Integer.parseInt(shownRewardAd.getECPMLevel());
                }
                App.Companion.getInstance().reportRewardClick(rewardAdId, price, 14);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            public void onVideoDownloadFailed() {


            }

            //播放结束
            public void playCompletion() {
                //播放完毕
                videoEndTime=System.currentTimeMillis();
                // Same timing and threshold logic as onAdSkip: under 15 seconds and above 0 it
                // calls showYlhRewardVideo and returns, otherwise it checks the counter.
                long showTime = videoEndTime - videoStartTime;
                String showTimeLog = "IReward:onVideoA-playCompletion:showTime:" + showTime;
                if (showTime < 15000 && showTime > 0) {
                    AppConfig2.Companion.setReportEnabled(true);
                    App.Companion.getInstance().showYlhRewardVideo();
                    return;
                }
                //视频播放完毕回调
                String showNumLog = "IReward:loadReward-playCompletion:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();
                if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                    AppConfig2.Companion.setVideoAdShowNum(0);
                    Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                    intent.putExtra("adType", 0);
                    activity.startActivity(intent);
                }
            }

        }, false);

        // Set before load(), which starts the asynchronous request; its outcome arrives in
        // onAdLoaded or onAdFailed, and onAdLoaded then decides between showing and notifying.
        rewardAd.setDownloadAppConfirmPolicy(3);
        // 开始加载激励视频广告
        rewardAd.load();
    }


    /**
     * 插屏广告视频
     */
    public void loadInterstitialAd(int type, FrameLayout container, int width, int height, String adId,final Activity activity, MultiAdListener bannerListener) {
        String startLog = "Interstitial:I-loadInterstitialAd-onVideoPlayStart:adId:" + adId;
        String sizeLog = "Interstitial:I-loadInterstitialAd-onVideoPlayStart:width:" + width + "  :height:" + height;
        // These fields are read by the interstitial callbacks and by showInterstitialAd after this
        // method returns; an earlier pending ad's callbacks also see the new values.
        this.bannerListener = bannerListener;
        interstitialType=type;
        this.activity=activity;
        interstitialAdId=adId;
        String flagLog = "I-IReward-setAdInterFlag:isShowInteractionAdFlag=BD:" + interactionFlag;
        // Reuse path: the flag goes back to 0 before the cached ad is shown, so the next call
        // builds and loads a new ad unless the flag is set to 2 again.
        if(interactionFlag ==2 &&interstitialAd!=null) {
            interactionFlag = 0;
           showInterstitialAd(activity);
                return;
        }
            // Created with the application context; the activity is supplied later to show()
            // inside showInterstitialAd.
            interstitialAd =
                    new ExpressInterstitialAd(activity.getApplicationContext(), interstitialAdId);

            // 设置不喜欢点击的监听器
            interstitialAd.setAdDislikeListener(new ExpressInterstitialAd.InterstitialAdDislikeListener() {
                @Override
                public void interstitialAdDislikeClick() {
                    // A dislike is reported through onInterstitialAdClosed with the same arguments
                    // as a normal close.
                    String dislikeLog = "I-AdDislikeClick:getECPMLevel=GDT:" + interstitialAd.getECPMLevel();
                    int price = 0;
                    if (!interstitialAd.getECPMLevel().isEmpty()) {
                        price = Integer.parseInt(interstitialAd.getECPMLevel());
                    }
                    // Every interstitial report uses the network error code, or the server error
                    // code when getInteractionAdType is exactly 6.
                    int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
                    if (AppConfig2.Companion.getInteractionAdType() == 6) {
                        adIdCode = AppConfig2.Companion.getInteractionVAdIdCode();
                    }
                    if (AdLoader.this.bannerListener != null) {
                        AdLoader.this.bannerListener.onInterstitialAdClosed(price, 14, adIdCode, 10061, interstitialAdId);
                    }
                }
            });


            interstitialAd.setLoadListener(new ExpressInterstitialListener() {
                @Override
                public void onNoAd(int reasonCode, String message) {
                    String noAdLog = "I-onNoAd reason:" + message + "errorCode:" + reasonCode;
                    AppConfig2.Companion.setLoadAdPlatIType(1);
                    AppConfig2.Companion.setLoadAdPlatIIndex(-1);
                    // Worked choice: interstitialType 1 reports state 8, and 0 or any other value
                    // reports 3. onAdFailed below repeats the same mapping.
                    int state = 3;
                    if (interstitialType == 1) {
                        state = 8;
                    }
                    if (AdLoader.this.bannerListener != null) {
                        AdLoader.this.bannerListener.onAdLoadFailed(state);
                    }

                }

                @Override
                public void onADLoaded() {
                }

                @Override
                public void onAdCacheSuccess() {
                    // With interactionFlag 1 the cached ad is not shown. ProgressTask is scheduled
                    // in 4000 ms and inter flag 3 is set. The flag stays 1, so only a later
                    // setInteractionFlag with 2 lets loadInterstitialAd show this cached ad.
                    String flagLog = "I-onAdCacheSuccess-isShowInteractionAdFlag=::" + interactionFlag;
                    if (interactionFlag == 1) {
                        if (progressTask != null) {
                            progressTask.cancel();
                        }
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer=null;
                        progressTask=null;
                        timer = new Timer();
                        progressTask = new ProgressTask();

                        if (timer != null && progressTask != null) {
                            timer.schedule(progressTask, 4000);
                        }
                        AppConfig2.Companion.setAdInterFlag(3);
                        return;
                    } else {
                        // Uses the activity parameter captured by this method, not the shared
                        // field.
                        showInterstitialAd(activity);
                    }
                }

                @Override
                public void onAdFailed(int reasonCode, String message) {
                    String failLog = "I-onLoadFail reason:" + message + "errorCode:" + reasonCode;
                    AppConfig2.Companion.setLoadAdPlatIType(1);
                    AppConfig2.Companion.setLoadAdPlatIIndex(-1);
                    int state = 3;
                    if (interstitialType == 1) {
                        state = 8;
                    }
                    if (AdLoader.this.bannerListener != null) {
                        AdLoader.this.bannerListener.onAdLoadFailed(state);
                    }

                }

                @Override
                public void onAdCacheFailed() {
                }

                @Override
                public void onADExposed() {
                    String exposedLog = "I-:getECPMLevel=GDT:" + interstitialAd.getECPMLevel();
                    // Exposure is the point where status becomes type 4 and index 0 and the show
                    // is reported with the price at that moment.
                    AppConfig2.Companion.setLoadAdPlatIType(4);
                    AppConfig2.Companion.setLoadAdPlatIIndex(0);
                    int price = 0;
                    if (!interstitialAd.getECPMLevel().isEmpty()) {
                        price = Integer.parseInt(interstitialAd.getECPMLevel());
                    }
                    int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
                    if (AppConfig2.Companion.getInteractionAdType() == 6) {
                        adIdCode = AppConfig2.Companion.getInteractionVAdIdCode();
                    }
                    if (AdLoader.this.bannerListener != null) {
                        AdLoader.this.bannerListener.onInterstitialAdShow(price, 14, adIdCode, 10061, interstitialAdId, null);
                    }
                }

                @Override
                public void onADExposureFailed() {
                }

                @Override
                public void onAdClick() {
                    String clickLog = "I-:getECPMLevel=GDT:" + interstitialAd.getECPMLevel();
                    int price = 0;
                    if (!interstitialAd.getECPMLevel().isEmpty()) {
                        price = Integer.parseInt(interstitialAd.getECPMLevel());
                    }
                    int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
                    if (AppConfig2.Companion.getInteractionAdType() == 6) {
                        adIdCode = AppConfig2.Companion.getInteractionVAdIdCode();
                    }
                    if (AdLoader.this.bannerListener != null) {
                        AdLoader.this.bannerListener.onAdClicked(price, 14, adIdCode, 10061, interstitialAdId);
                    }
                }

                @Override
                public void onAdClose() {
                    String closeLog = "I-:getECPMLevel=GDT:" + interstitialAd.getECPMLevel();
                    int price = 0;
                    if (!interstitialAd.getECPMLevel().isEmpty()) {
                        price = Integer.parseInt(interstitialAd.getECPMLevel());
                    }
                    int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
                    if (AppConfig2.Companion.getInteractionAdType() == 6) {
                        adIdCode = AppConfig2.Companion.getInteractionVAdIdCode();
                    }
                    if (AdLoader.this.bannerListener != null) {
                        AdLoader.this.bannerListener.onInterstitialAdClosed(price, 14, adIdCode, 10061, interstitialAdId);
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }

                @Override
                public void onLpClosed() {
                }
            });

        // The setting is applied before load(); the result then comes back through the listener
        // above, where a cache success either shows the ad or defers it.
        interstitialAd.setDialogFrame(false);
            interstitialAd.load();

    }

    /***
     * 开屏
     */


    public void loadSplashAd(FrameLayout container, final String adId, final Activity activity,
                             final SplashAdListener splashListener) {
        String startLog = "Splash:loadSplashAd-onVideoPlayStart:adId:" + adId;
        // The splash listener, container, activity and id go into fields that the splash callbacks
        // read after loadAndShow starts.
        this.splashListener = splashListener;
        splashContainer = container;
        this.activity = activity;
        splashAdId = adId;
        RequestParameters requestParameters;
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // SDK extras are passed as string values on the request parameters.
        builder.addExtra("timeout", "6000");
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("loadAfterCacheEnd", "true");
        builder.addExtra("use_dialog_frame", "true");


        requestParameters = builder.build();
        // loadAndShow below both loads and renders into splashContainer. The listener therefore
        // handles showing, clicking and all cleanup.
        splashAd = new SplashAd(activity, splashAdId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                /*
                 * 跳过、展示完、倒计时结束后，消失时的回调
                 */
                // A closed landing page has already reported and destroyed the ad.
                if (splashAd == null) {
                    return;
                }
                String dismissLog = "onAdDismissed:getECPMLevel:" + splashAd.getECPMLevel();

                // Dismiss, failure, landing-page close and cache failure each destroy the ad and
                // set splashAd to null. Any other callback that reads splashAd after one of them
                // has nothing to read.
                splashContainer.removeAllViews();
                // The price is read before destroy() because the ad is released and the field
                // nulled immediately after reporting.
                int price = 0;
                if (!splashAd.getECPMLevel().isEmpty()) {
                    price = Integer.parseInt(splashAd.getECPMLevel());
                }
                if (AdLoader.this.splashListener!=null){
                    AdLoader.this.splashListener.onSplashAdDismissed(price, 14, splashAdId);
                }
                splashAd.destroy();
                splashAd = null;

            }

            @Override
            public void onAdClick() {
                // Unlike the dismiss path, the splash listener is called here without a null
                // check.
                String clickLog = "onAdClick-S:getECPMLevel:" + splashAd.getECPMLevel();

                int price = 0;
                if (!splashAd.getECPMLevel().isEmpty()) {
                    price = Integer.parseInt(splashAd.getECPMLevel());
                }
                AdLoader.this.splashListener.onSplashAdClick(price, 14, splashAdId);
            }

            @Override
            public void onAdPresent() {
                /*
                 * 广告展现成功时调用
                 */
                String presentLog = "onAdPresent-S:getECPMLevel:" + splashAd.getECPMLevel();
                // A presented splash records type 4 and index 0 before reporting the show.
                AppConfig2.Companion.setLoadAdPlatSType(4);
                AppConfig2.Companion.setLoadAdPlatSIndex(0);
                int price = 0;
                if (!splashAd.getECPMLevel().isEmpty()) {
                    price = Integer.parseInt(splashAd.getECPMLevel());
                }
                AdLoader.this.splashListener.onSplashAdShow(price, 14, splashAdId);
            }

            @Override
            public void onAdFailed(String msg) {
                /*
                 * 广告展现失败时调用
                 */
                String failLog = "onAdFailed:S:" + msg + "  onAdFailed:getECPMLevel:" + splashAd.getECPMLevel();
                // Failure clears the container and releases the ad before the failure code 2 is
                // reported, so the listener sees no splash left.
                splashContainer.removeAllViews();
                splashAd.destroy();
                splashAd = null;
                AppConfig2.Companion.setLoadAdPlatSType(1);
                AppConfig2.Companion.setLoadAdPlatSIndex(-1);
                if (AdLoader.this.splashListener!=null){
                    AdLoader.this.splashListener.onAdLoadFailed(2);
                }

            }

            @Override
            public void onLpClosed() {
                /*
                 * 落地页关闭的回调
                 */
                String closedLog = "onLpClosed:S:onCSJSplashAdSkip:getECPMLevel:" + splashAd.getECPMLevel();

                // A closed landing page is reported as a skip, then the ad is destroyed; a later
                // onAdDismissed returns early because splashAd is null.
                splashContainer.removeAllViews();
                int price = 0;
                if (!splashAd.getECPMLevel().isEmpty()) {
                    price = Integer.parseInt(splashAd.getECPMLevel());
                }
                if (AdLoader.this.splashListener!=null){
                    AdLoader.this.splashListener.onSplashAdSkip(price, 14, splashAdId);
                }
                splashAd.destroy();
                splashAd = null;
            }

            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {
                // Cache failure follows the same cleanup and reports the same failure code 2 as
                // onAdFailed.
                String cacheLog = "onAdCacheFailed-S-getECPMLevel:" + splashAd.getECPMLevel();
                splashContainer.removeAllViews();
                splashAd.destroy();
                splashAd = null;
                AppConfig2.Companion.setLoadAdPlatSType(1);
                AppConfig2.Companion.setLoadAdPlatSIndex(-1);
                if (AdLoader.this.splashListener!=null){
                    AdLoader.this.splashListener.onAdLoadFailed(2);
                }
            }
        });

        // 加载并展现
        splashAd.loadAndShow(splashContainer);

    }



    /**
     * 渲染信息流
     */
    public final void renderNativeAds(List<ExpressResponse> list) {
        // Only the first response is used, and it replaces feedAd even if an earlier one is still
        // held. The caller only passes a non-empty list.
        feedAd= list.get(0);
        feedAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                // Priced from currentExpressAd, which is only set once an exposure has happened.
                String clickLog = "onAdClick:-getECPMLevel-P::" + currentExpressAd.getECPMLevel();
                int price = 0;
                if (!currentExpressAd.getECPMLevel().isEmpty()) {
                    price = Integer.parseInt(currentExpressAd.getECPMLevel());
                }

                if (nativeListener != null) {
                    nativeListener.onAdClicked(price, 14, AppConfig2.Companion.getNativeGAdIdCode(), 10051, nativeId);
                }
            }

            @Override
            public void onAdUnionClick() {

            }


            @Override
            public void onAdRenderFail(View view, String msg, int code) {
                String failLog = "onAdRenderFail: " + msg + code;

            }

            @Override
            public void onAdExposed() {

                AppConfig2.Companion.setLoadAdPlatNType(4);
                AppConfig2.Companion.setLoadAdPlatNIndex(0);
                // Flag 1 marks an ad as on screen, so a render arriving later is held instead of
                // shown. currentExpressAd takes this ad for the click and dislike reports.
                drawNAdFlag = 1;
                currentExpressAd = feedAd;
                int price = 0;
                if (!currentExpressAd.getECPMLevel().isEmpty()) {
                    // currentExpressAd and feedAd refer to the same object right after the
                    // assignment above, so either gives the same price.
                    price = Integer.parseInt(feedAd.getECPMLevel());
                }

                if (nativeListener != null) {
                    nativeListener.onNativeAdExposed(price, 14, AppConfig2.Companion.getNativeGAdIdCode(), 10051, nativeId);
                }
            }


            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                String sizeLog = "onAdRenderSuccess: " + width + ", " + height;
                String flagLog = "N-getAdDrawNAdFlag: " + AppConfig2.Companion.getAdDrawNAdFlag();
               // If an ad is already showing, or getAdDrawNAdFlag is -2, this render is held as flag 2
               // with native hold flag 3. loadFeedAd then shows it instead of requesting again.
               if (drawNAdFlag == 1 || drawNAdFlag ==3 || AppConfig2.Companion.getAdDrawNAdFlag()==-2) {
                    drawNAdFlag = 2;
                    AppConfig2.Companion.setAdDrawNAdFlag(3);
                } else {
                // Otherwise the ad is shown at once and marked 1. Because loadFeedAd resets the
                // flag to 0 before requesting, a 1 seen above comes from an exposure or a show
                // that happened after that reset.
                showDrawNAd(activity);
                drawNAdFlag = 1;
                }

            }
        });

        feedAd.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
            @Override
            public void onADPermissionShow() {

            }

            @Override
            public void onADPermissionClose() {

            }

            @Override
            public void adDownloadWindowShow() {


            }

            @Override
            public void adDownloadWindowClose() {

            }

            @Override
            public void onADPrivacyClick() {

            }
        });
        feedAd.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {


            }

            @Override
            public void onDislikeItemClick() {
                // Both the item click and the window close report onNativeAdClosed, so one dislike
                // can produce two close reports.
                String dislikeLog = "onDislikeItemClick-getECPMLevel-P:" + currentExpressAd.getECPMLevel();
                int price = 0;
                if (!currentExpressAd.getECPMLevel().isEmpty()) {
                    price = Integer.parseInt(currentExpressAd.getECPMLevel());
                }
                if (nativeListener!=null){
                    nativeListener.onNativeAdClosed(price,14,nativeId);
                }

            }

            @Override
            public void onDislikeWindowClose() {
                String closeLog = "onDislikeWindowClose-getECPMLevel-P:" + currentExpressAd.getECPMLevel();
                int price = 0;
                if (!currentExpressAd.getECPMLevel().isEmpty()) {
                    price = Integer.parseInt(currentExpressAd.getECPMLevel());
                }
                if (nativeListener!=null){
                    nativeListener.onNativeAdClosed(price,14,nativeId);
                }
            }
        });
        // render() triggers onAdRenderSuccess or onAdRenderFail, which is why every listener is
        // attached before it is called.
        feedAd.render();
    }


    /**
     * 初始化百度广告SDK及权限设置
     */
    public void initAdSdk(Context context) {
        // The SDK is configured with the app name and channel from resources and the app sid from
        // AppConfig2, with HTTPS turned off, then initialized.
        new BDAdConfig.Builder().setAppName(context.getString(R.string.app_name))
                .setChannelId(context.getString(R.string.UMENG_CHANNEL)).setAppsid(AppConfig2.Companion.getAppSid())
                .setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(0).build())
                .setHttps(false).build(context).init();
        // Device ID and app list access are always switched off. Location and storage follow the
        // grant flags kept in AppConfig2.
        MobadsPermissionSettings.setPermissionReadDeviceID(false);
        MobadsPermissionSettings.setPermissionAppList(false);
        MobadsPermissionSettings.setPermissionLocation(AppConfig2.Companion.isLocationGranted());
        MobadsPermissionSettings.setPermissionStorage(AppConfig2.Companion.isStorageGranted());
    }


    /**
     * 展示信息流广告
     */
    public void showDrawNAd(final Activity activity) {
        // The view is not added to any container here; it is handed to nativeListener only when it
        // exists and has no parent, so an already attached view produces no callback.
        try {
            String idLog = "IReward-showDrawNAd:mNativeId=BD:" + nativeId;
            String listenerLog = "IReward-showDrawNAd:mIAdNBannerListener=BD:" + nativeListener;
            // A null feedAd throws at this line inside the try and the exception is swallowed, so
            // nothing is posted. The try does not cover run(), which executes later on the UI
            // thread.
            String priceLog = "IReward-showDrawNAd:getECPMLevel=BD:" + feedAd.getECPMLevel();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View adView = feedAd.getExpressAdView();
                    int price = 0;
                    if (!feedAd.getECPMLevel().isEmpty()) {
                        price = Integer.parseInt(feedAd.getECPMLevel());
                    }
                    if (adView != null && adView.getParent() == null) {
                        if (nativeListener != null) {
                            nativeListener.onNativeAdShow(price, 14, nativeId, adView, null);
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * 展示插屏广告
     */
    public void showInterstitialAd(final Activity activity) {
        // Showing happens on the UI thread. The ad is shown first, then App.registerAdListeners(0)
        // runs and the loaded report with the price goes to bannerListener.
        try {
            String adLog = "IReward-loadMInteractionAd:mKsInterstitialAd=GDT:" + interstitialAd;
            String listenerLog = "IReward-loadMInteractionAd:mIAdBannerListener=GDT:" + bannerListener;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.show(activity);
                    String priceLog = "IReward-loadMInteractionAd:getECPMLevel=GDT:" + interstitialAd.getECPMLevel();
                    int price = 0;
                    if (!interstitialAd.getECPMLevel().isEmpty()) {
                        price = Integer.parseInt(interstitialAd.getECPMLevel());
                    }
                    App.Companion.getInstance().registerAdListeners(0);
                    if (bannerListener != null) {
                        bannerListener.onInterstitialAdLoaded(price, 14, interstitialAdId, null);
                    }

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * 展示激励视频广告，未就绪时重新加载
     */
    public void showRewardAd(Activity activity, String adId) {
        // A null or not-ready ad is reloaded at the bottom with showOnLoad set, so onAdLoaded
        // shows it. A ready ad is shown only if it is under ten minutes old; an older one is not
        // shown, preTime is cleared and ProgressTask is scheduled in 6000 ms.
        this.activity = activity;
        if (rewardAd != null && rewardAd.isReady()) {
            String activityLog = "IReward-showRewardAd:activity:" + activity;
            rewardShowTime = System.currentTimeMillis();
            // Worked age: loaded at 1,000,000 ms and shown at 1,500,000 ms gives 500,000, under
            // 600,000, so it is shown; at 1,700,000 ms it is 700,000 and treated as expired. With
            // preTime cleared to 0 the age equals the current time, so a ready ad counts as
            // expired until onAdLoaded sets preTime again.
            long cacheTime = rewardShowTime - CommonInfo.INSTANCE.getPreTime();
            String timeLog = "IReward-showRewardAd:TimeConstants:" + (cacheTime >= 600000L);
            // 缓存超过10分钟的广告不直接展示，定时后重新加载
            boolean expired = cacheTime >= 600000L && rewardAd != null && rewardAd.isReady();
            // Since the outer check already requires a non-null ready ad, this condition reduces
            // to the ad not being expired.
            if ((rewardAd == null || rewardAd.isReady()) && !expired && rewardAd != null) {
                String readyLog = "IReward-showRewardAd:isReady:" + rewardAd.isReady() + "  :rewardVideoId:" + rewardAdId;
                showOnLoad = false;
                String showLog = "IReward:loadReward-showRewardVideoAd================mRewardVideoAd:::" + rewardAd;
                rewardAd.setShowDialogOnSkip(true);
                rewardAd.setUseRewardCountdown(true);
                rewardAd.show();
                return;
            }
            // Setting showOnLoad and clearing preTime here means the next load that completes is
            // shown directly, and any ready ad keeps counting as expired until then.
            showOnLoad = true;
            CommonInfo.INSTANCE.setPreTime(0L);
            if (loadErrorCount == 0) {
                loadErrorCount++;
            }
            if (progressTask != null) {
                progressTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
            progressTask = null;
            timer = null;
            timer = new Timer();
            progressTask = new ProgressTask();
            if (timer != null && progressTask != null) {
                timer.schedule(progressTask, 6000);
            }
            return;
        }
        String errorLog = "Splash:loadReward-onRewardVideoAdLoad-error:adId:" + adId;
        String countLog = "Splash:loadReward-onError:adLoadErrorNum:" + loadErrorCount + " KSADSSIZE:::" + AppConfig2.Companion.getKsAds().size();
        showOnLoad = true;
        rewardAdId = adId;
        // The reload reuses the activity just stored and the current rewardListener;
        // loadErrorCount is raised after the request starts.
        loadRewardAd(this.activity, adId, rewardListener);
        loadErrorCount++;
    }


    public void setRewardListener(RewardAdListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * 广告加载完毕直接播放
     */
    public void setShowOnLoad(boolean showOnLoad, Activity activity) {
        // With true, the next onAdLoaded shows the reward ad on this activity instead of
        // notifying; a null activity falls back to the notify path.
        this.showOnLoad = showOnLoad;
        this.activity = activity;
    }

    public void setInteractionFlag(int adFlag, MultiAdListener iAdBannerListener) {
        // 1 makes the next cached interstitial wait for ProgressTask; 2 lets the next
        // loadInterstitialAd show the ad it already holds.
        interactionFlag = adFlag;
        bannerListener = iAdBannerListener;
    }

    //timeTask
    public class ProgressTask extends TimerTask {

        public ProgressTask() {
            super();
        }

        /**
         * Runs on the Timer's background thread and moves to the UI thread through the activity
         * field as it stands when the task fires.
         */
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The error count is reset and preTime cleared, so showRewardAd treats any
                    // ready ad as expired until the next load. The event with code 3 and the
                    // activity goes to the default EventBus.
                    loadErrorCount=0;
                    CommonInfo.INSTANCE.setPreTime(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, activity));

                }
            });
        }
    }

}
