/*
 * Shows an invite screen with a list of messages that is reloaded on every resume and scrolled
 * automatically by a chain of delayed HandlerHolder messages with code 4. The invite button builds
 * share data whose URL carries the user id and opens a ShareDialog, unless the config's invite
 * endTime has passed. A completed share shows a toast and sets up a feed ad and an interstitial
 * through App.instance. onDestroy removes the pending scroll message and resets the handler.
 */
package com.tf.likepicturesai.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.InviteRollAdapter
import app.config.AppConfig2
import app.config.AppUtils
import app.dialog.ShareDialog
import app.ad.flow.AdLoadPresenter
import app.ad.listener.MultiAdListener
import app.media.HandlerHolder
import app.net.callback.StringListCallback
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.likepicturesai.App
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.entity.common.ShareBean
import com.tf.likepicturesai.presenter.ApiPresenter
import com.tf.likepicturesai.utils.CommonInfo
import java.util.ArrayList
import java.util.HashMap

class InviteActivity : NBaseMVPActivity<ApiPresenter, StringListCallback>(), StringListCallback, View.OnClickListener,
    HandlerHolder.Controller.HandlerListener, PlatformActionListener, MultiAdListener {
    private val inviteAdapter = InviteRollAdapter()
    /**
     * Written in onResume and read in onClick, so the expiry check uses the state from the latest
     * resume.
     */
    private var inviteExpired = false
    private var adView: TTNativeExpressAd? = null
    private val adDataList = ArrayList<Any>()
    private val adLoadPresenter = AdLoadPresenter()
    private val shareDialog: ShareDialog by lazy { ShareDialog(this) }

    override fun getLayoutId() =R.layout.activity_invite
    override fun initData() {
        presenter = ApiPresenter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
        CommonInfo.setInviteDot(true)
        var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.invite_statusBar).layoutParams = params
        findViewById<RecyclerView>(R.id.invite_recycler).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.invite_recycler).setAdapter(inviteAdapter)
        findViewById<ImageView>(R.id.invite_back).setOnClickListener(this)
        findViewById<TextView>(R.id.invite_chekc_mine).setOnClickListener(this)
        findViewById<TextView>(R.id.invite_friend).setOnClickListener(this)
        // Registers this activity to receive the controller's messages in onHandleMessage;
        // onDestroy resets this registration.
        HandlerHolder.controller.init(this, this)

        var scrollLayout = findViewById<ScrollView>(R.id.invite_scroll_layout)
        initLoadService(scrollLayout)

        // Scales the button between full size and 95.2% around its centre, e.g. a 100 px view
        // shrinks to about 95 px.
        val scaleAnimation = ScaleAnimation(1f, 0.952f, 1f, 0.952f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.setDuration(1000)
        scaleAnimation.repeatCount = Animation.INFINITE
        // CycleInterpolator(2f) runs two shrink-and-grow cycles in each 1000 ms pass, and the
        // infinite repeat keeps the button pulsing.
        scaleAnimation.interpolator = CycleInterpolator(2f)
        val animSet = AnimationSet(true)
        animSet.addAnimation(scaleAnimation)
        animSet.interpolator = CycleInterpolator(2f)
        findViewById<ImageView>(R.id.invite_do_btn_handler).startAnimation(animSet)
    }
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.invite_back -> finish()
            R.id.invite_friend -> {
                // 是否过期
                if(inviteExpired){
                    // When the invite has expired, the tap is ignored without any message.
                    return
                }
                var shareData = ShareBean()
                var appConfig = CommonInfo.getAppConfig()!!
                shareData.shareTitle = appConfig.shareTitle
                appConfig = CommonInfo.getAppConfig()!!
                shareData.shareDescription = appConfig.shareDesc
                appConfig = CommonInfo.getAppConfig()!!
                // Appends the inviter's id as a query; for user id 42 the query becomes
                // ?inviteId=pal-invite-42.
                shareData.shareUrl = "${appConfig.shareUrl}?inviteId=pal-invite-${CommonInfo.getUserId()}"

                // This activity is the PlatformActionListener, so the share outcome arrives in
                // onComplete, onCancel or onError below.
                shareDialog.setShareData(shareData,this)
                shareDialog.show()
            }
            else ->{
            }
        }
    }
    override fun onRetry() {
        super.onRetry()
        // 显示进度条
        showLoading()
        // The loading indicator is hidden after a fixed 1200 ms, whether or not the reload has
        // finished.
        Handler().postDelayed( {
            dismissLoading()
        }, 1200)
        presenter.loadInviteMessages(this)
    }
    override fun onStringsLoaded(datas: ArrayList<String>) {
        // Each load (one per resume) brings the whole list, which replaces the one shown.
        inviteAdapter.messages.clear()
        inviteAdapter.addMessages(datas)
        // The first scroll comes 1000 ms after data arrives. Every later step is queued by
        // autoScrollRecycler itself; a step still queued from an earlier load is dropped, so one
        // chain runs.
        HandlerHolder.controller.removeMessages(4)
        HandlerHolder.controller.sendDelayed(4, 1000)
    }

    /**
     * Each step scrolls 25 dp and queues the next step 1500 ms later, so the chain runs until
     * message 4 is removed.
     */
    private fun autoScrollRecycler() {
        val rv = findViewById<RecyclerView>(R.id.invite_recycler)

        // dpToPx converts 25 dp to pixels, so each step covers the same physical distance on every
        // screen density.
        rv.smoothScrollBy(0, AppUtils.dpToPx(this, 25f))

        HandlerHolder.controller.sendDelayed(4, 1500)
    }

    override fun onHandleMessage(msg: Message) {
        when (msg.what) {
            4 -> autoScrollRecycler()
        }
    }

    override fun onResume() {
        super.onResume()

        // An endTime of 0 means the invite never expires; otherwise it expires once the current
        // millisecond time is past endTime. inviteExpired only turns back to false when endTime is
        // 0.
        val now = System.currentTimeMillis()
        var appConfig = CommonInfo.getAppConfig()!!
        if (appConfig.inviteConfigVO.endTime == 0L){
            inviteExpired = false
        }else{
            appConfig = CommonInfo.getAppConfig()!!
            if (now > appConfig.inviteConfigVO.endTime){
                inviteExpired = true
            }
        }
        // Every resume reloads the whole list, and onStringsLoaded replaces the shown list and
        // restarts the scroll chain.
        presenter.loadInviteMessages(this)
    }

    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        AppUtils.showToast("分享成功")
        var screenWidth = AppUtils.getScreenWidth(this)
        // The ad is 1.5 times the screen width, computed in integers, e.g. 1080 gives 1620 and
        // 1081 gives 1621.
        var adHeight = screenWidth*3/2

        AppConfig2.setAdScene(13)
        // The feed ad uses the csjMergeCode of the interaction ad code, sized to the full screen
        // width and the computed height, inside invity_layout.
        App.instance.setFeedExpressView(CommonInfo.getAppConfig()!!.getSingleAdCode(AdLoadPresenter.interactionVAdIdCode).csjMergeCode,screenWidth, findViewById<FrameLayout>(R.id.invity_layout),adHeight)
        App.instance.showInteractionAd(this,10020, AdLoadPresenter.interactionVAdIdCode,this)
    }

    override fun onCancel(platform: Platform?, action: Int) {
        AppUtils.showToast("取消分享")
    }

    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
        AppUtils.showToast("分享失败")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending scroll step is removed before the reset, so the self-queuing chain stops
        // with the activity.
        HandlerHolder.controller.removeMessages(4)
        HandlerHolder.controller.reset()
        adView?.destroy()
    }
}
