/*
 * Settings screen that fills its views from the stored app config and reacts to taps on its rows.
 * initView sizes a status-bar spacer, loads the rounded logo, registers this activity as the
 * listener for every row, and sets the email, description and version texts. onClick branches on
 * the view id to open protocol pages in WebActivity, copy the email, confirm and clear the login,
 * open feedback, or request storage access before posting an update event. The only state kept
 * between taps is a flag toggled by the logo. Every config read asserts non-null, so the config
 * must be loaded before this screen opens.
 */
package com.tf.likepicturesai.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tbruyelle.rxpermissions2.RxPermissions

import app.config.ImageLoader
import app.config.AppUtils

import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.YXBaseActivity
import com.tf.likepicturesai.entity.event.CommonEvent
import com.tf.likepicturesai.presenter.DialogPresenter
import com.tf.likepicturesai.utils.CommonInfo

import org.greenrobot.eventbus.EventBus

class SettingActivity: YXBaseActivity(), View.OnClickListener{

    /**
     * Flips on each logo tap: taps 1 and 3 set it true, while taps 2 and 4 show the channel toast
     * and reset it.
     */
    private var channelToggled: Boolean = false
    /**
     * Lazy, so RxPermissions is built only on the first update tap, once the activity exists.
     */
    private val rxPermission by lazy { RxPermissions(this) }

    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        //设置状态栏文字颜色
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        val statusBarView = findViewById<View>(R.id.setting_statusBar)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The spacer takes the exact status-bar height so the content below starts under the
        // system bar.
        lp.height = AppUtils.getStatusBarHeight(this)
        statusBarView.layoutParams = lp

        //设置Logo
        ImageLoader.displayRounded(findViewById(R.id.setting_logo), R.drawable.common_logo, 20)

        //设置点击事件
        findViewById<ImageView>(R.id.setting_back).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.setting_user_protocol).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.setting_privacy_protocol).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.setting_email).setOnClickListener(this)
        findViewById<ImageView>(R.id.setting_logo).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.setting_logout).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.setting_logoff).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.setting_feedback).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.setting_update).setOnClickListener(this)

        // Throws if getAppConfig() returns null at this point.
        findViewById<TextView>(R.id.setting_email_cont).text = CommonInfo.getAppConfig()!!.email
        findViewById<TextView>(R.id.setting_app_des).text = CommonInfo.getAppConfig()!!.appDes
        findViewById<TextView>(R.id.setting_update_cont).text = AppUtils.getVersionName()
    }

    override fun initData() {
        //do nothing
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.setting_back -> {
                finish()
            }
            R.id.setting_user_protocol -> {
                val protocolUrl = CommonInfo.getAppConfig()!!.userProtocol
                WebActivity.start(this, protocolUrl, "用户协议", false)
            }
            R.id.setting_privacy_protocol -> {
                val protocolUrl = CommonInfo.getAppConfig()!!.privacyPolicy
                WebActivity.start(this, protocolUrl, "隐私协议", false)
            }
            R.id.setting_email -> {
                val email = CommonInfo.getAppConfig()!!.email
                AppUtils.copyToClipboard(email, this)
                AppUtils.showToast("复制成功")
            }
            R.id.setting_logo -> {
                //每点击两次Logo提示一次渠道信息
                if(channelToggled){
                    channelToggled = false
                    AppUtils.showToast(getString(R.string.app_channel))
                }else{
                    // Always true in this branch, since channelToggled is false here.
                    if(!channelToggled){
                        channelToggled = true
                    }
                }
            }
            R.id.setting_logout -> {
                DialogPresenter.showConfirmCancleDialog(0, "取消","确定","提示",
                "是否退出账号？", this, resources,
                    {dialog ->
                        dialog.dismiss()
                    },
                    { dialog ->
                        dialog.dismiss()
                        // Logout marks the login time as -1 and empties the token, then closes the
                        // screen.
                        CommonInfo.setLoginFlagTime(-1)
                        CommonInfo.setUserToken("")
                        finish()
                    })

            }
            R.id.setting_logoff -> {
                // The confirm action only dismisses the dialog and shows a toast; it changes no
                // stored login state.
                DialogPresenter.showConfirmCancleDialog(0, "取消","确定","提示",
                    "是否退出账号？", this, resources,
                    {
                        it.dismiss()
                    },
                    {
                        it.dismiss()
                        AppUtils.showToast("账号已注销")
                    })

            }
            R.id.setting_feedback -> {
                startActivity(Intent(this, FeedBackActivity::class.java))
            }
            R.id.setting_update -> {
                // RxPermissions emits a single true only if both storage permissions are granted.
                rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { granted ->
                    AppUtils.setStorageGranted(granted)
                    if(granted){
                        // update app
                        EventBus.getDefault().post(CommonEvent.AppUpdateEvent(3, this))
                    }
                }

            }
        }
    }
}
