/*
 * Plays the video named by the "makeUrl" intent extra on a SurfaceView and offers back, download
 * and share actions for it. initView starts playback and asks the presenter for an STS token with
 * this activity as the listener. When the token arrives, onOssTokenUpdated builds the OSS client
 * that startDownload later hands to OssUploader together with the same URL. Download runs only
 * after storage permissions are granted. Share builds a ShareBean from CommonInfo and shows
 * ShareDialog with this activity as the platform callback. initView dereferences presenter with
 * !!, so initData must already have set it, and the player is released in onDestroy.
 */
package com.tf.likepicturesai.ui.activity

import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.LinearLayout

import app.config.AppConfig2
import app.config.AppUtils
import app.dialog.ProgressToastDialog
import app.dialog.ShareDialog
import app.dialog.ToastDialog
import app.media.IntroVideoPlayer
import app.media.OssUploader
import app.net.callback.OosTokenListener

import com.alibaba.sdk.android.oss.OSS
import com.tbruyelle.rxpermissions2.RxPermissions

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.entity.common.OOSToken
import com.tf.likepicturesai.entity.common.ShareBean
import com.tf.likepicturesai.presenter.PictureMakeSettingPresenter
import com.tf.likepicturesai.utils.CommonInfo

class PictureMakeSettingActivity :
    NBaseMVPActivity<PictureMakeSettingPresenter, OosTokenListener>(), OosTokenListener,
    View.OnClickListener, PlatformActionListener {

    /**
     * Stays null until onOssTokenUpdated runs, so a download started before the token arrives
     * passes null to OssUploader.
     */
    private var ossClient: OSS? = null
    private var credentials: OOSToken.Credentials? = null

    private val ossUploader = OssUploader()
    private var player = IntroVideoPlayer()
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(this)
    }
    private val shareDialog: ShareDialog by lazy {
        ShareDialog(this)
    }
    private val toastDialog: ToastDialog by lazy {
        ToastDialog(this)
    }
    private val makeLoadingDialog: ProgressToastDialog by lazy {
        ProgressToastDialog(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_picture_make_setting
    }

    /**
     * Throws if token.credentials is null, because each field is read through !!.
     */
    override fun onOssTokenUpdated(token: OOSToken) {
        credentials = token.credentials
        ossClient = ossUploader.createClient(
            credentials!!.accessKeyId,
            credentials!!.accessKeySecret,
            credentials!!.securityToken
        )
    }

    override fun initView(bundle: Bundle?) {
        val decor = window.decorView
        // SYSTEM_UI_FLAG_VISIBLE is zero, so assigning it clears every system UI flag set earlier
        // on the decor view.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        // The height is then replaced so the spacer matches the status bar height.
        val statusParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        statusParam.height = AppConfig2.getStatusBarHeight(this@PictureMakeSettingActivity)
        findViewById<View>(R.id.make_setting_statusBar).layoutParams = statusParam
        findViewById<View>(R.id.make_setting_back).setOnClickListener(this@PictureMakeSettingActivity)
        findViewById<View>(R.id.phone_show_download).setOnClickListener(this@PictureMakeSettingActivity)
        findViewById<View>(R.id.phone_show_setting).setOnClickListener(this@PictureMakeSettingActivity)
        findViewById<View>(R.id.phone_show_wallpaper).setOnClickListener(this@PictureMakeSettingActivity)
        findViewById<View>(R.id.phone_show_share).setOnClickListener(this@PictureMakeSettingActivity)
        findViewById<View>(R.id.phone_show_share_tag).setOnClickListener(this@PictureMakeSettingActivity)
        // A missing extra becomes an empty string, which skips playback, but the token is still
        // requested.
        val url = intent.getStringExtra("makeUrl") ?: ""
        if (url.isNotEmpty()) {
            val surface = findViewById<SurfaceView>(R.id.guide_intro_surface)
            player.playUrl(true, this@PictureMakeSettingActivity, surface, url)
        }
        presenter!!.loadStsTokenCallback(this@PictureMakeSettingActivity)
    }

    override fun initData() {
        setPresenter(PictureMakeSettingPresenter())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.make_setting_back -> {
                finish()
            }
            R.id.phone_show_download -> {
                // RxPermissions emits a single Boolean that is true only if both storage
                // permissions are granted; the result is also saved in AppConfig2 for other
                // screens.
                rxPermission.request(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe { granted: Boolean ->
                        AppConfig2.isStorageGranted = granted
                        if (granted) {
                            startDownload()
                        }
                    }
            }
            // Both share views open the same dialog.
            R.id.phone_show_share, R.id.phone_show_share_tag -> {
                val shareBean = ShareBean()
                shareBean.shareTitle = CommonInfo.appConfig!!.shareTitle
                shareBean.shareDescription = CommonInfo.appConfig!!.shareDesc
                // For a configured shareUrl S and userId 42 this gives "S?inviteId=pal-invite-42";
                // a null appConfig throws here.
                shareBean.shareUrl =
                    CommonInfo.appConfig!!.shareUrl + "?inviteId=pal-invite-${CommonInfo.userId}"
                shareDialog.setShareData(shareBean, this@PictureMakeSettingActivity)
                shareDialog.show()
            }
        }
    }

    /**
     * The share outcome callbacks do nothing, so a cancelled, finished or failed share gives no
     * feedback on this screen.
     */
    override fun onCancel(platform: Platform?, action: Int) {
    }

    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any?>?) {
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    private fun startDownload() {
        // OSS calls back off the main thread, so the dialog and toasts are run on it.
        // Uses the same "makeUrl" extra that was played. This is null if the extra is absent, and
        // ossClient is null until a token has arrived.
        val downloadUrl = intent.getStringExtra("makeUrl")
        ossUploader.uploadImage(ossClient, downloadUrl, object : OssUploader.UploadListener {
            override fun onProgress(currentSize: Long, totalSize: Long) = runOnUiThread {
                // Long times Float gives a Float, so 512 of 2048 bytes shows "25%"; a zero
                // totalSize gives NaN (shown as 0%) or Infinity (shown as Int.MAX_VALUE%). show()
                // is called on every progress event.
                makeLoadingDialog.setProgress("${(currentSize * 100f / totalSize).toInt()}%")
                makeLoadingDialog.show()
            }

            override fun onSuccess(url: String) = runOnUiThread {
                AppUtils.showToast("下载成功~")
                makeLoadingDialog.dismiss()
            }

            override fun onError() = runOnUiThread {
                makeLoadingDialog.dismiss()
                AppUtils.showToast("下载失败，请稍候再试~")
            }
        })
    }

}
