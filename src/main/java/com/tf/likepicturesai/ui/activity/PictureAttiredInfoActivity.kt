/*
 * Shows a result screen that plays a video from the "makeUrl" extra on a SurfaceView and shows the
 * stored picture list in a one-row grid. From here the user can share, add a picture or start an
 * upload. The selected pictures live as JSON in CommonInfo.picturesSelectedJson: initView reads it
 * to fill the grid, and addSelectedPicture appends one item and writes it back. initView requests
 * an OSS token through the presenter, and onOssTokenReceived builds the ossClient that both upload
 * paths use. Picking a picture runs through a tip dialog, a choice dialog and PictureSelector,
 * whose result callbacks set imagePath and extend the list.
 */
package com.tf.likepicturesai.ui.activity

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.callback.OosTokenCallback
import app.config.AppConfig2
import app.config.AppUtils
import app.dialog.ChoiceDialog
import app.dialog.ConfirmTipDialog
import app.dialog.ProgressToastDialog
import app.dialog.ShareDialog
import app.dialog.TipDialog
import app.media.IntroVideoPlayer
import app.media.OssUploader
import app.adapter.PlayItemAdapter
import app.ui.widget.PictureImageEngine
import com.alibaba.sdk.android.oss.OSS
import com.tbruyelle.rxpermissions2.RxPermissions
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.entity.common.OOSToken
import com.tf.likepicturesai.entity.common.PlayItemInfo
import com.tf.likepicturesai.entity.common.ShareBean
import com.tf.likepicturesai.presenter.PictureMakeSettingPresenter
import com.tf.likepicturesai.utils.CommonInfo

/**
 * Implements OosTokenCallback to receive the token, View.OnClickListener for the buttons
 * registered in initView, and PlatformActionListener so it can be handed to the share dialog.
 */
class PictureAttiredInfoActivity : NBaseMVPActivity<PictureMakeSettingPresenter, OosTokenCallback>(),
    OosTokenCallback, View.OnClickListener, PlatformActionListener {

    /**
     * One adapter instance is shared by initView and addSelectedPicture. Each of them replaces its
     * items and reattaches it to the grid.
     */
    private val adapter = PlayItemAdapter()

    //文件下载对象
    private val downloader = OssUploader()
    //oss SDK client对象，获取Token的时候请求一次即可
    private var ossClient: OSS? = null
    //oos认证参数
    private var credentials: OOSToken.Credentials? = null

    //media播放器
    private val mediaPlayer = IntroVideoPlayer()

    //选择的图片本地路径
    var imagePath = ""

    /**
     * Created on first use. Both storage permission requests in onClick share this instance.
     */
    private val rxPermission by lazy {
        RxPermissions(this)
    }

    /**
     * Each dialog is created lazily on first use and then reused, so later shows keep whatever
     * listener or action was last set on it.
     */
    private val pictureSelectDialog by lazy { ChoiceDialog(this) }
    private val makeFailTipDialog by lazy { TipDialog(this) }
    private val makeTipDialog by lazy { ConfirmTipDialog(this) }
    private val makeLoadingDialog by lazy { ProgressToastDialog(this) }
    private val shareDialog by lazy { ShareDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_picture_attired_info
    }

    /**
     * Each token replaces the stored credentials and the client. Until the first token arrives,
     * ossClient stays null and both uploads receive null.
     */
    override fun onOssTokenReceived(token: OOSToken) {
        credentials = token.credentials
        // Throws if the received token carries no credentials.
        val credentialsE = credentials!!
        ossClient = downloader.createClient(
            credentialsE.accessKeyId,
            credentialsE.accessKeySecret, credentialsE.securityToken
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        val decorView = window.decorView
        // SYSTEM_UI_FLAG_VISIBLE clears the earlier system UI flags, so the status bar is shown
        // rather than hidden.
        val uiOptions = View.SYSTEM_UI_FLAG_VISIBLE
        decorView.systemUiVisibility = uiOptions

        //修改状态栏高度
        val statusBarParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // The spacer view takes the device's status bar height, so content starts below the bar.
        statusBarParams.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.picture_attired_info_statusBar).layoutParams =
            statusBarParams
        findViewById<View>(R.id.picture_attired_info_back).setOnClickListener(this)
        findViewById<View>(R.id.picture_attired_info_share).setOnClickListener(this)

        findViewById<TextView>(R.id.picture_attired_info_collect)
            .setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_add).setOnClickListener(this)
        findViewById<TextView>(R.id.picture_attired_info_make).setOnClickListener(this)

        // A missing extra becomes an empty string, and playback is skipped.
        var makeUrl = intent.getStringExtra("makeUrl") ?: ""
        if (makeUrl.isNotEmpty()) {
            mediaPlayer.playUrl(
                true, this,
                findViewById<SurfaceView>(R.id.picture_attired_info_surface), makeUrl
            )
        }

        //根据收藏标记设置收藏按钮背景
        when (intent.getIntExtra("isCollectFlag", 0)) {
            // A missing extra reads as 0, so the unselected background is used. Values other than
            // 0 and 1 leave the layout's background unchanged.
            0 ->
                findViewById<TextView>(R.id.picture_attired_info_collect).setBackgroundResource(R.drawable.picture_attired_collect_nor)

            1 ->
                findViewById<TextView>(R.id.picture_attired_info_collect).setBackgroundResource(R.drawable.picture_attired_collect_sel)
        }

        // When nothing is stored, the grid is left without a layout manager or adapter until a
        // picture is added.
        var picturesSelectedJson = CommonInfo.picturesSelectedJson
        if (picturesSelectedJson.isNotEmpty()) {
            // The TypeToken keeps the generic element type, which Gson needs to build PlayItemInfo
            // objects instead of plain maps.
            val listType = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
            var list =
                Gson().fromJson(picturesSelectedJson, listType) as ArrayList<PlayItemInfo>

            // The span count equals the item count, so every picture sits in one row. For example,
            // 3 stored items give 3 columns.
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler).layoutManager =
                GridLayoutManager(this, list.size)
            adapter.setItems(list)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler).adapter = adapter
        }

        // Throws if presenter is still null here, so initData must have assigned it first. The
        // token comes back through onOssTokenReceived.
        presenter!!.loadStsToken(this)
    }

    override fun initData() {
        presenter = PictureMakeSettingPresenter()
    }

    override fun onClick(v: View) {
        when (v.id) {
            //返回
            R.id.picture_attired_info_back -> finish()

            //分享
            R.id.picture_attired_info_share -> {
                //分享
                var shareBean = ShareBean()
                // Throws if CommonInfo.appConfig has not been loaded.
                shareBean.shareTitle = CommonInfo.appConfig!!.shareTitle
                shareBean.shareDescription = CommonInfo.appConfig!!.shareDesc
                // The invite query is appended directly to the configured URL. For example, userId
                // 42 adds "?inviteId=pal-invite-42".
                shareBean.shareUrl = CommonInfo.appConfig!!.shareUrl + "?inviteId=pal-invite-" + CommonInfo.userId

                // This activity is passed as the platform listener, so the three share callbacks
                // below receive the share outcome.
                shareDialog.setShareData(shareBean, this)
                shareDialog.show()
            }

            //收藏与取消收藏
            R.id.picture_attired_info_collect -> {
                intent.getIntExtra("isCollectFlag", 0)
            }

            // The picture flow starts only after both storage permissions are granted.
            R.id.picture_attired_info_add ->
                //需要读写权限
                rxPermission
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { given ->
                        AppConfig2.isStorageGranted = given
                        // The grant result is stored in AppConfig2.isStorageGranted whether it is true
                        // or false. The picker flow opens only when it is true.
                        if (given) {
                            showAddPictureDialog()
                        }
                    }

            //再制作一张
            R.id.picture_attired_info_make ->
                startDownload()

            // This id is not registered in initView. It uses the same permission gate, but a grant
            // starts the upload of the makeUrl video instead.
            R.id.phone_show_download ->
                //需要读写权限
                rxPermission
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { given ->
                        AppConfig2.isStorageGranted = given
                        if (given) {
                            startMakeDownload()
                        }
                    }
        }

    }

    /**
     * The player is released after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    override fun onComplete(platform: Platform?, action: Int, hashMap: HashMap<String, Any>?) {

    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {

    }

    override fun onCancel(platform: Platform?, action: Int) {

    }

    /**
     * The choice dialog is shown only once the tip dialog closes. A new PictureSourceListener is
     * attached on each add.
     */
    private fun showAddPictureDialog() {
        makeTipDialog.setCloseAction {
            pictureSelectDialog.setListener(PictureSourceListener(this))
            pictureSelectDialog.show()
        }
        makeTipDialog.show()
    }

    //开始下载 (OSS calls back off the main thread, so the dialogs are run on it)
    private fun startDownload() {
        // imagePath is set only by a picker result, so before one arrives the uploader receives an
        // empty path.
        downloader.uploadImageResized(
            ossClient,
            imagePath,
            object : OssUploader.UrlUploadListener {
                // Callbacks may arrive off the main thread. This one hides the progress dialog
                // before showing the failure tip.
                override fun onUpLoadFail() = runOnUiThread {
                    makeLoadingDialog.dismiss()
                    makeFailTipDialog.show()
                }

                override fun onProgress(currentSize: Long, totalSize: Long) = runOnUiThread {
                    // The value is a whole percent. For example, 50 of 200 bytes shows "25%". A
                    // totalSize of 0 gives NaN or Infinity from float division, which toInt turns
                    // into 0 or Int.MAX_VALUE.
                    makeLoadingDialog.setProgress("${(currentSize * 100f / totalSize).toInt()}%")
                    // Calling show on every update means the dialog appears with the first
                    // progress report and stays up until success or failure dismisses it.
                    makeLoadingDialog.show()
                }

                // Success only closes the progress dialog.
                override fun onSuccess(reqName: String?, reqKey: String) = runOnUiThread {
                    makeLoadingDialog.dismiss()

                    intent.getStringExtra("playType")
                    val urlMessage = "DDD:url:" + reqName
                }

            })

    }

    //开始下载 (callbacks on the main thread, as in startDownload)
    private fun startMakeDownload() {
        // A missing extra gives null here, and it is passed to the uploader as is.
        var makeUrl = intent.getStringExtra("makeUrl")
        downloader.uploadImage(ossClient, makeUrl,
            object : OssUploader.UploadListener {
                // On failure the progress dialog closes and a toast with the fixed message is
                // shown.
                override fun onError() = runOnUiThread {
                    makeLoadingDialog.dismiss()
                    AppUtils.showToast("\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5~")
                }

                // On success the toast comes first, then the progress dialog closes.
                override fun onSuccess(reqName: String?) = runOnUiThread {
                    AppUtils.showToast("\u4e0b\u8f7d\u6210\u529f~")
                    makeLoadingDialog.dismiss()
                }

                override fun onProgress(currentSize: Long, totalSize: Long) = runOnUiThread {
                    // Same percent format as startDownload. 50 of 200 shows "25%".
                    makeLoadingDialog.setProgress("${(currentSize * 100f / totalSize).toInt()}%")
                    makeLoadingDialog.show()
                }

            })
    }

    //将选择的图片追加到已选列表并保存
    private fun addSelectedPicture(picturePath: String) {
        // Both branches build a list that ends with the new item, rebuild the grid with one column
        // per item, and store the list as JSON.
        var picturesSelectedJson = CommonInfo.picturesSelectedJson
        if (picturesSelectedJson.isNotEmpty()) {
            //追加进来图片进行透传
            val item = PlayItemInfo()
            // The picked path is kept in cartoonTaskDef, which is how it travels with the stored
            // list.
            item.cartoonTaskDef = picturePath

            val listType = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
            // For example, 2 stored items become 3 after the add, and the grid gets 3 columns.
            var oldList = Gson().fromJson(picturesSelectedJson, listType) as ArrayList<PlayItemInfo>
            oldList.add(item)

            // The grid is sized and filled with the new item included, one column per picture.
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler).layoutManager =
                GridLayoutManager(this, oldList.size)
            adapter.setItems(oldList)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler).adapter = adapter

            // The list, grown by one, is written back as JSON. The next call reads this stored
            // list again.
            picturesSelectedJson = AppConfig2.gson.toJson(oldList)
            // The shared JSON is updated, so a later initView shows the added picture too.
            CommonInfo.picturesSelectedJson = picturesSelectedJson
        } else {
            //新建一个，追加图片进行透传
            val item = PlayItemInfo()
            item.cartoonTaskDef = picturePath

            // With nothing stored, the list starts with just the new picture, which gives a
            // single-column grid.
            var list = ArrayList<PlayItemInfo>()
            list.add(item)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler).layoutManager =
                GridLayoutManager(this, list.size)
            adapter.setItems(list)
            findViewById<RecyclerView>(R.id.picture_attired_info_recycler).adapter = adapter
            picturesSelectedJson = AppConfig2.gson.toJson(list)
            CommonInfo.picturesSelectedJson = picturesSelectedJson
        }
    }

    /**
     * Confirm opens the camera and skip opens the gallery. Both results end in addSelectedPicture
     * and also set imagePath.
     */
    private class PictureSourceListener(private val activity: PictureAttiredInfoActivity) : ChoiceDialog.ChoiceListener {
        /**
         * Opens the camera for images, with no compression step, and sends the result to
         * CameraResultCallback.
         */
        override fun onCamera() {
            //照相回调
            PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(CameraCompressEngine())
                .forResult(CameraResultCallback(activity))
        }

        /**
         * Opens the gallery for exactly one image, shows 3 images per row, allows preview and
         * hides the camera tile. The result goes to GalleryResultCallback.
         */
        override fun onAlbum() {
            //相册回调
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                //单选模式
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(PictureImageEngine())
                .setCompressEngine(GalleryCompressEngine())
                .forResult(GalleryResultCallback(activity))
        }

        override fun onCancel() {
        }

        /**
         * PictureSelector passes the captured images here before it delivers the result.
         */
        private class CameraCompressEngine : CompressFileEngine {
            override fun onStartCompress(
                context: Context?,
                source: ArrayList<Uri>?,
                call: OnKeyValueResultCallbackListener?
            ) {
                // Only the first source Uri is answered. A null source list throws.
                val uri = source!![0]
                val pathMessage = "DDD:imagePaht:" + uri.path
                // No compression: the source key (a content URI or a file path) goes back without
                // a compressed path, so the picker returns the original.
                call?.onCallback(if (uri.scheme == "content") uri.toString() else uri.path, null)
            }
        }

        /**
         * Identical to CameraCompressEngine, but used for gallery picks.
         */
        private class GalleryCompressEngine : CompressFileEngine {
            override fun onStartCompress(
                context: Context?,
                source: ArrayList<Uri>?,
                call: OnKeyValueResultCallbackListener?
            ) {
                // As in the camera engine, only the first Uri is answered.
                val uri = source!![0]
                val pathMessage = "DDD:imagePaht:" + uri.path
                // No compression: the source key (a content URI or a file path) goes back without
                // a compressed path, so the picker returns the original.
                call?.onCallback(if (uri.scheme == "content") uri.toString() else uri.path, null)
            }
        }


        /**
         * Receives the camera result and hands it to the activity.
         */
        private class CameraResultCallback(private val activity: PictureAttiredInfoActivity) : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // The path is taken in order of preference: cropped, then compressed, then
                // original. An empty result gives an empty string.
                val localPath = if (result.isNullOrEmpty()) {
                    ""
                } else {
                    val localMedia = result[0]
                    if (localMedia.isCut) {
                        localMedia.cutPath
                    } else if (localMedia.isCompressed) {
                        localMedia.compressPath
                    } else {
                        localMedia.path
                    }
                }
                val pathMessage = "DDD:imagePaht:" + localPath

                // The upload uses the path resolved by the uploader, while the grid list stores
                // the raw picker path.
                activity.imagePath = activity.downloader.getRealPath(activity, Uri.parse(localPath))
                // The same path also extends the stored list and rebuilds the grid.
                activity.addSelectedPicture(localPath)
            }

            override fun onCancel() {
            }

        }

        /**
         * Same path selection and hand-off as CameraResultCallback, for gallery picks.
         */
        private class GalleryResultCallback(private val activity: PictureAttiredInfoActivity) : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // The preference order is again cropped, then compressed, then original, and an
                // empty result gives an empty string.
                val localPath = if (result.isNullOrEmpty()) {
                    ""
                } else {
                    val localMedia = result[0]
                    if (localMedia.isCut) {
                        localMedia.cutPath
                    } else if (localMedia.isCompressed) {
                        localMedia.compressPath
                    } else {
                        localMedia.path
                    }
                }
                val pathMessage = "DDD:imagePaht:" + localPath

                // The resolved path becomes the next upload source for startDownload.
                activity.imagePath = activity.downloader.getRealPath(activity, Uri.parse(localPath))
                activity.addSelectedPicture(localPath)
            }

            override fun onCancel() {

            }
        }
    }


}
