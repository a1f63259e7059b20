/*
 * Shows a paid caller-ID preview screen: it sizes a spacer to the status bar, labels the pay
 * button with the configured price, loops the video from the "makeUrl" extra on a SurfaceView and
 * pulses the pay and answer views. The two check boxes write the chosen payment method into
 * payType, and the back button finishes the screen. The video player is created with the activity
 * and released in onDestroy.
 */
package com.tf.likepicturesai.ui.activity

import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config.AppConfig2
import app.dialog.ToastDialog
import app.media.IntroVideoPlayer
import app.ui.base.ResultCallback
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.presenter.PictureMakeSettingPresenter
import com.tf.likepicturesai.utils.CommonInfo

class MakePhoneShowPayActivity : NBaseMVPActivity<PictureMakeSettingPresenter,Any>() , ResultCallback, View.OnClickListener{
    override fun initView(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        // The spacer takes the status bar height so the content starts below it while the system
        // UI stays visible.
        lp.height = AppConfig2.accessor.statusBarHeight(this)
        findViewById<View>(R.id.make_setting_statusBar).layoutParams = lp
        findViewById<ImageView>(R.id.make_phone_show_back).setOnClickListener(this)
        findViewById<TextView>(R.id.make_phone_show_pay).setOnClickListener(this)
        // CommonInfo.appConfig is force-unwrapped, so this line throws if the config has not been
        // loaded before the screen opens.
        findViewById<TextView>(R.id.make_phone_show_pay).text = "支付${CommonInfo.appConfig!!.makePayNum}元，设为来电显示"
        // A missing extra becomes an empty string, which skips playback and leaves the surface
        // blank.
        val url = intent.getStringExtra("makeUrl") ?: ""
        if(url.isNotEmpty()){
            player.playUrl(true, this, findViewById<SurfaceView>(R.id.make_phone_show_surface), url)
        }
        findViewById<CheckBox>(R.id.make_phone_show_pay_zfb_check)
            .setOnCheckedChangeListener { buttonView, isChecked -> onZfbChecked(buttonView,isChecked) }
        findViewById<CheckBox>(R.id.make_phone_show_pay_wx_check)
            .setOnCheckedChangeListener { buttonView, isChecked -> onWxChecked(buttonView,isChecked) }

        // Scales between full size and 98.2% around the view's center, so the button breathes
        // slightly without shifting position.
        val scaleAnimation = ScaleAnimation(1f, 0.982f,1f, 0.982f,
                Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1500
        scaleAnimation.repeatCount = Animation.INFINITE
        // CycleInterpolator(2f) runs two shrink-and-return cycles inside each 1500 ms pass, and
        // the animation repeats forever.
        scaleAnimation.interpolator = CycleInterpolator(2f)

        val animationSet = AnimationSet(true).apply {
            addAnimation(scaleAnimation)
            interpolator = CycleInterpolator(2f)
        }
        // The same AnimationSet instance is started on both views, so they pulse in step.
        findViewById<TextView>(R.id.make_phone_show_pay).startAnimation(animationSet)
        findViewById<TextView>(R.id.make_phone_show_answer).startAnimation(animationSet)

    }

    override fun initData() {
        setPresenter(PictureMakeSettingPresenter())
    }

    override fun getLayoutId() = R.layout.activity_phone_show_pay

    /**
     * Built when the activity object is constructed, so it already exists when initView calls
     * playUrl.
     */
    private val player = IntroVideoPlayer()

    /**
     * Only a check sets the value; an uncheck leaves payType unchanged, so the last box checked
     * wins.
     */
    private fun onZfbChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if(isChecked){
            payType = 0
        }
    }

    private fun onWxChecked(buttonView: CompoundButton, isChecked: Boolean){
        if(isChecked){
            payType = 1
        }
    }

    // 0: Alipay, 1: WeChat Pay
    private var payType = 0

    override fun onClick(v: View) {
        when(v.id){
            R.id.make_phone_show_back -> finish()
        }
    }


    private val toastDialog: ToastDialog by lazy { ToastDialog(this) }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the base teardown so the video stops with the screen.
        player.release()
    }
}
