package app.config

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.tf.likepicturesai.utils.CommonInfo
import java.security.MessageDigest

/**
 * The app's settings and shared state, one instance reached in four forms: Kotlin `AppConfig2.x`
 * (companion members), `AppConfig2.accessor.x`, Java `AppConfig2.INSTANCE.x()` and
 * `AppConfig2.Companion.x()` — all the same [ConfigAccessor].
 *
 * Values that outlive the process (permission flags, times, the OAID, the video-show count) are
 * kept in CommonInfo's store ("YWCommon"); the ad-rotation state lives for the process.
 */
class AppConfig2 private constructor() {

    open class ConfigAccessor {
        private val store: SPUtils get() = CommonInfo.spUtil

        // ---- app settings ----

        /** The AES key of the request signs and of the response `data` (AppUtils.encryptAes/decryptAes). */
        val aesKey: String = "LikePicturesAi16"

        /** The same key under the names its callers use. */
        val signingKey: String get() = aesKey
        fun signingKey(): String = aesKey

        fun isDebug(): Boolean = false

        /** GroMore app id (Java `appKeyId()`). */
        @get:JvmName("appKeyId")
        val appKey: String get() = "5000001"

        /** Kuaishou / Turbo app id. */
        fun ksAppId(): String = "5000002"

        /** GDT app id. */
        fun getGdtAppId(): String = "5000003"

        /** Baidu app sid. */
        fun getAppSid(): String = "5000004"

        /** The area data file under filesDir: DownloadUtil.downloadToDir saves to `<type>/playArea.json`. */
        val areaFile: String = "area/playArea.json"

        /** Where OpencvService downloads the area data: the backend's files/playArea.json. */
        val dataUrl: String get() = com.tf.likepicturesai.netreq.RetrofitManagerUtil.baseUrl + "files/playArea.json"

        @get:JvmName("gsonValue")
        val gson: Gson = Gson()
        fun gson(): Gson = gson
        fun getGson(): Gson = gson

        fun toJson(any: Any?): String = gson.toJson(any)
        fun toJsonString(any: Any?): String = gson.toJson(any)

        fun md5Hex(text: String): String {
            val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { String.format("%02x", it) }
        }

        fun buildUserId(uniqueId: String): String = md5Hex(uniqueId)

        fun versionName(): String {
            val app = Utils.getApp()
            return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        }

        /** The installed version code: the update check compares the config's version with it, and the APK is saved under it. */
        @get:JvmName("dataVersionValue")
        val dataVersion: Int get() = getDataVersion()

        @Suppress("DEPRECATION")
        fun getDataVersion(): Int {
            val app = Utils.getApp()
            return app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        }

        fun getStatusBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)
        fun getStatusHeight(context: Context): Int = getStatusBarHeight(context)

        private var lastClickTime = 0L

        /** True for a second click within [FAST_CLICK_MS] of the last accepted one. */
        fun isFastClick(context: Context): Boolean {
            val now = SystemClock.elapsedRealtime()
            if (lastClickTime != 0L && now - lastClickTime < FAST_CLICK_MS) {
                return true
            }
            lastClickTime = now
            return false
        }

        /** With no token stored, tells the user to log in first and answers true (the caller drops the click). */
        fun checkLoginPopup(activity: Activity): Boolean {
            if (CommonInfo.getUserToken().isEmpty()) {
                AppUtils.showToast("请先登录")
                return true
            }
            return false
        }

        fun hasSignQXTime(): Boolean = store.getLong("signQXTime", 0L) != 0L

        /** Nothing in the app turns the ads off. */
        fun isAdFree(): Boolean = false

        // ---- persisted flags and values ----

        var oaid: String
            get() = store.getString("oaid", "")
            set(value) = store.put("oaid", value)

        var lastSyncTime: Long
            get() = store.getLong("lastSyncTime", 0L)
            set(value) = store.put("lastSyncTime", value)

        var isUpdateChecked: Boolean
            get() = store.getBoolean("updateChecked", false)
            set(value) = store.put("updateChecked", value)

        var areaLevel: Int
            get() = store.getInt("areaLevel", 0)
            set(value) = store.put("areaLevel", value)

        /** Location permission granted (also Baidu's location switch). */
        var isLocationGranted: Boolean
            get() = store.getBoolean("locationGranted", false)
            set(value) = store.put("locationGranted", value)

        /** Storage permission granted. */
        var isStorageGranted: Boolean
            get() = store.getBoolean("storageGranted", false)
            set(value) = store.put("storageGranted", value)

        /** Phone-state permission granted. */
        var phoneStateGranted: Boolean
            get() = store.getBoolean("phoneStateGranted", false)
            set(value) = store.put("phoneStateGranted", value)

        /** Rewarded videos shown since the last interstitial (compared with the config's showChayeAfterVideo). */
        var videoAdShowNum: Int
            get() = store.getInt("videoAdShowNum", 0)
            set(value) = store.put("videoAdShowNum", value)

        // ---- process state ----

        /** The keep-alive service has started: a start from its notification only finishes. */
        var isKeepAliveStarted = false

        /**
         * A reward preload is running (set before the screens' preload, cleared once it has loaded
         * or a request failed): the load does not show itself, and the loading dialog stays up.
         */
        var isPreLoadRewardVideoFlag = false

        var appBgTime = 0L
        var isNetworkBlocked = false
        var adEnabled = false
        var enteredMain = false
            private set
        var ready = false
            private set
        var umengPage = 0
            private set
        var adScene = 0
            private set
        var privacyAccepted = false
            private set
        var dialogShowing = false
        var insertAdState = 0
        var splashShowState = 0
        var loadAdErrorCount = 0
        var adLoadingFlag = false
        var isAdPlotReady = false

        fun setReady(value: Boolean) { ready = value }
        fun setEnteredMain(value: Boolean) { enteredMain = value }
        fun setUmengPage(value: Int) { umengPage = value }
        fun setAdScene(value: Int) { adScene = value }
        fun setPrivacyAccepted(value: Boolean) { privacyAccepted = value }

        // ---- ad codes (AppConfig.getSingleAdCode selfCode) ----

        fun getSplashAdIdCode(): Int = 10000
        fun getRewardAdIdCode(): Int = 10001
        fun getNativeGAdIdCode(): Int = 10051
        fun getInteractionAdIdCode(): Int = 10061
        fun getInteractionVAdIdCode(): Int = 10020
        fun getFullVideoAdIdCode(): Int = 10018

        // ---- ad rotation state ----

        /** The interstitial type (6: the video interstitial). */
        var interactionAdType = 0

        /** Kuaishou position ids. */
        var ksAds: ArrayList<Double> = ArrayList()

        /** Native "hold" flag: -2 holds, else the platform that was held. */
        var adDrawNAdFlag = 0

        /** Interstitial "held" flag. */
        var adInterFlag = 0

        var adPlotMode = 0
        var adLoopLimitNum = 0
        var loadAdMFlag = 0
        var loadAdEndFlag = 0
        var loadAdStartFlag = 0
        var loadAdPlatRType = 0
        var loadAdPlatRIndex = 0
        var loadAdPlatRLoopN = 0
        var loadAdPlatNType = 0
        var loadAdPlatNIndex = 0
        var loadAdPlatNLoopN = 0
        var loadAdPlatSType = 0
        var loadAdPlatSIndex = 0
        var loadAdPlatSLoopN = 0
        var loadAdPlatIType = 0
        var loadAdPlatIIndex = 0
        var loadAdPlatILoopN = 0
        var nextTwoAdSPlot = 0
        var nextTwoAdRPlot = 0
        var nextTwoAdNPlot = 0
        var nextTwoAdIPlot = 0
        var isAdLoadStopped = false
        var isAdFlag = false
        var isCsjRewardFlag = false
        var gdtRewardFlag = false
        var isRewardVClickFlag = false
        var rewardVLoadingFlag = false
        var rewardReadyFlag = false
        var rewardShowingFlag = false
        var rewardShowFlag = 0
        var splashADNum = 0
        var fixedRewardPlat = 0
        fun isFixedRewardPlat(): Boolean = fixedRewardPlat != 0

        var apkFileName = false
        var channelId = false
        var levelOffset = 0
        var isAdLocked = false
        var adLoadState = 0
        var feedDelayMs = 0L
        var honourCount = 0
        var lastRewardCode = 0
        var requestDelayMs = 0L
        var rewardAdState = 0
        var rewardClosePending = false
        var rewardLoading = false
        var rewardReady = false
        var shortVideoFlag = false
        var splashStarted = 0
        var vibrateEnabled = false
        var videoLoading = false
        var nativeAdState = 0
        var reportEnabled = false
        var showDelay = 0L
        var adShowing = false
        var flagH = false
        var longS = 0L
    }

    companion object : ConfigAccessor() {
        const val FAST_CLICK_MS = 1000L

        @JvmField
        val accessor: ConfigAccessor = this

        @JvmField
        val INSTANCE: ConfigAccessor = this
    }
}
