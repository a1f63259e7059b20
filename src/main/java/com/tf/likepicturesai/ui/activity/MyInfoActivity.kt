/*
 * Shows the signed-in user's profile and handles WeChat binding, avatar selection and the logout
 * prompt. Each onResume asks the presenter for the user; onUserLoaded fills the avatar, nickname
 * and id and stores the user as JSON in CommonInfo, which the WeChat click later reads to skip an
 * account that is already bound. Binding runs through ShareSDK: platformListener gets the platform
 * data, signs a request and calls the presenter, and onTokenLoaded reloads the profile. The avatar
 * dialog opens only once camera and storage permissions are held.
 */
package com.tf.likepicturesai.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.AppConfig2
import app.config.AppUtils
import app.config.ImageLoader
import app.dialog.ListDialog
import app.net.callback.UserCallback
import app.net.callback.UserTokenCallback
import com.tbruyelle.rxpermissions2.RxPermissions
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.entity.common.User
import com.tf.likepicturesai.entity.common.UserToken
import com.tf.likepicturesai.presenter.AppLoginPresenter
import com.tf.likepicturesai.presenter.DialogPresenter
import com.tf.likepicturesai.utils.CommonInfo

class MyInfoActivity : NBaseMVPActivity<AppLoginPresenter, UserCallback>(), UserCallback, UserTokenCallback, View.OnClickListener {
    private val rxPermission: RxPermissions by lazy { RxPermissions(this) }

    override fun onUserLoaded(user: User) {
        // An empty avatar falls back to the configured default URL; both branches pass the same
        // 360 to displayRoundedCrop.
        if(user.avatar.isEmpty()){
            ImageLoader.displayRoundedCrop(findViewById<ImageView>(R.id.user_info_avatar),CommonInfo.appConfig!!.avatarUrl,360)
        }else
            ImageLoader.displayRoundedCrop(findViewById<ImageView>(R.id.user_info_avatar),user.avatar,360)
        findViewById<TextView>(R.id.user_info_nickname).text = user.nickname
        findViewById<TextView>(R.id.user_info_userID).text = "${user.id}"
        // Saving the JSON here is what lets the WeChat click check wxOpenid without another
        // request.
        CommonInfo.setUser(AppConfig2.accessor.toJsonString(user))
    }

    /** The WeChat bind's answer (onResult has dismissed the loading): reloads so the bound openid shows. */
    override fun onTokenLoaded(token: UserToken) {
        loadUserInfo()
    }

    override fun onDataLoaded(obj: Any?) {
    }

    override fun onTokenSaved(sign: String?, retUserToken: UserToken?) {
    }

    override fun initView(savedInstanceState: Bundle?) {

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        lp.height = AppConfig2.accessor.statusBarHeight(this)
        findViewById<View>(R.id.user_info_statusBar).layoutParams = lp
        findViewById<ImageView>(R.id.user_info_back).setOnClickListener(this)
        findViewById<TextView>(R.id.user_info_wx).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.user_info_about).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.my_info_user_phone).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.user_info_logout).setOnClickListener(this)
    }

    override fun initData() {
        setPresenter(AppLoginPresenter())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId() = R.layout.activity_user_info

    /**
     * Lazy, so the dialog is built on its first show from either the direct path or the permission
     * callback.
     */
    private val avatarSelectDialog: ListDialog by lazy {
        ListDialog.ListDialogBuilder(this).apply {
            setItems(arrayOf("拍照", "从相册获取"))
            setListener { _, _ ->

            }
        }.create()
    }

    private val platformListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
            // The platform is force-unwrapped, so a null platform throws here before anything is
            // posted.
            val platformDb = platform!!.db
            // recordLogin shows the loading view and calls the presenter, so it is posted to the
            // UI thread instead of running inside the listener callback.
            runOnUiThread { recordLogin(platformDb) }
        }

        override fun onError(platform: Platform?, action: Int, data: Throwable?) {
            // TODO handle error
        }

        override fun onCancel(platform: Platform?, action: Int) {
            // TODO cancel handle
        }

        // Builds the login sign string from the device id hash, platform user id, time and user id,
        // and sends the bind with it
        private fun MyInfoActivity.recordLogin(platDb: PlatformDb) {
            val taskWId = intent.getLongExtra("taskWId", 0L)
            val curtime = System.currentTimeMillis()
            val deviceIdMd5 = AppConfig2.accessor.md5Hex(AppUtils.getDeviceId(this))
            val platId = platDb.getUserId()
            // The parts are joined as plain text in a fixed order: hash h, platform id p1, time
            // 1000 and user id 42 give "hp11000" followed by "42". Changing the order or a part
            // changes the sign.
            val signStr = deviceIdMd5 + platId + curtime + CommonInfo.userId
            val sign = AppUtils.encryptAes(signStr, AppConfig2.accessor.signingKey)
            showLoading()
            // This activity is passed as the callback, so a successful bind comes back through
            // onTokenLoaded.
            presenter.loginWithWechat(platId, curtime, sign, this)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.user_info_back -> finish()
            R.id.user_info_wx -> {
                // An already bound user (non-empty wxOpenid in the stored user) gets no second
                // authorization.
                if(CommonInfo.getUser() != null && !CommonInfo.getUser()!!.wxOpenid.isEmpty())
                    return
                val plat = ShareSDK.getPlatform(Wechat.NAME)
                plat.setPlatformActionListener(platformListener)
                // showUser starts WeChat authorization, and the outcome arrives in
                // platformListener.
                plat.showUser(null)
            }
            R.id.my_info_user_phone -> {
                // The dialog opens directly only when all three permissions are held.
                if (ContextCompat.checkSelfPermission(this@MyInfoActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this@MyInfoActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this@MyInfoActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    avatarSelectDialog.show()
                } else {
                    // RxPermissions emits one Boolean for the whole request, true only when all
                    // three permissions are granted.
                    rxPermission.request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { onPermissionResult(it) }
                }
            }
            R.id.user_info_about -> startActivity(Intent(this,SettingActivity::class.java))
            R.id.user_info_logout -> {
                // The confirm action only dismisses the dialog and shows a toast; no call to the
                // presenter is made here.
                DialogPresenter.showConfirmCancleDialog(0,"取消","确定",
                    "提示","是否注销账号？",this,resources,{dialog ->
                        dialog.dismiss() },
                        {dialog ->
                            dialog.dismiss()
                            AppUtils.showToast("账号已注销")
                        } )
            }
        }
    }

    private fun onPermissionResult(granted: Boolean?) {
        // A false or null result leaves the dialog closed, so the user must tap again to be asked
        // again.
        if (granted == true) {
            avatarSelectDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the profile after returning from settings or from
        // WeChat authorization.
        loadUserInfo()
    }

    private fun loadUserInfo() {
        presenter.getUserInfo(this)
    }


}
