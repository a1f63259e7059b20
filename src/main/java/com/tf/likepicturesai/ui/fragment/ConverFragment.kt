/*
 * Shows a two-column grid of play entries read from the bundled homePlay.json asset, plays a muted
 * intro video on a surface, and opens an activity chosen by the tapped entry's play type. initView
 * sets everything up: it parses the asset into the BannerAdapter, turns off refresh and load-more,
 * starts the video and asks the presenter for user info. The presenter answers through
 * onUserInfoLoaded, which stores the user in CommonInfo. EventBus registration in initView is
 * paired with unregistration in onDestroy, which also releases the player. Share callbacks show
 * toasts, and analytics page tracking runs only when not in debug mode.
 */
package com.tf.likepicturesai.ui.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ad.listener.RewardAdListener
import app.net.callback.UserInfoCallback
import app.media.DefaultApiPresenter
import app.media.IntroVideoPlayer
import app.adapter.BannerAdapter
import app.config.AppConfig2
import app.config.AppUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPFragment
import com.tf.likepicturesai.entity.common.HomePlay
import com.tf.likepicturesai.entity.common.User
import com.tf.likepicturesai.entity.event.CommonEvent
import com.tf.likepicturesai.netreq.RetrofitManagerUtil
import com.tf.likepicturesai.ui.activity.PlayItemActivity
import com.tf.likepicturesai.ui.activity.PlayItemIntroActivity
import com.tf.likepicturesai.ui.activity.SettingActivity
import com.tf.likepicturesai.utils.CommonInfo
import com.umeng.analytics.MobclickAgent
import com.blankj.utilcode.util.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.fragment_conver.*
import java.lang.reflect.Type
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * The fragment is its own user-info callback, reward-ad listener and share listener, so all three
 * kinds of callback arrive on this instance.
 */
class ConverFragment: NBaseMVPFragment<DefaultApiPresenter, UserInfoCallback>(), UserInfoCallback, RewardAdListener, PlatformActionListener {
    /**
     * Created once per fragment instance; initView replaces its contents with the parsed asset
     * list.
     */
    private val adapter = BannerAdapter()
    private val introHelper = IntroVideoPlayer()

    override fun getLayoutId(): Int {
        return R.layout.fragment_conver
    }

    /**
     * Names threads newThreadPool_0, newThreadPool_1 and so on, and gives each one a handler that
     * prints the thread name and stack trace.
     */
    private class NamedThreadFactory : ThreadFactory {
        private var threadCounter: Int = 0
        override fun newThread(runnable: Runnable): Thread {
            println("新开的线程: newThreadPool_$threadCounter")
            // The counter is post-incremented, so the first thread is named newThreadPool_0 and
            // the counter then reads 1.
            val result = Thread(runnable, "newThreadPool_" + threadCounter++)
            result.uncaughtExceptionHandler =  Thread.UncaughtExceptionHandler { t: Thread?, e: Throwable? ->
                logUncaughtException(t!!, e!!)
            }
            return result
        }


        companion object {
            private fun logUncaughtException(t: Thread, e: Throwable) {
                println(t.name)
                e.printStackTrace()
            }
        }
    }

    /**
     * Lazy, so the executor is built only on first access; a single-thread executor runs submitted
     * tasks one at a time, in submission order.
     */
    private val newThreadPool by lazy { Executors.newSingleThreadExecutor(NamedThreadFactory()) }

    override fun initData() {
        // initView dereferences presenter with !!, so it must be assigned before initView runs.
        presenter = DefaultApiPresenter()
    }

    override fun initView() {
        arguments?.getInt("loadData")
        arguments?.getInt("type")
        EventBus.getDefault().register(this)
        val json = ResourceUtils.readAssets2String("homePlay.json")
        // The anonymous TypeToken keeps the generic element type, so Gson builds HomePlay objects
        // rather than generic maps.
        val type: Type? = object : TypeToken<ArrayList<HomePlay>>() {}.type
        val data: ArrayList<HomePlay> = Gson().fromJson(json, type)
        val manager = GridLayoutManager(context,2)
        adapter.replaceData(data)
        conver_recyclerView.adapter = adapter
        //关闭刷新和加载
        conver_refreshLayout.setEnableRefresh(false)
        conver_refreshLayout.setEnableLoadMore(false)
        user_setting.setOnClickListener { openSettings(it) }
        face_next_intro_surface.setOnClickListener(this::showComingSoon)
        conver_recyclerView.layoutManager = manager
        // Passing this as the callback means the result arrives in onUserInfoLoaded below.
        presenter!!.loadUserInfo( this)

        //初始化IntroVideoPlayer
        val appContext = requireActivity().applicationContext

        val introSurface = face_next_intro_surface
         // The application context is used instead of the activity; the video is muted right after
         // it starts.
         introHelper.playRawResource(appContext, introSurface, R.raw.ma_demo1)
        introHelper.mute()

        setPlayItemClickListener(adapter)
    }

    fun setPlayItemClickListener(subAdapter: BannerAdapter){
        conver_recyclerView.isFocusable = false
        subAdapter.setListener(object :BannerAdapter.BannerClickListener{
            override fun onItemClick(view: View, position: Int) {
                // When the login check returns true, the tap is dropped and nothing opens.
                if(AppConfig2.accessor.checkLoginPopup(this@ConverFragment.activity!!))
                    return
                // The adapter's data is the HomePlay list set in initView, so the cast matches
                // that list.
                val playInfo = subAdapter.data[position] as HomePlay
                // Only taps on home_play_cont act; other views in the item are ignored.
                if(view.id == R.id.home_play_cont){
                    // ages, style and cartoon open PlayItemActivity, while repair, palette and
                    // isomerism open PlayItemIntroActivity, both with playType as an extra. Any
                    // other playType does nothing.
                    when(playInfo.playType){
                        "ages","style","cartoon"->{
                            val intent = Intent(context, PlayItemActivity::class.java)
                            intent.putExtra("playType", playInfo.playType)
                            this@ConverFragment.startActivity(intent)
                        }
                        "repair","palette","isomerism"-> {
                            val intent = Intent(context, PlayItemIntroActivity::class.java)
                            intent.putExtra("playType", playInfo.playType)
                            this@ConverFragment.startActivity(intent)
                        }
                    }

                }

            }
        })
    }

    override fun clearViewCache() {

    }

    override fun onVisible() {

    }

    override fun onInvisible() {

    }

    private fun openSettings(view: View) {
        startActivity(Intent(context, SettingActivity::class.java))
    }
    private fun showComingSoon(view: View) {
        AppUtils.showToast("敬请期待")
    }

    /**
     * Delivered only while registered, that is, between initView and onDestroy; the event just
     * hides the loading indicator.
     */
    @Subscribe
    fun aDLoadingEvent(event: CommonEvent.ADLoadingEvent) {
        dismissLoading()
    }

    /**
     * A loaded reward ad also hides the loading indicator, after the default handling in super.
     */
    override fun onRewardAdLoaded(ad: GMRewardAd?, isRewardValid: Boolean) {
        super.onRewardAdLoaded(ad, isRewardValid)
        dismissLoading()
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {

    }

    override fun onCancel(platform: Platform?, action: Int) {

    }

    /**
     * Share callbacks: success and error show toasts, and cancel is silent.
     */
    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
        AppUtils.showToast("分享成功~")
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        AppUtils.showToast("分享失败~")
    }

    override fun onUserInfoLoaded(userInfo: User) {
        // Stores the user as a JSON string under the "user" key; CommonInfo.getUser parses it
        // back.
        CommonInfo.setUser(AppConfig2.accessor.toJsonString(userInfo))
    }

    override fun onResume() {
        super.onResume()
        // onPageStart here and onPageEnd in onPause use the same page name, so they must stay
        // matched.
        if(!RetrofitManagerUtil.mDebug)
            MobclickAgent.onPageStart("ConverFragment")
    }

    override fun onPause() {
        super.onPause()
        if(!RetrofitManagerUtil.mDebug)
            MobclickAgent.onPageEnd("ConverFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here; unregister pairs with register in initView.
        introHelper.release()
        EventBus.getDefault().unregister(this)
    }
}
