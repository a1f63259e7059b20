/*
 * Runs the launch screen: it plays an intro video, gets agreement to the user protocol and walks
 * through the location and phone-state permission prompts before setting up the app. Setup reads
 * invite codes from the clipboard, configures networking and third-party SDKs, and asks
 * ApiPresenter for the app config, invite submission and device login, with results coming back
 * through the AppConfigCallback methods. Once a user token exists, startSplashFlow requests
 * reward, feed and splash ads. The splash listener callbacks share the click, pause, timeout and
 * skip flags with onPause and onResume, and every exit path ends in enterMainActivity.
 */
package com.tf.likepicturesai.ui.activity

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.mobstat.StatService
import com.tbruyelle.rxpermissions2.RxPermissions
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.kwai.monitor.log.TurboAgent
import com.kwai.monitor.log.TurboConfig
import com.mob.MobSDK
import com.tf.likepicturesai.App
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.entity.common.AppConfig
import com.tf.likepicturesai.entity.common.UserToken
import com.tf.likepicturesai.entity.event.CommonEvent
import com.tf.likepicturesai.netreq.RetrofitManagerUtil
import com.tf.likepicturesai.netreq.callback.NoNetCallBack
import com.tf.likepicturesai.netreq.load.JsonData
import com.tf.likepicturesai.netreq.load.XMSGsonConverterFactory
import com.tf.likepicturesai.presenter.ApiPresenter
import com.tf.likepicturesai.services.AppKeepingService
import com.tf.likepicturesai.services.OpencvService
import com.tf.likepicturesai.utils.CommonInfo
import com.umeng.commonsdk.UMConfigure
import app.ad.flow.AdLoadPresenter
import app.ad.listener.RewardAdListener
import app.ad.listener.SplashAdListener
import app.ads.manager.AdLoader
import app.dialog.ProtocolDialog
import app.login.OneKeyLoginPresenter
import app.loadsir.core.LoadSir
import app.media.HeaderInterceptor
import app.media.IntroVideoPlayer
import app.config.AppConfig2
import app.config.AppUtils
import app.config.DateUtils
import app.net.callback.AppConfigCallback
import java.util.concurrent.Executors
import org.greenrobot.eventbus.Subscribe

/**
 * The flags below are shared between the ad listener callbacks and the lifecycle methods; onResume
 * and onSplashAdTimeout read them together to decide when leaving the screen must wait for the
 * user to come back.
 */
class SplashActivity : NBaseMVPActivity<ApiPresenter,AppConfigCallback>(), AppConfigCallback, SplashAdListener, ProtocolDialog.ProtocolListener, RewardAdListener {
    internal var isAdClicked = false
    internal var isAdTimeOver = false
    internal var isPaused = false
    internal var isAdLoaded = false
    internal var isAdSkipped = false
    /**
     * Set by startSplashFlow and by the first reward-load callback, so the ad flow runs at most
     * once from the reward path.
     */
    internal var isVadLoaded = false
    private var appConfig: AppConfig? = null
    private var splashAd: GMSplashAd?=null
    /**
     * Both stay 0 unless initApp finds a matching clipboard code, and 0 is what gets sent to the
     * presenter in that case.
     */
    private var inviteId = 0
    private var fireInviterId = 0
    private val adHelper = AdLoadPresenter()
    private var loginGuide = OneKeyLoginPresenter()
    private var guideIntro = IntroVideoPlayer()
    private val protocolDialog by lazy { ProtocolDialog(this, this)}
    private val rxPermission by lazy { RxPermissions(this) }
    /**
     * A single worker thread, so SDK setup submitted from initApp runs off the main thread;
     * enterMainActivity shuts it down, which lets a running task finish but rejects new ones.
     */
    private val newThreadPool by lazy { Executors.newSingleThreadExecutor() }

    @Subscribe
    fun aDSplashDoubleEvent(event: CommonEvent.ADSplashDoubleEvent){
        val entity2String = AppConfig2.accessor.toJsonString(event)
        Log.d("SplashActivity", "DDD:::=ADSplashDoubleEvent=entity2String=:$entity2String")
        Log.d("SplashActivity", "DDDD:GDTDDDDD-adConfig===:${adHelper}")
        when (event.type){
            1->{
                // Marks the accessor ready before the second splash; showSplashAd and
                // enterMainActivity set it back to false.
                AppConfig2.accessor.setReady(true)

                val splashContainer = findViewById<FrameLayout>(R.id.splash_container)
                val skipLayout = findViewById<LinearLayout>(R.id.splash_skip_layout_layout)
                adHelper.showSecondSplashAd(this,
                                         100001,
                                         10000,
                                         splashContainer,
                                         skipLayout,
                                         3000,
                                         this)
            }
            2->{
                adHelper.logSplashEvent()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * With the protocol already accepted, setup starts right away; otherwise it waits for the
     * dialog's onAgree, which goes through both permission prompts first.
     */
    override fun initView(savedInstanceState: Bundle?) {
        Log.d("SplashActivity", "DDD:sa--isClickSideWFlag:" + AppKeepingService.serviceState)
        CommonInfo.setAppSendTimeAppFlag(true)

        //播放动效
        val surfaceView = findViewById<SurfaceView>(R.id.guide_intro_surface)
        guideIntro.playRawResource(this, surfaceView, R.raw.guide_intro)
        AppUtils.setLightStatusBar(window)
        findViewById<LinearLayout>(R.id.splash_skip_layout).setOnClickListener { skipSplash() }
        val isProtocolFlag = CommonInfo.isProtocolFlag()
        if (!isProtocolFlag) {
            protocolDialog.show()
        } else {
            // Posting with a 1 ms delay runs initApp after initView returns and the layout is
            // attached, not inside view setup.
            findViewById<LinearLayout>(R.id.splash_skip_layout_layout).postDelayed({ initApp() }, 1)
        }
    }

    override fun initData() {
        mPresenter = ApiPresenter()    //使用MVP需要在绑定生命周期
    }

    /**
     * The explanation banner only shows when location is not yet granted, but the request is made
     * either way; onLocationPermissionResult then continues the chain whatever the answer is.
     */
    override fun onAgree() {
        CommonInfo.setProtocolFlag(true)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            findViewById<LinearLayout>(R.id.notification_qx_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.splash_app_qx_desc).text = getString(R.string.splash_app_qx_des)
        }
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe { onLocationPermissionResult(this, it) }
    }

    override fun onDisagree() {
        // Declining clears the stored flag, so the dialog appears again on the next launch, and
        // leaves the app without opening the main screen.
        CommonInfo.setProtocolFlag(false)
        finish()
    }

    /**
     * Closing leads to skipSplash unless the close came from a click, which waits for onResume, or
     * from an already-skipped ad whose adNetworkPlatformId is 3.
     */
    override fun onSplashAdClosed() {
        Log.d("SplashActivity", "onCSJSplashAdTimeOver:onCSJSplashAdDismiss:isADSkipFlag:$isAdSkipped")
        if (splashAd!=null){
            Log.d("SplashActivity", "onCSJSplashAdTimeOver:adNetworkPlatformId::${splashAd?.adNetworkPlatformId}")
        }

        Log.d("SplashActivity", "onCSJSplashAdTimeOver:onCSJSplashAdDismiss:isADClickFlag:$isAdClicked")
        if (isAdClicked) {
            return
        }

        // Example: after onSplashAdComplete sets isAdSkipped, a close from an ad with platform id
        // 3 returns here; with any other id, skipSplash runs again and does nothing if the
        // activity is already finishing.
        if (isAdSkipped&&(splashAd!=null&&splashAd?.adNetworkPlatformId== 3)) {
            return
        }
        skipSplash()
    }

    /**
     * A null ad moves on only when nothing has skipped yet; a null ad after a skip is ignored. A
     * real ad is stored for onSplashAdClosed, marked loaded and shown in the splash container.
     */
    override fun onSplashAdCached(splashAd: GMSplashAd?) {
        Log.d("SplashActivity", "DDD:onCSJSplashAdLoad:ad::$splashAd  isADSkipFlag:::$isAdSkipped  isADSkipFlag:::$isAdSkipped")
        if (splashAd == null && !isAdSkipped) {
            skipSplash()
        } else {
            splashAd?.let {
                this.splashAd = it
                isAdLoaded = true
                it.showAd(findViewById(R.id.splash_container))
            }
        }
    }

    /**
     * Setting isPaused stops a later timeout from leaving while the user is in the ad; onResume
     * clears the click flag when they return.
     */
    override fun onSplashAdClicked(millisUntilFinished: Int) {
        Log.d("SplashActivity", "onCSJSplashAdClick:isADClickFlag:type::$millisUntilFinished")
        isPaused = true
        isAdClicked = true
    }

    /**
     * When paused, only the timeout flag is recorded, and onResume performs the delayed skip.
     */
    override fun onSplashAdTimeout() {
        isAdTimeOver = true
        Log.d("SplashActivity", "onCSJSplashAdTimeOver:isPauseFlag::$isPaused")
        if (!isPaused) {
            skipSplash()
        }
    }

    override fun onSplashAdComplete() {
        isPaused = true
        isAdSkipped = true
        skipSplash()
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun onRewardAdLoaded(ad: GMRewardAd, isAdClicked: Boolean) {
        super<RewardAdListener>.onRewardAdLoaded(ad, isAdClicked)
        Log.d("SplashActivity", "DDD:onCSJRewardVideoAdLoad:isVADLoadFlag:$isVadLoaded")
        // A reward load starts the splash flow only if the flow has not started: startSplashFlow,
        // which requests this reward itself, sets the flag. Repeat load callbacks are ignored for
        // the life of this activity.
        if (!isVadLoaded) {
            isVadLoaded = true
            startSplashFlow()
        }
    }

    /**
     * Two timing values are overwritten before the config is persisted, so the stored JSON and
     * every later CommonInfo.getAppConfig read carry 3000 and 30000 regardless of what the server
     * sent.
     */
    override fun onConfigLoaded(appConfig: AppConfig) {
        this.appConfig = appConfig
        Log.d("SplashActivity", "DDDD:===App===showAdOut======:${appConfig.getShowAdOut()}")


        this.appConfig!!.exitAppShowTime = 3000L
        this.appConfig!!.widowInterval = 30000L
        CommonInfo.setShowAdOut(appConfig.getShowAdOut())
        CommonInfo.setShowAdOutTimes(appConfig.getShowAdOutTimes())
        CommonInfo.setAppConfig(AppConfig2.accessor.toJsonString(this.appConfig))
        // The ad list is stored again as its own JSON string, apart from the full config.
        val allAdPlotJson = AppConfig2.accessor.gson().toJson(this.appConfig!!.allAdInfoList)
        CommonInfo.setAllAdPlot(allAdPlotJson)

        DateUtils.startOfDay(CommonInfo.getKeepOffTime())
        DateUtils.startOfDay(System.currentTimeMillis())

        // Invite ids gathered from the clipboard in initApp are submitted only after the config
        // has arrived and been persisted.
        mPresenter.submitInviteInfo(inviteId, fireInviterId, this, this)
    }

    override fun onUserTokenLoaded(userToken: UserToken) {
        try {
            if (!AppConfig2.accessor.isUpdateChecked) {
                val isNewUser = userToken.isNewUser
            }
        } catch (ignored: Exception) {
        }

        // Appending an empty string keeps the stored id a plain string form of the numeric userId.
        CommonInfo.setUserId(userToken.userId.toString() + "");

        // Without a saved token, the one-key login view is shown and the ad flow starts only from
        // onLoginFinished; with a token, it starts at once.
        if (CommonInfo.getUserToken().isEmpty()) {
            findViewById<FrameLayout>(R.id.splash_login_container).visibility = View.VISIBLE
            loginGuide.attachView(this, findViewById(R.id.splash_login_container), object :
                OneKeyLoginPresenter.LoginCallback {
                override fun onLoginFinished() {
                    startSplashFlow()
                }
            });
            return;
        }
        startSplashFlow();
    }

    /**
     * With no saved token, a device login is sent instead of starting ads; its result comes back
     * through onUserTokenLoaded, which then starts the flow.
     */
    override fun onDataLoaded(data: JsonData<Any>) {
        if (CommonInfo.getUserToken().isEmpty()) {
            Log.d("SplashActivity", "DDD::inviteId::" + inviteId);
            val timeStamp = System.currentTimeMillis().toString() + "";
            // The same timestamp string goes into the signed text and into the request, so both
            // are built from one clock read.
            val sign = AppUtils.encryptAes(AppConfig2.accessor.md5Hex(AppUtils.getDeviceId(this)) + timeStamp, AppConfig2.accessor.signingKey());
            mPresenter.deviceLogin(sign, inviteId, fireInviterId, "", timeStamp, this);
            return;
        }
        startSplashFlow();
    }

    override fun onDestroy() {
        super.onDestroy()
        // areaLevel is reset to 0 on destroy, on back and on entering main, so no exit from this
        // screen leaves it set.
        AppConfig2.accessor.areaLevel = 0
        guideIntro.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppConfig2.accessor.areaLevel = 0
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * A return from an ad that timed out while away leaves 500 ms after resuming; otherwise the
     * pause is cleared so a later timeout can leave directly.
     */
    override fun onResume() {
        super.onResume()

        Log.d("SplashActivity", "DDD:R--isADClickFlag:$isAdClicked")
        Log.d("SplashActivity", "DDD:R--isPauseFlag:$isPaused")
        Log.d("SplashActivity", "DDD:R--isADTimeOverFlag:$isAdTimeOver")

        isAdClicked = false
        if (isAdTimeOver) {
            findViewById<LinearLayout>(R.id.splash_skip_layout_layout).postDelayed({ skipSplash() }, 500)
        } else {
            isPaused = false
        }
    }

    /**
     * Any clipboard failure, including an empty clipboard, lands in the catch, and the invite ids
     * stay 0.
     */
    private fun initApp() {
        try {
            startService(Intent(this, OpencvService::class.java))
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboardManager.primaryClip
            Log.d("SplashActivity", "DDD::clipBoardCharSequence:clip:$clipData")
            if (null != clipData) {
                Log.d("SplashActivity", "DDD::clipBoardCharSequence::" + clipData.itemCount)
            }

            val clipBoardCharSequence = clipData!!.getItemAt(0).coerceToText(this).toString()
            Log.d("SplashActivity", "DDD::clipBoardCharSequence::$clipBoardCharSequence")
            // Example: "pal-invite-42" splits on "-" into ["pal", "invite", "42"], so index 2
            // gives inviteId 42; "pal-fire-7" sets fireInviterId to 7. A non-numeric third part
            // throws and is swallowed.
            if (clipBoardCharSequence.startsWith("pal-invite-")) {
                val inviteSplit = clipBoardCharSequence.split("-")
                inviteId = Integer.parseInt(inviteSplit[2])
            } else if (clipBoardCharSequence.startsWith("pal-fire-")) {
                val inviteSplit = clipBoardCharSequence.split("-")
                fireInviterId = Integer.parseInt(inviteSplit[2])
            }
        } catch (ignored: Exception) {
        }

        AppConfig2.accessor.lastSyncTime = System.currentTimeMillis()
        // When the stored keep-off time falls on another calendar day than now, the time is reset
        // to now and the lock-off count to 0, so that count is kept per day.
        val isSame = DateUtils.startOfDay(CommonInfo.getKeepOffTime()) == DateUtils.startOfDay(System.currentTimeMillis())
        if (!isSame) {
            CommonInfo.setKeepOffTime(System.currentTimeMillis())
            CommonInfo.setLockOffNum(0)
        }

        // Network setup runs here first, and again once an OAID is stored, so requests can go out
        // before the OAID lookup finishes.
        initNetwork()

        try {
            newThreadPool.execute { initSdks() }
            TurboAgent.init(
                TurboConfig.TurboConfigBuilder.create(this)
                    .setAppId(AppConfig2.accessor.ksAppId())
                    .setAppName("PictureAiLike")
                    .setAppChannel("mndx-ksch-market")
                    .setEnableDebug(false)
                    .build()
            )
            // One OAID source is tried first; an empty or null result falls back to a second
            // listener, and either path stores the OAID before rerunning network setup.
            UMConfigure.getOaid(this) { oaid ->
                if (oaid != null && oaid.isNotEmpty()) {
                    AppConfig2.accessor.oaid = oaid
                    initNetwork()
                } else {
                    TurboAgent.registerOAIDListener(this@SplashActivity) { oaidA ->
                        AppConfig2.accessor.oaid = oaidA
                        initNetwork()
                    }
                }
            }
        } catch (ignored: Exception) {
            initNetwork()
        }

        // The format is "PictureAL_<ua>,<version>,Android<os>,Android,<ua>,<md5 of device id>",
        // e.g. "PictureAL_x,1.0,Android12,Android,x,<hash>" for channel string x; it is saved
        // before the config request, which reads it back.
        val userAgent = "PictureAL_" + getString(R.string.app_channel_ua) + "," + AppConfig2.accessor.versionName() + "," + "Android" + AppUtils.getSystemVersion() + "," + "Android" + "," + getString(R.string.app_channel_ua) + "," + AppConfig2.accessor.md5Hex(AppUtils.getDeviceId(this))
        CommonInfo.setUserAgent(userAgent)

        // The 10 ms post sends the config request after this method has saved the user agent it
        // sends.
        findViewById<LinearLayout>(R.id.splash_skip_layout_layout).postDelayed({ uploadInviteInfo() }, 10)
    }

    private fun skipSplash() {
        // Skip, close and timeout all end here; the first one enters main, which finishes.
        isAdSkipped = true
        if (!isFinishing) {
            enterMainActivity()
        }
    }

    /**
     * Uses the merged and second codes of ad slot 10000 from the persisted config, and throws if
     * no config has been stored yet.
     */
    private fun loadCsjAd() {
        AppConfig2.accessor.isPreLoadRewardVideoFlag = true
        App.instance.setRewardAdIds(this, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode)
        App.instance.showRewardVideo(
            this,10001,10001,null
        )
    }

    private fun loadFallbackAd() {
        // -2 is written to the accessor before the feed request; the feed is sized to the screen
        // width and 160.
        AppConfig2.accessor.adDrawNAdFlag = -2

        val codeId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
        App.cacheMain.setInfoFeedAd(codeId)
        App.cacheMain.showFeedAd(
            this, 100151, null, 10015, AppUtils.getScreenWidth(this), 160, null
        )
    }

    private fun showSplashAd() {
        AppConfig2.accessor.setReady(false)

        val splashContainer = findViewById<FrameLayout>(R.id.splash_container)
        val skipLayout = findViewById<LinearLayout>(R.id.splash_skip_layout_layout)

        // This activity is the listener, so the cached, clicked, timeout, complete and closed
        // callbacks below drive what happens next.
        App.cacheExtra.showSplashAd(this,
            100001,
            10000,
            splashContainer,
            skipLayout,
            3000,
            this)


        // 6500 ms after the request, onSplashTimeout checks the state.
        findViewById<LinearLayout>(R.id.splash_skip_layout_layout)
            .postDelayed({ onSplashTimeout() }, 6500)
    }

    // Only reads the load state; no fallback is taken when the splash ad times out
    private fun onSplashTimeout() {
        if (!isAdSkipped) {
            val adLoaded = isAdLoaded
        }
    }

    private fun proceedAfterPermission() {
        // Posting defers initApp past the permission callback, which has just switched back to the
        // main thread.
        findViewById<LinearLayout>(R.id.splash_skip_layout_layout).postDelayed({ initApp() }, 10)
    }

    private fun onLocationPermissionResult(activity: SplashActivity, granted: Boolean) {
        // The location result is stored in isLocationGranted. initUmengAndPermissions later overwrites
        // it with the permission's actual state.
        AppConfig2.accessor.isLocationGranted = granted
        CommonInfo.setSignQXLTime(System.currentTimeMillis())
        CommonInfo.setAppLocationFlag(System.currentTimeMillis())

        // A denied location does not stop the chain; the phone-state prompt is shown next either
        // way.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            findViewById<LinearLayout>(R.id.notification_qx_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.splash_app_qx_desc).text = getString(R.string.splash_app_qx_des_phone)
        }

        rxPermission.request(Manifest.permission.READ_PHONE_STATE).subscribe { onPhonePermissionResult(activity, it) }
    }

    /**
     * The phone-state answer is not used; the banner is hidden and setup starts.
     */
    private fun onPhonePermissionResult(activity: SplashActivity, granted: Boolean) {
        findViewById<LinearLayout>(R.id.notification_qx_layout).visibility = View.GONE
        activity.runOnUiThread { proceedAfterPermission() }
    }

    private fun initSdks() {
        initUmengAndPermissions()

        MobSDK.submitPolicyGrantResult(true)

        // Ad and monitoring SDKs are set up only when the accessor does not report ad-free;
        // analytics and the policy result are recorded regardless.
        if (!AppConfig2.accessor.isAdFree()) {
            App.instance.initPlatformSdk(this, AppConfig2.accessor.appKey)
            AdLoader.getInstance().initAdSdk(this)
            KsAdSDK.init(
                this,
                SdkConfig.Builder()
                    .appId(AppConfig2.accessor.ksAppId())
                    .appName("PictureAiLike")
                    .showNotification(true)
                    .debug(false)
                    .build()
            )
        }
    }

    private fun initUmengAndPermissions() {
        val channelUa = getString(R.string.app_channel_ua)
        Log.d("SplashActivity", "DDDDD:appin:channerUa======:$channelUa")
        // For the "DOUYINI" channel string no permission state is read and analytics authorization
        // is off; for any other channel, authorization follows the location permission.
        if ("DOUYINI" != channelUa) {
            val hasPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
            val hasLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val hasStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

            AppConfig2.accessor.phoneStateGranted = hasPhone
            AppConfig2.accessor.isStorageGranted = hasStorage
            AppConfig2.accessor.isLocationGranted = hasLocation

            // The first sign time is written only once and kept on later launches.
            if (!AppConfig2.accessor.hasSignQXTime()) {
                CommonInfo.setSignQXTime(System.currentTimeMillis())
            }

            if (!hasLocation) {
                StatService.setAuthorizedState(this, false)
            } else {
                StatService.setAuthorizedState(this, true)
                StatService.setAppChannel(this, getString(R.string.app_channel), true)
                StatService.enableDeviceMac(this, true)
            }
        } else {
            StatService.setAuthorizedState(this, false)
        }

        UMConfigure.setLogEnabled(false)
        // Analytics init runs last, after the authorization state and channel have been set.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.app_channel), UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    private fun uploadInviteInfo() {
        Log.d("SplashActivity", "DDD::inviteId::$inviteId")
        Log.d("SplashActivity", "DDD::fireValueInviterId::$fireInviterId")
        // Config is requested with the stored user agent, token and user id; onConfigLoaded
        // handles the reply.
        mPresenter.getAppConfig(CommonInfo.getUserAgent(), CommonInfo.getUserToken(), CommonInfo.getUserId(), this)
    }

    private fun initNetwork() {
        // With a proxy active, the base URL is set to an empty string before the interceptor and
        // converter are added.
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        RetrofitManagerUtil.addInterceptor(HeaderInterceptor(this)).addConverterFactory(XMSGsonConverterFactory.create())
        val loadBuilder = LoadSir.newBuilder()
        // Registers the no-network layout as a LoadSir callback for screens that use it.
        loadBuilder.addCallback(NoNetCallBack(R.layout.layout_net_error, false))
        loadBuilder.commit()
    }

    // Reward, feed and splash ads are requested on staggered delays
    private fun startSplashFlow() {
        // Ad-free users skip all ads, though enterMainActivity still requires a stored config.
        if (AppConfig2.accessor.isAdFree()) {
            this.enterMainActivity()
            return
        }
        isVadLoaded = true
        // Posting order differs from delay order: splash runs at 10 ms, reward at 20 and feed at
        // 30.
        findViewById<LinearLayout>(R.id.splash_skip_layout_layout).postDelayed({ this.loadCsjAd() }, 20)
        findViewById<LinearLayout>(R.id.splash_skip_layout_layout).postDelayed({ this.loadFallbackAd() }, 30)
        findViewById<LinearLayout>(R.id.splash_skip_layout_layout).postDelayed({ this.showSplashAd() }, 10)
    }

    private fun enterMainActivity() {
        // Reading the stored config with !! means entering main throws if no config was persisted.
        Log.d("SplashActivity", "DDDDD:entryAppM:getShowChayeAfterVideo:" + CommonInfo.getAppConfig()!!.getShowChayeAfterVideo())
        newThreadPool.shutdown()
        CommonInfo.setInApp(true)
        AppConfig2.accessor.setEnteredMain(true)
        AppConfig2.accessor.areaLevel = 0
        AppConfig2.accessor.setReady(false)
        // A launch with extra appIn equal to 1 finishes this screen without starting a new
        // MainActivity; any other value, or none, starts it.
        val appIn = intent.getIntExtra("appIn", 0)
        Log.d("SplashActivity", "DDDDD:entryAppM:appIn:$appIn")
        if (appIn != 1) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
