/*
 * Shows one AI play item, with the title picked from the "playType" extra, an avatar loaded from
 * "playStr" and a three-column grid of content. The play button requests storage permissions and
 * then asks the presenter to download using the "requestKey" extra. The presenter reports back
 * through onDownloadProgress, onDownloadSaved and onDownloadFailed, which drive a progress dialog
 * and toasts. A saved file is announced to the media scanner. initView also requests an STS token,
 * and onOssTokenReceived passes its credentials to OssUploader. The AI result callbacks and the
 * reward callback have empty bodies in this class.
 */
package com.tf.likepicturesai.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ad.listener.RewardAdListener
import app.adapter.ContentGridAdapter
import app.config.AppConfig2
import app.config.AppUtils
import app.config.ImageLoader
import app.dialog.ChoiceDialog
import app.dialog.ConfirmTipDialog
import app.dialog.ProgressToastDialog
import app.dialog.TipDialog
import app.media.OssUploader
import app.net.callback.PlayAiCallback

import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.entity.common.OOSToken
import com.tf.likepicturesai.entity.common.PlayAiResult
import com.tf.likepicturesai.presenter.PlayItemPresenter

import java.io.File

class PlayItemIntroCompleteActivity :
    NBaseMVPActivity<PlayItemPresenter, PlayAiCallback>(), PlayAiCallback, View.OnClickListener,
    RewardAdListener {

    private val adapter = ContentGridAdapter()
    /**
     * Set only when the token arrives; null before that.
     */
    private var credentials: OOSToken.Credentials? = null

    private val ossUploader = OssUploader()
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(this)
    }
    private val makeLoadingDialog: ProgressToastDialog by lazy {
        ProgressToastDialog(this)
    }
    private val pictureSelectDialog: ChoiceDialog by lazy {
        ChoiceDialog(this)
    }
    private val makeFailTipDialog: TipDialog by lazy {
        TipDialog(this)
    }
    private val makeTipDialog: ConfirmTipDialog by lazy {
        ConfirmTipDialog(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_play_item_intro_complete
    }

    /**
     * A null token.credentials throws at the first !! read.
     */
    override fun onOssTokenReceived(token: OOSToken) {
        credentials = token.credentials
        val accessKeyId = credentials!!.accessKeyId
        val accessKeySecret = credentials!!.accessKeySecret
        val securityToken = credentials!!.securityToken
        ossUploader.createClient(accessKeyId, accessKeySecret, securityToken)
    }

    override fun initView(bundle: Bundle?) {
        // Calls the base setup before replacing the status bar spacer height and window flags.
        super.initView(bundle)
        // The height is then set to the status bar height.
        val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        param.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.play_item_statusBar).layoutParams = param
        val decor = window.decorView
        // Assigning the flag replaces all other system UI flags, leaving only the light status bar
        // style with dark icons.
        decor.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        findViewById<RecyclerView>(R.id.play_item_recycler).layoutManager = GridLayoutManager(this, 3)
        // A null or unlisted type leaves the title the layout defines.
        when (intent.getStringExtra("playType")) {
            "palette" -> {
                findViewById<TextView>(R.id.play_item_title).text = "照片上色"
            }
            "isomerism" -> {
                findViewById<TextView>(R.id.play_item_title).text = "异性的你"
            }
            "repair" -> {
                findViewById<TextView>(R.id.play_item_title).text = "老照片修复"
            }
        }
        val iconStr = intent.getStringExtra("playStr")
        ImageLoader.displayRoundedCrop(findViewById(R.id.play_item_avatar), iconStr, 4)
        findViewById<RecyclerView>(R.id.play_item_recycler).adapter = adapter
        findViewById<View>(R.id.play_item_back).setOnClickListener(this)
        findViewById<View>(R.id.play_item_play).setOnClickListener(this)
        // initView depends on initData having set the presenter, since presenter is read with !!.
        presenter!!.requestStsToken(this)
        applyWindowFlags()
    }

    override fun initData() {
        setPresenter(PlayItemPresenter())
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.play_item_back -> finish()
            R.id.play_item_play -> {
                rxPermission.request(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe { granted: Boolean ->
                        AppConfig2.isStorageGranted = granted
                        // The Boolean is true only if both permissions are granted; a refusal is
                        // recorded in AppConfig2 and nothing else happens.
                        if (granted) {
                            requestDownload()
                        }
                    }
            }
        }
    }

    private fun requestDownload() {
        // When called from the permission subscriber on the main thread, runOnUiThread runs the
        // block at once.
        runOnUiThread {
            presenter.downloadApp(
                this@PlayItemIntroCompleteActivity,
                intent.getStringExtra("requestKey") ?: "", this
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * percent is shown as the download percentage, so 40 shows "40%". The dialog work is
     * posted to the main thread after 10 ms.
     */
    override fun onDownloadProgress(percent: Int) {
        // Posting through the back button's view handler runs the dialog update on the main
        // thread, even if the presenter calls from another thread.
        findViewById<View>(R.id.play_item_back).postDelayed({
            makeLoadingDialog.setToast("正在下载中...")
            makeLoadingDialog.setProgress("${percent}%")
            makeLoadingDialog.show()
        }, 10L)
    }

    override fun onDownloadSaved(savePath: String) {
        // The scan broadcast lets the system media store index the saved file so the gallery can
        // see it.
        val file = File(savePath)
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        sendBroadcast(intent)
        AppUtils.showToast("下载成功~")
        // The dialog stays visible for 500 ms after the success toast.
        findViewById<View>(R.id.play_item_back).postDelayed({ makeLoadingDialog.dismiss() }, 500L)
    }

    override fun onDownloadFailed(message: String) {
        // The toast appears at once, and the dialog closes 50 ms later.
        findViewById<View>(R.id.play_item_back).postDelayed({ makeLoadingDialog.dismiss() }, 50L)
        AppUtils.showToast("下载失败，请稍候再试~")
    }

    override fun onRewardVerify(verified: Boolean, amount: Float, rewardName: String) {
    }

    override fun onImageStyleResult(result: PlayAiResult?) {
    }

    /**
     * This is not an override, so only explicit calls reach it.
     */
    fun onPlayAiCanceled() {
    }

    override fun onImitatePhotoStyleResult(result: PlayAiResult?) {
    }

    override fun onFaceChangeResult(result: PlayAiResult?) {
    }

    override fun onColorizeResult(result: PlayAiResult?) {
    }

    override fun onHumanAnimeStyleResult(result: PlayAiResult?) {
    }

    private fun applyWindowFlags() {
        AppUtils.getScreenWidth(this)
    }
}
