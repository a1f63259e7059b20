/*
 * Runs one ad request at a time through shared mutable fields. An entry method (showSplashAd,
 * showRewardVideo, showFeedAd, showInteractionAd, showFullScreenAd) stores the activity, listener
 * and codes and resets that kind's loop counter, then either calls a loader from a stored flag or
 * requests a plot. onAdPlotLoaded picks the id for the plot's kind and platform and calls
 * loadCsjAd, loadGdtAd, loadKsAd or loadBaiduAd, each passing this presenter as the callback. A
 * failure comes back as onAdLoadFailed, which uses per-kind platform types and toggle indexes in
 * AppConfig2.accessor to choose the next loader. A reward ad stays with the manager named by
 * adVideoPlat until resumeAdFlow or playRewardVideo shows it, unless that manager was told to show
 * on load.
 */
package app.ad.flow;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.manager.AdLoader;
import app.ad.gdt.GdtAdManager;
import app.ad.kuaishou.KsAdController;
import app.ad.listener.MediationAdManager;
import app.ad.listener.MultiAdListener;
import app.ad.listener.MultiAdListener.MultiAdListenerDefaults;
import app.ad.listener.RewardAdListener;
import app.ad.listener.RewardAdListener.RewardAdListenerDefaults;
import app.ad.listener.SplashAdListener;
import app.ad.listener.SplashAdListener.SplashAdListenerDefaults;
import app.net.callback.AdPlotCallback;
import app.net.callback.AdPlotCallback.AdPlotCallbackHelper;
import app.config.AppConfig2;
import app.config.AppUtils;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.google.gson.reflect.TypeToken;
import com.tf.likepicturesai.entity.common.AdPlot;
import com.tf.likepicturesai.entity.common.AppConfig;
import com.tf.likepicturesai.entity.event.CommonEvent;
import com.tf.likepicturesai.netreq.RetrofitManagerUtil;
import com.tf.likepicturesai.netreq.callback.ResultState;
import com.tf.likepicturesai.netreq.load.JsonData;
import com.tf.likepicturesai.presenter.ApiPresenter;
import com.tf.likepicturesai.ui.activity.MainActivity;
import com.tf.likepicturesai.utils.CommonInfo;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

/**
 * Routes splash, reward, native, interstitial and full-screen requests across the mediation, gdt,
 * ks and AdLoader managers. A request first fetches an AdPlot that picks the platform. Load
 * failures come back through onAdLoadFailed and move on to the next platform until the loop limit
 * for that kind is reached. Show, click and close callbacks report signed events through
 * reportAdEvent. State is split between these fields and AppConfig2.accessor, and each entry call
 * overwrites the fields left by the previous one.
 */
public final class AdLoadPresenter extends ApiPresenter implements AdPlotCallback, SplashAdListener, RewardAdListener, MultiAdListener {
   /**
    * Nested holder that gives static-style access to getInteractionVAdIdCode through a single
    * shared instance.
    */
   public static final AdLoadPresenter.Companion Companion = new AdLoadPresenter.Companion();
   /**
    * Read once when the class loads. showSecondSplashAd and loadBaiduSplashAd use this snapshot,
    * while the other splash paths read the accessor on each call, so the two can disagree if the
    * configured splash code changes after loading.
    */
   public static int splashAdIdCode = AppConfig2.accessor.getSplashAdIdCode();
   /**
    * Filled by the static block below from the accessor; a later change in the accessor is not
    * seen through this field or through Companion.
    */
   public static int interactionVAdIdCode;
   /**
    * Event source for the current request. reportAdClose and onSplashAdShow put it both into the
    * signature and into the report; every entry method overwrites it, so a callback reports the
    * value of the latest entry.
    */
   public int eventCode;
   /**
    * Ad-id code paired with eventCode. reportAdClose reports it and signs with it;
    * showInteractionAd and showFullScreenAd copy it from their adIdCode argument, the splash and
    * reward entries from the accessor.
    */
   public int adCode;
   /**
    * Re-entry guard for resumeAdFlow. It is true only while playRewardVideo runs from there;
    * reportRewardShow and reportRewardVideoClose also set it back to false.
    */
   public boolean loadingRewardVideo;
   /**
    * Plot last accepted by onAdPlotLoaded. onAdLoadFailed returns at once while it is null,
    * updateNextTwoAdPlot switches on its adType, and retries that change the kind write the new
    * kind into its adType.
    */
   public AdPlot adPlot;
   /**
    * Activity handed to every load and show call. Entry methods and resumeAdFlow replace it, so a
    * retry from onAdLoadFailed uses the activity of the latest entry.
    */
   public Activity activity;
   /**
    * Width for feed and interstitial loads, with expressViewHeight below; set by showFeedAd or by
    * the set...ExpressView methods and kept until one of them runs again.
    */
   public int expressViewWidth;
   public int expressViewHeight;
   /**
    * View group that splash, feed and interstitial loads draw into. The loaders read it from this
    * field, so it has to be set before a load starts.
    */
   public FrameLayout adContainer;
   /**
    * Passed only to the gdt splash load; the other splash loaders receive the container alone.
    */
   public View skipContainer;
   /**
    * Receives native and interstitial callbacks forwarded from this presenter. showFeedAd,
    * showInteractionAd, showFullScreenAd and registerBannerListener replace it.
    */
   public MultiAdListener bannerListener;
   /**
    * Receives reward callbacks. Besides forwarding, the four load methods call its
    * onRewardAdClosed and stop when adPlat is 4, 5 or 6, and onAdPlotLoaded and onAdLoadFailed
    * call it when a reward gives up.
    */
   public RewardAdListener rewardVideoListener;
   /**
    * Receives splash callbacks; set by showSplashAd and showSecondSplashAd and left in place
    * afterwards.
    */
   public SplashAdListener splashListener;
   /**
    * Optional hook; onAdPlotLoaded calls it once per accepted plot, after the platform is settled
    * and before any load starts.
    */
   public AdLoadPresenter.AdPlotListener adPlotListener;
   /**
    * Start of the timed show in milliseconds; 0 means nothing is being timed. Close, skip, timeout
    * and dislike callbacks report only while it is positive and reset it first, so a second close
    * reports nothing.
    */
   public long showStartTime;
   /**
    * Time of the latest close-like callback, written even when no report follows.
    */
   public long closeTime;
   public boolean feedAdFlag;
   /**
    * Platform of the current attempt. onAdPlotLoaded sets it from the plot, and each load method
    * that passes its guard overwrites it with its own value (csj 1, gdt 2, ks and AdLoader 3).
    */
   public int adPlat;
   /**
    * Copy of adPlat taken when a plot is accepted and again when a splash load starts.
    */
   public int preAdPlat;
   /**
    * Kind of the current request, as shown by which code getter each branch reads: 1 splash, 2
    * reward, 3 or 5 native, 4 or 6 interaction, 8 full screen. onAdLoadFailed reads and rewrites
    * it on retries.
    */
   public int adType;
   /**
    * Reward id for the platform last chosen; plot handling and retries replace it, and
    * playRewardVideo passes it to the mediation, ks and AdLoader managers.
    */
   public String rewardAdId;
   public String fullVideoAdId;
   /**
    * Splash id for the platform last chosen; the splash loads themselves read currentAdId, which
    * the callers set to the same value.
    */
   public String splashAdId;
   /**
    * Interaction id, taken from the interaction code for kind 4 or the interactionV code for kind
    * 6.
    */
   public String interactionAdId;
   /**
    * Native id, set by plot handling and native retries and copied into currentAdId by the native
    * load branches.
    */
   public String nativeGAdId;
   /**
    * Id sent with show, click and close reports. Every path that picks an id also copies it here,
    * so reports carry the id of the latest attempt, not of the attempt that produced the callback.
    */
   public String currentAdId;
   /**
    * Obtained through createInstance, while the mediation, ks and AdLoader managers are reached
    * through getInstance.
    */
   public GdtAdManager gdtAdManager;
   public MediationAdManager mediationAdManager;
   /**
    * Which manager holds the reward ad: -1 none chosen, 1 mediation, 2 gdt, 3 ks, 4 AdLoader,
    * matching the branches of playRewardVideo and startRewardVideo.
    */
   public int adVideoPlat;

   static {
      AppConfig2.accessor.getRewardAdIdCode();
      interactionVAdIdCode = AppConfig2.accessor.getInteractionVAdIdCode();
   }

   /**
    * Ids start empty and adVideoPlat starts at -1, so a playRewardVideo call before any load shows
    * nothing and posts ADVideoLoadEvent(3) instead.
    */
   public AdLoadPresenter() {
      this.rewardAdId = "";
      this.fullVideoAdId = "";
      this.splashAdId = "";
      this.interactionAdId = "";
      this.nativeGAdId = "";
      this.currentAdId = "";
      this.gdtAdManager = GdtAdManager.Companion.createInstance();
      this.mediationAdManager = MediationAdManager.getInstance();
      this.adVideoPlat = -1;
   }

   /**
    * Static accessor for the snapshot taken in the static block; Companion forwards to it.
    */
   public static final int getInteractionVAdIdCode() {
      return interactionVAdIdCode;
   }

   @Override
   public void onNativeAdShow(int code, int adPlatform, String adPlatCode, View view, GMNativeAd ad) {
      // Setting the native index to -1 makes the next native failure whose native type is 1 or 2
      // take the csj branch of step 7 in onAdLoadFailed rather than the gdt branch.
      AppConfig2.accessor.setLoadAdPlatNIndex(-1);
      if (this.bannerListener != null) {
         // the mediation manager's own native ad is handed on, not the one received here
         this.bannerListener.onNativeAdShow(code, adPlatform, adPlatCode, view, this.mediationAdManager.getDefaultNativeAd());
      }
   }

   /**
    * Second splash entry that skips the plot request and loads straight through loadBaiduSplashAd.
    * The splash loop counter is not reset here, and eventCode comes from the accessor now while
    * adCode comes from the snapshot taken at class load.
    */
   public final void showSecondSplashAd(Activity activity, int code, int adPlatform, FrameLayout adContainer, View skipContainer, int count, SplashAdListener idSplashListener) {
      this.splashListener = idSplashListener;
      this.activity = activity;
      this.eventCode = AppConfig2.accessor.getSplashAdIdCode();
      this.adCode = splashAdIdCode;
      this.adContainer = adContainer;
      this.skipContainer = skipContainer;
      this.loadBaiduSplashAd();
   }

   @Override
   public void onRewardAdLoaded(GMRewardAd ad, boolean showFlag) {
      // Left to the interface default; notifyRewardLoaded is the method in this class that
      // forwards a loaded reward ad to rewardVideoListener.
      RewardAdListenerDefaults.onRewardAdLoaded(this, ad, showFlag);
   }

   public final void logSplashEvent() {
      String eventLog = "DDD:::=ADSplashDoubleEvent=adPlat=:" + this.adPlat;
   }

   /**
    * Looks up the bd code under the class-load splash snapshot and loads kind 1 through
    * loadBaiduAd. The splash branch there reads currentAdId, so both ids are set before the call.
    */
   public final void loadBaiduSplashAd() {
      AppConfig config = CommonInfo.INSTANCE.getAppConfig();
      String bdCode = config.getSingleAdCode(splashAdIdCode).getBdCode();
      this.splashAdId = bdCode;
      this.currentAdId = bdCode;
      this.loadBaiduAd(1);
   }

   @Override
   public void onResult(ResultState state, boolean isFromCache) {
      // Delegates the network state to the helper that comes with AdPlotCallback, with this
      // presenter as the target.
      AdPlotCallbackHelper.dispatchState(this, state, isFromCache);
   }

   /**
    * Maps a platform string to the numbers used by the show flags: a numeric string gives its
    * value, the names pangle, gdt, baidu and ks give 1, 2, 3 and 5, and anything else gives -1.
    */
   public final int getPlatformId(String platformName) {
      int platformType = -1;
      try {
         platformType = Integer.parseInt(platformName);
      } catch (Exception e) {
      }

      // The name check runs even after a number parsed, so a matching name decides the result.
      // Example: "2" parses to 2 and matches no name, giving 2; "ks" fails to parse and matches,
      // giving 5; "x" stays -1.
      switch (platformName) {
         case "pangle":
            platformType = 1;
            break;
         case "gdt":
            platformType = 2;
            break;
         case "baidu":
            platformType = 3;
            break;
         case "ks":
            platformType = 5;
            break;
         default:
            break;
      }

      return platformType;
   }

   /**
    * Forwards a loaded reward ad and its show flag to rewardVideoListener when one is set; with
    * none set the event is dropped.
    */
   public final void notifyRewardLoaded(GMRewardAd ad, boolean isShowFlag) {
      String showFlagLog = "IReward-rewardVAdLoad:isShowFlag=OO:" + isShowFlag;
      if (this.rewardVideoListener != null) {
         this.rewardVideoListener.onRewardAdLoaded(ad, isShowFlag);
      }
   }

   /**
    * Records a reward show. It ends the loading state, marks the reward as showing, and sets the
    * reward index to -1 so that the next reward failure with type 1 or 2 goes to the csj branch of
    * step 0. The video show count grows by one and a type-5 event is sent with the reward code as
    * both ad code and event source.
    */
   public final void reportRewardShow(String berryPointAdId, int code, int adPlatform) {
      AppConfig2.accessor.setLoadAdPlatRIndex(-1);
      AppConfig2.accessor.setRewardVClickFlag(false);
      AppConfig2.accessor.setRewardVLoadingFlag(false);
      EventBus.getDefault().post(new CommonEvent.ADLoadingEvent(1));
      this.loadingRewardVideo = false;
      AppConfig2.accessor.setRewardShowingFlag(true);
      AppConfig2.accessor.getRewardShowFlag();
      AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
      accessor.setVideoAdShowNum(accessor.getVideoAdShowNum() + 1);
      long currentTimeMillis = System.currentTimeMillis();
      String adIdLog = "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:berryPointAdId:" + berryPointAdId;
      String adCodeLog = "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:adCode:" + AppConfig2.accessor.getRewardAdIdCode();
      String eventCodeLog = "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:eventCode:" + this.eventCode;
      // The string literal at the front makes every + a concatenation, not an addition. Example:
      // reward code 10, platform 1, user u7 and time 1000 give "10110u71000", which is then
      // encrypted with the signing key.
      String sign = AppUtils.encryptAes("" + AppConfig2.accessor.getRewardAdIdCode() + adPlatform + AppConfig2.accessor.getRewardAdIdCode() + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      int rewardCode = AppConfig2.accessor.getRewardAdIdCode();
      int eventSource = AppConfig2.accessor.getRewardAdIdCode();
      // The same time value goes into the signature and into the report, so the receiver can check
      // one against the other; the id is passed in both id positions.
      this.reportAdEvent(code, berryPointAdId, rewardCode, berryPointAdId, adPlatform, eventSource, "", 5, 0L, sign, currentTimeMillis, this);
   }

   @Override
   public void onNativeAdClosed(int code, int adPlatform, String message) {
      MultiAdListenerDefaults.onNativeAdClosed(this, code, adPlatform, message);
   }

   /**
    * Close report built from the adCode and eventCode fields rather than from callback arguments,
    * so it reflects whichever entry method ran last. It first marks the plot not ready and sets
    * the splash show state to 0.
    */
   public final void reportAdClose(int code, int adPlatform, String adPlatCode) {
      boolean isMainActivity = this.activity instanceof MainActivity;
      this.closeTime = System.currentTimeMillis();
      AppConfig2.accessor.setAdPlotReady(false);
      AppConfig2.accessor.setSplashShowState(0);
      long currentTimeMillis = System.currentTimeMillis();
      String adPlatLog = "DDDD:adPlat:" + adPlatform;
      // Signature order is ad code, platform, event code, user id, time; the report below uses the
      // same codes in the same roles.
      String sign = AppUtils.encryptAes("" + this.adCode + adPlatform + this.eventCode + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      this.reportAdEvent(code, adPlatCode, this.adCode, adPlatCode, adPlatform, this.eventCode, "", 3, 0L, sign, currentTimeMillis, this);
   }

   /**
    * Only the container and size are kept; the interaction id still comes from a plot or a retry.
    * Call before showInteractionAd or showFullScreenAd, which take no container.
    */
   public final void setInteractionExpressView(String interactionAdId, int expressViewWidth, FrameLayout adContainer, int expressViewHeight) {
      this.adContainer = adContainer;
      this.expressViewWidth = expressViewWidth;
      this.expressViewHeight = expressViewHeight;
   }

   @Override
   public void onAfterAdClicked() {
      MultiAdListenerDefaults.onAfterAdClicked(this);
   }

   /**
    * Same storage as setInteractionExpressView; feed loads read the same container and size
    * fields.
    */
   public final void setFeedExpressView(String interactionAdId, int expressViewWidth, FrameLayout adContainer, int expressViewHeight) {
      this.adContainer = adContainer;
      this.expressViewWidth = expressViewWidth;
      this.expressViewHeight = expressViewHeight;
   }

   @Override
   public void onRewardAdClosed() {
      RewardAdListenerDefaults.onRewardAdClosed(this);
   }

   /**
    * Passes the activity and app id to the mediation manager; the other managers are not
    * initialised here.
    */
   public final void initPlatformSdk(Activity activity, String appId) {
      this.mediationAdManager.initSdk(activity, appId);
   }

   /**
    * Stores the id here and in the mediation manager, so a later playRewardVideo on platform 1 and
    * the manager hold the same id.
    */
   public final void setRewardAdIds(Activity activity, String rewardAdId, String rewardGAdId) {
      this.rewardAdId = rewardAdId;
      this.mediationAdManager.setRewardAdId(rewardAdId);
   }

   /**
    * Sets codes and currentAdId for a reward and registers the listener only with the manager
    * adVideoPlat names; -1 counts as the mediation manager and values above 4 register nothing. It
    * neither loads nor shows.
    */
   public final void startRewardVideo(RewardAdListener iAdRewardVideoListener, int code, int adPlatform) {
      this.rewardVideoListener = iAdRewardVideoListener;
      this.eventCode = AppConfig2.accessor.getRewardAdIdCode();
      this.adCode = AppConfig2.accessor.getRewardAdIdCode();
      this.currentAdId = this.rewardAdId;
      int videoPlat = this.adVideoPlat;
      if (videoPlat == -1 || videoPlat == 1) {
         this.mediationAdManager.setRewardListener(iAdRewardVideoListener, this);
      } else if (videoPlat == 2) {
         this.gdtAdManager.setRewardListener(iAdRewardVideoListener, this);
      } else if (videoPlat == 3) {
         KsAdController.getInstance().setRewardListener(iAdRewardVideoListener);
      } else if (videoPlat == 4) {
         AdLoader.getInstance().setRewardListener(iAdRewardVideoListener);
      }
   }

   /**
    * Tells the listener first, then reports a type-3 close with the shown duration. Example: show
    * at 1000 ms and dismiss at 6000 ms report 5000; a dismiss without a show, or a second dismiss,
    * finds showStartTime at 0 and reports nothing.
    */
   @Override
   public void onSplashAdDismissed(int code, int adPlatform, String adPlatCode) {
      if (this.splashListener != null) {
         this.splashListener.onSplashAdClosed();
      }

      // closeTime is written before the guard, so it moves even when no report follows.
      long closeAt = this.closeTime = System.currentTimeMillis();
      long startTime = this.showStartTime;
      if (startTime <= 0L) {
         return;
      }

      // Clearing the start time before reporting keeps a repeated dismiss from reporting a second
      // close.
      this.showStartTime = 0L;
      long currentTimeMillis = System.currentTimeMillis();
      String sign = AppUtils.encryptAes("" + AppConfig2.accessor.getSplashAdIdCode() + adPlatform + AppConfig2.accessor.getSplashAdIdCode() + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      int splashCode = AppConfig2.accessor.getSplashAdIdCode();
      String adId = this.currentAdId;
      int eventSource = AppConfig2.accessor.getSplashAdIdCode();
      this.reportAdEvent(code, adPlatCode, splashCode, adId, adPlatform, eventSource, "", 3, closeAt - startTime, sign, currentTimeMillis, this);
   }

   @Override
   public void onSplashAdShow(int code, int adPlatform, String adPlatCode) {
      if (this.splashListener != null) {
         this.splashListener.onSplashAdShow(code, adPlatform, adPlatCode);
      }

      this.showStartTime = System.currentTimeMillis();
      long currentTimeMillis = System.currentTimeMillis();
      String adPlatLog = "DDDD:adPlat:" + adPlatform;
      String signValue = "" + AppConfig2.accessor.getSplashAdIdCode() + adPlatform + this.eventCode + CommonInfo.INSTANCE.getUserId() + currentTimeMillis;
      String signValueLog = "DDDD:signValue:" + signValue;
      String sign = AppUtils.encryptAes(signValue, AppConfig2.accessor.getSigningKey());
      int splashCode = AppConfig2.accessor.getSplashAdIdCode();
      String adId = this.currentAdId;
      int eventSource = this.eventCode;
      this.reportAdEvent(code, adPlatCode, splashCode, adId, adPlatform, eventSource, "", 5, 0L, sign, currentTimeMillis, this);
   }

   /**
    * Stores the listener and registers this presenter with all four managers under the given code,
    * so their callbacks come here and are forwarded to bannerListener.
    */
   public final void registerBannerListener(int code, MultiAdListener iAdBannerListener) {
      this.bannerListener = iAdBannerListener;
      AdLoader.getInstance().setInteractionFlag(code, this);
      this.mediationAdManager.setInterstitialConfig(code, this);
      this.gdtAdManager.setAdListeners(code, this);
      KsAdController.getInstance().setInterstitialShowFlag(code, this);
   }

   @Override
   public void onInterstitialAdLoaded(int code, int adPlatform, String adPlatCode, GMInterstitialAd ad) {
      // Starting the timer at load means onInterstitialAdClosed can report a close even when no
      // show callback arrives.
      this.showStartTime = System.currentTimeMillis();
      long currentTimeMillis = System.currentTimeMillis();
      String adPlatLog = "DDDD:adPlat:" + adPlatform;
      AppUtils.encryptAes("" + this.adCode + adPlatform + this.eventCode + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
   }

   /**
    * Moves the reward to gdt: adVideoPlat 2, the gdt reward flag on, the listener registered with
    * gdtAdManager and the id taken from the ylh merge code under the reward code, then
    * loadGdtAd(2). The plot's adType is synced only when a plot exists.
    */
   public final void showYlhRewardVideo() {
      this.adVideoPlat = 2;
      if (this.adPlot != null) {
         this.adPlot.adType = this.adType;
      }

      AppConfig2.accessor.setGdtRewardFlag(true);
      this.gdtAdManager.setPendingFlag(true, this.activity);
      this.gdtAdManager.setRewardListener(this.rewardVideoListener, this);
      AppConfig config = CommonInfo.INSTANCE.getAppConfig();
      String ylhMergeCode = config.getSingleAdCode(AppConfig2.accessor.getRewardAdIdCode()).getYlhMergeCode();
      this.rewardAdId = ylhMergeCode;
      this.currentAdId = ylhMergeCode;
      this.loadGdtAd(2);
   }

   @Override
   public void onInterstitialAdShow(int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode, GMInterstitialAd ad) {
      this.showStartTime = System.currentTimeMillis();
      long currentTimeMillis = System.currentTimeMillis();
      String adPlatLog = "DDDD:adPlat:" + adPlatform;
      String sign = AppUtils.encryptAes("" + adIdCode + adPlatform + eventSource + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      this.reportAdEvent(code, adPlatCode, adIdCode, adPlatCode, adPlatform, eventSource, "", 5, 0L, sign, currentTimeMillis, this);
   }

   /**
    * Entry for playing a reward. Without the ad flag it falls back to a new plot request. With the
    * csj flag it first moves the reward to the mediation manager and the csj merge code. Then
    * every manager is set to show on load, a running preload ends the call with a toast, and
    * otherwise playRewardVideo runs once.
    */
   public final void resumeAdFlow(Activity activity) {
      this.activity = activity;
      AppConfig2.accessor.setRewardReadyFlag(false);
      String adFlagLog = "DDD:::====adFlag====::::" + AppConfig2.accessor.isAdFlag();
      // The reward loop counter restarts only while loading has not been stopped.
      if (!AppConfig2.accessor.isAdLoadStopped()) {
         AppConfig2.accessor.setLoadAdPlatRLoopN(0);
      }

      // Setting adVideoPlat back to -1 makes the plot path choose the reward platform again.
      if (!AppConfig2.accessor.isAdFlag()) {
         this.adVideoPlat = -1;
         this.requestAdPlot(AppConfig2.accessor.getRewardAdIdCode(), this);
         return;
      }

      String adVideoPlatLog = "DDD:::====adVideoPlat====::::" + this.adVideoPlat;
      String preLoadLog = "DDD:::====isPreLoadRewardVideoFlag====::::" + AppConfig2.accessor.isPreLoadRewardVideoFlag();
      String clickLog = "DDD:::====isRewardVClickFlag====::::" + AppConfig2.accessor.isRewardVClickFlag();
      // This branch writes adPlot.adType, so a plot must already have been accepted when the csj
      // flag is set.
      if (AppConfig2.accessor.isCsjRewardFlag()) {
         this.loadingRewardVideo = false;
         this.adVideoPlat = 1;
         this.adType = 2;
         this.adPlot.adType = this.adType;
         AppConfig2.accessor.setGdtRewardFlag(false);
         this.gdtAdManager.setRewardListener(this.rewardVideoListener, this);
         AppConfig config = CommonInfo.INSTANCE.getAppConfig();
         String csjMergeCode = config.getSingleAdCode(AppConfig2.accessor.getRewardAdIdCode()).getCsjMergeCode();
         this.rewardAdId = csjMergeCode;
         this.currentAdId = csjMergeCode;
      }

      // All four managers are told to show as soon as a reward is ready, whichever of them ends up
      // holding it.
      AdLoader.getInstance().setShowOnLoad(true, activity);
      KsAdController.getInstance().setRewardShowState(true, activity);
      this.gdtAdManager.setPendingFlag(true, activity);
      this.mediationAdManager.setRewardShowState(true, activity);
      // A preload still running means the video is not ready; the user gets a please-wait toast
      // and the call ends with the click flag untouched.
      if (AppConfig2.accessor.isPreLoadRewardVideoFlag()) {
         AppUtils.showToast("视频资源正在加载中，请稍等...");
         return;
      }

      // The click flag toggles. A call while it is set clears it and returns without showing.
      // reportRewardShow and reportRewardVideoClose also clear it.
      if (AppConfig2.accessor.isRewardVClickFlag()) {
         AppConfig2.accessor.setRewardVClickFlag(false);
         return;
      }

      // The preload flag is cleared and the click flag set before playing, so a second call while
      // this show is pending takes the click-flag return above.
      AppConfig2.accessor.setPreLoadRewardVideoFlag(false);
      AppConfig2.accessor.setRewardVClickFlag(true);
      // loadingRewardVideo is true only for the duration of playRewardVideo and is cleared right
      // after, so it blocks re-entry from inside that call but not a later call.
      if (!this.loadingRewardVideo) {
         this.loadingRewardVideo = true;
         this.playRewardVideo();
      }

      this.loadingRewardVideo = false;
   }

   /**
    * Same close report as onSplashAdDismissed, sent here for a load timeout.
    */
   @Override
   public void onSplashAdLoadTimeout(int code, int adPlatform, String adPlatCode) {
      if (this.splashListener != null) {
         this.splashListener.onSplashAdTimeout();
      }

      // As in the dismiss path, a timeout before any show leaves showStartTime at 0 and nothing is
      // reported.
      long closeAt = this.closeTime = System.currentTimeMillis();
      long startTime = this.showStartTime;
      if (startTime <= 0L) {
         return;
      }

      this.showStartTime = 0L;
      long currentTimeMillis = System.currentTimeMillis();
      String signValue = "" + AppConfig2.accessor.getSplashAdIdCode() + adPlatform + AppConfig2.accessor.getSplashAdIdCode() + CommonInfo.INSTANCE.getUserId() + currentTimeMillis;
      String signValueLog = "DDDD:signValue:AdDismiss::" + signValue;
      String sign = AppUtils.encryptAes(signValue, AppConfig2.accessor.getSigningKey());
      int splashCode = AppConfig2.accessor.getSplashAdIdCode();
      String adId = this.currentAdId;
      int eventSource = AppConfig2.accessor.getSplashAdIdCode();
      this.reportAdEvent(code, adPlatCode, splashCode, adId, adPlatform, eventSource, "", 3, closeAt - startTime, sign, currentTimeMillis, this);
   }

   /**
    * Marks the reward as loading, sets every manager to show on load with the current activity,
    * and registers this presenter with interstitial flag 1 on all four managers. Then the manager
    * named by adVideoPlat shows the ad. Example: adVideoPlat 3 calls KsAdController.showRewardAd
    * with rewardAdId; -1 has no holder and posts ADVideoLoadEvent(3) instead.
    */
   public final void playRewardVideo() {
      String rewardAdIdLog = "DDD:::====rewardAdId====::::" + this.rewardAdId;
      String activityLog = "DDD:::====activity====::::" + this.activity;
      String adVideoPlatLog = "DDD:::====adVideoPlat====::::" + this.adVideoPlat;
      AppConfig2.accessor.setRewardVLoadingFlag(true);
      KsAdController.getInstance().setRewardShowState(true, this.activity);
      AdLoader.getInstance().setShowOnLoad(true, this.activity);
      this.gdtAdManager.setPendingFlag(true, this.activity);
      this.mediationAdManager.setRewardShowState(true, this.activity);
      AdLoader.getInstance().setInteractionFlag(1, this);
      KsAdController.getInstance().setInterstitialShowFlag(1, this);
      this.mediationAdManager.setInterstitialConfig(1, this);
      this.gdtAdManager.setAdListeners(1, this);
      int videoPlat = this.adVideoPlat;
      if (videoPlat == -1) {
         KsAdController.getInstance().setRewardShowState(true, this.activity);
         this.gdtAdManager.setPendingFlag(true, this.activity);
         this.mediationAdManager.setRewardShowState(true, this.activity);
         EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, this.activity));
      } else if (videoPlat == 1) {
         // The mediation show call takes no id, so rewardAdId is pushed into the manager first.
         this.mediationAdManager.setRewardAdId(this.rewardAdId);
         this.mediationAdManager.showRewardAd(this.activity);
      } else if (videoPlat == 2) {
         this.gdtAdManager.showRewardAd(this.activity);
      } else if (videoPlat == 3) {
         KsAdController.getInstance().setRewardShowState(true, this.activity);
         KsAdController.getInstance().showRewardAd(this.activity, this.rewardAdId);
      } else if (videoPlat == 4) {
         AdLoader.getInstance().setShowOnLoad(true, this.activity);
         AdLoader.getInstance().showRewardAd(this.activity, this.rewardAdId);
      }
   }

   @Override
   public void onAdClicked(int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
      if (this.bannerListener != null) {
         this.bannerListener.onAfterAdClicked();
      }

      long currentTimeMillis = System.currentTimeMillis();
      String sign = AppUtils.encryptAes("" + adIdCode + adPlatform + eventSource + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      String adId = this.currentAdId;
      this.reportAdEvent(code, adPlatCode, adIdCode, adId, adPlatform, eventSource, "", 4, 0L, sign, currentTimeMillis, this);
   }

   @Override
   public void onSplashAdTimeout() {
      if (this.splashListener != null) {
         this.splashListener.onSplashAdTimeout();
      }
   }

   @Override
   public void onAdPlotLoaded(JsonData<AdPlot> data) {
      Integer code = data.getCode();
      // A null code counts as failure too, so a reply without a code leaves adPlot as it was.
      if (code == null || code.intValue() != 200) {
         AppConfig2.accessor.setAdPlotReady(false);
         return;
      }

      this.adPlot = data.getData();
      String adPlotGeneral = data.getData().adPlotGeneral;
      int plot;
      // Example: "2" has no comma, so 2 becomes the platform and is also stored as the M, end and
      // start flags; "1,6" splits into platform 1 and plot mode 6.
      if (!StringsKt.contains(adPlotGeneral, ",", false)) {
         plot = Integer.parseInt(data.getData().adPlotGeneral);
         AppConfig2.accessor.setLoadAdMFlag(plot);
         AppConfig2.accessor.setLoadAdEndFlag(plot);
         AppConfig2.accessor.setLoadAdStartFlag(plot);
      } else {
         List<String> plots = StringsKt.split(data.getData().adPlotGeneral.toString(), new String[]{","}, false, 0);
         String plotsLog = "DDDD:plots:" + plots.size();
         // The first entry is the platform. cycleLimit becomes the retry limit that onAdLoadFailed
         // checks.
         plot = Integer.parseInt(plots.get(0));
         AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
         // The limit is stored before the mode is applied, so it holds for every retry that
         // follows this plot.
         accessor.setAdLoopLimitNum(data.getData().cycleLimit);
         // Two entries mean platform plus plot mode. Mode 6 sets all four kinds to type 1 with
         // index 0 and mode 7 to type 4 with index -1, the same pairs updateNextTwoAdPlot writes
         // for next plots 6 and 7; other modes leave types and indexes as they were.
         if (plots.size() <= 2) {
            AppConfig2.accessor.setAdPlotMode(Integer.parseInt(plots.get(1)));
            int plotMode = AppConfig2.accessor.getAdPlotMode();
            if (plotMode == 6) {
               AppConfig2.accessor.setLoadAdPlatRType(1);
               AppConfig2.accessor.setLoadAdPlatNType(1);
               AppConfig2.accessor.setLoadAdPlatSType(1);
               AppConfig2.accessor.setLoadAdPlatIType(1);
               AppConfig2.accessor.setLoadAdPlatRIndex(0);
               AppConfig2.accessor.setLoadAdPlatSIndex(0);
               AppConfig2.accessor.setLoadAdPlatNIndex(0);
               AppConfig2.accessor.setLoadAdPlatIIndex(0);
            } else if (plotMode == 7) {
               AppConfig2.accessor.setLoadAdPlatRType(4);
               AppConfig2.accessor.setLoadAdPlatNType(4);
               AppConfig2.accessor.setLoadAdPlatSType(4);
               AppConfig2.accessor.setLoadAdPlatIType(4);
               AppConfig2.accessor.setLoadAdPlatRIndex(-1);
               AppConfig2.accessor.setLoadAdPlatSIndex(-1);
               AppConfig2.accessor.setLoadAdPlatNIndex(-1);
               AppConfig2.accessor.setLoadAdPlatIIndex(-1);
            }
         } else {
            // With three or more entries the second is the next plot for this plot's kind; only
            // that entry feeds updateNextTwoAdPlot.
            int nextTwoAdPlot = Integer.parseInt(plots.get(1));
            String sPlotLog = "DDDD:nextTwoAdSPlot:" + AppConfig2.accessor.getNextTwoAdSPlot() + "  DDDD:nextTwoAdRPlot-Common:" + AppConfig2.accessor.getNextTwoAdRPlot();
            String iPlotLog = "DDDD:nextTwoAdIPlot:" + AppConfig2.accessor.getNextTwoAdIPlot() + "  DDDD:nextTwoAdNPlot-Common:" + AppConfig2.accessor.getNextTwoAdNPlot();
            String sTypeLog = "DDDD:loadAdPlatSType:" + AppConfig2.accessor.getLoadAdPlatSType() + "  DDDD:loadAdPlatRType-Common:" + AppConfig2.accessor.getLoadAdPlatRType();
            String iTypeLog = "DDDD:loadAdPlatIType:" + AppConfig2.accessor.getLoadAdPlatIType() + "  DDDD:loadAdPlatNType-Common:" + AppConfig2.accessor.getLoadAdPlatNType();
            String nextPlotLog = "DDDD:nextTwoAdPlot:" + nextTwoAdPlot;
            // updateNextTwoAdPlot switches on adPlot.adType, so adPlot is assigned above before
            // this call.
            this.updateNextTwoAdPlot(nextTwoAdPlot);
         }
      }

      String sPlotLog = "DDDD:==nextTwoAdSPlot:" + AppConfig2.accessor.getNextTwoAdSPlot() + "  DDDD:nextTwoAdRPlot-Common:" + AppConfig2.accessor.getNextTwoAdRPlot();
      String iPlotLog = "DDDD:==nextTwoAdIPlot:" + AppConfig2.accessor.getNextTwoAdIPlot() + "  DDDD:nextTwoAdNPlot-Common:" + AppConfig2.accessor.getNextTwoAdNPlot();
      String mFlagLog = "DDDD:loadAdMFlag:" + AppConfig2.accessor.getLoadAdMFlag();
      String endFlagLog = "DDDD:loadAdEndFlag:" + AppConfig2.accessor.getLoadAdEndFlag();
      String plotLog = "DDDD:plotssss:" + plot;
      this.adPlat = plot;
      // In debug, as reported by RetrofitManagerUtil, a splash plot is forced to platform 2 in
      // both adPlat and plot, so the id choice and the loader dispatch below agree.
      if (this.adPlot.adType == 1) {
         String dataLog = "DDDD:AD-data:" + AppConfig2.accessor.toJson(data);
         String preAdPlatLog = "DDDD:preAdPlat:" + this.preAdPlat;
         String adPlatLog = "DDDD:adPlat:" + this.adPlat;
         String splashNumLog = "DDDD:splashADNum:" + AppConfig2.accessor.getSplashADNum();
         if (RetrofitManagerUtil.INSTANCE.getMDebug()) {
            this.adPlat = 2;
            plot = 2;
         }
      }

      // preAdPlat records the platform after any debug override.
      this.preAdPlat = this.adPlat;
      // The ready flag goes up before the listener runs, so the listener already sees the plot as
      // ready.
      AppConfig2.accessor.setAdPlotReady(true);
      if (this.adPlotListener != null) {
         this.adPlotListener.onAdPlotReady(data.getData());
      }

      // Platforms 4, 5 and 6 are not loaded from here; like a stopped load they fall to the close
      // handling at the end of the method.
      if (!AppConfig2.accessor.isAdLoadStopped()) {
         int plat = this.adPlat;
         if (plat != 4 && plat != 5 && plat != 6) {
            AppConfig2.accessor.setAdLoadingFlag(true);
            int loadedAdType = this.adPlot.adType;
            // Each kind reads its own ad-id code and picks the platform's entry: 1 the csj merge
            // code, 2 the ylh merge code, 3 the ks code, 4 the bd code.
            switch (this.adPlot.adType) {
               case 1: {
                  int platform = this.adPlat;
                  if (platform == 1) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.splashAdId = config.getSingleAdCode(AppConfig2.accessor.getSplashAdIdCode()).getCsjMergeCode();
                  } else if (platform == 2) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.splashAdId = config.getSingleAdCode(AppConfig2.accessor.getSplashAdIdCode()).getYlhMergeCode();
                  } else if (platform == 3) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     String ksCode = config.getSingleAdCode(AppConfig2.accessor.getSplashAdIdCode()).getKsCode();
                     AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
                     // The ks code is a JSON array of numbers that Gson reads as doubles; a parse
                     // failure stores an empty list instead of letting fromJson's exception leave
                     // the method.
                     Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
                     ArrayList ksAds;
                     try {
                        ksAds = (ArrayList) accessor.getGson().fromJson(ksCode, listType);
                     } catch (Exception e) {
                        ksAds = new ArrayList<>();
                     }
                     accessor.setKsAds(ksAds);
                     // The first number becomes the id. BigDecimal prints the whole number without
                     // exponent: for 1234567890.0, String.valueOf(double) would give
                     // "1.23456789E9", while this path gives "1234567890". longValue drops any
                     // fraction.
                     double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
                     this.splashAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
                     String ksAdsLog = "DDDD:splashAdId====ksAds0:" + this.splashAdId;
                  } else if (platform == 4) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.splashAdId = config.getSingleAdCode(AppConfig2.accessor.getSplashAdIdCode()).getBdCode();
                  }
                  // currentAdId follows the chosen id, so show and click reports carry it.
                  this.currentAdId = this.splashAdId;
                  break;
               }
               case 2: {
                  int platform = this.adPlat;
                  if (platform == 1) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.rewardAdId = config.getSingleAdCode(AppConfig2.accessor.getRewardAdIdCode()).getCsjMergeCode();
                  } else if (platform == 2) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.rewardAdId = config.getSingleAdCode(AppConfig2.accessor.getRewardAdIdCode()).getYlhMergeCode();
                  } else if (platform == 3) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     // Same ks parsing as the splash branch; only the reward code getter differs.
                     String ksCode = config.getSingleAdCode(AppConfig2.accessor.getRewardAdIdCode()).getKsCode();
                     AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
                     Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
                     ArrayList ksAds;
                     try {
                        ksAds = (ArrayList) accessor.getGson().fromJson(ksCode, listType);
                     } catch (Exception e) {
                        ksAds = new ArrayList<>();
                     }
                     accessor.setKsAds(ksAds);
                     double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
                     this.rewardAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
                     String ksCodeLog = "DDDD:rewardAdId====ksCode:" + ksCode;
                     String ksAdsLog = "DDDD:rewardAdId====ksAds0:" + this.rewardAdId;
                  } else if (platform == 4) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.rewardAdId = config.getSingleAdCode(AppConfig2.accessor.getRewardAdIdCode()).getBdCode();
                  }
                  // rewardAdId is what loadCsjAd, loadGdtAd and loadKsAd pass for reward loads, so
                  // it must be set before the dispatch below.
                  this.currentAdId = this.rewardAdId;
                  break;
               }
               case 3:
               case 5: {
                  int platform = this.adPlat;
                  if (platform == 1) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.nativeGAdId = config.getSingleAdCode(AppConfig2.accessor.getNativeGAdIdCode()).getCsjMergeCode();
                  } else if (platform == 2) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.nativeGAdId = config.getSingleAdCode(AppConfig2.accessor.getNativeGAdIdCode()).getYlhMergeCode();
                  } else if (platform == 3) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     // Same ks parsing, under the native code; kinds 3 and 5 share this branch.
                     String ksCode = config.getSingleAdCode(AppConfig2.accessor.getNativeGAdIdCode()).getKsCode();
                     AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
                     Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
                     ArrayList ksAds;
                     try {
                        ksAds = (ArrayList) accessor.getGson().fromJson(ksCode, listType);
                     } catch (Exception e) {
                        ksAds = new ArrayList<>();
                     }
                     accessor.setKsAds(ksAds);
                     double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
                     this.nativeGAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
                     String ksAdsLog = "DDDD:nativeGAdId====ksAds0:" + this.nativeGAdId;
                  } else if (platform == 4) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.nativeGAdId = config.getSingleAdCode(AppConfig2.accessor.getNativeGAdIdCode()).getBdCode();
                  }
                  this.currentAdId = this.nativeGAdId;
                  break;
               }
               case 4: {
                  // The kind is stored so that later retries in onAdLoadFailed know whether to use
                  // the interactionV codes.
                  AppConfig2.accessor.setInteractionAdType(4);
                  int platform = this.adPlat;
                  if (platform == 1) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionAdIdCode()).getCsjMergeCode();
                  } else if (platform == 2) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionAdIdCode()).getYlhMergeCode();
                  } else if (platform == 3) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     String ksCode = config.getSingleAdCode(AppConfig2.accessor.getInteractionAdIdCode()).getKsCode();
                     AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
                     Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
                     ArrayList ksAds;
                     try {
                        ksAds = (ArrayList) accessor.getGson().fromJson(ksCode, listType);
                     } catch (Exception e) {
                        ksAds = new ArrayList<>();
                     }
                     accessor.setKsAds(ksAds);
                     double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
                     this.interactionAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
                     String ksAdsLog = "DDDD:interactionAdId==19==ksAds0:" + this.interactionAdId;
                  } else if (platform == 4) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionAdIdCode()).getBdCode();
                  }
                  this.currentAdId = this.interactionAdId;
                  break;
               }
               case 6: {
                  // Kind 6 is stored the same way and reads the interactionV code; with no
                  // platform 4 branch, that platform leaves interactionAdId as it was.
                  AppConfig2.accessor.setInteractionAdType(6);
                  int platform = this.adPlat;
                  if (platform == 1) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionVAdIdCode()).getCsjMergeCode();
                  } else if (platform == 2) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionVAdIdCode()).getYlhMergeCode();
                  } else if (platform == 3) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     String ksCode = config.getSingleAdCode(AppConfig2.accessor.getInteractionVAdIdCode()).getKsCode();
                     AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
                     Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
                     ArrayList ksAds;
                     try {
                        ksAds = (ArrayList) accessor.getGson().fromJson(ksCode, listType);
                     } catch (Exception e) {
                        ksAds = new ArrayList<>();
                     }
                     accessor.setKsAds(ksAds);
                     double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
                     this.interactionAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
                     String ksAdsLog = "DDDD:interactionAdId==60==ksAds0:" + this.interactionAdId;
                  }
                  this.currentAdId = this.interactionAdId;
                  break;
               }
               case 8: {
                  int platform = this.adPlat;
                  if (platform == 1) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     // Full-screen kind 8 reads the full video code; its loaders treat it as an
                     // interstitial.
                     this.fullVideoAdId = config.getSingleAdCode(AppConfig2.accessor.getFullVideoAdIdCode()).getCsjMergeCode();
                  } else if (platform == 2) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.fullVideoAdId = config.getSingleAdCode(AppConfig2.accessor.getFullVideoAdIdCode()).getYlhMergeCode();
                  } else if (platform == 3) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     String ksCode = config.getSingleAdCode(AppConfig2.accessor.getFullVideoAdIdCode()).getKsCode();
                     AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
                     Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
                     ArrayList ksAds;
                     try {
                        ksAds = (ArrayList) accessor.getGson().fromJson(ksCode, listType);
                     } catch (Exception e) {
                        ksAds = new ArrayList<>();
                     }
                     accessor.setKsAds(ksAds);
                     double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
                     this.fullVideoAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
                     String ksCodeLog = "DDDD:fullVdeoAdId====ksCode:" + ksCode;
                     String ksAdsLog = "DDDD:fullVdeoAdId====ksAds0:" + this.fullVideoAdId;
                  } else if (platform == 4) {
                     AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                     this.fullVideoAdId = config.getSingleAdCode(AppConfig2.accessor.getFullVideoAdIdCode()).getBdCode();
                  }
                  this.currentAdId = this.fullVideoAdId;
                  break;
               }
               default:
                  break;
            }

            String eventSourceLog = "DDDD:eventSource==60==adPlat:" + this.adPlat + "   adType:" + this.adPlot.adType;
            // adType mirrors the plot so onAdLoadFailed can map a failure back to this kind.
            this.adType = this.adPlot.adType;
            // plot picks the loader and the kind is passed through. The method returns after the
            // dispatch whether or not a loader ran.
            if (plot == 1) {
               this.loadCsjAd(this.adPlot.adType);
               return;
            }

            if (plot == 2) {
               this.loadGdtAd(this.adPlot.adType);
               return;
            }

            if (plot == 3) {
               this.loadKsAd(this.adPlot.adType);
               return;
            }

            if (plot == 4) {
               this.loadBaiduAd(this.adPlot.adType);
            }

            return;
         }
      }

      // Reached when loading is stopped or the platform is 4, 5 or 6: the loading event is posted,
      // the loading flag cleared, and a splash or reward caller is told the ad closed so its flow
      // can continue.
      EventBus.getDefault().post(new CommonEvent.ADLoadingEvent(1));
      AppConfig2.accessor.setAdLoadingFlag(false);
      if (this.adPlot.adType == 1 && this.splashListener != null) {
         this.splashListener.onSplashAdClosed();
         return;
      }

      if (this.adPlot.adType == 2 && this.rewardVideoListener != null) {
         this.rewardVideoListener.onRewardAdClosed();
      }
   }

   @Override
   public void onAfterInterstitialAdClosed() {
      MultiAdListenerDefaults.onAfterInterstitialAdClosed(this);
   }

   @Override
   public void onSplashAdComplete() {
      if (this.splashListener != null) {
         this.splashListener.onSplashAdComplete();
      }
   }

   public final Activity getActivity() {
      return this.activity;
   }

   @Override
   public void onAfterNativeAdDisliked() {
      MultiAdListenerDefaults.onAfterNativeAdDisliked(this);
   }

   @Override
   public void onSplashAdClick(int code, int adPlatform, String adPlatCode) {
      SplashAdListenerDefaults.onSplashAdClick(this, code, adPlatform, adPlatCode);
   }

   @Override
   public void onAdLoadFailed(int loadType) {
      if (this.adPlot == null) {
         return;
      }

      String platTypesLog = "DDD:loadAdPlatRType:" + AppConfig2.accessor.getLoadAdPlatRType() + " DDD:loadAdPlatNType:" + AppConfig2.accessor.getLoadAdPlatNType() + " DDD:loadAdPlatSType:" + AppConfig2.accessor.getLoadAdPlatSType() + " DDD:loadAdPlatIType:" + AppConfig2.accessor.getLoadAdPlatIType();
      // next loader: 0/1/2/3/4 baidu-or-csj, 5-7 csj, 8-11/14 ks, 12 gdt-or-csj, 13 baidu
      int nextLoad = 12;
      switch (loadType) {
         case 0:
         case 4: {
            String loopLog = "loadAdPlatRLoopN:" + AppConfig2.accessor.getLoadAdPlatRLoopN() + " adLoopLimitNum::" + AppConfig2.accessor.getAdLoopLimitNum();
            // Reward limit reached: the loading, preload and click flags clear, adVideoPlat
            // returns to -1 and the reward listener hears a close, so the next request starts from
            // a plot. Example: limit 3 with counter 3 stops here; counter 2 goes on.
            if (AppConfig2.accessor.getLoadAdPlatRLoopN() >= AppConfig2.accessor.getAdLoopLimitNum()) {
               EventBus.getDefault().post(new CommonEvent.ADLoadingEvent(1));
               AppConfig2.accessor.setRewardVLoadingFlag(false);
               AppConfig2.accessor.setPreLoadRewardVideoFlag(false);
               AppConfig2.accessor.setRewardVClickFlag(false);
               this.adVideoPlat = -1;
               AppConfig2.accessor.setAdLoadingFlag(false);
               if (this.adPlot.adType == 2 && this.rewardVideoListener != null) {
                  this.rewardVideoListener.onRewardAdClosed();
               }
               return;
            }

            // Reward steps by type: 1 or 2 go to the gdt-or-csj toggle, 3 to ks, 4 to the AdLoader
            // reward.
            int platType = AppConfig2.accessor.getLoadAdPlatRType();
            if (platType == 1 || platType == 2) {
               nextLoad = 0;
            } else if (platType == 3) {
               nextLoad = 8;
            } else if (platType == 4) {
               nextLoad = 4;
            } else {
               nextLoad = 0;
            }
            break;
         }
         case 1:
         case 7: {
            String loopLog = "loadAdPlatNLoopN:" + AppConfig2.accessor.getLoadAdPlatNLoopN() + " adLoopLimitNum::" + AppConfig2.accessor.getAdLoopLimitNum();
            // At the native limit only the loading flag clears; bannerListener is not told.
            if (AppConfig2.accessor.getLoadAdPlatNLoopN() >= AppConfig2.accessor.getAdLoopLimitNum()) {
               AppConfig2.accessor.setAdLoadingFlag(false);
               return;
            }

            int platType = AppConfig2.accessor.getLoadAdPlatNType();
            if (platType == 1 || platType == 2) {
               nextLoad = 7;
            } else if (platType == 3) {
               nextLoad = 11;
            } else if (platType == 4) {
               nextLoad = 1;
            } else {
               nextLoad = 0;
            }
            break;
         }
         case 2:
         case 5: {
            String loopLog = "loadAdPlatSLoopN:" + AppConfig2.accessor.getLoadAdPlatSLoopN() + " adLoopLimitNum::" + AppConfig2.accessor.getAdLoopLimitNum();
            // At the splash limit the splash listener is told the ad closed; this group leaves the
            // loading flag as it is.
            if (AppConfig2.accessor.getLoadAdPlatSLoopN() >= AppConfig2.accessor.getAdLoopLimitNum()) {
               if (this.adPlot.adType == 1 && this.splashListener != null) {
                  this.splashListener.onSplashAdClosed();
               }
               return;
            }

            int platType = AppConfig2.accessor.getLoadAdPlatSType();
            if (platType == 1 || platType == 2) {
               nextLoad = 5;
            } else if (platType == 3) {
               nextLoad = 9;
            } else if (platType == 4) {
               nextLoad = 2;
            } else {
               nextLoad = 0;
            }
            break;
         }
         case 3:
         case 6:
         case 8: {
            String loopLog = "loadAdPlatILoopN:" + AppConfig2.accessor.getLoadAdPlatILoopN() + " adLoopLimitNum::" + AppConfig2.accessor.getAdLoopLimitNum();
            // At the interaction limit the background-insert and home-exit events are posted, and
            // kind 4 also posts ADVideoLoadEvent(3).
            if (AppConfig2.accessor.getLoadAdPlatILoopN() >= AppConfig2.accessor.getAdLoopLimitNum()) {
               EventBus.getDefault().post(new CommonEvent.AppBGShowInsertEvent(4, null));
               EventBus.getDefault().post(new CommonEvent.HomeInsertAdExitEvent(2));
               if (this.adPlot.adType == 4) {
                  EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, this.activity));
               }
               return;
            }

            // Types 1 and 2 keep the starting value 12, the gdt-or-csj interaction step.
            int platType = AppConfig2.accessor.getLoadAdPlatIType();
            if (platType != 1 && platType != 2) {
               if (platType == 3) {
                  nextLoad = 14;
               } else if (platType == 4) {
                  nextLoad = 13;
               } else {
                  nextLoad = 0;
               }
            }
            break;
         }
         default:
            nextLoad = 0;
            break;
      }

      // The error count restarts before every retry chosen below.
      AppConfig2.accessor.setLoadAdErrorCount(0);
      String typeLog = "DDD:IReward-type:onKSADLoadError:" + nextLoad;
      String adTypeLog = "DDD:IReward-adType:onKSADLoadError:" + this.adType;
      switch (nextLoad) {
         // Reward toggle using the index as a switch: 0 or more picks gdt and stores -1, -1 picks
         // csj. Each manager shows on load unless a preload is running, in which case the ad is
         // held for a later play.
         case 0: {
            if (AppConfig2.accessor.getLoadAdPlatRIndex() >= 0) {
               AppConfig2.accessor.setLoadAdPlatRIndex(-1);
               this.adVideoPlat = 2;
               this.adType = 2;
               this.adPlot.adType = this.adType;
               AdLoader.getInstance().setShowOnLoad(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
               KsAdController.getInstance().setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
               this.gdtAdManager.setPendingFlag(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
               this.mediationAdManager.setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
               AppConfig config = CommonInfo.INSTANCE.getAppConfig();
               String ylhMergeCode = config.getSingleAdCode(AppConfig2.accessor.getRewardAdIdCode()).getYlhMergeCode();
               this.rewardAdId = ylhMergeCode;
               this.currentAdId = ylhMergeCode;
               this.loadGdtAd(this.adType);
               return;
            }

            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatRIndex(accessor.getLoadAdPlatRIndex() + 1);
            this.adType = 2;
            this.adVideoPlat = 1;
            this.adPlot.adType = this.adType;
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            String csjMergeCode = config.getSingleAdCode(AppConfig2.accessor.getRewardAdIdCode()).getCsjMergeCode();
            this.rewardAdId = csjMergeCode;
            this.currentAdId = csjMergeCode;
            AdLoader.getInstance().setShowOnLoad(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            KsAdController.getInstance().setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.gdtAdManager.setPendingFlag(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.mediationAdManager.setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            // After a csj retry the reward type becomes 1 for modes 0 and 6 and 4 for any other
            // mode, so in mode 7 the next failure moves to step 4, the AdLoader reward.
            if (AppConfig2.accessor.getAdPlotMode() != 0 && AppConfig2.accessor.getAdPlotMode() != 6) {
               AppConfig2.accessor.setLoadAdPlatRType(4);
               AppConfig2.accessor.setLoadAdPlatRIndex(0);
            } else {
               AppConfig2.accessor.setLoadAdPlatRType(1);
               AppConfig2.accessor.setLoadAdPlatRIndex(0);
            }
            this.loadCsjAd(this.adType);
            break;
         }
         // Native retry through loadBaiduAd with the bd code as kind 5.
         case 1: {
            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatNIndex(accessor.getLoadAdPlatNIndex() + 1);
            this.adType = 5;
            this.adPlot.adType = this.adType;
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            String bdCode = config.getSingleAdCode(AppConfig2.accessor.getNativeGAdIdCode()).getBdCode();
            this.nativeGAdId = bdCode;
            this.currentAdId = bdCode;
            this.loadBaiduAd(this.adType);
            break;
         }
         // Splash retry through loadBaiduAd with the bd code; adType is left as it was, which is 1
         // after a splash plot.
         case 2: {
            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatSIndex(accessor.getLoadAdPlatSIndex() + 1);
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            String bdCode = config.getSingleAdCode(AppConfig2.accessor.getSplashAdIdCode()).getBdCode();
            this.splashAdId = bdCode;
            this.currentAdId = bdCode;
            this.loadBaiduAd(this.adType);
            break;
         }
         case 3: {
            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatIIndex(accessor.getLoadAdPlatIIndex() + 1);
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionAdIdCode()).getBdCode();
            this.adType = 4;
            this.adPlot.adType = this.adType;
            if (AppConfig2.accessor.getInteractionAdType() == 6) {
               this.adType = 6;
               this.adPlot.adType = this.adType;
               AppConfig vConfig = CommonInfo.INSTANCE.getAppConfig();
               this.interactionAdId = vConfig.getSingleAdCode(AppConfig2.accessor.getInteractionVAdIdCode()).getBdCode();
            }
            int loadAdType = this.adPlot.adType = this.adType;
            this.currentAdId = this.interactionAdId;
            this.loadBaiduAd(loadAdType);
            break;
         }
         // Reward retry through loadBaiduAd with the bd code; adVideoPlat 4 makes playRewardVideo
         // and startRewardVideo use AdLoader.
         case 4: {
            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatRIndex(accessor.getLoadAdPlatRIndex() + 1);
            this.adVideoPlat = 4;
            this.adType = 2;
            this.adPlot.adType = this.adType;
            AdLoader.getInstance().setShowOnLoad(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            KsAdController.getInstance().setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.gdtAdManager.setPendingFlag(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.mediationAdManager.setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            String bdCode = config.getSingleAdCode(AppConfig2.accessor.getRewardAdIdCode()).getBdCode();
            this.rewardAdId = bdCode;
            this.currentAdId = bdCode;
            this.loadBaiduAd(this.adType);
            break;
         }
         // Splash toggle between gdt and csj with the same index scheme as step 0: an index of 0
         // or more picks gdt and stores -1.
         case 5: {
            if (AppConfig2.accessor.getLoadAdPlatSIndex() >= 0) {
               AppConfig2.accessor.setLoadAdPlatSIndex(-1);
               this.adType = 1;
               this.adPlot.adType = this.adType;
               AppConfig config = CommonInfo.INSTANCE.getAppConfig();
               String ylhMergeCode = config.getSingleAdCode(AppConfig2.accessor.getSplashAdIdCode()).getYlhMergeCode();
               this.splashAdId = ylhMergeCode;
               this.currentAdId = ylhMergeCode;
               this.loadGdtAd(this.adType);
               return;
            }

            // Same mode rule as the reward toggle: modes 0 and 6 set type 1, any other mode type
            // 4, index 0 either way.
            if (AppConfig2.accessor.getAdPlotMode() != 0 && AppConfig2.accessor.getAdPlotMode() != 6) {
               AppConfig2.accessor.setLoadAdPlatSType(4);
               AppConfig2.accessor.setLoadAdPlatSIndex(0);
            } else {
               AppConfig2.accessor.setLoadAdPlatSType(1);
               AppConfig2.accessor.setLoadAdPlatSIndex(0);
            }
            this.adType = 1;
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            String csjMergeCode = config.getSingleAdCode(AppConfig2.accessor.getSplashAdIdCode()).getCsjMergeCode();
            this.splashAdId = csjMergeCode;
            this.currentAdId = csjMergeCode;
            this.loadCsjAd(this.adType);
            break;
         }
         case 6: {
            if (AppConfig2.accessor.getLoadAdPlatIIndex() >= 0) {
               AppConfig2.accessor.setLoadAdPlatIIndex(-1);
               this.adType = 4;
               this.adPlot.adType = this.adType;
               AppConfig config = CommonInfo.INSTANCE.getAppConfig();
               this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionAdIdCode()).getBdCode();
               if (AppConfig2.accessor.getInteractionAdType() == 6) {
                  this.adType = 6;
                  this.adPlot.adType = this.adType;
                  AppConfig vConfig = CommonInfo.INSTANCE.getAppConfig();
                  this.interactionAdId = vConfig.getSingleAdCode(AppConfig2.accessor.getInteractionVAdIdCode()).getBdCode();
               }
               this.currentAdId = this.interactionAdId;
               this.loadBaiduAd(this.adType);
               return;
            }

            if (AppConfig2.accessor.getAdPlotMode() != 0 && AppConfig2.accessor.getAdPlotMode() != 6) {
               AppConfig2.accessor.setLoadAdPlatIType(4);
               AppConfig2.accessor.setLoadAdPlatIIndex(0);
            } else {
               AppConfig2.accessor.setLoadAdPlatIType(1);
               AppConfig2.accessor.setLoadAdPlatIIndex(0);
            }
            this.adType = 4;
            this.adPlot.adType = this.adType;
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionAdIdCode()).getCsjMergeCode();
            if (AppConfig2.accessor.getInteractionAdType() == 6) {
               this.adType = 6;
               this.adPlot.adType = this.adType;
               AppConfig vConfig = CommonInfo.INSTANCE.getAppConfig();
               this.interactionAdId = vConfig.getSingleAdCode(AppConfig2.accessor.getInteractionVAdIdCode()).getCsjMergeCode();
            }
            this.currentAdId = this.interactionAdId;
            this.loadCsjAd(this.adType);
            break;
         }
         // Native toggle between gdt and csj; an exception anywhere in this step is caught and the
         // retry simply ends.
         case 7:
            try {
               if (AppConfig2.accessor.getLoadAdPlatNIndex() >= 0) {
                  AppConfig2.accessor.setLoadAdPlatNIndex(-1);
                  this.adType = 5;
                  this.adPlot.adType = this.adType;
                  AppConfig config = CommonInfo.INSTANCE.getAppConfig();
                  String ylhMergeCode = config.getSingleAdCode(AppConfig2.accessor.getNativeGAdIdCode()).getYlhMergeCode();
                  this.nativeGAdId = ylhMergeCode;
                  this.currentAdId = ylhMergeCode;
                  this.loadGdtAd(this.adType);
                  return;
               }

               if (AppConfig2.accessor.getAdPlotMode() != 0 && AppConfig2.accessor.getAdPlotMode() != 6) {
                  AppConfig2.accessor.setLoadAdPlatNType(4);
                  AppConfig2.accessor.setLoadAdPlatNIndex(0);
               } else {
                  AppConfig2.accessor.setLoadAdPlatNType(1);
                  AppConfig2.accessor.setLoadAdPlatNIndex(0);
               }
               this.adType = 5;
               this.adPlot.adType = this.adType;
               AppConfig config = CommonInfo.INSTANCE.getAppConfig();
               String csjMergeCode = config.getSingleAdCode(AppConfig2.accessor.getNativeGAdIdCode()).getCsjMergeCode();
               this.nativeGAdId = csjMergeCode;
               this.currentAdId = csjMergeCode;
               this.loadCsjAd(this.adType);
               break;
            } catch (Exception e) {
               break;
            }
         // Reward retry through ks with the first number of the ks code; adVideoPlat 3 sends the
         // later show to KsAdController.
         case 8: {
            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatRIndex(accessor.getLoadAdPlatRIndex() + 1);
            this.adVideoPlat = 3;
            this.adType = 2;
            this.adPlot.adType = this.adType;
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            String ksCode = config.getSingleAdCode(AppConfig2.accessor.getRewardAdIdCode()).getKsCode();
            AppConfig2.ConfigAccessor ksAccessor = AppConfig2.accessor;
            Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
            ArrayList ksAds;
            try {
               ksAds = (ArrayList) ksAccessor.getGson().fromJson(ksCode, listType);
            } catch (Exception e) {
               ksAds = new ArrayList<>();
            }
            ksAccessor.setKsAds(ksAds);
            double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
            // The id goes into rewardAdId and currentAdId in one chained assignment, so both hold
            // the same string.
            this.currentAdId = this.rewardAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
            AdLoader.getInstance().setShowOnLoad(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            KsAdController.getInstance().setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.gdtAdManager.setPendingFlag(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.mediationAdManager.setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.loadKsAd(this.adType);
            break;
         }
         // Splash retry through ks; adType is written back unchanged into the plot.
         case 9: {
            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatSIndex(accessor.getLoadAdPlatSIndex() + 1);
            this.adPlot.adType = this.adType;
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            String ksCode = config.getSingleAdCode(AppConfig2.accessor.getSplashAdIdCode()).getKsCode();
            AppConfig2.ConfigAccessor ksAccessor = AppConfig2.accessor;
            Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
            ArrayList ksAds;
            try {
               ksAds = (ArrayList) ksAccessor.getGson().fromJson(ksCode, listType);
            } catch (Exception e) {
               ksAds = new ArrayList<>();
            }
            ksAccessor.setKsAds(ksAds);
            double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
            this.currentAdId = this.splashAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
            this.loadKsAd(this.adType);
            break;
         }
         case 10: {
            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatIIndex(accessor.getLoadAdPlatIIndex() + 1);
            this.adType = 4;
            this.adPlot.adType = this.adType;
            int adIdCode = AppConfig2.accessor.getInteractionAdIdCode();
            if (AppConfig2.accessor.getInteractionAdType() == 6) {
               this.adType = 6;
               this.adPlot.adType = this.adType;
               adIdCode = AppConfig2.accessor.getInteractionVAdIdCode();
            }
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            String ksCode = config.getSingleAdCode(adIdCode).getKsCode();
            AppConfig2.ConfigAccessor ksAccessor = AppConfig2.accessor;
            Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
            ArrayList ksAds;
            try {
               ksAds = (ArrayList) ksAccessor.getGson().fromJson(ksCode, listType);
            } catch (Exception e) {
               ksAds = new ArrayList<>();
            }
            ksAccessor.setKsAds(ksAds);
            double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
            this.currentAdId = this.interactionAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
            this.loadKsAd(this.adType);
            break;
         }
         // Native retry through ks as kind 5, id from the first number of the native ks code.
         case 11: {
            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatNIndex(accessor.getLoadAdPlatNIndex() + 1);
            this.adType = 5;
            this.adPlot.adType = this.adType;
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            String ksCode = config.getSingleAdCode(AppConfig2.accessor.getNativeGAdIdCode()).getKsCode();
            AppConfig2.ConfigAccessor ksAccessor = AppConfig2.accessor;
            Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
            ArrayList ksAds;
            try {
               ksAds = (ArrayList) ksAccessor.getGson().fromJson(ksCode, listType);
            } catch (Exception e) {
               ksAds = new ArrayList<>();
            }
            ksAccessor.setKsAds(ksAds);
            double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
            this.currentAdId = this.nativeGAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
            this.loadKsAd(this.adType);
            break;
         }
         // Interaction toggle between gdt and csj. An interactionAdType of 6, stored by
         // onAdPlotLoaded, switches to kind 6 and the interactionV codes. This step sets adType
         // but leaves adPlot.adType as it was.
         case 12: {
            if (AppConfig2.accessor.getLoadAdPlatIIndex() >= 0) {
               AppConfig2.accessor.setLoadAdPlatIIndex(-1);
               AppConfig config = CommonInfo.INSTANCE.getAppConfig();
               this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionAdIdCode()).getYlhMergeCode();
               this.adType = 4;
               if (AppConfig2.accessor.getInteractionAdType() == 6) {
                  this.adType = 6;
                  AppConfig vConfig = CommonInfo.INSTANCE.getAppConfig();
                  this.interactionAdId = vConfig.getSingleAdCode(AppConfig2.accessor.getInteractionVAdIdCode()).getYlhMergeCode();
               }
               this.currentAdId = this.interactionAdId;
               this.loadGdtAd(this.adType);
               return;
            }

            // Same mode rule as the other toggles, applied to the interaction type and index.
            if (AppConfig2.accessor.getAdPlotMode() != 0 && AppConfig2.accessor.getAdPlotMode() != 6) {
               AppConfig2.accessor.setLoadAdPlatIType(4);
               AppConfig2.accessor.setLoadAdPlatIIndex(0);
            } else {
               AppConfig2.accessor.setLoadAdPlatIType(1);
               AppConfig2.accessor.setLoadAdPlatIIndex(0);
            }
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionAdIdCode()).getCsjMergeCode();
            this.adType = 4;
            if (AppConfig2.accessor.getInteractionAdType() == 6) {
               this.adType = 6;
               AppConfig vConfig = CommonInfo.INSTANCE.getAppConfig();
               this.interactionAdId = vConfig.getSingleAdCode(AppConfig2.accessor.getInteractionVAdIdCode()).getCsjMergeCode();
            }
            this.currentAdId = this.interactionAdId;
            this.loadCsjAd(this.adType);
            break;
         }
         // Interaction retry through loadBaiduAd; adType is not rewritten, so the kind of the
         // failed attempt is reused.
         case 13: {
            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatIIndex(accessor.getLoadAdPlatIIndex() + 1);
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            this.interactionAdId = config.getSingleAdCode(AppConfig2.accessor.getInteractionAdIdCode()).getBdCode();
            if (AppConfig2.accessor.getInteractionAdType() == 6) {
               AppConfig vConfig = CommonInfo.INSTANCE.getAppConfig();
               this.interactionAdId = vConfig.getSingleAdCode(AppConfig2.accessor.getInteractionVAdIdCode()).getBdCode();
            }
            this.currentAdId = this.interactionAdId;
            this.loadBaiduAd(this.adType);
            break;
         }
         // Interaction retry through ks; the code getter follows the kind, interactionV for kind
         // 6.
         case 14: {
            AppConfig2.ConfigAccessor accessor = AppConfig2.accessor;
            accessor.setLoadAdPlatIIndex(accessor.getLoadAdPlatIIndex() + 1);
            int adIdCode = AppConfig2.accessor.getInteractionAdIdCode();
            this.adType = 4;
            if (AppConfig2.accessor.getInteractionAdType() == 6) {
               this.adType = 6;
               adIdCode = AppConfig2.accessor.getInteractionVAdIdCode();
            }
            AppConfig config = CommonInfo.INSTANCE.getAppConfig();
            String ksCode = config.getSingleAdCode(adIdCode).getKsCode();
            AppConfig2.ConfigAccessor ksAccessor = AppConfig2.accessor;
            Type listType = new TypeToken<ArrayList<Double>>() {}.getType();
            ArrayList ksAds;
            try {
               ksAds = (ArrayList) ksAccessor.getGson().fromJson(ksCode, listType);
            } catch (Exception e) {
               ksAds = new ArrayList<>();
            }
            ksAccessor.setKsAds(ksAds);
            double doubleValue = ((Number) AppConfig2.accessor.getKsAds().get(0)).doubleValue();
            this.currentAdId = this.interactionAdId = String.valueOf(new BigDecimal(doubleValue).longValue());
            this.loadKsAd(this.adType);
            break;
         }
         default:
            break;
      }
   }

   /**
    * Reports a type-4 event for a reward click, signed with the reward code in both code positions
    * and carrying the id the caller passes.
    */
   public final void reportRewardClick(String berryPointAdId, int code, int adPlatform) {
      long currentTimeMillis = System.currentTimeMillis();
      String adIdLog = "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:berryPointAdId:" + berryPointAdId;
      String eventCodeLog = "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:eventCode:" + this.eventCode;
      String adCodeLog = "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:adCode:" + this.adCode;
      String sign = AppUtils.encryptAes("" + AppConfig2.accessor.getRewardAdIdCode() + adPlatform + AppConfig2.accessor.getRewardAdIdCode() + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      int rewardCode = AppConfig2.accessor.getRewardAdIdCode();
      int eventSource = AppConfig2.accessor.getRewardAdIdCode();
      this.reportAdEvent(code, berryPointAdId, rewardCode, berryPointAdId, adPlatform, eventSource, "", 4, 0L, sign, currentTimeMillis, this);
   }

   @Override
   public void onResultReceived(Object any) {
      // Any result delivered here marks the plot not ready, so the next request fetches a plot
      // again.
      AppConfig2.accessor.setAdPlotReady(false);
   }

   /**
    * Clears the loading, showing and click flags, marks the plot not ready, reports a type-3 close
    * with duration 0 and the timer reset, and only then tells the listener the reward closed.
    */
   public final void reportRewardVideoClose(String berryPointAdId, int code, int adPlatform) {
      this.loadingRewardVideo = false;
      AppConfig2.accessor.setRewardShowingFlag(false);
      AppConfig2.accessor.setRewardVClickFlag(false);
      AppConfig2.accessor.setRewardVLoadingFlag(false);
      EventBus.getDefault().post(new CommonEvent.ADLoadingEvent(1));
      AppConfig2.accessor.setAdPlotReady(false);
      this.closeTime = System.currentTimeMillis();
      String closeLog = "DDD:IReward:====onCSJRewardVAdClose===CSJ=:::: " + this.closeTime + " ::: " + this.showStartTime;
      long currentTimeMillis = System.currentTimeMillis();
      this.showStartTime = 0L;
      String sign = AppUtils.encryptAes("" + AppConfig2.accessor.getRewardAdIdCode() + adPlatform + AppConfig2.accessor.getRewardAdIdCode() + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      int rewardCode = AppConfig2.accessor.getRewardAdIdCode();
      int eventSource = AppConfig2.accessor.getRewardAdIdCode();
      this.reportAdEvent(code, berryPointAdId, rewardCode, berryPointAdId, adPlatform, eventSource, "", 3, 0L, sign, currentTimeMillis, this);
      String adIdLog = "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:berryPointAdId:" + berryPointAdId;
      String eventCodeLog = "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:eventCode:" + this.eventCode;
      String adCodeLog = "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:adCode:" + this.adCode;
      String listenerLog = "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:mIAdRewardVideoListener:" + this.rewardVideoListener;
      if (this.rewardVideoListener != null) {
         this.rewardVideoListener.onRewardAdClosed();
      }
   }

   @Override
   public void onAdVideoBarClick() {
      RewardAdListenerDefaults.onAdVideoBarClick(this);
   }

   @Override
   public void onRewardedAdShow() {
      if (this.rewardVideoListener != null) {
         this.rewardVideoListener.onRewardedAdShow();
      }
   }

   @Override
   public void onInterstitialAdClosed(int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
      EventBus.getDefault().post(new CommonEvent.AppBGShowInsertEvent(3, null));
      AppConfig2.accessor.setInsertAdState(-2);
      String listenerLog = "onCSJInteractionDismiss:mIAdBannerListener:" + this.bannerListener;
      if (this.bannerListener != null) {
         this.bannerListener.onAfterInterstitialAdClosed();
      }

      EventBus.getDefault().post(new CommonEvent.HomeInsertAdExitEvent(2));
      this.closeTime = System.currentTimeMillis();
      if (this.showStartTime <= 0L) {
         return;
      }

      this.showStartTime = 0L;
      long currentTimeMillis = System.currentTimeMillis();
      String sign = AppUtils.encryptAes("" + adIdCode + adPlatform + eventSource + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      String adId = this.currentAdId;
      int reportEventCode = eventSource;
      this.reportAdEvent(code, adPlatCode, adIdCode, adId, adPlatform, reportEventCode, "", 3, 0L, sign, currentTimeMillis, this);
   }

   /**
    * Picks the next plot for the kind of adPlot and maps it to a platform type and index. If the
    * stored plot equals plot, or plot is 6 or 7, the current type decides: 1 gives 6, 4 gives 7,
    * anything else keeps plot; otherwise 6 is chosen. Then 6 means type 1 with index 0, and 7
    * means type 4 with index -1. Example: splash type 4 with plot 6 gives next 7 and keeps type 4;
    * stored 7 with plot 3 gives 6 and type 1.
    */
   public final void updateNextTwoAdPlot(int plot) {
      switch (this.adPlot.adType) {
         case 1: {
            if (AppConfig2.accessor.getNextTwoAdSPlot() == plot || plot == 6 || plot == 7) {
               int platType = AppConfig2.accessor.getLoadAdPlatSType();
               if (platType == 1) {
                  AppConfig2.accessor.setNextTwoAdSPlot(6);
               } else if (platType == 4) {
                  AppConfig2.accessor.setNextTwoAdSPlot(7);
               } else {
                  // A next plot other than 6 or 7 leaves the type and index unchanged in the step
                  // below.
                  AppConfig2.accessor.setNextTwoAdSPlot(plot);
               }
            } else {
               AppConfig2.accessor.setNextTwoAdSPlot(6);
            }

            int nextPlot = AppConfig2.accessor.getNextTwoAdSPlot();
            if (nextPlot == 6) {
               AppConfig2.accessor.setLoadAdPlatSType(1);
               AppConfig2.accessor.setLoadAdPlatSIndex(0);
            } else if (nextPlot == 7) {
               AppConfig2.accessor.setLoadAdPlatSType(4);
               AppConfig2.accessor.setLoadAdPlatSIndex(-1);
            }
            break;
         }
         case 2: {
            if (AppConfig2.accessor.getNextTwoAdRPlot() == plot || plot == 6 || plot == 7) {
               int platType = AppConfig2.accessor.getLoadAdPlatRType();
               if (platType == 1) {
                  AppConfig2.accessor.setNextTwoAdRPlot(6);
               } else if (platType == 4) {
                  AppConfig2.accessor.setNextTwoAdRPlot(7);
               } else {
                  AppConfig2.accessor.setNextTwoAdRPlot(plot);
               }
            } else {
               AppConfig2.accessor.setNextTwoAdRPlot(6);
            }

            int nextPlot = AppConfig2.accessor.getNextTwoAdRPlot();
            if (nextPlot == 6) {
               AppConfig2.accessor.setLoadAdPlatRType(1);
               AppConfig2.accessor.setLoadAdPlatRIndex(0);
            } else if (nextPlot == 7) {
               AppConfig2.accessor.setLoadAdPlatRType(4);
               AppConfig2.accessor.setLoadAdPlatRIndex(-1);
            }
            break;
         }
         case 3:
         case 5: {
            if (AppConfig2.accessor.getNextTwoAdNPlot() == plot || plot == 6 || plot == 7) {
               int platType = AppConfig2.accessor.getLoadAdPlatNType();
               if (platType == 1) {
                  AppConfig2.accessor.setNextTwoAdNPlot(6);
               } else if (platType == 4) {
                  AppConfig2.accessor.setNextTwoAdNPlot(7);
               } else {
                  AppConfig2.accessor.setNextTwoAdNPlot(plot);
               }
            } else {
               AppConfig2.accessor.setNextTwoAdNPlot(6);
            }

            int nextPlot = AppConfig2.accessor.getNextTwoAdNPlot();
            if (nextPlot == 6) {
               AppConfig2.accessor.setLoadAdPlatNType(1);
               AppConfig2.accessor.setLoadAdPlatNIndex(0);
            } else if (nextPlot == 7) {
               AppConfig2.accessor.setLoadAdPlatNType(4);
               AppConfig2.accessor.setLoadAdPlatNIndex(-1);
            }
            break;
         }
         case 4:
         case 6:
         case 8: {
            if (AppConfig2.accessor.getNextTwoAdIPlot() == plot || plot == 6 || plot == 7) {
               int platType = AppConfig2.accessor.getLoadAdPlatIType();
               if (platType == 1) {
                  AppConfig2.accessor.setNextTwoAdIPlot(6);
               } else if (platType == 4) {
                  AppConfig2.accessor.setNextTwoAdIPlot(7);
               } else {
                  AppConfig2.accessor.setNextTwoAdIPlot(plot);
               }
            } else {
               AppConfig2.accessor.setNextTwoAdIPlot(6);
            }

            int nextPlot = AppConfig2.accessor.getNextTwoAdIPlot();
            if (nextPlot == 6) {
               AppConfig2.accessor.setLoadAdPlatIType(1);
               AppConfig2.accessor.setLoadAdPlatIIndex(0);
            } else if (nextPlot == 7) {
               AppConfig2.accessor.setLoadAdPlatIType(4);
               AppConfig2.accessor.setLoadAdPlatIIndex(-1);
            }
            break;
         }
         default:
            break;
      }
   }

   /**
    * Registers this presenter with all four managers under the given flag without changing
    * bannerListener.
    */
   public final void registerAdListeners(int flag) {
      AdLoader.getInstance().setInteractionFlag(flag, this);
      this.mediationAdManager.setInterstitialConfig(flag, this);
      this.gdtAdManager.setAdListeners(flag, this);
      KsAdController.getInstance().setInterstitialShowFlag(flag, this);
   }

   @Override
   public void onSplashAdClicked(int adPlatform) {
      // Left to the interface default; the four-argument onSplashAdClick below is the one in this
      // class that reports.
      SplashAdListenerDefaults.onSplashAdClicked(this, adPlatform);
   }

   /**
    * Loads through AdLoader for every kind. When adPlat is 4, 5 or 6 and a reward listener is set,
    * it closes the reward instead; with no listener it goes on. adPlat becomes 3 before loading.
    */
   public final void loadBaiduAd(int type) {
      int plat = this.adPlat;
      if (plat == 4 || plat == 5 || plat == 6) {
         if (this.rewardVideoListener != null) {
            this.rewardVideoListener.onRewardAdClosed();
            return;
         }
      }

      this.adPlat = 3;
      switch (type) {
         case 1: {
            this.preAdPlat = 3;
            String splashAdIdLog = "DDDD:splashAdId===:" + this.splashAdId;
            // The splash load reads currentAdId, which each caller sets to the splash id first.
            AdLoader.getInstance().loadSplashAd(this.adContainer, this.currentAdId, this.activity, this);
            break;
         }
         case 2: {
            // adVideoPlat 4 sends the later show to AdLoader.
            this.adVideoPlat = 4;
            String rewardAdIdLog = "DDD:IReward--KS-nativeAdIdR:WWW:" + this.rewardAdId;
            AdLoader.getInstance().setInteractionFlag(1, this);
            KsAdController.getInstance().setInterstitialShowFlag(1, this);
            this.mediationAdManager.setInterstitialConfig(1, this);
            this.gdtAdManager.setAdListeners(1, this);
            // Managers show on load unless a preload runs; during a preload the ad is kept until
            // playRewardVideo sets show-on-load again.
            AdLoader.getInstance().setShowOnLoad(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            KsAdController.getInstance().setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.gdtAdManager.setPendingFlag(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.mediationAdManager.setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            AdLoader.getInstance().loadRewardAd(this.activity, this.rewardAdId, this);
            break;
         }
         case 3:
         case 5: {
            String nativeGAdIdLog = "DDDD:nativeGAdId===:" + this.nativeGAdId;
            this.currentAdId = this.nativeGAdId;
            AdLoader.getInstance().loadFeedAd(this.adContainer, this.nativeGAdId, this.expressViewWidth, this.activity, this);
            break;
         }
         case 4:
         case 6: {
            String interactionAdIdLog = "DDDD:interactionAdId===:" + this.interactionAdId;
            String activityLog = "DDDD:activity===:" + this.activity;
            // adInterFlag chooses the flag for all managers: -1 gives 1; 1, 2, 3 or 5 give 2;
            // anything else gives 3. Here 3 joins the second group, while loadCsjAd, loadGdtAd and
            // loadKsAd send 3 to the third.
            int interFlag = AppConfig2.accessor.getAdInterFlag();
            if (interFlag == -1) {
               AdLoader.getInstance().setInteractionFlag(1, this);
               KsAdController.getInstance().setInterstitialShowFlag(1, this);
               this.mediationAdManager.setInterstitialConfig(1, this);
               this.gdtAdManager.setAdListeners(1, this);
            } else if (interFlag == 5 || interFlag == 1 || interFlag == 2 || interFlag == 3) {
               AdLoader.getInstance().setInteractionFlag(2, this);
               KsAdController.getInstance().setInterstitialShowFlag(2, this);
               this.mediationAdManager.setInterstitialConfig(2, this);
               this.gdtAdManager.setAdListeners(2, this);
            } else {
               AdLoader.getInstance().setInteractionFlag(3, this);
               KsAdController.getInstance().setInterstitialShowFlag(3, this);
               this.mediationAdManager.setInterstitialConfig(3, this);
               this.gdtAdManager.setAdListeners(3, this);
            }
            AdLoader.getInstance().loadInterstitialAd(1, this.adContainer, this.expressViewWidth, this.expressViewHeight, this.interactionAdId, this.activity, this);
            break;
         }
         // The full-screen kind loads as an interstitial with the same flag rule.
         case 8: {
            String interactionAdIdLog = "DDDD:interactionAdId===:" + this.interactionAdId;
            String activityLog = "DDDD:activity===:" + this.activity;
            int interFlag = AppConfig2.accessor.getAdInterFlag();
            if (interFlag == -1) {
               AdLoader.getInstance().setInteractionFlag(1, this);
               KsAdController.getInstance().setInterstitialShowFlag(1, this);
               this.mediationAdManager.setInterstitialConfig(1, this);
               this.gdtAdManager.setAdListeners(1, this);
            } else if (interFlag == 5 || interFlag == 1 || interFlag == 2 || interFlag == 3) {
               AdLoader.getInstance().setInteractionFlag(2, this);
               KsAdController.getInstance().setInterstitialShowFlag(2, this);
               this.mediationAdManager.setInterstitialConfig(2, this);
               this.gdtAdManager.setAdListeners(2, this);
            } else {
               AdLoader.getInstance().setInteractionFlag(3, this);
               KsAdController.getInstance().setInterstitialShowFlag(3, this);
               this.mediationAdManager.setInterstitialConfig(3, this);
               this.gdtAdManager.setAdListeners(3, this);
            }
            AdLoader.getInstance().loadInterstitialAd(1, this.adContainer, this.expressViewWidth, this.expressViewHeight, this.interactionAdId, this.activity, this);
            break;
         }
         default:
            break;
      }
   }

   @Override
   public void onSplashAdShowError(int code, int adPlatform, String adPlatCode, GMSplashAd ad) {
      if (this.splashListener != null) {
         this.splashListener.onSplashAdCached(ad);
         long currentTimeMillis = System.currentTimeMillis();
         String adPlatLog = "DDDD:adPlat:" + adPlatform;
         String signValue = "" + this.adCode + adPlatform + this.eventCode + CommonInfo.INSTANCE.getUserId() + currentTimeMillis;
      }
   }

   /**
    * Loads through the mediation manager after the same reward guard as loadBaiduAd; adPlat
    * becomes 1.
    */
   public final void loadCsjAd(int type) {
      int plat = this.adPlat;
      if (plat == 4 || plat == 5 || plat == 6) {
         if (this.rewardVideoListener != null) {
            this.rewardVideoListener.onRewardAdClosed();
            return;
         }
      }

      this.adPlat = 1;
      switch (type) {
         case 1: {
            this.preAdPlat = 1;
            String splashAdIdLog = "DDDD:splashAdId===:" + this.splashAdId;
            // As with the other splash loads, the id comes from currentAdId.
            this.mediationAdManager.loadSplashAd(this.activity, this.adContainer, this.currentAdId, this);
            break;
         }
         case 2: {
            String rewardAdIdLog = "DDD:IReward-nativeAdIdR:WWW:" + this.rewardAdId;
            String adVideoPlatLog = "DDD:IReward-adVideoPlat:WWW:" + this.adVideoPlat;
            AdLoader.getInstance().setInteractionFlag(1, this);
            KsAdController.getInstance().setInterstitialShowFlag(1, this);
            this.mediationAdManager.setInterstitialConfig(1, this);
            this.gdtAdManager.setAdListeners(1, this);
            AdLoader.getInstance().setShowOnLoad(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            KsAdController.getInstance().setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.gdtAdManager.setPendingFlag(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.mediationAdManager.setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            // adVideoPlat 1 sends the later show to the mediation manager, which receives
            // rewardAdId again in playRewardVideo.
            this.adVideoPlat = 1;
            this.mediationAdManager.loadRewardAd(this.activity, this.rewardAdId, this);
            break;
         }
         case 3:
         case 5: {
            String infoFeedAdIdLog = "DDDD:infoFeedAdId===:" + this.nativeGAdId;
            this.currentAdId = this.nativeGAdId;
            // Native kinds load as draw native ads sized by the stored width and height.
            this.mediationAdManager.showDrawNativeAd(this.adContainer, this.expressViewWidth, this.expressViewHeight, this.activity, this.nativeGAdId, this);
            break;
         }
         case 4:
         case 6: {
            String interactionAdIdLog = "DDDD:interactionFAdId===:" + this.interactionAdId;
            String activityLog = "DDDD:activityF===:" + this.activity;
            String widthLog = "DDDD:expressViewWidthF===:" + this.expressViewWidth;
            String heightLog = "DDDD:expressViewHeightF===:" + this.expressViewHeight;
            // -1 gives flag 1; 1, 2 or 5 give 2; any other value, 3 included, gives 3.
            int interFlag = AppConfig2.accessor.getAdInterFlag();
            if (interFlag == -1) {
               AdLoader.getInstance().setInteractionFlag(1, this);
               KsAdController.getInstance().setInterstitialShowFlag(1, this);
               this.mediationAdManager.setInterstitialConfig(1, this);
               this.gdtAdManager.setAdListeners(1, this);
            } else if (interFlag == 5 || interFlag == 1 || interFlag == 2) {
               AdLoader.getInstance().setInteractionFlag(2, this);
               KsAdController.getInstance().setInterstitialShowFlag(2, this);
               this.mediationAdManager.setInterstitialConfig(2, this);
               this.gdtAdManager.setAdListeners(2, this);
            } else {
               AdLoader.getInstance().setInteractionFlag(3, this);
               KsAdController.getInstance().setInterstitialShowFlag(3, this);
               this.mediationAdManager.setInterstitialConfig(3, this);
               this.gdtAdManager.setAdListeners(3, this);
            }
            this.mediationAdManager.loadInterstitialAd(this.adContainer, this.interactionAdId, this.expressViewWidth, this.expressViewHeight, this.activity, this);
            break;
         }
         case 8: {
            String interactionAdIdLog = "DDDD:interactionFAdId===:" + this.interactionAdId;
            String activityLog = "DDDD:activityF===:" + this.activity;
            String widthLog = "DDDD:expressViewWidthF===:" + this.expressViewWidth;
            String heightLog = "DDDD:expressViewHeightF===:" + this.expressViewHeight;
            int interFlag = AppConfig2.accessor.getAdInterFlag();
            if (interFlag == -1) {
               AdLoader.getInstance().setInteractionFlag(1, this);
               KsAdController.getInstance().setInterstitialShowFlag(1, this);
               this.mediationAdManager.setInterstitialConfig(1, this);
               this.gdtAdManager.setAdListeners(1, this);
            } else if (interFlag == 5 || interFlag == 1 || interFlag == 2) {
               AdLoader.getInstance().setInteractionFlag(2, this);
               KsAdController.getInstance().setInterstitialShowFlag(2, this);
               this.mediationAdManager.setInterstitialConfig(2, this);
               this.gdtAdManager.setAdListeners(2, this);
            } else {
               AdLoader.getInstance().setInteractionFlag(3, this);
               KsAdController.getInstance().setInterstitialShowFlag(3, this);
               this.mediationAdManager.setInterstitialConfig(3, this);
               this.gdtAdManager.setAdListeners(3, this);
            }
            this.mediationAdManager.loadInterstitialAd(this.adContainer, this.interactionAdId, this.expressViewWidth, this.expressViewHeight, this.activity, this);
            break;
         }
         default:
            break;
      }
   }

   public final void loadGdtAd(int type) {
      int plat = this.adPlat;
      if (plat == 4 || plat == 5 || plat == 6) {
         if (this.rewardVideoListener != null) {
            this.rewardVideoListener.onRewardAdClosed();
            return;
         }
      }

      this.adPlat = 2;
      // The manager gets the current activity before any load, since the gdt load calls below pass
      // it again only for some kinds.
      this.gdtAdManager.setActivity(this.activity);
      String adTypeLog = "DDDD:GDTDDDDD-adType===:" + type;
      String nativeGAdIdLog = "DDDD:GDTDDDDD-nativeGAdId===:" + this.nativeGAdId;
      String widthLog = "DDDD:GDTDDDDD-expressViewWidth===:" + this.expressViewWidth;
      String heightLog = "DDDD:GDTDDDDD-expressViewHeight===:" + this.expressViewHeight;
      switch (type) {
         case 1: {
            this.preAdPlat = 2;
            String splashWidthLog = "DDDD:GDTDDDDD-expressViewWidth=adType=:" + this.expressViewWidth;
            this.gdtAdManager.loadSplashAd(this.activity, this.adContainer, this.skipContainer, this, 5000);
            break;
         }
         case 2: {
            // currentAdId is synced here because reward callbacks report with it.
            this.currentAdId = this.rewardAdId;
            AdLoader.getInstance().setInteractionFlag(1, this);
            KsAdController.getInstance().setInterstitialShowFlag(1, this);
            this.mediationAdManager.setInterstitialConfig(1, this);
            this.gdtAdManager.setAdListeners(1, this);
            AdLoader.getInstance().setShowOnLoad(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            KsAdController.getInstance().setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.gdtAdManager.setPendingFlag(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            this.mediationAdManager.setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            String rewardGAdIdLog = "DDD:GDTDDDDD-rewardGAdIdR:WWW:" + this.rewardAdId;
            if (AppConfig2.accessor.isFixedRewardPlat()) {
               this.adVideoPlat = AppConfig2.accessor.getFixedRewardPlat();
            } else {
               this.adVideoPlat = 2;
            }
            this.adVideoPlat = 2;
            this.gdtAdManager.loadRewardAd(this.activity, this.rewardAdId, this, this);
            break;
         }
         case 3:
         case 5: {
            String feedAdIdLog = "DDDD:GDT-nativeGAdId=WWW=:" + this.nativeGAdId;
            String feedFlagLog = "DDDD:GDT-isFeedAdFlag=WWW=:" + this.feedAdFlag;
            // Native kinds load with both width and height, unlike the AdLoader and ks feed loads,
            // which take only the width.
            this.gdtAdManager.loadNativeAd(this.activity, this.nativeGAdId, this.adContainer, this.expressViewWidth, this.expressViewHeight, this);
            break;
         }
         case 4:
         case 6: {
            this.currentAdId = this.interactionAdId;
            String interactionAdIdLog = "DDDD:GDT-nativeGAdId=interactionAdId=:" + this.interactionAdId;
            int interFlag = AppConfig2.accessor.getAdInterFlag();
            if (interFlag == -1) {
               AdLoader.getInstance().setInteractionFlag(1, this);
               KsAdController.getInstance().setInterstitialShowFlag(1, this);
               this.mediationAdManager.setInterstitialConfig(1, this);
               this.gdtAdManager.setAdListeners(1, this);
            } else if (interFlag == 5 || interFlag == 1 || interFlag == 2) {
               AdLoader.getInstance().setInteractionFlag(2, this);
               KsAdController.getInstance().setInterstitialShowFlag(2, this);
               this.mediationAdManager.setInterstitialConfig(2, this);
               this.gdtAdManager.setAdListeners(2, this);
            } else {
               AdLoader.getInstance().setInteractionFlag(3, this);
               KsAdController.getInstance().setInterstitialShowFlag(3, this);
               this.mediationAdManager.setInterstitialConfig(3, this);
               this.gdtAdManager.setAdListeners(3, this);
            }
            // The gdt interstitial call takes 0 as its first argument, while the AdLoader and ks
            // interstitial calls pass 1.
            this.gdtAdManager.loadInterstitialAd(0, this.activity, this.interactionAdId, this);
            break;
         }
         case 8: {
            this.currentAdId = this.interactionAdId;
            String interactionAdIdLog = "DDDD:GDT-nativeGAdId=interactionAdId=:" + this.interactionAdId;
            int interFlag = AppConfig2.accessor.getAdInterFlag();
            if (interFlag == -1) {
               AdLoader.getInstance().setInteractionFlag(1, this);
               KsAdController.getInstance().setInterstitialShowFlag(1, this);
               this.mediationAdManager.setInterstitialConfig(1, this);
               this.gdtAdManager.setAdListeners(1, this);
            } else if (interFlag == 5 || interFlag == 1 || interFlag == 2) {
               AdLoader.getInstance().setInteractionFlag(2, this);
               KsAdController.getInstance().setInterstitialShowFlag(2, this);
               this.mediationAdManager.setInterstitialConfig(2, this);
               this.gdtAdManager.setAdListeners(2, this);
            } else {
               AdLoader.getInstance().setInteractionFlag(3, this);
               KsAdController.getInstance().setInterstitialShowFlag(3, this);
               this.mediationAdManager.setInterstitialConfig(3, this);
               this.gdtAdManager.setAdListeners(3, this);
            }
            this.gdtAdManager.loadInterstitialAd(0, this.activity, this.interactionAdId, this);
            break;
         }
         default:
            break;
      }
   }

   /**
    * Same close report as onSplashAdDismissed, sent here for a skip.
    */
   @Override
   public void onSplashAdSkip(int code, int adPlatform, String adPlatCode) {
      if (this.splashListener != null) {
         // A skip is passed to the listener as completion, not as a close.
         this.splashListener.onSplashAdComplete();
      }

      long closeAt = this.closeTime = System.currentTimeMillis();
      long startTime = this.showStartTime;
      if (startTime <= 0L) {
         return;
      }

      this.showStartTime = 0L;
      long currentTimeMillis = System.currentTimeMillis();
      String sign = AppUtils.encryptAes("" + AppConfig2.accessor.getSplashAdIdCode() + adPlatform + AppConfig2.accessor.getSplashAdIdCode() + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      int splashCode = AppConfig2.accessor.getSplashAdIdCode();
      String adId = this.currentAdId;
      int eventSource = AppConfig2.accessor.getSplashAdIdCode();
      this.reportAdEvent(code, adPlatCode, splashCode, adId, adPlatform, eventSource, "", 3, closeAt - startTime, sign, currentTimeMillis, this);
   }

   /**
    * Shows a native ad (kind 5). adDrawNAdFlag picks the loader with the numbers from
    * getPlatformId: 1 csj, 2 gdt, 3 baidu, 5 ks. Any other value requests a plot first. The
    * native loop counter and the timer restart on every call.
    */
   public final void showFeedAd(Activity activity, int code, FrameLayout adContainer, int count, int expressWidth, int expressHeight, MultiAdListener iAdBannerListener) {
      AppConfig2.accessor.setLoadAdPlatNLoopN(0);
      this.showStartTime = 0L;
      this.eventCode = code;
      // adCode comes from the accessor while eventCode is the caller's code, so native reports
      // pair the native code with the caller's source.
      this.adCode = AppConfig2.accessor.getNativeGAdIdCode();
      this.bannerListener = iAdBannerListener;
      this.activity = activity;
      this.adContainer = adContainer;
      this.expressViewWidth = expressWidth;
      this.expressViewHeight = expressHeight;
      String drawFlagLog = "IReward-showRewardAdC:FeedAd=adDrawNAdFlag==OO:" + AppConfig2.accessor.getAdDrawNAdFlag();
      int drawFlag = AppConfig2.accessor.getAdDrawNAdFlag();
      if (drawFlag == 1) {
         this.loadCsjAd(5);
      } else if (drawFlag == 2) {
         this.loadGdtAd(5);
      } else if (drawFlag == 3) {
         this.loadBaiduAd(5);
      } else if (drawFlag == 5) {
         this.loadKsAd(5);
      } else {
         // Without a fixed platform the plot is requested under the native code and onAdPlotLoaded
         // continues the load.
         this.requestAdPlot(AppConfig2.accessor.getNativeGAdIdCode(), this);
      }
   }

   @Override
   public void onSplashAdClick(int code, int adPlatform, String adPlatCode, int clickType) {
      if (this.splashListener != null) {
         this.splashListener.onSplashAdClicked(adPlatform);
      }

      long currentTimeMillis = System.currentTimeMillis();
      this.showStartTime = System.currentTimeMillis();
      String sign = AppUtils.encryptAes("" + AppConfig2.accessor.getSplashAdIdCode() + adPlatform + AppConfig2.accessor.getSplashAdIdCode() + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      int splashCode = AppConfig2.accessor.getSplashAdIdCode();
      String adId = this.currentAdId;
      int eventSource = AppConfig2.accessor.getSplashAdIdCode();
      this.reportAdEvent(code, adPlatCode, splashCode, adId, adPlatform, eventSource, "", 4, 0L, sign, currentTimeMillis, this);
   }

   /**
    * Resets the interaction loop counter and timer, stores the context, then loads kind 4 on the
    * platform adInterFlag names (1 loadCsjAd, 2 loadGdtAd, 3 loadBaiduAd, 5 loadKsAd) or requests
    * a plot under adIdCode. Container and size must be set first with setInteractionExpressView.
    */
   public final void showInteractionAd(Activity activity, int code, int adIdCode, MultiAdListener iAdBannerListener) {
      this.showStartTime = 0L;
      this.eventCode = code;
      this.bannerListener = iAdBannerListener;
      this.activity = activity;
      this.adCode = adIdCode;
      AppConfig2.accessor.setLoadAdPlatILoopN(0);
      String interFlagLog = "ins-showRewardAdC:adInterFlag=OO:" + AppConfig2.accessor.getAdInterFlag();
      int interFlag = AppConfig2.accessor.getAdInterFlag();
      if (interFlag == 1) {
         this.loadCsjAd(4);
      } else if (interFlag == 2) {
         this.loadGdtAd(4);
      } else if (interFlag == 3) {
         this.loadBaiduAd(4);
      } else if (interFlag == 5) {
         this.loadKsAd(4);
      } else {
         this.requestAdPlot(adIdCode, this);
      }
   }

   /**
    * Same as showInteractionAd with kind 8; it shares the interaction loop counter, so both kinds
    * restart the same count.
    */
   public final void showFullScreenAd(Activity activity, int code, int adIdCode, MultiAdListener iAdBannerListener) {
      this.showStartTime = 0L;
      this.eventCode = code;
      this.bannerListener = iAdBannerListener;
      this.activity = activity;
      this.adCode = adIdCode;
      AppConfig2.accessor.setLoadAdPlatILoopN(0);
      String interFlagLog = "ins-showRewardAdC:adInterFFlag=OO:" + AppConfig2.accessor.getAdInterFlag();
      int interFlag = AppConfig2.accessor.getAdInterFlag();
      if (interFlag == 1) {
         this.loadCsjAd(8);
      } else if (interFlag == 2) {
         this.loadGdtAd(8);
      } else if (interFlag == 3) {
         this.loadBaiduAd(8);
      } else if (interFlag == 5) {
         this.loadKsAd(8);
      } else {
         this.requestAdPlot(adIdCode, this);
      }
   }

   @Override
   public void onNativeAdDisliked(int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
      AppConfig2.accessor.setInsertAdState(-2);
      String listenerLog = "onCSJInteractionDismiss:mIAdBannerListener:" + this.bannerListener;
      if (this.bannerListener != null) {
         this.bannerListener.onAfterNativeAdDisliked();
      }

      this.closeTime = System.currentTimeMillis();
      if (this.showStartTime <= 0L) {
         return;
      }

      this.showStartTime = 0L;
      long currentTimeMillis = System.currentTimeMillis();
      String sign = AppUtils.encryptAes("" + adIdCode + adPlatform + eventSource + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      String adId = this.currentAdId;
      this.reportAdEvent(code, adPlatCode, adIdCode, adId, adPlatform, eventSource, "", 3, 0L, sign, currentTimeMillis, this);
   }

   /**
    * Loads through KsAdController after the same reward guard as loadBaiduAd; adPlat becomes 3.
    */
   public final void loadKsAd(int type) {
      int plat = this.adPlat;
      if (plat == 4 || plat == 5 || plat == 6) {
         if (this.rewardVideoListener != null) {
            this.rewardVideoListener.onRewardAdClosed();
            return;
         }
      }

      this.adPlat = 3;
      switch (type) {
         case 1: {
            this.preAdPlat = 3;
            String splashAdIdLog = "DDDD:splashAdId===:" + this.splashAdId;
            // The ks splash load also reads currentAdId, set by the caller.
            KsAdController.getInstance().loadSplashAd(this.adContainer, this.currentAdId, this.activity, this);
            break;
         }
         case 2: {
            // adVideoPlat 3 sends the later show to KsAdController.
            this.adVideoPlat = 3;
            String rewardAdIdLog = "DDD:IReward--KS-nativeAdIdR:WWW:" + this.rewardAdId;
            // As the other networks' loads: show on load unless a preload runs.
            KsAdController.getInstance().setRewardShowState(!AppConfig2.accessor.isPreLoadRewardVideoFlag(), this.activity);
            // On this path only KsAdController, the mediation manager and gdtAdManager get flag 1;
            // AdLoader is not registered.
            KsAdController.getInstance().setInterstitialShowFlag(1, this);
            this.mediationAdManager.setInterstitialConfig(1, this);
            this.gdtAdManager.setAdListeners(1, this);
            KsAdController.getInstance().loadRewardAd(this.rewardAdId, this);
            break;
         }
         case 3:
         case 5: {
            String nativeGAdIdLog = "DDDD:nativeGAdId===:" + this.nativeGAdId;
            this.currentAdId = this.nativeGAdId;
            // currentAdId is synced above so the native exposure report carries the native id.
            KsAdController.getInstance().loadFeedAd(this.adContainer, this.nativeGAdId, this.expressViewWidth, this.activity, this);
            break;
         }
         case 4:
         case 6: {
            String interactionAdIdLog = "DDDD:interactionAdId===:" + this.interactionAdId;
            String activityLog = "DDDD:activity===:" + this.activity;
            int interFlag = AppConfig2.accessor.getAdInterFlag();
            if (interFlag == -1) {
               KsAdController.getInstance().setInterstitialShowFlag(1, this);
               this.mediationAdManager.setInterstitialConfig(1, this);
               this.gdtAdManager.setAdListeners(1, this);
            } else if (interFlag == 5 || interFlag == 1 || interFlag == 2) {
               KsAdController.getInstance().setInterstitialShowFlag(2, this);
               this.mediationAdManager.setInterstitialConfig(2, this);
               this.gdtAdManager.setAdListeners(2, this);
            } else {
               KsAdController.getInstance().setInterstitialShowFlag(3, this);
               this.mediationAdManager.setInterstitialConfig(3, this);
               this.gdtAdManager.setAdListeners(3, this);
            }
            KsAdController.getInstance().loadInterstitialAd(1, this.adContainer, this.expressViewWidth, this.expressViewHeight, this.interactionAdId, this.activity, this);
            break;
         }
         case 8: {
            String interactionAdIdLog = "DDDD:interactionAdId===:" + this.interactionAdId;
            String activityLog = "DDDD:activity===:" + this.activity;
            int interFlag = AppConfig2.accessor.getAdInterFlag();
            if (interFlag == -1) {
               KsAdController.getInstance().setInterstitialShowFlag(1, this);
               this.mediationAdManager.setInterstitialConfig(1, this);
               this.gdtAdManager.setAdListeners(1, this);
            } else if (interFlag == 5 || interFlag == 1 || interFlag == 2) {
               KsAdController.getInstance().setInterstitialShowFlag(2, this);
               this.mediationAdManager.setInterstitialConfig(2, this);
               this.gdtAdManager.setAdListeners(2, this);
            } else {
               KsAdController.getInstance().setInterstitialShowFlag(3, this);
               this.mediationAdManager.setInterstitialConfig(3, this);
               this.gdtAdManager.setAdListeners(3, this);
            }
            KsAdController.getInstance().loadInterstitialAd(1, this.adContainer, this.expressViewWidth, this.expressViewHeight, this.interactionAdId, this.activity, this);
            break;
         }
         default:
            break;
      }
   }

   @Override
   public void onNativeAdExposed(int code, int adPlatform, int adIdCode, int eventSource, String adPlatCode) {
      if (this.bannerListener != null) {
         this.bannerListener.onNativeAdExposed(code, adPlatform, adIdCode, eventSource, adPlatCode);
      }

      // The native load event needs both the activity and the listener, so it is not posted when
      // either is missing.
      if (this.activity != null && this.bannerListener != null) {
         EventBus.getDefault().post(new CommonEvent.ADNativeLoadEvent(1, this.activity, this.bannerListener));
      }

      this.showStartTime = System.currentTimeMillis();
      long currentTimeMillis = System.currentTimeMillis();
      String adPlatLog = "DDDD:adPlat:" + adPlatform;
      String sign = AppUtils.encryptAes("" + adIdCode + adPlatform + eventSource + CommonInfo.INSTANCE.getUserId() + currentTimeMillis, AppConfig2.accessor.getSigningKey());
      String adId = this.currentAdId;
      this.reportAdEvent(code, adPlatCode, adIdCode, adId, adPlatform, eventSource, "", 5, 0L, sign, currentTimeMillis, this);
   }

   /**
    * Starts a reward from scratch: the loop counter and timer reset, both codes take the reward
    * code, and a plot is requested. A null listener keeps the previous one.
    */
   public final void showRewardVideo(Activity activity, int code, int adPlatform, RewardAdListener iAdRewardVideoListener) {
      AppConfig2.accessor.setLoadAdPlatRLoopN(0);
      this.showStartTime = 0L;
      this.eventCode = AppConfig2.accessor.getRewardAdIdCode();
      this.adCode = AppConfig2.accessor.getRewardAdIdCode();
      if (iAdRewardVideoListener != null) {
         this.rewardVideoListener = iAdRewardVideoListener;
      }

      this.activity = activity;
      this.requestAdPlot(AppConfig2.accessor.getRewardAdIdCode(), this);
   }

   @Override
   public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
      if (this.rewardVideoListener != null) {
         this.rewardVideoListener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
      }
   }

   /**
    * Starts a splash: the splash loop counter resets, the container and skip view are stored for
    * the loaders, and a plot is requested under the splash code.
    */
   public final void showSplashAd(Activity activity, int code, int adPlatform, FrameLayout adContainer, View skipContainer, int count, SplashAdListener idSplashListener) {
      AppConfig2.accessor.setLoadAdPlatSLoopN(0);
      this.splashListener = idSplashListener;
      this.activity = activity;
      this.eventCode = AppConfig2.accessor.getSplashAdIdCode();
      this.adCode = AppConfig2.accessor.getSplashAdIdCode();
      this.adContainer = adContainer;
      this.skipContainer = skipContainer;
      this.requestAdPlot(AppConfig2.accessor.getSplashAdIdCode(), this);
   }

   public final void setInfoFeedAd(String infoFeedAdId) {
   }

   @Override
   public void onAdShown() {
   }

   @Override
   public void onSplashAdClosed() {
   }

   @Override
   public void onSplashAdCached(GMSplashAd ad) {
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Returns the value captured at class load through the outer static getter.
       */
      public final int getInteractionVAdIdCode() {
         return AdLoadPresenter.getInteractionVAdIdCode();
      }
   }

   /**
    * Hook for a caller that needs the plot; onAdPlotLoaded calls it once per accepted plot, before
    * any load starts.
    */
   public interface AdPlotListener {
      void onAdPlotReady(AdPlot adPlot);
   }
}
