/*
 * Runs the app's ads through the mediation SDK: SDK start-up, rewarded video, splash, interstitial
 * and a single express native ad. Each load method creates the SDK ad object and builds a slot. It
 * then loads at once when GMMediationAdSdk.configLoadSuccess() is true, or registers a config
 * callback that loads later. SDK callbacks become reports to the app's listeners and ad presenter:
 * the shown eCPM is read, null parts get defaults, the platform name is mapped to an id and the
 * price is rounded to a whole number. State lives in public fields of one shared instance: the
 * current activity, show flags, a single pending 4000 ms timer and the native display state.
 * Callbacks read what earlier calls stored there.
 */
package app.ad.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeCustomVideoReporter;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.base.TTBaseAd;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.App;
import com.tf.likepicturesai.entity.event.CommonEvent;
import com.tf.likepicturesai.ui.activity.ADOverTimeDActivity;
import com.tf.likepicturesai.utils.CommonInfo;
import app.ad.flow.AdLoadPresenter;
import app.config.AppConfig2;
import app.config.AppUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Callbacks created by one call read fields that later calls overwrite, so the order of setter,
 * load and show calls decides which listener and activity a callback uses.
 */
public class MediationAdManager {
    
    /**
     * Last activity passed to a load or show method; the timer task and the reward cache and
     * after-video steps read it through getActivity() when they run.
     */
    public Activity activity;
    /**
     * Created when the class loads; getInstance returns this same object, so all callers of
     * getInstance share the fields below.
     */
    public static MediationAdManager instance = new MediationAdManager();

    /**
     * Holds the config listener registered by the most recent deferred reward load.
     */
    public GMSettingConfigCallback rewardConfigCallback;
    /**
     * Set true when a reward ad is cached without being shown, and set false when a shown reward
     * starts its after-video step.
     */
    public boolean pendingShowFlag;

    /**
     * The single pending AdVideoLoadTask. Each place that schedules one first cancels this task
     * and its timer, then stores the new pair here.
     */
    public AdVideoLoadTask timerTask;
    public Timer timer;
    public RewardAdListener rewardListener;
    /**
     * True from a reward cache until a load fails or the cached ad starts showing.
     */
    public boolean rewardCachedFlag;
    /**
     * When true, the next reward cache shows the ad at once instead of handing it to the
     * presenter. showRewardAd sets it before reloading; load failures and the show path clear it.
     */
    public boolean showRewardFlag;
    /**
     * Ad code that showRewardAd reuses when it has to reload.
     */
    public String adId;
    /**
     * Holds the listener registered by the latest deferred splash, interstitial or native load;
     * each of those loads overwrites it.
     */
    public GMSettingConfigCallback nativeConfigCallback;
    public FrameLayout splashContainer;
    public GMRewardAd rewardAd;
    public boolean rewardLoadingFlag = false;
    /**
     * Time of the latest showRewardAd call, compared with the cache time in CommonInfo to judge
     * whether the cached ad is stale.
     */
    public long lastShowTime = 0;

    /**
     * Set when a rewarded video starts showing; the close, complete, skip and error callbacks
     * subtract it from videoShowEndTime.
     */
    public long videoShowStartTime = 0;
    public long videoShowEndTime = 0;

    public String nativeId;
    public GMNativeAd drawNativeAd;
    /**
     * Native display state: 0 while a new load starts, 1 once the ad is delivered or exposed, 2
     * while a rendered ad is held for later, 3 after a render failure.
     */
    public int drawNativeFlag = 0;
    public MultiAdListener nativeBannerListener;
    /**
     * The native ad whose eCPM the dislike and click reports read; it is set on exposure and on
     * the first held render.
     */
    public GMNativeAd lastDrawNativeAd;
    /**
     * Set by the first held render and not cleared anywhere in this class.
     */
    public boolean drawNativeCachedFlag = false;

    /**
     * Set through setInterstitialConfig. At 1, a cached interstitial is not shown and triggers the
     * delayed event instead. At 2, when an interstitial already exists, loadInterstitialAd shows
     * it and resets this to 0. Other values show the ad on cache.
     */
    public int interstitialFlag = 0;
    /**
     * Receives the interstitial reports and is passed on for the after-video interstitial;
     * loadInterstitialAd and setInterstitialConfig replace it.
     */
    public MultiAdListener bannerListener;
    public SplashAdListener splashListener;

    /**
     * Taken from rewardAd when a video starts showing. Click, close, complete and verify read its
     * eCPM, so they stay tied to the shown ad even if a later load replaces rewardAd.
     */
    public GMRewardAd lastRewardAd;
    public GMSplashAd splashAd;

    public GMUnifiedNativeAd unifiedNativeAd;

    public GMInterstitialFullAd interstitialAd;

    /**
     * Shared interstitial listener. Every report carries the price, the platform id, the ad
     * code, 10061 and the position id. The ad code is getInteractionAdIdCode(), or getInteractionVAdIdCode() when
     * getInteractionAdType() returns 6.
     */
    public GMInterstitialFullAdListener interstitialFullListener = new GMInterstitialFullAdListener() {
        // A click report is built from the shown eCPM. A null pre-eCPM becomes "0", a null
        // position "0", and a null platform name an empty string before the presenter maps it to
        // an id. The price is rounded half up, so "152.5" gives 153 and "152.4" gives 152. A
        // string that BigDecimal cannot parse throws NumberFormatException.
        @Override
        public void onInterstitialFullClick() {
            if (bannerListener != null) {
                int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
                if (AppConfig2.Companion.getInteractionAdType() == 6) {
                    adIdCode = AppConfig2.Companion.getInteractionVAdIdCode();
                }
                // Without a shown eCPM, the click reports price 0, platform -1 and position "0".
                if (interstitialAd.getShowEcpm() == null) {
                    bannerListener.onAdClicked(0, -1, adIdCode, 10061, "0");
                } else {
                    String ecpm = interstitialAd.getShowEcpm().getPreEcpm();
                    if (ecpm == null) {
                        ecpm = "0";
                    }
                    String posId = interstitialAd.getShowEcpm().getAdNetworkRitId();
                    if (posId == null) {
                        posId = "0";
                    }
                    String platform = interstitialAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platform == null) {
                        platform = "";
                    }
                    int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                    int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    bannerListener.onAdClicked(price, pId, adIdCode, 10061, posId);
                }
            }
        }

        @Override
        public void onInterstitialFullClosed() {
            if (bannerListener != null) {
                int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
                if (AppConfig2.Companion.getInteractionAdType() == 6) {
                    adIdCode = AppConfig2.Companion.getInteractionVAdIdCode();
                }
                // A close is reported through onInterstitialAdClosed, with the same fallbacks as a
                // click.
                if (interstitialAd.getShowEcpm() == null) {
                    bannerListener.onInterstitialAdClosed(0, -1, adIdCode, 10061, "0");
                } else {
                    String ecpm = interstitialAd.getShowEcpm().getPreEcpm();
                    if (ecpm == null) {
                        ecpm = "0";
                    }
                    String posId = interstitialAd.getShowEcpm().getAdNetworkRitId();
                    if (posId == null) {
                        posId = "0";
                    }
                    String platform = interstitialAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platform == null) {
                        platform = "";
                    }
                    int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                    int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    bannerListener.onInterstitialAdClosed(price, pId, adIdCode, 10061, posId);
                }
            }
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onInterstitialFullShow() {
            if (bannerListener != null) {
                int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
                if (AppConfig2.Companion.getInteractionAdType() == 6) {
                    adIdCode = AppConfig2.Companion.getInteractionVAdIdCode();
                }
                // Without eCPM, the show report uses platform 0, not -1. The ad code, as text,
                // is sent in the position slot.
                if (interstitialAd.getShowEcpm() == null) {
                    bannerListener.onInterstitialAdShow(0, 0, adIdCode, 10061, adIdCode + "", null);
                } else {
                    String ecpm = interstitialAd.getShowEcpm().getPreEcpm();
                    if (ecpm == null) {
                        ecpm = "0";
                    }
                    String posId = interstitialAd.getShowEcpm().getAdNetworkRitId();
                    if (posId == null) {
                        posId = "0";
                    }
                    String platform = interstitialAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platform == null) {
                        platform = "";
                    }
                    int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                    int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    bannerListener.onInterstitialAdShow(price, pId, adIdCode, 10061, posId, null);
                }
            }
        }

        // A failed show is reported as a close with price 0, platform -1 and position "0", so the
        // listener sees the interstitial end in either case.
        @Override
        public void onInterstitialFullShowFail(@NonNull AdError adError) {
            int adIdCode = AppConfig2.Companion.getInteractionAdIdCode();
            if (AppConfig2.Companion.getInteractionAdType() == 6) {
                adIdCode = AppConfig2.Companion.getInteractionVAdIdCode();
            }
            bannerListener.onInterstitialAdClosed(0, -1, adIdCode, 10061, "0");
        }

        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
        }
    };

    /**
     * Runs once, after the delay it was scheduled with (4000 ms wherever it is scheduled here). It
     * posts an ADVideoLoadEvent with code 3 and the current activity on the default EventBus.
     */
    public class AdVideoLoadTask extends TimerTask {
        @Override
        public void run() {
            // Timer runs its tasks on a background thread, so the post is moved to the UI thread
            // of whichever activity is stored when the task fires.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, getActivity()));
                }
            });
        }
    }

    public static MediationAdManager getInstance() {
        return instance;
    }

    /**
     * Only delegates to initSdk.
     */
    public void initAds(Context context, String appId) {
        initSdk(context, appId);
    }

    /**
     * Builds the SDK configuration and starts the mediation SDK. Any exception thrown while
     * building or initializing is caught and ignored.
     */
    public final void initSdk(Context context, String appId) {
        // The channel name read here goes only into a local log string.
        String mChannel = context.getString(R.string.UMENG_CHANNEL);
        try {
            String log = "DDDDD:GMSHJInit:channerUa======:" + mChannel;
            GMAdConfig config = new GMAdConfig.Builder()
                    .setAppId(appId)
                    .setAppName(context.getString(R.string.app_name))
                    .setDebug(false)
                    .setPrivacyConfig(new GMPrivacyConfig() {

                        @Override
                        public boolean isCanUseMacAddress() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            // Location is allowed only while isPreLoadRewardVideoFlag() returns true.
                            return AppConfig2.Companion.isPreLoadRewardVideoFlag();
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return false;
                        }
                    })
                    .setPangleOption(new GMPangleOption.Builder()
                            .setIsUseTextureView(true) //使用TextureView控件播放视频
                            .setDirectDownloadNetworkType()
                            .setTitleBarTheme(1) //适配弹窗主题设置
                            .build())//穿山甲相关配置
                    .build();

            //初始化sdk
            GMMediationAdSdk.initialize(context, config);
        } catch (Exception e) {
        }

    }

    //预加载激励广告
    public void loadRewardAd(Activity activity, String codeId, RewardAdListener mRewardVideoListener) {
        // Starts a fresh rewarded load and keeps the code and listener so showRewardAd can reload
        // later. The new GMRewardAd replaces rewardAd at once, and the cache and show steps read
        // that field.
        adId = codeId;
        rewardListener = mRewardVideoListener;
        // The SDK user id is derived from the device's unique id through AppConfig2.buildUserId.
        String userId = AppConfig2.Companion.buildUserId(AppUtils.getUniqueId(activity));

        rewardAd = new GMRewardAd(activity, codeId);
        String log = "IReward:loadMRewardVideoAd==adId==:::" + codeId;
        //创建广告请求参数AdSlot
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                //给转化回传的奖励名称
                .setRewardName("数量")
                //给转化回传的奖励数量
                .setRewardAmount(1)
                .setUserID(userId) //激励事件中可能会用到userId
                .setOrientation(1) //该次广告展示的方向
                .setDownloadType(1)
                .build();
        // If the mediation config is already loaded, the request goes out now. Otherwise the same
        // slot is loaded from a config callback once the config arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            //请求广告调用激励广告接口
            rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoLoadFail(final AdError error) {
                    //激励广告加载失败
                    String log = "IReward-onRewardError-D: " + error.code + ", " + error.message;
                    if (error.code != 20001 && !isRewardLoading()) {
                        setRewardLoading(false);
                    }
                    // On failure, the stored reward-ready flag is set true, the reward failure
                    // count goes up by one, and the listener gets code 4.
                    AppConfig2.Companion.setRewardReady(true);
                    int num = AppConfig2.Companion.getLoadAdPlatRLoopN() + 1;
                    AppConfig2.Companion.setLoadAdPlatRLoopN(num);
                    if (null != rewardListener) {
                        rewardListener.onAdLoadFailed(4);
                    }

                    // A cache time of 0 makes showRewardAd's gap equal the current epoch
                    // milliseconds, far over ten minutes, so a later ready ad would count as
                    // stale.
                    CommonInfo.INSTANCE.setPreTime(0);
                    showRewardFlag = false;
                    setRewardCachedFlag(false);
                }

                @Override
                public void onRewardVideoAdLoad() {
                    setRewardLoadedFlag(false);
                }

                @Override
                public void onRewardVideoCached() {
                    //激励视频缓存成功回调 广告素材已经下载到本地从这个时间后可以播放该广告的视频素材
                    AppConfig2.Companion.setRewardReady(false);
                    // A cached reward records its cache time for the ten-minute staleness test and
                    // clears the stored reward-ready flag.
                    setRewardCachedFlag(true);
                    CommonInfo.INSTANCE.setPreTime(System.currentTimeMillis());
                    //激励广告缓存成功后可以进行的操作
                    String log = "IReward:onRewardVideoCached-D  IReward:isShowFlag:::" + showRewardFlag;
                    log = "IReward:onRewardVideoCached-D  IReward:mActivity:::" + getActivity();

                    // showRewardFlag is true when showRewardAd found no usable ad and started this
                    // load, so the ad is shown as soon as it is cached. Otherwise the ad goes to
                    // the presenter and is marked pending with reward state 1.
                    if (showRewardFlag && getActivity() != null) {

                        showRewardFlag = false;
                        showRewardAd(getActivity());

                    } else {
                        AppConfig2.Companion.setPreLoadRewardVideoFlag(false);
                        App.Companion.getAdPresenter().notifyRewardLoaded(rewardAd, showRewardFlag);
                        log = "IReward:onRewardVideoCached-D  IReward:mIAdRewardVideoListener:::" + rewardListener;
                        pendingShowFlag = true;
                        AppConfig2.Companion.setRewardAdState(1);
                    }
                    showRewardFlag = false;
                    log = "IReward-showRewardAd:isReady=OO:" + rewardAd.isReady();
                }
            });
        } else {
            //注册回调，广告配置拉取完毕后加载广告
            GMMediationAdSdk.registerConfigCallback(rewardConfigCallback = new GMSettingConfigCallback() {
                // Deferred form of the load above. Here reward state 1 is set on every cache,
                // showRewardFlag is not cleared before showing (showRewardAd clears it on its show
                // path), and failures skip the error-code test.
                @Override
                public void configLoad() {
                    //请求广告，调用激励广告异步请求接口
                    rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
                        @Override
                        public void onRewardVideoAdLoad() {
                            setRewardLoadedFlag(false);
                        }

                        @Override
                        public void onRewardVideoCached() {
                            //激励广告缓存成功后可以进行的操作
                            String log = "IReward:onRewardVideoCached  IReward:mIAdRewardVideoListener:::" + rewardListener;
                            AppConfig2.Companion.setRewardReady(false);
                            AppConfig2.Companion.setRewardAdState(1);
                            log = "IReward-showRewardAd:isShowFlag=OO:" + showRewardFlag;
                            log = "IReward-showRewardAd:mActivity=OO:" + getActivity();
                            CommonInfo.INSTANCE.setPreTime(System.currentTimeMillis());
                            setRewardCachedFlag(true);
                            if (showRewardFlag && getActivity() != null) {
                                showRewardAd(getActivity());
                            } else {
                                AppConfig2.Companion.setPreLoadRewardVideoFlag(false);
                                log = "IReward:onRewardVideoCached-D 00 IReward:mIAdRewardVideoListener:::" + rewardListener;
                                log = "IReward:onRewardVideoCached-D00  IReward:isShowFlag:::" + showRewardFlag;
                                log = "IReward:onRewardVideoCached-D00  IReward:mActivity:::" + getActivity();
                                pendingShowFlag = true;
                                App.Companion.getAdPresenter().notifyRewardLoaded(rewardAd, showRewardFlag);
                            }
                            log = "IReward-showRewardAdC:isReady=OO:" + rewardAd.isReady();
                        }

                        @Override
                        public void onRewardVideoLoadFail(final AdError error) {
                            //激励广告加载失败
                            String log = "IReward:onRewardError: " + error.code + ", " + error.message;
                            AppConfig2.Companion.setRewardReady(true);
                            if (!isRewardLoading()) {
                                setRewardLoading(false);
                            }
                            int num = AppConfig2.Companion.getLoadAdPlatRLoopN() + 1;
                            AppConfig2.Companion.setLoadAdPlatRLoopN(num);
                            if (null != rewardListener) {
                                rewardListener.onAdLoadFailed(4);
                            }
                            CommonInfo.INSTANCE.setPreTime(0);
                            showRewardFlag = false;
                            setRewardCachedFlag(false);
                        }
                    });
                }
            });
        }
    }

    //预加载开屏广告
    public void loadSplashAd(Activity activity, FrameLayout container, String scodeId, SplashAdListener splashAdListener) {
        // Creates the splash ad and loads it, now or after the config arrives. The event listener
        // is attached right after the load is requested. The splash ad, container and listener are
        // stored in fields that the callbacks read.
        splashListener = splashAdListener;
        splashContainer = container;

        String log = "VVVV:getCsjCode==========:" + CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getSplashAdIdCode()).getCsjCode();
        // The splash code comes from getSingleAdCode(getSplashAdIdCode()). The load times out
        // after 6000 ms and asks for a 1080x1920 image.
        splashAd = new GMSplashAd(activity, CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getSplashAdIdCode()).getCsjMergeCode());

        GMAdSlotSplash splashSlot = new GMAdSlotSplash.Builder()
                .setDownloadType(1)
                .setTimeOut(6000)
                .setImageAdSize(1080, 1920)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            //请求广告，对请求回调的广告作渲染处理
            splashAd.loadAd(splashSlot, new GMSplashAdLoadCallback() {
                // A successful load posts the show to the container with a 1000 ms delay, so the
                // ad appears one second after loading, on the container's UI thread.
                @Override
                public void onSplashAdLoadSuccess() {
                    //开屏广告加载成功后可以进行的操作

                    splashContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            splashAd.showAd(splashContainer);
                        }
                    }, 1000);
                }

                @Override
                public void onSplashAdLoadFail(AdError error) {
                    //开屏广告加载失败后可以进行的操作

                    String log = "SplashD:" + error.message;
                    // Failure raises the splash failure count by one and reports code 2.
                    int num = AppConfig2.Companion.getLoadAdPlatSLoopN() + 1;
                    AppConfig2.Companion.setLoadAdPlatSLoopN(num);
                    if (splashListener != null) {
                        splashListener.onAdLoadFailed(2);
                    }
                }

                @Override
                public void onAdLoadTimeout() {
                    // A load timeout is reported through onSplashAdLoadTimeout. It uses price 0, platform
                    // -1 and position "0" when no eCPM is known yet.
                    GMAdEcpmInfo gMAdEcpmInfo = splashAd.getShowEcpm();//获取展示广告的ecpm信息，可能为null
                    if (gMAdEcpmInfo == null) {
                        if (splashListener != null) {
                            splashListener.onSplashAdLoadTimeout(0, -1, "0");
                        }
                        return;
                    }
                    String ecpm = splashAd.getShowEcpm().getPreEcpm();
                    if (ecpm == null) {
                        ecpm = "0";
                    }

                    String posId = splashAd.getShowEcpm().getAdNetworkRitId();
                    if (posId == null) {
                        posId = "0";
                    }
                    String platform = splashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platform == null) {
                        platform = "";
                    }

                    int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                    int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    if (splashListener != null) {
                        splashListener.onSplashAdLoadTimeout(price, pId, posId);
                    }
                }
            });
        } else {
            // Registers through nativeConfigCallback, the same field the deferred interstitial and
            // native loads use, so the latest of those replaces the held listener.
            GMMediationAdSdk.registerConfigCallback(nativeConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    //请求广告，对请求回调的广告作渲染处理
                    splashAd.loadAd(splashSlot, new GMSplashAdLoadCallback() {
                        @Override
                        public void onSplashAdLoadSuccess() {
                            //开屏广告加载成功后可以进行的操作

                            splashContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    splashAd.showAd(splashContainer);
                                }
                            }, 1000);
                        }

                        @Override
                        public void onSplashAdLoadFail(AdError error) {
                            //开屏广告加载失败后可以进行的操作

                            String log = "SplashI:" + error.message;
                            int num = AppConfig2.Companion.getLoadAdPlatSLoopN() + 1;
                            AppConfig2.Companion.setLoadAdPlatSLoopN(num);
                            if (splashListener != null) {
                                splashListener.onAdLoadFailed(2);
                            }
                        }

                        @Override
                        public void onAdLoadTimeout() {
                            GMAdEcpmInfo gMAdEcpmInfo = splashAd.getShowEcpm();//获取展示广告的ecpm信息，可能为null
                            if (gMAdEcpmInfo == null) {
                                if (splashListener != null) {
                                    splashListener.onSplashAdLoadTimeout(0, -1, "0");
                                }
                                return;
                            }
                            String ecpm = splashAd.getShowEcpm().getPreEcpm();
                            if (ecpm == null) {
                                ecpm = "0";
                            }

                            String posId = splashAd.getShowEcpm().getAdNetworkRitId();
                            if (posId == null) {
                                posId = "0";
                            }
                            String platform = splashAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platform == null) {
                                platform = "";
                            }

                            int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                            int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                            if (splashListener != null) {
                                splashListener.onSplashAdLoadTimeout(price, pId, posId);
                            }
                        }
                    });
                }
            });
        }

        if (splashAd == null) {
            return;
        }
        //设置开屏广告监听器
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                // Splash events report price, platform id and position, falling back to 0, -1 and
                // "0" without a shown eCPM; for example, a pre-eCPM of "30.5" reports price 31.
                GMAdEcpmInfo gMAdEcpmInfo = splashAd.getShowEcpm();//获取展示广告的ecpm信息，可能为null
                if (gMAdEcpmInfo == null) {
                    if (splashListener != null) {
                        splashListener.onSplashAdShow(0, -1, "0");
                    }
                    return;
                }
                String ecpm = splashAd.getShowEcpm().getPreEcpm();
                if (ecpm == null) {
                    ecpm = "0";
                }

                String posId = splashAd.getShowEcpm().getAdNetworkRitId();
                if (posId == null) {
                    posId = "0";
                }
                String platform = splashAd.getShowEcpm().getAdNetworkPlatformName();
                if (platform == null) {
                    platform = "";
                }

                int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                splashListener.onSplashAdShow(price, pId, posId);

            }

            @Override
            public void onAdShowFail(AdError error) {
                // A failed show is reported the same way as a skip, through onSplashAdSkip.
                if (splashListener != null) {
                    GMAdEcpmInfo gMAdEcpmInfo = splashAd.getShowEcpm();//获取展示广告的ecpm信息，可能为null
                    if (gMAdEcpmInfo == null) {
                        if (splashListener != null) {
                            splashListener.onSplashAdSkip(0, -1, "0");
                        }
                        return;
                    }
                    String ecpm = splashAd.getShowEcpm().getPreEcpm();
                    if (ecpm == null) {
                        ecpm = "0";
                    }

                    String posId = splashAd.getShowEcpm().getAdNetworkRitId();
                    if (posId == null) {
                        posId = "0";
                    }
                    String platform = splashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platform == null) {
                        platform = "";
                    }

                    int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                    int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    splashListener.onSplashAdSkip(price, pId, posId);
                }
            }

            @Override
            public void onAdSkip() {
                if (splashListener != null) {
                    GMAdEcpmInfo gMAdEcpmInfo = splashAd.getShowEcpm();//获取展示广告的ecpm信息，可能为null
                    if (gMAdEcpmInfo == null) {
                        if (splashListener != null) {
                            splashListener.onSplashAdSkip(0, -1, "0");
                        }
                        return;
                    }
                    String ecpm = splashAd.getShowEcpm().getPreEcpm();
                    if (ecpm == null) {
                        ecpm = "0";
                    }

                    String posId = splashAd.getShowEcpm().getAdNetworkRitId();
                    if (posId == null) {
                        posId = "0";
                    }
                    String platform = splashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platform == null) {
                        platform = "";
                    }

                    int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                    int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    splashListener.onSplashAdSkip(price, pId, posId);
                }
            }

            @Override
            public void onAdDismiss() {
                if (splashListener != null) {
                    GMAdEcpmInfo gMAdEcpmInfo = splashAd.getShowEcpm();//获取展示广告的ecpm信息，可能为null
                    if (gMAdEcpmInfo == null) {
                        if (splashListener != null) {
                            splashListener.onSplashAdDismissed(0, -1, "0");
                        }
                        return;
                    }
                    String ecpm = splashAd.getShowEcpm().getPreEcpm();
                    if (ecpm == null) {
                        ecpm = "0";
                    }

                    String posId = splashAd.getShowEcpm().getAdNetworkRitId();
                    if (posId == null) {
                        posId = "0";
                    }
                    String platform = splashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platform == null) {
                        platform = "";
                    }

                    int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                    int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    splashListener.onSplashAdDismissed(price, pId, posId);

                }
            }

            @Override
            public void onAdClicked() {
                GMAdEcpmInfo gMAdEcpmInfo = splashAd.getShowEcpm();//获取展示广告的ecpm信息，可能为null
                if (gMAdEcpmInfo == null) {
                    if (splashListener != null) {
                        splashListener.onSplashAdClick(0, -1, "0");
                    }
                    return;
                }
                String ecpm = splashAd.getShowEcpm().getPreEcpm();
                if (ecpm == null) {
                    ecpm = "0";
                }

                String posId = splashAd.getShowEcpm().getAdNetworkRitId();
                if (posId == null) {
                    posId = "0";
                }
                String platform = splashAd.getShowEcpm().getAdNetworkPlatformName();
                if (platform == null) {
                    platform = "";
                }

                int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                splashListener.onSplashAdClick(price, pId, posId);
            }
        });
    }

    public boolean isRewardLoading() {
        return rewardLoadingFlag;
    }

    public boolean setRewardLoading(boolean loading) {
        rewardLoadingFlag = loading;
        return rewardLoadingFlag;
    }

    public void setRewardCachedFlag(boolean flag) {
        rewardCachedFlag = flag;
    }

    /**
     * Only the listener is kept; the presenter argument is not stored.
     */
    public void setRewardListener(RewardAdListener mRewardVideoListener, AdLoadPresenter adLoadPresenter) {
        rewardListener = mRewardVideoListener;
    }

    public void setRewardAdId(String codeID) {
        adId = codeID;
    }

    //插屏通道
    public void setInterstitialConfig(int flag, MultiAdListener multiListener) {
        // Decides how the next cached interstitial is handled (see interstitialFlag) and which
        // listener receives its reports.
        this.interstitialFlag = flag;
        this.bannerListener = multiListener;
	}

    /**
     * With true, the next cached reward is shown at once in this activity instead of being handed
     * to the presenter.
     */
    public void setRewardShowState(boolean flag, Activity activity) {
        showRewardFlag = flag;
        this.activity = activity;
    }

    /**
     * Serves the held native ad: the listener gets its express view with price 0, platform -1 and
     * position "0", whatever its eCPM. Any exception is caught and ignored.
     */
    public void showCachedDrawNativeAd(Activity mActivty) {
        try {
            String log = "IReward-showDrawNAd:mNativeId=CSJ:" + nativeId;
            log = "IReward-showDrawNAd:mIAdNBannerListener=CSJ:" + nativeBannerListener;
            if (nativeBannerListener != null) {
                nativeBannerListener.onNativeAdShow(0, -1, "0",drawNativeAd.getExpressView(),drawNativeAd);
            }
        } catch (Exception ignored) {
        }
    }

    //预加载插屏广告
    public void loadInterstitialAd(final FrameLayout container, String codeId, int width, int height, final Activity activity, final MultiAdListener multiListener) {
        // Either shows an interstitial that already exists (flag 2) or creates and loads a new
        // one, and the cache callback then applies interstitialFlag. bannerListener and activity
        // are replaced first, so reports from the shared listener go to this caller.
        bannerListener = multiListener;
        this.activity = activity;
        String log = "IReward-loadMInteractionAd:isShowInteractionAdFlag=CSJ:" + interstitialFlag;
        // At flag 2 no new request is made; the flag drops to 0, so the next call loads again.
        if (interstitialFlag == 2 && interstitialAd != null) {
            interstitialFlag = 0;
            showInterstitialAd(activity);
        } else {
            // The slot gets the width converted from pixels to dp and a height of 0; the height
            // argument is only logged.
            interstitialAd = new GMInterstitialFullAd(activity, codeId);

            log = "loadMInteractionFAd   expressViewWidth : " + width + ", expressViewHeight  " + height;
            //创建广告请求参数AdSlot
            GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(AppUtils.pxToDp(activity, width), 0) //期望模板广告view的size
                    .setVolume(0.5f)
                    .setRewardName("钻石") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setOrientation(1)
                    .build();

            if (GMMediationAdSdk.configLoadSuccess()) {
                interstitialAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
                    @Override
                    public void onInterstitialFullAdLoad() {
                    }

                    @Override
                    public void onInterstitialFullCached() {
                        //插全屏广告视频素材下载完成回调，该回调后可立即展示全屏广告
                        if (interstitialFlag == 1) {
                            // With flag 1 the ad stays cached. Any pending event is cancelled, a
                            // new AdVideoLoadTask is scheduled for 4000 ms, and AppConfig2's
                            // interstitial flag is set to 1.
                            if (timerTask != null) {
                                timerTask.cancel();
                            }
                            if (timer != null) {
                                timer.cancel();
                            }
                            timerTask = null;
                            timer = null;

                            timer = new Timer();
                            timerTask = new AdVideoLoadTask();
                           
                            
                            if (timer != null && timerTask != null) {
                                timer.schedule(timerTask, 4000);
                            }
                          
                            AppConfig2.Companion.setAdInterFlag(1);
                        } else {
                            // Any other flag shows the cached ad now.
                            showInterstitialAd(activity);
                        }
                    }

                    @Override
                    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                        //插全屏广告加载失败
                        String log = "onInterstitialShowFail:FIAD-00:" + adError.code + " eroor::::" + adError.message;
                        // Failure raises the interstitial failure count by one and reports code 8.
                        int num = AppConfig2.Companion.getLoadAdPlatILoopN() + 1;
                        AppConfig2.Companion.setLoadAdPlatILoopN(num);
                        if (bannerListener != null) {
                            bannerListener.onAdLoadFailed(8);
                        }
                    }
                });
            } else {
                // When the config is not loaded yet, InterstitialConfigCallback holds the slot and
                // activity and loads later through InterstitialLoadCallback, which repeats the
                // cache and failure handling above.
                GMMediationAdSdk.registerConfigCallback(nativeConfigCallback = new InterstitialConfigCallback(this, adSlot, activity));
            }
        }
    }

    //展示缓存的插屏
    public void showInterstitialAd(Activity mActivity) {
        // Shows the current interstitialAd with the shared listener and reports it as loaded with
        // its shown eCPM. If the caller is already on the UI thread, runOnUiThread runs the block
        // at once, inside the try; otherwise the block runs later, outside it.
        try {
            String log = "IReward-loadMInteractionAd:mGMInterstitialFullAd=CSJ:" + interstitialAd;
            log = "IReward-loadMInteractionAd:mIAdBannerListener=CSJ:" + bannerListener;
            // The presenter registers its listeners with argument 0 before the show is posted.
            App.Companion.getAdPresenter().registerAdListeners(0);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The shared listener is attached just before showAd, so the show, click and
                    // close reports go to the current bannerListener.
                    interstitialAd.setAdInterstitialFullListener(interstitialFullListener);
                    interstitialAd.showAd(mActivity);
                    String log = "IReward-showAd:mIAdBannerListener=CSJ:" + bannerListener;
                    if (bannerListener != null) {
                        // Without a shown eCPM, the loaded report uses price 0, platform -1 and
                        // position "0"; otherwise it sends the rounded price, so "99.5" gives 100.
                        if (interstitialAd.getShowEcpm() == null) {
                            bannerListener.onInterstitialAdLoaded(0, -1, "0", null);
                        } else {
                            String ecpm = interstitialAd.getShowEcpm().getPreEcpm();
                            if (ecpm == null) {
                                ecpm = "0";
                            }
                            String posId = interstitialAd.getShowEcpm().getAdNetworkRitId();
                            if (posId == null) {
                                posId = "0";
                            }
                            String platform = interstitialAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platform == null) {
                                platform = "";
                            }

                            int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                            int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                            bannerListener.onInterstitialAdLoaded(price, pId, posId, null);
                        }
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Serves a held native ad or loads a fresh one. The listener, code and activity are stored
     * first because the callbacks in loadDrawNativeAd read them.
     */
    public void showDrawNativeAd(final FrameLayout container, int width, int height, Activity activity, String codeId, final MultiAdListener multiListener) {
        nativeBannerListener = multiListener;
        nativeId = codeId;
        this.activity = activity;
        String log = "IReward-showDrawNAd:isShowDrawNAdFlag=init-load=CSJ:" + drawNativeFlag;
        log = "IReward-showDrawNAd:getAdDrawNAdFlag=init-load=CSJ:" + AppConfig2.Companion.getAdDrawNAdFlag();
        // A held ad is served only in state 2 and when getAdDrawNAdFlag() is 1. Otherwise the state
        // resets to 0 and a single ad is loaded.
        if ((drawNativeFlag == 2) && AppConfig2.Companion.getAdDrawNAdFlag() == 1) {
            AppConfig2.Companion.setLongS(300L);
            showCachedDrawNativeAd(this.activity);
        } else {

            // A new load resets the state to 0 and replaces unifiedNativeAd.
            drawNativeFlag = 0;
            unifiedNativeAd = new GMUnifiedNativeAd(activity, codeId);

            // Asks for one ad of style type 2, with the width converted from pixels to dp and a
            // height of 0.
            GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                    .setAdStyleType(2)
                    //穿山甲配置模板类型，必填
                    .setAdCount(1)
                    .setDownloadType(1)
                    .setImageAdSize(AppUtils.pxToDp(activity, width), 0)
                    .build();

            // Loads now if the config is ready; otherwise loads from a config callback kept in
            // nativeConfigCallback.
            if (GMMediationAdSdk.configLoadSuccess()) {
                loadDrawNativeAd(activity, adSlot, unifiedNativeAd);
            } else {
                GMMediationAdSdk.registerConfigCallback(nativeConfigCallback = new GMSettingConfigCallback() {
                    @Override
                    public void configLoad() {
                        loadDrawNativeAd(activity, adSlot, unifiedNativeAd);
                    }
                });
            }
        }
    }

    /**
     * Shows the cached reward ad. It destroys and reloads instead when the ad is missing, not
     * ready, or was cached ten or more minutes ago. A reload sets showRewardFlag, so the cache
     * callback shows the new ad.
     */
    public void showRewardAd(Activity activity) {
        this.activity = activity;
        String log = "IReward-showRewardAdC:activity:" + activity;
        //在获取到广告后展示
        lastShowTime = System.currentTimeMillis();
        // The cache time stored by the cached callbacks, or 0 after a failed load.
        long cTime = CommonInfo.INSTANCE.getPreTime();

        long gapTime = lastShowTime - cTime;
        // The threshold is 1000 * 60 * 10 = 600000 ms. Cached at t and shown at t + 599000 ms, the
        // ad is shown; at t + 600000 ms it is reloaded.
        boolean reload = (gapTime >= 1000 * 60 * 10);
        log = "IReward-showRewardAd:TimeConstants:" + reload;
        boolean noneIsReady = false;
        // noneIsReady is true only when an ad object exists but isReady() is false; a null
        // rewardAd is caught by the last part of the condition below.
        if (rewardAd == null || rewardAd.isReady()) {
            noneIsReady = false;
        } else {
            noneIsReady = true;
        }

        log = "IReward-showRewardAdC:mttRewardAd:" + rewardAd;
        log = "IReward-showRewardAd:noneIsReady:" + noneIsReady;
        // 缓存超过10分钟的广告也重新加载
        if (noneIsReady || (reload && rewardAd != null && rewardAd.isReady()) || (rewardAd == null)) {
            log = "IReward-showRewardAd:toload:" + noneIsReady;
            // The old ad is destroyed before loadRewardAd replaces rewardAd, using the stored adId
            // and listener.
            if (rewardAd != null) {
                rewardAd.destroy();
            }
            showRewardFlag = true;
            loadRewardAd(activity, adId, rewardListener);
        } else {
            log = "IReward-showRewardAdC:isReady:" + rewardAd.isReady();
            showRewardFlag = false;
            // A new listener is attached on every show, so its callbacks belong to this show.
            rewardAd.setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    // Start time for the duration checks in close, complete, skip and error; the
                    // previous video's end time is cleared so close measures this one.
                    videoShowStartTime = System.currentTimeMillis();
                    videoShowEndTime = 0;
                    showRewardFlag = false;
                    String log = "IReward:onRewardedAdShow==showRewardAdC  IReward:mIAdRewardVideoListener:::" + rewardListener;
                    setRewardCachedFlag(false);
                    setRewardLoadedFlag(true);
                    // Stored so later reports read this ad even if a reload replaces rewardAd.
                    lastRewardAd = rewardAd;
                    // The show is reported to the presenter with position, rounded price and
                    // platform id, or with "0", 0 and -1 when there is no eCPM.
                    if (rewardAd.getShowEcpm() == null) {
                       App.Companion.getAdPresenter().reportRewardShow("0", 0, -1);
                    } else {
                        log = "IReward:onRewardedAdShow  IReward:getShowEcpm().getPreEcpm:::" + rewardAd.getShowEcpm().getPreEcpm();
                        String ecpm = rewardAd.getShowEcpm().getPreEcpm();
                        if (ecpm == null) {
                            ecpm = "0";
                        }

                        String posId = rewardAd.getShowEcpm().getAdNetworkRitId();
                        if (posId == null) {
                            posId = "0";
                        }
                        String platform = rewardAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platform == null) {
                            platform = "";
                        }

                        int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                        int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                        App.Companion.getAdPresenter().reportRewardShow(posId, price, pId);
                    }
                    if (rewardListener != null) {
                        rewardListener.onRewardedAdShow();
                    }
                    // The number of shown videos after which an interstitial follows; it is
                    // compared with AppConfig2's show count.
                    int endTimes = CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                    log = "IReward-ProgressTimerTask:endTimes=KS:" + endTimes;
                    log = "IReward-getVideoAdShowNum:endTimes=KS:" + AppConfig2.Companion.getVideoAdShowNum();
                    log = "IReward-getIsShowCyAfterVideo:endTimes=KS:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo();
                    // An interstitial follows immediately when getVideoAdShowNum() reaches
                    // getShowChayeAfterVideo() and getIsShowCyAfterVideo() is 1. Otherwise a 4000
                    // ms event is scheduled and auto-load state 13 is set.
                    boolean isLoadInterFlag = (AppConfig2.Companion.getVideoAdShowNum() >= endTimes
                            && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1);
                    log = "IReward-isLoadInterFlag:endTimes=KS:" + isLoadInterFlag;
                    if (!isLoadInterFlag) {
                        pendingShowFlag = false;
                        // Cancelling first keeps at most one pending AdVideoLoadTask.
                        if (timerTask != null) {
                            timerTask.cancel();
                        }
                        if (null != timer) {
                            timer.cancel();
                        }

                        timerTask = null;
                        timer = null;

                        timer = new Timer();
                        timerTask = new AdVideoLoadTask();
                        if (timer != null && timerTask != null) {
                            timer.schedule(timerTask, 4000);
                        }
                      
                        // On this path AppConfig2's interstitial flag becomes 13; the immediate
                        // path below stores -1.
                        AppConfig2.Companion.setAdInterFlag(13);
                    } else {
                        pendingShowFlag = false;
                        AppConfig2.Companion.setAdInterFlag(-1);
                        // The interstitial is as wide as the screen minus 60 dp in pixels, and 1.5
                        // times as tall. For example, if 60 dp is 180 px on a 1080 px screen, it
                        // is 900 by 1350.
                        int width = AppUtils.getScreenWidth(getActivity()) - AppUtils.dpToPx(getActivity(), 60.0F);
                        int height = width * 3 / 2;
                        AppConfig2.Companion.setAdInterFlag(-1);
                        // The full-screen ad goes through App's ad manager with code 10061 and the
                        // current bannerListener, not through loadInterstitialAd.
                        App.Companion.getAdManager().setInteractionExpressView(CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getInteractionAdIdCode()).getCsjCode(), width, null, height);
                        App.Companion.getAdManager().showFullScreenAd(getActivity(), 10061, AppConfig2.Companion.getInteractionAdIdCode(), bannerListener);
                    }
                }

                @Override
                public void onRewardClick() {
                    //回调被添加到广告的View被点击触发
                    String log = "IReward:onRewardAdVideoBarClick  IReward:mIAdRewardVideoListener:::" + rewardListener;
                    if (rewardListener != null) {
                        rewardListener.onAdVideoBarClick();
                    }
                    // Click reports use lastRewardAd's eCPM, or "0", 0 and -1 when there is none.
                    if (lastRewardAd.getShowEcpm() == null) {
                        App.Companion.getAdPresenter().reportRewardClick("0", 0, -1);
                    } else {
                        log = "IReward:onRewardedAdShow  IReward:getShowEcpm():::" + lastRewardAd.getShowEcpm();
                        String ecpm = lastRewardAd.getShowEcpm().getPreEcpm();
                        if (ecpm == null) {
                            ecpm = "0";
                        }

                        String posId = lastRewardAd.getShowEcpm().getAdNetworkRitId();
                        if (posId == null) {
                            posId = "0";
                        }
                        String platform = lastRewardAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platform == null) {
                            platform = "";
                        }

                        int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                        int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        App.Companion.getAdPresenter().reportRewardClick(posId, price, pId);
                    }
                }

                @Override
                public void onRewardedAdClosed() {
                    // The end time is filled only if no earlier event of this video set it.
                    if (videoShowEndTime == 0) {
                        videoShowEndTime = System.currentTimeMillis();
                    }

                    String log = "IReward:onCSJRewardVAdClose  IReward:mActivity:::" + getActivity();
                    // showTime runs from the show to the first complete, skip or error, or to this
                    // close when none came. A close 8000 ms after the show with no earlier event
                    // gives 8000, which is under 11000. That shows a centred toast, clears a
                    // stored app flag and returns before the close report and the loaded-flag
                    // reset. A showTime of 0 or less passes on.
                    long showTime = videoShowEndTime - videoShowStartTime;
                    log = "IReward:onVideoA-onCSJRewardVAdClose:showTime:" + showTime;
                    if (showTime < 11000 && showTime > 0) {
                        AppConfig2.Companion.setFlagH(false);
                        Toast mToast = AppUtils.makeToast("需要完整观看视频才能获得奖励哦");
                        mToast.setGravity(17, 0, 0);
                        mToast.show();
                        return;
                    }

                    log = "IReward:onCSJRewardVAdClose  IReward:mActivity:::" + getActivity();
                    log = "IReward:onCSJRewardVAdClose  IReward:mIAdRewardVideoListener:::" + rewardListener;
                    if (lastRewardAd.getShowEcpm() == null) {
                       App.Companion.getAdPresenter().reportRewardVideoClose("0", 0, -1);
                    } else {
                        log = "IReward:onCSJRewardVAdClose  IReward:getShowEcpm:::" + lastRewardAd.getShowEcpm();
                        String ecpm = lastRewardAd.getShowEcpm().getPreEcpm();
                        if (ecpm == null) {
                            ecpm = "0";
                        }

                        String posId = lastRewardAd.getShowEcpm().getAdNetworkRitId();
                        if (posId == null) {
                            posId = "0";
                        }
                        String platform = lastRewardAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platform == null) {
                            platform = "";
                        }

                        int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                        int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        App.Companion.getAdPresenter().reportRewardVideoClose(posId, price, pId);
                    }
                    // Reached only after a reported close; the short-view return above skips it.
                    setRewardLoadedFlag(false);
                }

                @Override
                public void onVideoComplete() {
                    // Set every time, so a later close measures up to completion, not up to the
                    // close itself.
                    videoShowEndTime = System.currentTimeMillis();
                    long showTime = videoShowEndTime - videoShowStartTime;
                    String log = "IReward:onVideoA-Complete:showTime:" + showTime;
                    // Under 15000 ms, for example a completion 12000 ms after the show, sets the
                    // short-video flag and calls the presenter's showYlhRewardVideo instead of the
                    // after-video step.
                    if (showTime < 15000) {
                        AppConfig2.Companion.setShortVideoFlag(true);
                        App.Companion.getAdPresenter().showYlhRewardVideo();
                        return;
                    }

                    if (lastRewardAd.getShowEcpm() == null) {
                        log = "IReward:onVideoA-Complete:ShowEcpm-null-getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();
                        log = "IReward:onVideoA-Complete:ShowEcpm-null-getShowChayeAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                        log = "IReward:onVideoA-Complete:ShowEcpm-null-getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo();
                        // The after-video activity opens when the show count has reached
                        // getShowChayeAfterVideo() and getIsShowCyAfterVideo() is 1, and the count
                        // resets to 0. With a threshold of 3 and a count of 3, it opens and stores
                        // 0.
                        if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                            AppConfig2.Companion.setVideoAdShowNum(0);
                            Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                            intent.putExtra("adType", 0);
                            activity.startActivity(intent);
                      
                        }
                        return;
                    }
                    log = "IReward:onVideoComplete  IReward:getShowEcpm:::" + lastRewardAd.getShowEcpm();
                    String platform = lastRewardAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platform == null) {
                        platform = "";
                    }
                    // pId starts as the presenter's mapping of the platform name, but a name that
                    // parses as an integer replaces it: "3" gives 3.
                    int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                    try {
                        pId = Integer.parseInt(platform);
                    } catch (Exception e) {
                    }
                    log = "IReward:onVideoComplete  platform:" + pId;
                    // Platform ids 1, 3 and 5 open the after-video activity here on completion;
                    // onRewardVerify does the same for every other id.
                    boolean isCanCreateUpdate = (pId == 1) || (pId == 3) || (pId == 5);
                    if (isCanCreateUpdate) {
                        log = "IReward:onVideoA-Complete:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();
                        log = "IReward:onVideoA-Complete:getShowChayeAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                        log = "IReward:onVideoA-Complete:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo();
                        if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                            AppConfig2.Companion.setVideoAdShowNum(0);
                            Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                            intent.putExtra("adType", 0);
                            activity.startActivity(intent);
                      
                        }
                    }
                }

                @Override
                public void onSkippedVideo() {
                    //在激励视频中用户点击跳过按钮时触发
                    String log = "IReward:onSkippedVideo:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();
                    log = "IReward:onSkippedVideo:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo();
                    videoShowEndTime = System.currentTimeMillis();
                    log = "IReward:onSkippedVideo:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();
                    long showTime = videoShowEndTime - videoShowStartTime;
                    log = "IReward:onSkippedVideo:showTime:" + showTime;
                    // A skip counts only after 15000 ms of showing; earlier skips do nothing more.
                    if (showTime < 15000) {
                        return;
                    }
                    // The same count test as on completion, whatever the platform.
                    if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                        AppConfig2.Companion.setVideoAdShowNum(0);
                        Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                        intent.putExtra("adType", 0);
                        activity.startActivity(intent);
                      
                    }
                }

                @Override
                public void onVideoError() {
                    videoShowEndTime = System.currentTimeMillis();
                    String log = "IReward:onVideoA-onRewardVideoError:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();
                    long showTime = videoShowEndTime - videoShowStartTime;
                    log = "IReward:onVideoA-onRewardVideoError:showTime:" + showTime;
                    // An error under 15000 ms after the show sets the short-video flag and calls
                    // showYlhRewardVideo; later errors only record the end time.
                    if (showTime < 15000) {
                        AppConfig2.Companion.setShortVideoFlag(true);
                        App.Companion.getAdPresenter().showYlhRewardVideo();
                    }
                  
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    String log = "IReward:onRewardVerify:" + rewardItem.rewardVerify() + " amount:" + rewardItem.getAmount() + " name:" + rewardItem.getRewardName();

                    // The reward result is forwarded before any eCPM or platform check, so the
                    // listener gets it in every case.
                    if (rewardListener != null) {
                        rewardListener.onRewardVerify(rewardItem.rewardVerify(), rewardItem.getAmount(), rewardItem.getRewardName());
                    }

                    log = "IReward:onRewardVerify:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();

                    // Without an eCPM nothing more happens here; onVideoComplete handles that
                    // case.
                    if (lastRewardAd.getShowEcpm() == null) {
                        return;
                    }
                    log = "IReward:onRewardVerify  IReward:getShowEcpm:::" + lastRewardAd.getShowEcpm();
                    String platform = lastRewardAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platform == null) {
                        platform = "";
                    }
                    int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                    try {
                        pId = Integer.parseInt(platform);
                    } catch (Exception e) {
                    }
                    log = "IReward:onRewardVerify  platform:" + pId;

                    boolean isCanCreateUpdate = (pId == 1) || (pId == 3) || (pId == 5);
                    // Only platform ids other than 1, 3 and 5 open the after-video activity from
                    // here, the reverse of onVideoComplete.
                    if (!isCanCreateUpdate) {
                        if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                            AppConfig2.Companion.setVideoAdShowNum(0);
                            Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                            intent.putExtra("adType", 0);
                            activity.startActivity(intent);
                      
                        }
                    }
                }

                @Override
                public void onRewardedAdShowFail(AdError adError) {
                    String log = "IReward-onRewardedAdShowFail:isReady:" + adError.message;
                    // A show failure clears two stored app flags and sends nothing to the
                    // listener.
                    AppConfig2.Companion.setFlagH(false);
                    AppConfig2.Companion.setPreLoadRewardVideoFlag(false);
                }
            });
            rewardAd.showRewardAd(activity);
        }
    }

    /**
     * Loads one native ad and attaches dislike and express listeners that report to
     * nativeBannerListener, then renders it. The render result decides whether the ad is delivered
     * now or held.
     */
    public final void loadDrawNativeAd(Activity activity, GMAdSlotNative adSlot, GMUnifiedNativeAd mUnifiedNativeAd) {
        mUnifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                String log = "onDrawFeedAdLoad  load size : " + list.size();
                // Only the first returned ad is kept; the slot asks for one.
                drawNativeAd = list.get(0);
                // Selecting, cancelling or refusing the dislike dialog each report onNativeAdDisliked.
                // The report uses lastDrawNativeAd's eCPM, getNativeGAdIdCode() and 10051.
                drawNativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        if (nativeBannerListener != null) {
                            if (lastDrawNativeAd.getShowEcpm() == null) {
                                nativeBannerListener.onNativeAdDisliked(0, -1, AppConfig2.Companion.getNativeGAdIdCode(), 10051, "0");
                            } else {
                                String ecpm = lastDrawNativeAd.getShowEcpm().getPreEcpm();
                                if (ecpm == null) {
                                    ecpm = "0";
                                }

                                String posId = lastDrawNativeAd.getShowEcpm().getAdNetworkRitId();
                                if (posId == null) {
                                    posId = "0";
                                }
                                String platform = lastDrawNativeAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platform == null) {
                                    platform = "";
                                }

                                int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                                int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                nativeBannerListener.onNativeAdDisliked(price, pId, AppConfig2.Companion.getNativeGAdIdCode(), 10051, posId);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        String log = "onDrawonCancelload size : " + list.size();
                        if (nativeBannerListener != null) {
                            if (lastDrawNativeAd.getShowEcpm() == null) {
                                nativeBannerListener.onNativeAdDisliked(0, -1, AppConfig2.Companion.getNativeGAdIdCode(), 10051, "0");
                            } else {
                                String ecpm = lastDrawNativeAd.getShowEcpm().getPreEcpm();
                                if (ecpm == null) {
                                    ecpm = "0";
                                }

                                String posId = lastDrawNativeAd.getShowEcpm().getAdNetworkRitId();
                                if (posId == null) {
                                    posId = "0";
                                }
                                String platform = lastDrawNativeAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platform == null) {
                                    platform = "";
                                }

                                int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                                int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                nativeBannerListener.onNativeAdDisliked(price, pId, AppConfig2.Companion.getNativeGAdIdCode(), 10051, posId);
                            }
                        }
                    }

                    @Override
                    public void onRefuse() {
                        if (nativeBannerListener != null) {
                            if (lastDrawNativeAd.getShowEcpm() == null) {
                                nativeBannerListener.onNativeAdDisliked(0, -1, AppConfig2.Companion.getNativeGAdIdCode(), 10051, "0");
                            } else {
                                String ecpm = lastDrawNativeAd.getShowEcpm().getPreEcpm();
                                if (ecpm == null) {
                                    ecpm = "0";
                                }

                                String posId = lastDrawNativeAd.getShowEcpm().getAdNetworkRitId();
                                if (posId == null) {
                                    posId = "0";
                                }
                                String platform = lastDrawNativeAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platform == null) {
                                    platform = "";
                                }

                                int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                                int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                nativeBannerListener.onNativeAdDisliked(price, pId, AppConfig2.Companion.getNativeGAdIdCode(), 10051, posId);
                            }
                        }
                    }

                    @Override
                    public void onShow() {
                    }
                });
                // Exposure, click and render callbacks; the render() call after both listeners are
                // attached leads to onRenderSuccess or onRenderFail.
                drawNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdShow() {
                        String log = "onDrawodShowload size : " + list.size();
                        // Exposure makes this ad the one that later dislike and click reports
                        // read, and sets state 1.
                        lastDrawNativeAd = drawNativeAd;
                        setDrawNativeFlag(1);
                        if (drawNativeAd.getShowEcpm() == null) {
                            nativeBannerListener.onNativeAdExposed(0, -1, AppConfig2.Companion.getNativeGAdIdCode(), 10051, "0");
                        } else {
                            String ecpm = drawNativeAd.getShowEcpm().getPreEcpm();
                            if (ecpm == null) {
                                ecpm = "0";
                            }

                            String posId = drawNativeAd.getShowEcpm().getAdNetworkRitId();
                            if (posId == null) {
                                posId = "0";
                            }
                            String platform = drawNativeAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platform == null) {
                                platform = "";
                            }

                            int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                            int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                            nativeBannerListener.onNativeAdExposed(price, pId, AppConfig2.Companion.getNativeGAdIdCode(), 10051, posId);
                        }

                    }

                    @Override
                    public void onAdClick() {
                        String log = "onDrawoClickeload size : " + list.size();
                        if (nativeBannerListener != null) {
                            // Clicks report lastDrawNativeAd's eCPM with getNativeGAdIdCode() and
                            // 10051.
                            if (lastDrawNativeAd.getShowEcpm() == null) {
                                nativeBannerListener.onAdClicked(0, -1, AppConfig2.Companion.getNativeGAdIdCode(), 10051, "0");
                            } else {
                                String ecpm = lastDrawNativeAd.getShowEcpm().getPreEcpm();
                                if (ecpm == null) {
                                    ecpm = "0";
                                }

                                String posId = lastDrawNativeAd.getShowEcpm().getAdNetworkRitId();
                                if (posId == null) {
                                    posId = "0";
                                }
                                String platform = lastDrawNativeAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platform == null) {
                                    platform = "";
                                }
                                log = "onDrawoClicke  platformName : " + platform;
                                int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                                int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                nativeBannerListener.onAdClicked(price, pId, AppConfig2.Companion.getNativeGAdIdCode(), 10051, posId);
                            }
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        String log = "onDrawoderFailload size : " + list.size();
                        // A render failure sets state 3, raises the native failure count and
                        // reports code 1. A later successful render while the state is still 3 is
                        // held.
                        setDrawNativeFlag(3);
                        int num = AppConfig2.Companion.getLoadAdPlatNLoopN() + 1;
                        AppConfig2.Companion.setLoadAdPlatNLoopN(num);
                        if (nativeBannerListener != null) {
                            nativeBannerListener.onAdLoadFailed(1);
                        }
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        String log = "onRenderSuccessDload size : " + list.size();
                        log = "onDrawFeedAdLoadload getExpressView : " + drawNativeAd.getExpressView();
                        log = "onDrawFeedAdLoadload getSource : " + drawNativeAd.getSource();
                        log = "onDrawFeedAdLoadload getAdImageMode : " + drawNativeAd.getAdImageMode();
                        log = "onDrawFeedAdLoadload getInteractionType : " + drawNativeAd.getInteractionType();
                        log = "onDrawFeedAdLoadload getTitle : " + drawNativeAd.getTitle();
                        log = "onDrawFeedAdLoadload getPackageName : " + drawNativeAd.getPackageName();
                        log = "onDrawFeedAdLoadload getId : " + drawNativeAd.getExpressView().getId();
                        log = "onDrawFeedAdLoadload size : " + drawNativeAd.getSource();
                        log = "onDrawFeedAdLoadload mIAdNBannerListener : " + nativeBannerListener;
                        
                        log = "onDrawFeedAdLoadload isShowDrawNAdFlag : " + drawNativeFlag;
                        log = "onDrawFeedAdLoadload getAdDrawNAdFlag : " + AppConfig2.Companion.getAdDrawNAdFlag();
                        if (nativeBannerListener != null) {

                            // When the state is 1 or 3, or getAdDrawNAdFlag() is -2, the render is
                            // held: state 2 and native hold flag 1, which is what showDrawNativeAd
                            // checks before serving it. Otherwise the ad is delivered now and the
                            // state becomes 1.
                            if ((drawNativeFlag == 1) || (drawNativeFlag == 3) || (AppConfig2.Companion.getAdDrawNAdFlag() == -2)) {
                                // Only the first held render updates lastDrawNativeAd, because
                                // drawNativeCachedFlag is set here and not cleared in this class.
                                if (!drawNativeCachedFlag) {
                                    drawNativeCachedFlag = true;
                                    lastDrawNativeAd = drawNativeAd;
                                }
                                AppConfig2.Companion.getAdDrawNAdFlag();
                                setDrawNativeFlag(2);
                                AppConfig2.Companion.setAdDrawNAdFlag(1);
                            } else {
                                setDrawNativeFlag(1);
                                // Delivery passes the express view and the ad itself, with price,
                                // platform and position from the eCPM, or 0, -1 and "0".
                                if (drawNativeAd.getShowEcpm() == null) {

                                    nativeBannerListener.onNativeAdShow(0, -1, "0", drawNativeAd.getExpressView(), list.get(0));
                                } else {
                                    String ecpm = drawNativeAd.getShowEcpm().getPreEcpm();
                                    if (ecpm == null) {
                                        ecpm = "0";
                                    }

                                    String posId = drawNativeAd.getShowEcpm().getAdNetworkRitId();
                                    if (posId == null) {
                                        posId = "0";
                                    }
                                    String platform = drawNativeAd.getShowEcpm().getAdNetworkPlatformName();
                                    if (platform == null) {
                                        platform = "";
                                    }

                                    int pId = App.Companion.getAdPresenter().getPlatformId(platform);
                                    int price = new BigDecimal(ecpm).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                    nativeBannerListener.onNativeAdShow(price, pId, posId, drawNativeAd.getExpressView(), list.get(0));
                                }
                            }

                        }
                    }
                });
                //render Ad
                drawNativeAd.render();
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                String log = "onErrorDrawFeed load error : " + adError.code + ", " + adError.message;
                // A load failure raises the native failure count by one and reports code 1, as a
                // render failure does.
                int num = AppConfig2.Companion.getLoadAdPlatNLoopN() + 1;
                AppConfig2.Companion.setLoadAdPlatNLoopN(num);
                if (nativeBannerListener != null) {
                    nativeBannerListener.onAdLoadFailed(1);
                }
            }
        });
    }

    private void setDrawNativeFlag(int state) {
        drawNativeFlag = state;
    }

    public Activity getActivity() {
        return activity;
    }

    private void setRewardLoadedFlag(boolean flag) {
        rewardLoadedFlag = flag;
    }

    /**
     * Set false when a reward ad loads or its close is reported, and true when it starts showing.
     */
    public boolean rewardLoadedFlag;

    /**
     * Returns drawNativeAd, first filling it with an inert GMNativeAd when it is null. Every
     * method of that object does nothing or returns null, 0 or false, so callers get a non-null ad
     * with no express view and no eCPM.
     */
    public GMNativeAd getDefaultNativeAd() {
        if (drawNativeAd == null) {
            drawNativeAd = new GMNativeAd() {
                @Override
                public void setUseCustomVideo(boolean useCustomVideo) {

                }

                @Override
                public void dislikeClick(String reason, Map<String, Object> extra) {

                }

                @Override
                public boolean isReady() {
                    return false;
                }

                @Override
                public boolean isHasShown() {
                    return false;
                }

                @Override
                public String getPreEcpm() {
                    return null;
                }

                @Override
                public void render() {

                }

                @Override
                public void destroy() {

                }

                @Override
                public int getImageWidth() {
                    return 0;
                }

                @Override
                public int getImageHeight() {
                    return 0;
                }

                @Override
                public int getVideoWidth() {
                    return 0;
                }

                @Override
                public int getVideoHeight() {
                    return 0;
                }

                @Override
                public int getAdImageMode() {
                    return 0;
                }

                @Override
                public int getInteractionType() {
                    return 0;
                }

                @Override
                public GMNativeAdAppInfo getNativeAdAppInfo() {
                    return null;
                }

                @Override
                public View getExpressView() {
                    return null;
                }

                @Override
                public int getSdkNumType() {
                    return 0;
                }

                @Override
                public TTBaseAd getTTBaseAd() {
                    return null;
                }

                @Override
                public void setDislikeCallback(Activity activity, GMDislikeCallback gmDislikeCallback) {

                }

                @Override
                public GMAdDislike getDislikeDialog(Activity activity) {
                    return null;
                }

                @Override
                public GMAdDislike getDislikeDialog(Activity activity, Map<String, Object> map) {
                    return null;
                }

                @Override
                public boolean hasDislike() {
                    return false;
                }

                @Override
                public void setNativeAdListener(GMNativeAdListener gmNativeAdListener) {

                }

                @Override
                public void resume() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void setVideoListener(GMVideoListener gmVideoListener) {

                }

                @Override
                public double getStarRating() {
                    return 0;
                }

                @Override
                public boolean isExpressAd() {
                    return false;
                }

                @Override
                public boolean isServerBidding() {
                    return false;
                }

                @Override
                public boolean canAdReuse() {
                    return false;
                }

                @Override
                public Map<String, Object> getMediaExtraInfo() {
                    return null;
                }

                @Override
                public int getAdNetworkPlatformId() {
                    return 0;
                }

                @Override
                public String getAdNetworkPlatformName() {
                    return null;
                }

                @Override
                public String getAdNetworkRitId() {
                    return null;
                }

                @Override
                public Map<String, Object> getExtraMsg() {
                    return null;
                }

                @Override
                public GMAdEcpmInfo getBestEcpm() {
                    return null;
                }

                @Override
                public GMAdEcpmInfo getShowEcpm() {
                    return null;
                }

                @Override
                public void unregisterView() {

                }

                @Override
                public void registerView(@NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, GMViewBinder gmViewBinder) {

                }

                @Override
                public void registerView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, GMViewBinder gmViewBinder) {

                }

                @Override
                public void registerView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, @Nullable List<View> exposureViews, GMViewBinder gmViewBinder) {

                }

                @Nullable
                @Override
                public View getAdLogoView() {
                    return null;
                }

                @Nullable
                @Override
                public String getTitle() {
                    return null;
                }

                @Nullable
                @Override
                public String getIconUrl() {
                    return null;
                }

                @Nullable
                @Override
                public String getDescription() {
                    return null;
                }

                @Nullable
                @Override
                public String getActionText() {
                    return null;
                }

                @Nullable
                @Override
                public String getImageUrl() {
                    return null;
                }

                @Nullable
                @Override
                public List<String> getImageList() {
                    return null;
                }

                @Nullable
                @Override
                public String getSource() {
                    return null;
                }

                @Override
                public String getVideoUrl() {
                    return null;
                }

                @Nullable
                @Override
                public String getPackageName() {
                    return null;
                }

                @Nullable
                @Override
                public GMNativeCustomVideoReporter getGMNativeCustomVideoReporter() {
                    return null;
                }
            };
        }
        // Later calls return the same object until a real load replaces drawNativeAd.
        return drawNativeAd;
    }
}
