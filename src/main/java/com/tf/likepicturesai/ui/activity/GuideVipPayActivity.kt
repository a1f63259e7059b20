/*
 * Shows a VIP offer screen: an intro video plays from a raw resource on a SurfaceView, and a
 * countdown from the app config's guideVipTime updates a label once per second. The screen also
 * lists VIP items and records the payment choice from two checkboxes. The protocol link opens
 * WebActivity with the configured URL. The timer is created in initView and, together with the
 * video player, is torn down in onDestroy.
 */
package com.tf.likepicturesai.ui.activity

import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VipAdapter
import app.config.AppConfig2
import app.dialog.ToastDialog
import app.media.CountdownTimer
import app.media.IntroVideoPlayer
import app.ui.base.ResultCallback
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.entity.common.VipCont
import com.tf.likepicturesai.presenter.PictureMakeSettingPresenter
import com.tf.likepicturesai.utils.CommonInfo

class GuideVipPayActivity : NBaseMVPActivity<PictureMakeSettingPresenter?, Any?>(), ResultCallback,
    View.OnClickListener {
    override fun getLayoutId() =R.layout.activity_guide_vip_pay
    override fun initData() {
        presenter = PictureMakeSettingPresenter()
    }
    /**
     * Null until startCountDown runs; onDestroy uses a safe call, so it is skipped if the timer
     * was never created.
     */
    private var countDownTimer: CountdownTimer?=null
    private val vipAdapter: VipAdapter = VipAdapter()
    private val surfaceHelper = IntroVideoPlayer()
    private val toast by lazy { ToastDialog(this) }
    /**
     * Starts at 0; the zfb box sets 0 and the wx box sets 1. Unchecking a box changes nothing, so
     * the most recently checked box decides the value.
     */
    private var payType=0
    override fun initView(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.guide_vip_pay_statusBar).layoutParams = params
        findViewById<TextView>(R.id.guide_vip_pay).setOnClickListener(this)
        findViewById<TextView>(R.id.guide_vip_protocol).setOnClickListener(this)

        val surfaceView = findViewById<SurfaceView>(R.id.guide_vip_pay_surface)
        surfaceHelper.playRawResource(this,surfaceView, R.raw.vip_intro)
        // Only the transition to checked writes payType; the unchecked transition is ignored.
        findViewById<CheckBox>(R.id.guide_vip_pay_zfb_check).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                payType = 0
            }
        }
        findViewById<CheckBox>(R.id.guide_vip_pay_wx_check).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                payType = 1
            }
        }
        // guideVipTime is passed straight to the timer as its total length in milliseconds.
        var appConfig = CommonInfo.getAppConfig()!!
        startCountDown(appConfig.guideVipTime)
        bindVipList(vipAdapter)
    }
    override fun onClick(v: View) {
        when (v.getId()){
            R.id.guide_vip_protocol -> {
                var appConfig = CommonInfo.getAppConfig()!!
                // Opens the vipServiceProtocol URL with the title shown in the web screen's
                // header.
                WebActivity.start(this,appConfig.vipServiceProtocol,"会员协议服务",false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released and the timer cancelled here, so no tick writes into a destroyed
        // layout.
        surfaceHelper.release()
        countDownTimer?.cancel()
    }
    private fun bindVipList(adapter: VipAdapter) {
        val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.guide_vip_pay_recyclerView)
        // Keeps the list from taking focus.
        recyclerView.isFocusable = false
        adapter.setListener(object : VipAdapter.VipClickListener {
            override fun onItemClick(view: View, position: Int) {
                // isFastClick drops taps that arrive too soon after the previous one, so a double
                // tap selects only once.
                if (AppConfig2.isFastClick(this@GuideVipPayActivity)) {
                    return
                }
                // Looks up the tapped item in the adapter's data by position.
                this@GuideVipPayActivity.onVipSelected(
                    adapter.data[position]
                )
                when (view.id) {

                }
            }
        })
    }

    private fun onVipSelected(cont: VipCont) {
    }
    private fun startCountDown(millis: Long) {
        // Ticks come every 1000 ms. The remaining time is divided by 1000 with integer division,
        // so 5999 ms shows as 5.
        countDownTimer = CountdownTimer(millis, 1000L, object : CountdownTimer.CountdownListener {
            override fun onTick(time: Long) {
                val secs = time / 1000
                findViewById<TextView>(R.id.guide_vip_pay_timedown).setText("$secs")

            }

            override fun onFinish() {
                // Writes 0 explicitly, so the label ends at zero whatever value the last tick
                // left.
                findViewById<TextView>(R.id.guide_vip_pay_timedown).setText("0")
            }
        })
        // start is called right after the assignment above, so the timer starts as soon as
        // initView runs.
        countDownTimer!!.start()
    }

}
