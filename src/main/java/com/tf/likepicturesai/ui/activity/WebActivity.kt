/*
 * Shows a web page in a WebView and ties it to ad flows. initView reads the intent extras, sets up
 * two WebViews and picks one of two layouts: an info-feed page with a native-ad banner and a
 * scrolling title, or a plain page that can start a reward video on entry. Page script reaches the
 * activity through JsBridge under the name "android". EventBus events drive replays: playVideo
 * either counts down remainingPlays and calls the page's againPlay(), or shows a loading dialog
 * and starts a reward video whose close again calls againPlay(). Every view lookup goes through a
 * per-activity id cache.
 */
package com.tf.likepicturesai.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView

import app.ad.flow.AdLoadPresenter
import app.ad.listener.MultiAdListener
import app.ad.listener.RewardAdListener
import app.config.AppConfig2
import app.config.AppUtils
import app.dialog.LoadingDialog
import app.dialog.ShareDialog
import app.media.JsBridge

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.likepicturesai.App
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.YXBaseActivity
import com.tf.likepicturesai.entity.event.CommonEvent
import com.tf.likepicturesai.utils.CommonInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The ad code calls back into this activity through the reward and multi-ad listener methods
 * below.
 */
class WebActivity : YXBaseActivity(), RewardAdListener, MultiAdListener {

    // File-chooser callbacks, cancelled on resume
    var fileCallback: ValueCallback<Uri>? = null
    var filePathsCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Released in onDestroy when non-null, together with interstitialAd.
     */
    var nativeAd: GMNativeAd? = null
    var interstitialAd: GMInterstitialAd? = null
    /**
     * Seeded from the currentPlayNum extra; while it is above zero, playVideo replays without
     * showing an ad.
     */
    var remainingPlays = 0                  // counts down after each reward-video replay
    /**
     * Only non-null lookups are stored, so an id missing from the layout is looked up again on
     * every call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Later native-ad callbacks are ignored, so the banner view is replaced and the full-screen ad
     * requested at most once per activity instance.
     */
    private var bannerPending = true           // set true on entry, flipped false on first native-ad callback
    /**
     * Used only for the reward video started on entry; replays go through App.adPresenter.
     */
    private val adManager = AdLoadPresenter()

    /**
     * The dialog is built on first use by showLoading or dismissLoading.
     */
    private val lazyLoadingDialog by lazy { LoadingDialog(this) }
    private val shareDialog by lazy { ShareDialog(this) }

    /**
     * The first call for R.id.webView runs findViewById and stores the result; later calls return
     * the stored view without searching the layout.
     */
    fun findViewCached(id: Int): View? {
        var v = viewCache[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) viewCache[id] = v
        }
        return v
    }

    /**
     * Layout and ad setup run in a fixed order here: views are configured, extras are read, a
     * branch is chosen, and then both WebViews load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // Status bar placeholder height
        val statusBarLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer takes the system status-bar height, so the page content starts below the
        // status bar.
        statusBarLp.height = AppConfig2.getStatusBarHeight(this)
        (findViewCached(R.id.web_statusBar) as View).layoutParams = statusBarLp

        AppConfig2.setPrivacyAccepted(false)

        // System UI: light status bar
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Enable JS on both WebViews
        (findViewCached(R.id.webView) as WebView).settings.javaScriptEnabled = true
        (findViewCached(R.id.webView) as WebView).settings.useWideViewPort = true
        (findViewCached(R.id.webViewStrategy) as WebView).settings.javaScriptEnabled = true
        (findViewCached(R.id.webViewStrategy) as WebView).settings.useWideViewPort = true

        // Back button
        (findViewCached(R.id.web_back) as ImageView).setOnClickListener {
            // The same result code 20003 is set when the back key is pressed with no page history.
            setResult(20003, Intent())
            finish()
        }
        // Share button
        (findViewCached(R.id.web_share) as ImageView).setOnClickListener {
        }

        // Read intent extras
        remainingPlays = intent.getIntExtra("currentPlayNum", 0)
        intent.getBooleanExtra("isTitle", false)
        // The defaults are urlInfoFlag false and isloadADFlag true, so an intent from start() gets
        // the plain layout, with the entry ad following its loadAd argument.
        val urlInfoFlag = intent.getBooleanExtra("urlInfoFlag", false)
        val isloadADFlag = intent.getBooleanExtra("isloadADFlag", true)
        val title = intent.getStringExtra("title") ?: ""

        // Enable DOM storage when a title is provided
        if (title.isNotEmpty()) {
            (findViewCached(R.id.webView) as WebView).settings.domStorageEnabled = true
            (findViewCached(R.id.webViewStrategy) as WebView).settings.domStorageEnabled = true
        }

        // The info-feed branch shows the strategy scroll view in place of the main WebView and
        // fills web_banner with a native ad.
        if (urlInfoFlag) {
            // Info-feed page: show NestedScrollView, load native ad
            (findViewCached(R.id.webViewStrategyP) as NestedScrollView).visibility = View.VISIBLE
            (findViewCached(R.id.webView) as WebView).visibility = View.GONE
            (findViewCached(R.id.web_share) as ImageView).visibility = View.VISIBLE
            (findViewCached(R.id.web_banner) as FrameLayout).visibility = View.VISIBLE
            // Load native ad into web_banner
            val mergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode()
            App.cacheMain.setInfoFeedAd(mergeCode)
            // The banner height follows the screen width, for example 1080 / 6.4 = 168.75, which
            // toInt() truncates to 168 px.
            val nativeH = AppUtils.getScreenWidth(this) / 6.4
            App.cacheMain.showFeedAd(this, 100181, findViewCached(R.id.web_banner) as FrameLayout, 10018, AppUtils.getScreenWidth(this), nativeH.toInt(), this)
            // Make title scroll
            (findViewCached(R.id.web_title) as TextView).marqueeRepeatLimit = -1
            (findViewCached(R.id.web_title) as TextView).isFocusable = true
            (findViewCached(R.id.web_title) as TextView).ellipsize = TextUtils.TruncateAt.MARQUEE
            (findViewCached(R.id.web_title) as TextView).isSingleLine = true
            (findViewCached(R.id.web_title) as TextView).isFocusableInTouchMode = true
            (findViewCached(R.id.web_title) as TextView).setHorizontallyScrolling(true)
            (findViewCached(R.id.web_title) as TextView).isSelected = true
            (findViewCached(R.id.webView) as WebView).postDelayed({
            }, 1500)
        } else {
            (findViewCached(R.id.webViewStrategyP) as NestedScrollView).visibility = View.GONE
            // The reward video plays on entry only in the plain layout, and only when isloadADFlag
            // is set.
            if (isloadADFlag) {
                adManager.startRewardVideo(this, 100001, 10001)
            }
        }
        if (!urlInfoFlag) {
            (findViewCached(R.id.webView) as WebView).visibility = View.VISIBLE
            (findViewCached(R.id.webViewStrategyP) as NestedScrollView).visibility = View.GONE
        }
        // When AppUtils.isProxyEnabled() is true, both WebViews load an empty string instead of
        // the given URL.
        var url = intent.getStringExtra("url")
        if (AppUtils.isProxyEnabled()) url = ""
        (findViewCached(R.id.webViewStrategy) as WebView).loadUrl(url!!)
        (findViewCached(R.id.webView) as WebView).webChromeClient = WebChromeHandler(title, this)
        (findViewCached(R.id.webView) as WebView).webViewClient = object : WebViewClient() {
            // The WebResourceRequest overload of shouldOverrideUrlLoading exists only from API 21.
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val urlString = request!!.url.toString()
                // Both branches return true, so WebView never navigates on its own. URLs
                // containing "yangkeduo" go to the system through ACTION_VIEW, and every other URL
                // is loaded into the main WebView by hand.
                return if (urlString.contains("yangkeduo")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(urlString)
                    startActivity(intent)
                    true
                } else {
                    (findViewCached(R.id.webView) as WebView).loadUrl(urlString)
                    true
                }
            }
        }
        val finalUrl = if (AppUtils.isProxyEnabled()) "" else url
        (findViewCached(R.id.webView) as WebView).loadUrl(finalUrl)
        val msg = "DDD:loadADVideo:url:$finalUrl"
        (findViewCached(R.id.webView) as WebView).addJavascriptInterface(JsBridge(this), "android")
    }

    /**
     * Clears the native-ad banner once the ad has been clicked.
     */
    override fun onAfterAdClicked() {
        (findViewCached(R.id.web_banner) as FrameLayout).removeAllViews()
    }

    /**
     * Only the first native ad shown fills the banner and triggers the full-screen ad.
     */
    override fun onNativeAdShow(platformKey: Int, feedTab: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        if (bannerPending) {
            bannerPending = false
            (findViewCached(R.id.web_banner) as FrameLayout).visibility = View.VISIBLE
            (findViewCached(R.id.web_banner) as FrameLayout).removeAllViews()
            (findViewCached(R.id.web_banner) as FrameLayout).addView(view)
            val screenW = AppUtils.getScreenWidth(this)
            // This uses integer math, for example 1080 * 3 / 2 = 1620, and 1081 gives 3243 / 2 =
            // 1621.
            val bannerHeight = screenW * 3 / 2
            AppConfig2.setUmengPage(13)
            val mergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(AdLoadPresenter.getInteractionVAdIdCode()).getCsjMergeCode()
            // The express view is sized to the screen width and placed in invity_layout, and then
            // the full-screen ad is requested.
            App.instance.setInteractionExpressView(mergeCode, screenW, findViewCached(R.id.invity_layout) as FrameLayout, bannerHeight)
            App.instance.showFullScreenAd(this, 10020, AdLoadPresenter.getInteractionVAdIdCode(), this)
        }
    }

    /**
     * Dismisses the current loading dialog if it is showing.
     */
    fun dismissLoading() {
        // Calling getLoadingDialog creates the dialog if needed, so this works even before
        // showLoading has run.
        getLoadingDialog().let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * Returns the lazily created [LoadingDialog].
     */
    fun getLoadingDialog(): LoadingDialog = lazyLoadingDialog

    /**
     * Delivered on the main thread. Type 1 replays, types 2 and 6 close the activity, and every
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadADVideo(event: CommonEvent.ADVideoEvent) {
        when (event.type) {
            1 -> playVideo()
            2, 6 -> finish()
        }
    }

    fun playVideo() {
        // With remainingPlays = 2, the first two calls replay without an ad (2→1→0), and the third
        // call shows loading and starts a reward video.
        if (0 >= remainingPlays) {
            showLoading()
            App.adPresenter.startRewardVideo(
                this,
                100001,
                10001,
            )
            App.adPresenter.resumeAdFlow(this)
        } else {
            // The game event is posted before the counter is decremented, and the page's
            // againPlay() runs on the UI thread.
            EventBus.getDefault().post(CommonEvent.LipstickGameEvent(1))
            remainingPlays--
            runOnUiThread {
                (findViewCached(R.id.webView) as WebView).loadUrl("javascript:againPlay()")
            }
        }
    }

    /**
     * The dialog cannot be dismissed by the user, so it stays up until an ADLoadingEvent calls
     * dismissLoading. A dialog that is already showing is not shown twice.
     */
    fun showLoading() {
        getLoadingDialog().apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            if (!isShowing) show()
        }
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread, unlike loadADVideo,
     * which asks for MAIN.
     */
    @Subscribe
    fun aDLoadingEvent(event: CommonEvent.ADLoadingEvent) {
        dismissLoading()
    }

    /**
     * When the reward ad closes, the page restarts play through againPlay(), and
     * ADVideoLoadEvent(1, this) is then posted to other subscribers.
     */
    override fun onRewardAdClosed() {
        runOnUiThread {
            (findViewCached(R.id.webView) as WebView).loadUrl("javascript:againPlay()")
        }
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, this))
    }

    override fun onRewardVerify(verified: Boolean, rewardAmount: Float, rewardName: String) {

    }

    override fun getLayoutId(): Int = R.layout.activity_web

    override fun initData() {

    }

    /**
     * Page history is consumed first, and the activity closes only when the WebView cannot go
     * back.
     */
    override fun onBackPressed() {

        if ((findViewCached(R.id.webView) as WebView).canGoBack()) {
            (findViewCached(R.id.webView) as WebView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The WebView is emptied and destroyed after super.onDestroy, followed by any native or
     * interstitial ad that was set.
     */
    override fun onDestroy() {
        super.onDestroy()
        (findViewCached(R.id.webView) as WebView?)?.removeAllViews()
        (findViewCached(R.id.webView) as WebView?)?.destroy()
        nativeAd?.destroy()
        interstitialAd?.destroy()
    }

    /**
     * Only the back key gets extra handling, and every key still reaches super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // With pages behind it, the back key goes on to onBackPressed, which goes back in the page.
            KeyEvent.KEYCODE_BACK -> if (!(findViewCached(R.id.webView) as WebView).canGoBack()) {
                // Sets the same 20003 result as the back button before closing.
                setResult(20003, Intent())
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Sets neither urlInfoFlag nor currentPlayNum, so the page opens in the plain layout with
         * no free replays.
         */
        fun start(context: Context, url: String, title: String, loadAd: Boolean) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("isloadADFlag", loadAd)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // onShowFileChooser only stores the callback. Returning to this activity answers any
        // pending chooser with null and clears it, so the page is not left waiting.
        fileCallback?.onReceiveValue(null); fileCallback = null
        filePathsCallback?.onReceiveValue(null); filePathsCallback = null
    }

    /**
     * Mirrors load progress into the progress bar, sets the header title and captures file-chooser
     * requests for the activity.
     */
    private class WebChromeHandler(private val title: String, private val activity: WebActivity) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, progress: Int) {
            (activity.findViewCached(R.id.progress) as ProgressBar).setProgress(progress)
            // The bar is hidden once loading reaches 100.
            if (progress >= 100) {
                (activity.findViewCached(R.id.progress) as ProgressBar).setVisibility(View.GONE)
            }
        }

        override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
            // A non-empty title passed in the intent always wins over the page's own title.
            if (title.isNotEmpty()) {
                (activity.findViewCached(R.id.web_title) as TextView).text = title
            } else {
                (activity.findViewCached(R.id.web_title) as TextView).text = pageTitle
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            activity.filePathsCallback = filePathCallback
            // Returning true tells WebView that this app will answer filePathCallback, and
            // onResume later answers it with null.
            return true
        }
    }
}
