/*
 * Hosts the main screen, which shows one content fragment under a bottom tab bar and a status-bar
 * spacer, and runs startup work from initView. It binds TimeDownService and talks to it through
 * two Messengers: it sends a request when the connection comes up and handles replies in
 * TimeReportHandler, with startTime as the shared timestamp. It asks for fine location only when
 * no earlier request time is stored or seven days have passed since that time; otherwise it goes
 * straight to the update check. EventBus subscribers show feed ads, reward videos and the update
 * dialog. The dialog's confirm path downloads and installs the APK through the presenter and the
 * DownloadCallback methods, which share the progressDialog created in showUpdateDialog.
 */
package com.tf.likepicturesai.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.baidu.mobstat.StatService
import com.tbruyelle.rxpermissions2.RxPermissions

import app.ad.flow.AdLoadPresenter
import app.ad.listener.MultiAdListener
import app.ad.listener.RewardAdListener
import app.dialog.AdDialog
import app.dialog.ExchangeDialog
import app.install.InstallApkHelper
import app.media.AppDownloadPresenter
import app.config.AppConfig2
import app.config.AppUtils
import app.net.callback.DownloadCallback

import com.bytedance.applog.AppLog
import com.tf.likepicturesai.App
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.entity.event.CommonEvent
import com.tf.likepicturesai.services.TimeDownService
import com.tf.likepicturesai.ui.fragment.ConverFragment
import com.tf.likepicturesai.utils.CommonInfo
import com.tf.likepicturesai.widget.BottomTabLayout
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : NBaseMVPActivity<AppDownloadPresenter, DownloadCallback>(),
    DownloadCallback, RewardAdListener, MultiAdListener {

    // Assigned only in showUpdateDialog after the version check passes, so the download callbacks
    // that touch it must follow a download started from that dialog.
    private lateinit var progressDialog: ProgressDialog
    var sendMsgFlag = true
    // Set to true by ADNativeLoadEvent type 2 and never reset in this class.
    private var adNativeLoaded = false

    private var menuPosition = 0
    // A true value suppresses exactly one update dialog in appUpdateEvent and is then cleared.
    private var updateSkipped = false
    private val converFragment = ConverFragment()

    // Epoch millis reset when the service connects and on a matching tab click; TimeReportHandler
    // reads it to measure elapsed time.
    var startTime: Long = 0
    // Stays null until onServiceConnected wraps the binder.
    private var serviceMessenger: Messenger? = null
    private var timeHandler: TimeReportHandler? = null
    private var clientMessenger: Messenger? = null

    private val adManager = AdLoadPresenter()

    // Built lazily, so the RxPermissions instance is created on its first request rather than
    // during field initialisation.
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(this)
    }

    private val mainCoinDialog by lazy {
        AdDialog(this)
    }

    private val exitDialog by lazy {
        ExchangeDialog(this)
    }

    // Creates the handler and its Messenger before binding, so clientMessenger is already set when
    // the connection callback uses it as replyTo.
    override fun initView(savedInstanceState: Bundle?) {
        System.currentTimeMillis()
        timeHandler = TimeReportHandler()
        clientMessenger = Messenger(timeHandler)
        val bindServiceFlag = bindService(
            Intent(this, TimeDownService::class.java),
            serviceConnection,
            BIND_AUTO_CREATE
        )
        // Posting with a 1 ms delay moves the reward-video start out of initView and onto a later
        // pass of the main loop.
        main_tabLayout.postDelayed({
            adManager.startRewardVideo(this, 100091, 10009)
        }, 1)
        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Gives main_statusBar the status-bar height while keeping full width, so the layout below
        // it starts under the system bar.
        val statusHeight = AppConfig2.accessor.getStatusBarHeight(this)
        params.height = statusHeight
        main_statusBar.layoutParams = params
        val fragments = ArrayList<Fragment>()
        var titles = arrayOf("")
        // main_content holds only converFragment, and tab clicks do not swap it.
        supportFragmentManager.beginTransaction().replace(R.id.main_content, converFragment)
            .commit()

        main_tabLayout.iClickItemMenuListener = object : BottomTabLayout.IClickItemMenuListener {
            override fun isClickItem(position: Int) {
                val isMainADFlag = "isMainADFlag::::" + position
                // With titles holding one entry, the index compared here is 1 - 2 = -1.
                if (position == titles.size - 2) {
                    startTime = System.currentTimeMillis()
                    // Restarts the timer that TimeReportHandler measures from and reports event
                    // type 5.
                    EventBus.getDefault()
                        .post(CommonEvent.AppTimeReportEvent(5))
                }
            }
        }

        main_tabLayout.iSelectedListener = object : BottomTabLayout.ISelectedListener {
            override fun isSelectedItem(position: Int) {
                menuPosition = position
            }
        }
        // The same user id is passed as a string to all three analytics SDKs so their reports can
        // be joined.
        AppLog.setUserUniqueID("" + CommonInfo.userId)
        MobclickAgent.onProfileSignIn("" + CommonInfo.userId)
        StatService.setUserId(this, "" + CommonInfo.userId)
        val hasWriteStoragePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
        }
        val hasReadStoragePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (hasReadStoragePermission == PackageManager.PERMISSION_GRANTED) {
        }
        //        权限申请权限申请
        val isOpenFLocationFlag = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // True when at least 24 * 60 * 60 * 1000 * 7 = 604,800,000 ms (seven days) have passed
        // since the last recorded location request.
        val isQXOpenLFlag =
            (System.currentTimeMillis() - CommonInfo.getSignQXLTime() >= 24 * 60 * 60 * 1000L * 7L)
        val qxState =
            "DDDD:============:isOpenFLocationFlag:" + isOpenFLocationFlag
        val qxState1 =
            "DDDD:============:getQXLTime:" + CommonInfo.getSignQXLTime()
        val qxState2 = "DDDD:============:isQXOpenLFlag:" + isQXOpenLFlag
        if (!isOpenFLocationFlag) {
            val channerUa = getString(R.string.app_channel_ua)
            // Location is not granted here, so the stored location flag is cleared to 0.
            CommonInfo.setAppLocationFlag(0L)
            val qxState3 = "DDDDD:Main:channerUa======:" + channerUa
            // A request was recorded less than seven days ago, so the user is not asked again and
            // the flow moves to the update check.
            if (CommonInfo.getSignQXLTime() > 0 && !isQXOpenLFlag) {
                appUpdateEvent(CommonEvent.AppUpdateEvent(3, this))
            } else {
                notification_qx_layout.visibility = View.VISIBLE
                // The banner stays visible while the system prompt is open; the result handler
                // stores the outcome, records the time for the seven-day rule, notifies listeners
                // with ArcConverEvent(0), and hides the banner. This branch does not trigger the
                // update check.
                rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe { granted ->
                        AppConfig2.accessor.isLocationGranted = granted
                        CommonInfo.setSignQXLTime(System.currentTimeMillis())
                        CommonInfo.setAppLocationFlag(System.currentTimeMillis())
                        EventBus.getDefault()
                            .post(CommonEvent.ArcConverEvent(0))
                        notification_qx_layout.visibility = View.GONE
                    }
            }
        } else {
            // Location is already granted, so the update check runs at once.
            appUpdateEvent(CommonEvent.AppUpdateEvent(3, this))
        }
    }

    override fun initData() {
        // showUpdateDialog calls presenter.startDownload, which relies on the presenter set here.
        setPresenter(AppDownloadPresenter())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    @SuppressLint("HandlerLeak")
    inner class TimeReportHandler : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A non-Bundle obj makes the cast fail, and the catch then drops the message.
            try {
                // Only MSG_REPLY messages are handled; each one posts AppTimeReportEvent(1).
                if (msg.what == TimeDownService.MSG_REPLY) {
                    EventBus.getDefault()
                        .post(CommonEvent.AppTimeReportEvent(1))
                    val data = msg.obj as Bundle
                    val timeKeepTitle = data.getString("timeKeepTitle")
                    val timeKeepCont = startTime
                    val qxState =
                        "VVVV:timeKeepCont==========:" + timeKeepCont
                    val currentTimeMillis = System.currentTimeMillis()
                    val timeD = (currentTimeMillis - timeKeepCont) / 1000
                    val currentTimeMillis1 = System.currentTimeMillis() - timeKeepCont
                    val qxState1 =
                        "VVVV:timeD=====currentTimeMillis=====:" + currentTimeMillis1
                    val qxState2 =
                        "VVVV:timeD==========:" + timeD
                    val postTime = 1 * 60 * 1000L
                    val qxState3 = "DDD:::=TimeDownService=postTime=:" + postTime
                    val qxState4 =
                        "DDD:::=TimeDownService=oooisSendMsgSFlag=:" + sendMsgFlag
                }
            } catch (exception: Exception) {
            }
        }
    }

    //    serviceconnection
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // Wraps the binder so requests can be sent to the service; startTime is reset at the
            // same moment.
            serviceMessenger = Messenger(iBinder)
            startTime = System.currentTimeMillis()
            sendTimeKeepMessage()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {}
    }

    //    时间保持 message
    private fun sendTimeKeepMessage() {
        try {
            // The Bundle carries a title under the key the handler reads back, and replyTo tells
            // the service where to answer.
            val msgTime = Message.obtain(null, TimeDownService.MSG_REQUEST)
            val bundleTime = Bundle()
            bundleTime.putString("timeKeepTitle", "cts")
            msgTime.obj = bundleTime
            msgTime.replyTo = clientMessenger
            // This is only reached after onServiceConnected sets serviceMessenger; any failure
            // while sending is caught and ignored.
            serviceMessenger!!.send(msgTime)
        } catch (e: Exception) {
        }
    }

    override fun onDownloadFailed(message: String) {
        progressDialog.dismiss()
    }

    override fun onDownloadProgress(percent: Int) {
        // Any value of 100 or more closes the dialog; for example, 42 moves the bar to 42 and 100
        // dismisses it.
        if (percent >= 100) {
            progressDialog.dismiss()
        } else {
            progressDialog.progress = percent
        }
    }

    // Closes the progress dialog and hands the saved file to InstallApkHelper for installation.
    override fun onDownloadSaved(savePath: String) {
        progressDialog.dismiss()
        val apkFile = File(savePath)
        val helper = InstallApkHelper(this)
        helper.installApk(apkFile)
    }

    @Subscribe
    fun aDNativeLoadEvent(event: CommonEvent.ADNativeLoadEvent) {
        // The 5 ms post runs the ad work on the main loop after the event returns; a null
        // App.cacheMain or app config throws there.
        main_tabLayout.postDelayed({
            when (event.type) {
                // Types 0 and 1 set up and show the same feed ad at full screen width; type 1 also
                // sets adDrawNAdFlag to -2. Other types do nothing.
                0 -> {
                    App.cacheMain!!
                        .setInfoFeedAd(CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode())
                    App.cacheMain!!
                        .showFeedAd(
                            event.activity,
                            100151,
                            null,
                            10015,
                            AppUtils.getScreenWidth(this),
                            160
                        ,
                            event.mIAdBannerListener
                        )
                }
                1 -> {
                    AppConfig2.accessor.adDrawNAdFlag = -2
                    App.cacheMain!!
                        .setInfoFeedAd(CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode())
                    App.cacheMain!!
                        .showFeedAd(
                            event.activity,
                            100151,
                            null,
                            10015,
                            AppUtils.getScreenWidth(this),
                            160
                        ,
                            event.mIAdBannerListener
                        )
                }
                2 -> {
                    // Marks native ads as loaded only the first time type 2 arrives.
                    if (!adNativeLoaded) {
                        adNativeLoaded = true
                    }
                }
            }
        }, 5L)
    }


    @Subscribe
    fun appUpdateEvent(event: CommonEvent.AppUpdateEvent) {
        // Type 3, which initView sends, clears any pending skip, so that request always reaches
        // showUpdateDialog.
        if (event.type == 3) {
            updateSkipped = false
        }
        val updateEventActivity = event.activity
        val statuschain = "AppUpdateEvent------activity----:" + updateEventActivity
        if (updateSkipped) {
            updateSkipped = false
            return
        }
        showUpdateDialog(updateEventActivity)
    }

    // Handles only type 3: it marks reward video as preloaded, then after 5 ms sets the reward ad
    // ids and shows the video.
    @Subscribe
    fun loadVideoAD(event: CommonEvent.ADVideoLoadEvent) {
        when (event.type) {
            3 -> {
                AppConfig2.accessor.isPreLoadRewardVideoFlag = true
                main_tabLayout.postDelayed({
                    App.instance
                        .setRewardAdIds(
                            this,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode(),
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getYlhCode()
                        )
                    App.instance
                        .showRewardVideo(this, 10001, 10001, null)
                }, 5)
            }
        }
    }

    // Reads the app config with !!, so this handler throws if no config is loaded.
    @Subscribe
    fun onShowInsertEvent(event: CommonEvent.InterserAdEvent) {
        val splashAdIdCodeLog = "IReward:onSkippedVideo:videoAdShowNum:" + AppConfig2.accessor.getSplashAdIdCode()
        val showChayeLog = "IReward:onSkippedVideo:getShowChayeAfterVideo:" + CommonInfo.getAppConfig()!!
            .getShowChayeAfterVideo()
        val isShowCyLog = "IReward:onSkippedVideo:getIsShowCyAfterVideo:" + CommonInfo.getAppConfig()!!
            .getIsShowCyAfterVideo()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Ads are re-enabled on every resume.
        AppConfig2.accessor.adEnabled = true
        val tokenStr = CommonInfo.getUserJson()
        val noUser = tokenStr.isEmpty()
        if (noUser) {
            // The login prompt ends up hidden whether or not the stored user JSON is empty.
            home_user_unlogin_layout.visibility = View.GONE
        } else {
            home_user_unlogin_layout.visibility = View.GONE
        }
        // The send-time flag is set only when isInApp is false, so each switch of isInApp back to
        // false triggers it once more.
        if (!CommonInfo.isInApp) {
            CommonInfo.isInApp = true
            CommonInfo.setAppSendTimeAppFlag(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The time service bound in initView.
        unbindService(serviceConnection)
    }

    override fun onRewardAdClosed() {
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
        val isMainADFlag2 = "DDD:::=onResume=onCSJRewardVerify=:mMenePosition:" + menuPosition
    }

    // Used as the cancel button of the update dialog; it only closes the dialog.
    class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }
    }

    // activity is the one from the event, so the dialog and download run on that screen, not
    // necessarily on this one.
    fun showUpdateDialog(activity: Activity) {
        val latestVersion = CommonInfo.getAppConfig()!!.getNeedUpdateVersion()
        val installedVersion = AppConfig2.accessor.dataVersion
        // Equal or older remote versions stop here; only a SettingActivity caller gets a toast
        // saying the app is up to date.
        if (latestVersion <= installedVersion) {
            if (activity is SettingActivity) {
                AppUtils.showToast("当前已是最新版本")
            }
            return
        }
        progressDialog = ProgressDialog(activity)
        progressDialog.max = 100
        val updateDesc = CommonInfo.getAppConfig()!!.getUpdateDesc()
        // Each space becomes a line break, and the second replace turns literal backslash-n pairs
        // into real line breaks; for example, "a b\nc" with a literal backslash becomes three
        // lines a, b, c.
        val info = updateDesc.replace(" ".toRegex(), "\\\n")
        val info2 = info.replace("\\\\n".toRegex(), "\\\n")
        val info3 = info2.replace("\n".toRegex(), "\\\n")
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            .setTitle("版本更新").setCancelable(false).setMessage(info3)
            .setPositiveButton("确定") { dialog, which ->
                dialog!!.dismiss()
                // Storage permission is asked for only after the user confirms; if it is denied,
                // nothing is downloaded and only isStorageGranted is stored.
                rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe { granted ->
                        AppConfig2.accessor.isStorageGranted = granted
                        if (granted) {
                            val downloadUrl = CommonInfo.getAppConfig()!!.getAppDownUrl()
                            // This activity is passed as the DownloadCallback, so progress,
                            // failure and the saved path come back to the methods above.
                            presenter.startDownload(
                                activity,
                                downloadUrl,
                                this
                            )
                            progressDialog.setTitle("正在下载...")
                            progressDialog.setCancelable(false)
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                            progressDialog.setCancelable(false)
                            progressDialog.setCanceledOnTouchOutside(false)
                            progressDialog.setIcon(R.drawable.ic_launcher_foreground)
                            progressDialog.max = 100
                            progressDialog.show()
                        }
                    }
            }
        // A force-update value of 0 adds the cancel button; otherwise the dialog cannot be
        // cancelled and confirm is its only button.
        if (CommonInfo.getAppConfig()!!.getForceUpdate() == 0) {
            builder.setNegativeButton("取消", DismissClickListener())
        }
        builder.create().show()
    }
}
