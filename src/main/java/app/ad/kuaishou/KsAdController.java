/*
 * One shared controller for splash, feed, interstitial and reward video ads from the ad SDK. Each
 * load method records the listener, position id and often the activity in public fields. It then
 * builds a KsScene from the id, which must parse as a long, and hands callbacks to the SDK.
 * Success paths store the ad and show it, or keep it for a later call. Failure paths either retry
 * the next id from AppConfig2.getKsAds() with a per-kind counter or schedule a timeout. The reward
 * and interstitial flows share one Timer and AdLoadTimeoutTask, which are cancelled and replaced
 * before each rescheduling. The activity field is overwritten by every loadFeedAd,
 * loadInterstitialAd, showRewardAd and setRewardShowState call and by a successful splash load.
 */
package app.ad.kuaishou;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.ad.listener.MultiAdListener;
import app.ad.listener.RewardAdListener;
import app.ad.listener.SplashAdListener;
import app.config.AppConfig2;
import app.config.AppUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.tf.likepicturesai.App;
import com.tf.likepicturesai.entity.event.CommonEvent;
import com.tf.likepicturesai.ui.activity.ADOverTimeDActivity;
import com.tf.likepicturesai.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KsAdController {
    /**
     * Used by the splash view, the feed and interstitial shows, the timeout task and the
     * interstitial sizing after a reward video. It holds whatever the last caller stored.
     */
    public Activity activity;
    public FrameLayout splashContainer;
    public KsSplashScreenAd splashAd;
    /**
     * Empty until loadSplashAd runs. It is passed to every splash callback.
     */
    public String splashAdId = "";
    public MultiAdListener feedListener;
    public KsFeedAd feedAd;
    /**
     * States: 0 means a request was just sent, 1 means the ad was shown, 2 means it loaded and is
     * kept for later, 3 means all fallback ids failed.
     */
    public int feedShowType;
    public String feedAdId;
    public MultiAdListener interstitialListener;
    /**
     * Set through setInterstitialShowFlag. 1 makes InterstitialShowRunnable hold a loaded ad. 2
     * with a stored ad makes loadInterstitialAd show that ad and reset the flag to 0.
     */
    public int interstitialShowFlag;
    public KsInterstitialAd interstitialAd;
    /**
     * Index into AppConfig2.getKsAds() for the next fallback position id. Starting at 1
     * makes the first retry read entry 1. When the list is used up, the handler sets it to 0 and
     * then increments it, so the next round starts at 1 again.
     */
    public int interstitialLoadErrorNum = 1;
    /**
     * The showFlag of the latest loadInterstitialAd call. At give-up, 1 selects failure state 8
     * instead of 3.
     */
    public int interstitialType;
    public SplashAdListener splashListener;
    public int splashLoadErrorNum = 1;
    /**
     * Same scheme as interstitialLoadErrorNum: it starts at 1 and is set to 0 then incremented at
     * give-up, so the next round starts at entry 1.
     */
    public int feedLoadErrorNum = 1;
    public String interstitialAdId;
    public KsRewardVideoAd rewardVideoAd;
    /**
     * The reward ad being shown, captured when its show is asked for and in onVideoPlayStart. Click
     * and dismiss callbacks read its ECPM, so a newer load into rewardVideoAd does not change what
     * they report, and a show that fails before playback still has it.
     */
    public KsRewardVideoAd pendingRewardVideoAd;
    /**
     * Set to 0 by AdLoadTimeoutTask. It is raised from 0 to 1 by a successful load or a stale
     * show, incremented when a show finds no usable ad, and capped at getKsAds().size() - 1 on
     * success.
     */
    public int rewardLoadErrorNum = 1;
    public String rewardAdId = "";
    public RewardAdListener rewardListener;
    /**
     * Set each time a loaded and enabled ad is asked to show; its age is measured against the load
     * time in CommonInfo.
     */
    public long rewardRequestTime = 0;
    /**
     * Epoch milliseconds from onVideoPlayStart and from the end, error or skip callbacks. Their
     * difference is the play length checked against 15000 ms.
     */
    public long videoPlayStartTime = 0;
    public long videoPlayEndTime = 0;
    /**
     * True means a reward ad that loads should be shown at once, not only announced. It is set by
     * failed or stale shows and cleared when a show starts.
     */
    public boolean rewardShowPending;

    /**
     * The only pending timeout. The reward error path, stale reward shows, reward video start and
     * InterstitialShowRunnable all cancel it and replace it.
     */
    public Timer timer;
    public AdLoadTimeoutTask timeoutTask;

    @SuppressLint("StaticFieldLeak")
    public static KsAdController getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * On the UI thread, shows interstitialAd with a default play config, registers presenter
     * listeners with 0, and reports onInterstitialAdLoaded with the id of the last load request.
     */
    public void showInterstitialAd(Activity activity) {
        try {
            String format = "IReward-loadMInteractionAd:mKsInterstitialAd=GDT:" + this.interstitialAd;
            String format2 = "IReward-loadMInteractionAd:mIAdBannerListener=GDT:" + this.interstitialListener;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
                    KsAdController.this.interstitialAd.showInterstitialAd(activity, videoPlayConfig);
                    App.Companion.getAdPresenter().registerAdListeners(0);
                    if (KsAdController.this.interstitialListener != null) {
                        KsAdController.this.interstitialListener.onInterstitialAdLoaded(KsAdController.this.interstitialAd.getECPM(), 5, KsAdController.this.interstitialAdId, null);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    // Resets the reward retry state and posts a video load event on the UI thread
    public class AdLoadTimeoutTask extends TimerTask {
        /**
         * Timer tasks run on the Timer's own thread, so the work is posted to the UI thread of the
         * activity the controller holds when the task fires. The ADVideoLoadEvent is posted with
         * 3.
         */
        public void run() {
            KsAdController.this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    rewardLoadErrorNum = 0;
                    // A preTime of 0 makes the next showRewardAd treat any held ad as older than
                    // ten minutes.
                    CommonInfo.INSTANCE.setPreTime(0);
                    EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, activity));
                }
            });
        }
    }

    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static KsAdController instance = new KsAdController();

        public static KsAdController getInstance() {
            return instance;
        }
    }

    public FrameLayout getSplashContainer() {
        return splashContainer;
    }

    public void setSplashContainer(FrameLayout splashContainer) {
        this.splashContainer = splashContainer;
    }

    public KsSplashScreenAd getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(KsSplashScreenAd splashAd) {
        this.splashAd = splashAd;
    }

    public SplashAdListener getSplashListener() {
        return splashListener;
    }

    public MultiAdListener getFeedListener() {
        return feedListener;
    }

    public MultiAdListener getInterstitialListener() {
        return interstitialListener;
    }

    public KsInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(KsInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public KsRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    public RewardAdListener getRewardListener() {
        return rewardListener;
    }

    public KsRewardVideoAd getPendingRewardVideoAd() {
        return pendingRewardVideoAd;
    }

    public int getInterstitialShowFlag() {
        return interstitialShowFlag;
    }

    /**
     * Stores the flag and the interstitial listener together. loadInterstitialAd later overwrites
     * the listener with its own argument.
     */
    public void setInterstitialShowFlag(int interstitialShowFlag, MultiAdListener adBannerListener) {
        this.interstitialShowFlag = interstitialShowFlag;
        this.interstitialListener = adBannerListener;
    }

    /**
     * Long.parseLong throws NumberFormatException for an id that is not a plain long. The
     * container and activity are not stored here: SplashLoadListener installs them only when an ad
     * loads.
     */
    public void loadSplashAd(FrameLayout splashContainer, String posId, final Activity activity, final SplashAdListener splashAdListener) {
        String format = "Splash:loadSplashAd-onVideoPlayStart:adId:" + posId;
        this.splashListener = splashAdListener;
        this.splashAdId = posId;
        KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                .needShowMiniWindow(false)
                .build();

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadListener(this, splashContainer, activity));
    }

    /**
     * Needs splashContainer and activity set first, as SplashLoadListener and SplashShowRunnable
     * do just before calling it.
     */
    public void showSplashAd() {
        // With nothing loaded, report a dismiss with ECPM 0 and id "0" so the caller can move on.
        if (splashAd == null) {
            if (this.splashListener != null) {
                this.splashListener.onSplashAdDismissed(0, 5, "0");
            }
        } else if (this.splashAd != null) {
            // The callbacks read this ad: the field is cleared once the view is attached.
            final KsSplashScreenAd shownAd = this.splashAd;
            final View view = this.splashAd.getView(this.activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                public void onAdClicked() {
                    KsAdController.this.getSplashListener().onSplashAdClick(shownAd.getECPM(), 5, splashAdId);
                }

                public void onAdShowStart() {
                }

                public void onAdShowEnd() {
                    KsAdController.this.getSplashListener().onSplashAdDismissed(shownAd.getECPM(), 5, splashAdId);
                }

                public void onSkippedAd() {
                    // When getChannelId() is true and getLevelOffset() is 1, a skip is reported as
                    // onAdShown instead of onSplashAdSkip.
                    if (AppConfig2.Companion.getChannelId() && AppConfig2.Companion.getLevelOffset() == 1) {
                        if (getSplashListener() != null) {
                            getSplashListener().onAdShown();
                        }
                    } else {
                        KsAdController.this.getSplashListener().onSplashAdSkip(shownAd.getECPM(), 5, KsAdController.this.splashAdId);
                    }
                }

                public void onDownloadTipsDialogShow() {
                }

                public void onDownloadTipsDialogDismiss() {
                }

                public void onDownloadTipsDialogCancel() {
                }

                public void onAdShowError(int code, String extra) {
                    String format = "Splash:loadSplashAd-onError-error:code:" + code + " ::extra::" + extra;
                    if (KsAdController.this.getSplashListener() != null) {
                        KsAdController.this.getSplashListener().onSplashAdShowError(shownAd.getECPM(), 5, KsAdController.this.splashAdId, null);
                    }
                }
            });

            // The view is attached 200 ms later, only if the ad is still enabled at that point.
            // Otherwise nothing is added and splashAd stays set. This runnable reads the splashAd
            // field when it fires, not shownAd.
            this.splashContainer.postDelayed(new Runnable() {
                public void run() {
                    String format = "Splash:loadSplashAd-AdLoad:isAdEnable:" + KsAdController.this.splashAd.isAdEnable();
                    if (KsAdController.this.splashAd.isAdEnable()) {
                        KsAdController.this.splashContainer.removeAllViews();
                        // -1 is MATCH_PARENT, so the splash view fills the container on both axes.
                        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        KsAdController.this.splashContainer.addView(view);
                        // Clearing the field means a second showSplashAd call reports the empty
                        // dismiss instead of attaching the ad again.
                        KsAdController.this.splashAd = null;
                        AppConfig2.Companion.setLoadAdPlatSIndex(-1);
                    }
                }
            }, 200);
        }
    }

    public void loadFeedAd(final FrameLayout feedContainer, String posId, final int feedWidth, final Activity activity, final MultiAdListener adBannerListener) {
        String format = "Splash:loadKSFeedAd-onVideoPlayStart:adId:" + posId;
        this.feedListener = adBannerListener;
        this.feedAdId = posId;
        this.activity = activity;
        String format2 = "IReward-showDrawNAd:isShowDrawNAdFlag=KS:" + this.feedShowType;
        // Only a kept ad (type 2) with getAdDrawNAdFlag() == 5 skips the request; it is shown from
        // feedAd after a 1100 ms feed delay is set.
        if (this.feedShowType != 2 || AppConfig2.Companion.getAdDrawNAdFlag() != 5) {
            // State 0 marks a request in flight. The honour count is set to 7 here and back to 0
            // when a load succeeds.
            this.feedShowType = 0;
            AppConfig2.Companion.setHonourCount(7);
            KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                    .width(feedWidth)
                    .adNum(1)
                    .build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                public void onError(int code, String msg) {
                    String format = "Splash:loadKSFeedAd-onError-error:code:" + code + " ::msg::" + msg;
                    String format2 = "Splash:loadKSFeedAd-onError:adLoadErrorNum:" + feedLoadErrorNum + " KSADSSIZE:::" + AppConfig2.Companion.getKsAds().size();
                    // On failure the next id is read from getKsAds() at feedLoadErrorNum,
                    // and BigDecimal.longValue() drops any fractional part. With three entries:
                    // counter 1 retries entry 1, counter 2 retries entry 2, counter 3 gives up,
                    // sets type 3 and reports state 1.
                    if (feedLoadErrorNum < AppConfig2.Companion.getKsAds().size()) {
                        BigDecimal bigDecimal = new BigDecimal(AppConfig2.Companion.getKsAds().get(feedLoadErrorNum));
                        // The retry re-enters loadFeedAd with the same container, width, activity
                        // and listener. Since feedShowType is now 0, it always sends a request.
                        loadFeedAd(feedContainer, bigDecimal.longValue() + "", feedWidth, activity, adBannerListener);
                    } else {
                        KsAdController.this.feedLoadErrorNum = 0;
                        KsAdController.this.feedShowType = 3;
                        if (KsAdController.this.getFeedListener() != null) {
                            KsAdController.this.getFeedListener().onAdLoadFailed(1);
                        }
                    }
                    // Runs after the retry call on both branches, so after a give-up the 0 becomes
                    // 1.
                    feedLoadErrorNum++;
                }

                public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                    if (adList != null && adList.size() > 0) {
                        String format = "Splash:loadKSFeedAd-success:::" + adList.size();
                        KsAdController.this.feedAd = adList.get(0);
                        String format2 = "IReward-showDrawNAd:Success:isShowDrawNAdFlag=KS:" + KsAdController.this.feedShowType;
                        AppConfig2.Companion.setHonourCount(0);
                        // A load that finishes after a show (type 1), after a give-up (type 3), or
                        // while getAdDrawNAdFlag() is -2 is kept as type 2 for a later loadFeedAd call
                        // instead of being shown.
                        if (KsAdController.this.feedShowType == 1 || KsAdController.this.feedShowType == 3 || AppConfig2.Companion.getAdDrawNAdFlag() == -2) {
                            AppConfig2.Companion.getAdDrawNAdFlag();
                            KsAdController.this.feedShowType = 2;
                            AppConfig2.Companion.setAdDrawNAdFlag(5);
                            return;
                        }
                        // The show is posted before the state becomes 1 and before the interaction
                        // listener is attached.
                        KsAdController.this.showFeedAd(KsAdController.this.activity);
                        KsAdController.this.feedShowType = 1;
                        KsAdController.this.feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            public void onAdClicked() {
                                if (KsAdController.this.getFeedListener() != null) {
                                    // Clicks go out through onAdClicked, shows through
                                    // onNativeAdExposed and dislikes through onNativeAdClosed, each with
                                    // 10051 and the requested posId.
                                    KsAdController.this.getFeedListener().onAdClicked(KsAdController.this.feedAd.getECPM(), 5, AppConfig2.Companion.getNativeGAdIdCode(), 10051, posId);
                                }
                            }

                            public void onAdShow() {
                                // A real exposure marks the ad shown again, so a later load is
                                // kept rather than shown.
                                KsAdController.this.feedShowType = 1;
                                if (KsAdController.this.getFeedListener() != null) {
                                    KsAdController.this.getFeedListener().onNativeAdExposed(KsAdController.this.feedAd.getECPM(), 5, AppConfig2.Companion.getNativeGAdIdCode(), 10051, posId);
                                }
                            }

                            public void onDislikeClicked() {
                                if (KsAdController.this.getFeedListener() != null) {
                                    KsAdController.this.getFeedListener().onNativeAdClosed(KsAdController.this.feedAd.getECPM(), 5, posId);
                                }
                            }

                            public void onDownloadTipsDialogShow() {
                            }

                            public void onDownloadTipsDialogDismiss() {
                            }
                        });
                    } else {
                        // A null or empty list follows the same retry and give-up steps as
                        // onError.
                        String format3 = "Splash:loadKSFeedAd-onError:adLoadErrorNum:" + feedLoadErrorNum + " KSADSSIZE:::" + AppConfig2.Companion.getKsAds().size();
                        if (feedLoadErrorNum < AppConfig2.Companion.getKsAds().size()) {
                            BigDecimal bigDecimal = new BigDecimal(AppConfig2.Companion.getKsAds().get(feedLoadErrorNum));
                            loadFeedAd(feedContainer, bigDecimal.longValue() + "", feedWidth, activity, adBannerListener);
                        } else {
                            KsAdController.this.feedLoadErrorNum = 0;
                            KsAdController.this.feedShowType = 3;
                            if (KsAdController.this.getFeedListener() != null) {
                                KsAdController.this.getFeedListener().onAdLoadFailed(1);
                            }
                        }
                        feedLoadErrorNum++;
                    }
                }
            });
            return;
        }
        // Reached only with a kept ad (state 2) and flag 5. The state stays 2 here.
        AppConfig2.Companion.setFeedDelayMs(1100L);
        showFeedAd(this.activity);
    }

    /**
     * On the UI thread, fetches the feed view of the stored feedAd. It reports the view through
     * onNativeAdShow only when the view exists, has no parent yet and a feed listener is set. This
     * method adds the view to no container.
     */
    public void showFeedAd(final Activity activity) {
        try {
            String format = "IReward-showDrawNAd:mNativeId=KS:" + this.feedAdId;
            String format2 = "IReward-showDrawNAd:mIAdNBannerListener=KS:" + this.feedListener;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    View feedView = KsAdController.this.feedAd.getFeedView(activity);
                    if (feedView != null && feedView.getParent() == null && KsAdController.this.feedListener != null) {
                        KsAdController.this.feedListener.onNativeAdShow(KsAdController.this.feedAd.getECPM(), 5, KsAdController.this.feedAdId, feedView, null);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Records the listener, type, activity and id before anything else, so a held ad shown here is
     * reported under the new id. Only width goes into the request. The container and height are
     * kept in the InterstitialLoadListener for retries.
     */
    public void loadInterstitialAd(final int showFlag, final FrameLayout interactionContainer, final int width, final int height, String posId, final Activity activity, final MultiAdListener adBannerListener) {
        String format = "Splash:loadInterstitialAd-onVideoPlayStart:adId:" + posId;
        String format2 = "Splash:loadInterstitialAd-onVideoPlayStart:width:" + width + "  :height:" + height;
        this.interstitialListener = adBannerListener;
        this.interstitialType = showFlag;
        this.activity = activity;
        this.interstitialAdId = posId;
        String format3 = "IReward-setAdInterFlag:isShowInteractionAdFlag=KS:" + this.interstitialShowFlag;
        // Flag 2 with a stored ad shows that ad and resets the flag to 0 without a new request.
        // Any other state sends a request.
        if (this.interstitialShowFlag == 2 && this.interstitialAd != null) {
            this.interstitialShowFlag = 0;
            showInterstitialAd(activity);
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                .width(width)
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialLoadListener(this, showFlag, interactionContainer, width, height, activity, adBannerListener, posId));
    }

    /**
     * Unlike the feed and interstitial paths, a failed reward load does not try the next id. It
     * schedules AdLoadTimeoutTask 6000 ms later, which resets the counter and posts an
     * ADVideoLoadEvent.
     */
    public void loadRewardAd(final String rewardVideoId, RewardAdListener rewardAdListener) {
        rewardListener = rewardAdListener;
        String format = "Splash:loadReward-onVideoPlayStart:adId:" + rewardVideoId;
        this.rewardAdId = rewardVideoId;
        KsScene scene = new KsScene.Builder(Long.parseLong(rewardVideoId))
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            public void onError(int code, String msg) {
                String format = "Splash:loadReward-onError:code:" + code + " ::msg::" + msg;
                if (KsAdController.this.timeoutTask != null) {
                    KsAdController.this.timeoutTask.cancel();
                }
                if (KsAdController.this.timer != null) {
                    KsAdController.this.timer.cancel();
                }
                KsAdController.this.timeoutTask = null;
                KsAdController.this.timer = null;
                KsAdController.this.timer = new Timer();
                KsAdController.this.timeoutTask = new AdLoadTimeoutTask();
                if (KsAdController.this.timer != null && KsAdController.this.timeoutTask != null) {
                    KsAdController.this.timer.schedule(KsAdController.this.timeoutTask, 6000);
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                // Only logged; the loaded ads are handled in onRewardVideoResult.
                String format = "IReward:loadReward-onRewardVideoAdLoad================success" + (adList == null ? 0 : adList.size());
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {
                String str = "IReward:loadReward-onRewardVideoResult================success" + (adList == null ? 0 : adList.size());
                // Cleared for every result, including a null or empty list, which otherwise
                // changes nothing.
                AppConfig2.Companion.setRewardLoading(false);
                if (adList != null && adList.size() > 0) {
                    String format = "Splash:loadReward-onRewardVideoAdLoad-success" + adList.size() + "  isShowFlag:" + KsAdController.this.rewardShowPending;
                    String format2 = "IReward:loadReward-onRewardVideoAdLoad================mActivity::" + KsAdController.this.activity;
                    String format3 = "IReward:loadReward-onRewardVideoAdLoad================adLoadVideoErrorNum:::" + KsAdController.this.rewardLoadErrorNum;
                    KsAdController.this.rewardVideoAd = adList.get(0);
                    String format4 = "IReward:loadReward-onRewardVideoAdLoad================mRewardVideoAd:::" + KsAdController.this.rewardVideoAd;
                    // This load time is what showRewardAd compares against its ten-minute limit.
                    CommonInfo.INSTANCE.setPreTime(System.currentTimeMillis());
                    String format5 = "IReward:loadReward-onRewardVideoAdLoad&&&&&&&&&&&success:mIAdRewardVideoListener:" + KsAdController.this.rewardListener;
                    int sucessTime = 1;
                    // Trace with getKsAds() of size 3: a counter of 0 becomes 1; a counter of 5 is
                    // capped to 2; a counter of 1 or 2 is left as is.
                    if (KsAdController.this.rewardLoadErrorNum == 0) {
                        KsAdController.this.rewardLoadErrorNum = KsAdController.this.rewardLoadErrorNum + sucessTime;
                    }
                    if (rewardLoadErrorNum >= AppConfig2.Companion.getKsAds().size()) {
                        KsAdController.this.rewardLoadErrorNum = AppConfig2.Companion.getKsAds().size() - sucessTime;
                    }
                    AppConfig2.Companion.setAdLoadState(5);
                    // A pending show with an activity plays the ad at once through showRewardAd.
                    // Otherwise, with a listener set, the presenter is told a reward ad is ready.
                    if (KsAdController.this.rewardShowPending && KsAdController.this.activity != null) {
                        KsAdController.this.showRewardAd(KsAdController.this.activity, KsAdController.this.rewardAdId);
                    } else if (KsAdController.this.rewardListener != null) {
                        // A preload has loaded, as the other networks clear it.
                        AppConfig2.Companion.setPreLoadRewardVideoFlag(false);
                        App.Companion.getAdPresenter().notifyRewardLoaded(null, KsAdController.this.rewardShowPending);
                    }
                    String str2 = "IReward:loadReward-onRewardVideoAdLoad================mActivity====::" + KsAdController.this.activity;
                    String str3 = "IReward:loadReward-onRewardVideoAdLoad&&&&&&&&&&&success====:mIAdRewardVideoListener:" + KsAdController.this.rewardListener;
                }
            }
        });
    }

    /**
     * Three outcomes. A loaded and enabled ad younger than ten minutes is shown. An older one
     * marks the show pending and only reschedules the 6000 ms timeout, without loading. No ad, or
     * a disabled one, marks the show pending and reloads the last id.
     */
    public void showRewardAd(Activity activity, String rewardVideoId) {
        this.activity = activity;
        if (this.rewardVideoAd != null && this.rewardVideoAd.isAdEnable()) {
            String str = "IReward-showRewardAd:activity:" + activity;
            rewardRequestTime = System.currentTimeMillis();
            long timeSinceLoad = rewardRequestTime - CommonInfo.INSTANCE.getPreTime();
            String format = "IReward-showRewardAd:TimeConstants:" + (timeSinceLoad >= 600000);
            boolean loadReawrdAgain = this.rewardVideoAd != null && !this.rewardVideoAd.isAdEnable();
            // A loaded reward ad is only shown within ten minutes of loading
            if (loadReawrdAgain || this.rewardVideoAd == null || (timeSinceLoad >= 600000 && this.rewardVideoAd.isAdEnable())) {
                this.rewardShowPending = true;
                // Resetting preTime to 0 makes timeSinceLoad equal the current epoch time on the
                // next call. This is far above 600000, so the ad stays stale until a new load
                // records a fresh time.
                CommonInfo.INSTANCE.setPreTime(0);
                if (this.rewardLoadErrorNum == 0) {
                    this.rewardLoadErrorNum++;
                }
                if (this.timeoutTask != null) {
                    this.timeoutTask.cancel();
                }
                if (this.timer != null) {
                    this.timer.cancel();
                }
                this.timeoutTask = null;
                this.timer = null;
                this.timer = new Timer();
                this.timeoutTask = new AdLoadTimeoutTask();
                if (this.timer != null && this.timeoutTask != null) {
                    this.timer.schedule(this.timeoutTask, 6000);
                    return;
                }
                return;
            } else if (this.rewardVideoAd != null) {
                String format2 = "IReward-showRewardAd:isReady:" + this.rewardVideoAd.isAdEnable() + "  :rewardVideoId:" + this.rewardAdId;
                this.rewardShowPending = false;
                String str2 = "IReward:loadReward-showRewardVideoAd================mRewardVideoAd:::" + this.rewardVideoAd;
                // This listener belongs to the ad being shown now. Its callbacks read controller
                // fields such as rewardAdId and rewardListener as they are when each callback
                // runs.
                this.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    public void onAdClicked() {
                        String format = "IReward:loadReward-onAdClicked::adId:" + rewardVideoId + "  :rewardVideoId:" + KsAdController.this.rewardAdId;
                        // pendingRewardVideoAd is set when the show is asked for (and again in
                        // onVideoPlayStart), so click and dismiss read the ad this listener serves.
                        App.Companion.getAdPresenter().reportRewardClick(KsAdController.this.rewardAdId, KsAdController.this.pendingRewardVideoAd.getECPM(), 5);
                    }

                    public void onPageDismiss() {
                        // The logged play time uses the end time set by the end, error or skip
                        // callbacks.
                        String format = "IReward:onVideoA-CompleteKS:showTime:" + (KsAdController.this.videoPlayEndTime - KsAdController.this.videoPlayStartTime);
                        String format2 = "IReward:loadReward-onPageDismiss::adId:" + rewardVideoId + "  :rewardVideoId:" + KsAdController.this.rewardAdId;
                        App.Companion.getAdPresenter().reportRewardVideoClose(KsAdController.this.rewardAdId, KsAdController.this.pendingRewardVideoAd.getECPM(), 5);
                    }

                    public void onVideoPlayStart() {
                        KsAdController.this.pendingRewardVideoAd = KsAdController.this.rewardVideoAd;
                        KsAdController.this.videoPlayStartTime = System.currentTimeMillis();
                        KsAdController.this.rewardShowPending = false;
                        // The show is reported with the ECPM of rewardVideoAd, which was just
                        // copied into pendingRewardVideoAd.
                        App.Companion.getAdPresenter().reportRewardShow(KsAdController.this.rewardAdId, KsAdController.this.rewardVideoAd.getECPM(), 5);
                        if (KsAdController.this.rewardListener != null) {
                            KsAdController.this.rewardListener.onRewardedAdShow();
                        }
                        String format = "IReward-ProgressTimerTask:isShowInteractionAdFlag=KS:" + KsAdController.this.interstitialShowFlag;
                        int endTimes = CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                        String format2 = "IReward-ProgressTimerTask:endTimes=KS:" + endTimes;
                        String format3 = "IReward-getVideoAdShowNum:endTimes=KS:" + AppConfig2.Companion.getVideoAdShowNum();
                        String format4 = "IReward-getIsShowCyAfterVideo:endTimes=KS:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo();
                        // An interstitial after the video is requested only when getVideoAdShowNum()
                        // has reached getShowChayeAfterVideo() and getIsShowCyAfterVideo() is 1.
                        // That path returns before the 4000 ms timer is scheduled.
                        boolean isLoadInterFlag = AppConfig2.Companion.getVideoAdShowNum() >= endTimes && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1;
                        String format5 = "IReward-isLoadInterFlag:endTimes=KS:" + isLoadInterFlag;
                        if (isLoadInterFlag) {
                            // The interstitial is the screen width minus 60 dp wide, and 1.5 times
                            // as tall with integer division. For example, 1080 px minus 180 px at
                            // density 3 gives 900 by 1350.
                            int width = AppUtils.getScreenWidth(KsAdController.this.activity) - AppUtils.dpToPx(KsAdController.this.activity, 60.0f);
                            int height = (3 * width) / 2;
                            AppConfig2.Companion.setAdInterFlag(-1);
                            App.Companion.getAdPresenter().setInteractionExpressView(CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getInteractionAdIdCode()).getCsjCode(), width, null, height);
                            App.Companion.getAdPresenter().showFullScreenAd(KsAdController.this.activity, 10061, AppConfig2.Companion.getInteractionAdIdCode(), KsAdController.this.getInterstitialListener());
                            return;
                        }
                        // Without an interstitial, the shared timeout is replaced by a 4000 ms one
                        // and the ad-inter flag becomes 3.
                        if (KsAdController.this.timeoutTask != null) {
                            KsAdController.this.timeoutTask.cancel();
                        }
                        if (KsAdController.this.timer != null) {
                            KsAdController.this.timer.cancel();
                        }
                        KsAdController.this.timeoutTask = null;
                        KsAdController.this.timer = null;
                        KsAdController.this.timer = new Timer();
                        KsAdController.this.timeoutTask = new AdLoadTimeoutTask();
                        if (KsAdController.this.timer != null && KsAdController.this.timeoutTask != null) {
                            KsAdController.this.timer.schedule(KsAdController.this.timeoutTask, 4000);
                        }
                        AppConfig2.Companion.setAdInterFlag(3);
                    }

                    public void onVideoPlayEnd() {
                        KsAdController.this.videoPlayEndTime = System.currentTimeMillis();
                        long timeDifference = KsAdController.this.videoPlayEndTime - KsAdController.this.videoPlayStartTime;
                        String str = "IReward:onVideoA-onVideoPlayEndKS:showTime:" + timeDifference;
                        // A play shorter than 15000 ms enables vibration, asks the presenter for
                        // showYlhRewardVideo, and skips the check below. If onVideoPlayStart never
                        // ran, the start time is 0, so the difference is large and this branch is
                        // not taken.
                        if (timeDifference < 15000) {
                            AppConfig2.Companion.setVibrateEnabled(true);
                            App.Companion.getAdPresenter().showYlhRewardVideo();
                            return;
                        }
                        String str2 = "IReward:loadReward-onVideoPlayEnd:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum();
                        // Once the show count reaches the configured threshold and the after-video
                        // setting is 1, the count resets to 0. ADOverTimeDActivity then starts
                        // with adType 0 from the activity passed to showRewardAd.
                        if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                            AppConfig2.Companion.setVideoAdShowNum(0);
                            Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                            intent.putExtra("adType", 0);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int errorInt) {
                        // A play error posts an ADLoadingEvent with 1 and marks a reward load as
                        // in progress. Then it applies the same 15000 ms rule as onVideoPlayEnd.
                        EventBus.getDefault().post(new CommonEvent.ADLoadingEvent(1));
                        KsAdController.this.videoPlayEndTime = System.currentTimeMillis();
                        AppConfig2.Companion.setRewardLoading(true);
                        long timeDifference = KsAdController.this.videoPlayEndTime - KsAdController.this.videoPlayStartTime;
                        String str = "IReward:onVideoA-CompleteKS:showTime:" + timeDifference;
                        if (timeDifference < 15000) {
                            AppConfig2.Companion.setVibrateEnabled(true);
                            App.Companion.getAdPresenter().showYlhRewardVideo();
                        }
                    }

                    @Override
                    public void onVideoSkipToEnd(long skipTime) {
                        // A skip only records the end time, for the length logged on dismiss.
                        KsAdController.this.videoPlayEndTime = System.currentTimeMillis();
                    }

                    public void onRewardVerify() {
                        if (KsAdController.this.rewardListener != null) {
                            // Verification is passed on as verified, with a zero amount and fixed
                            // text; the SDK gives no values for it here.
                            KsAdController.this.rewardListener.onRewardVerify(true, 0.0f, "");
                        }
                    }

                    @Override
                    public void onExtraRewardVerify(int rewardType) {

                    }

                    @Override
                    public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                    }
                });
                this.pendingRewardVideoAd = this.rewardVideoAd;
                this.rewardVideoAd.showRewardVideoAd(activity, null);
                return;
            }
        }
        // Reached when no ad is held or it is disabled. The reload uses the last requested id and
        // listener, and the show is marked pending so onRewardVideoResult plays the ad once it
        // loads.
        String format3 = "Splash:loadReward-onError:adLoadErrorNum:" + this.rewardLoadErrorNum + " KSADSSIZE:::" + AppConfig2.Companion.getKsAds().size();
        this.rewardShowPending = true;
        loadRewardAd(this.rewardAdId, this.rewardListener);
        this.rewardLoadErrorNum++;
    }

    /**
     * Lets a caller ask for a pending show, or cancel one, before a load finishes, and sets the
     * activity it will use.
     */
    public void setRewardShowState(boolean show, Activity activity) {
        this.rewardShowPending = show;
        this.activity = activity;
    }

    public void setRewardListener(RewardAdListener rewardListener) {
        this.rewardListener = rewardListener;
    }
}
