/*
 * Shows a list of AI photo effects (cartoon, style or age) passed in as JSON, previews the
 * selected one with a before/after slider, and either runs the effect on the user's photo or saves
 * a finished result. initView reads the "playType" and "playListStr" extras, fills the adapter,
 * asks the presenter for a storage token and sets up the slider; onOssTokenReceived then builds
 * ossClient, which every later upload uses. Tapping an unfinished item uploads its template image
 * into templateUrl. The play button then gets storage permission, lets the user take or pick a
 * photo, uploads it, and calls the presenter method for the play type. Result callbacks write the
 * result URL into the adapter item at the shared position field, and the next play tap downloads
 * it.
 */
package com.tf.likepicturesai.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tbruyelle.rxpermissions2.RxPermissions
import com.alibaba.sdk.android.oss.OSS

import app.ad.listener.RewardAdListener
import app.adapter.ContentListAdapter
import app.config.AppConfig2
import app.config.AppUtils
import app.config.FileUtils
import app.config.ImageLoader
import app.dialog.ChoiceDialog
import app.dialog.ConfirmTipDialog
import app.dialog.ProgressToastDialog
import app.dialog.TipDialog
import app.media.OssUploader
import app.media.StoragePaths
import app.net.callback.PlayAiCallback
import app.ui.widget.PictureImageEngine

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.entity.common.OOSToken
import com.tf.likepicturesai.entity.common.PlayAiResult
import com.tf.likepicturesai.entity.common.PlayItemInfo
import com.tf.likepicturesai.presenter.PlayItemPresenter

import java.io.File
import java.io.InputStream
import java.text.DecimalFormat

/**
 * The activity is its own presenter callback, click listener and reward-ad listener. Every
 * mPresenter!! call relies on initData having set the presenter.
 */
class PlayItemCompleteActivity : NBaseMVPActivity<PlayItemPresenter, PlayAiCallback>(), PlayAiCallback,
    View.OnClickListener, RewardAdListener {

    /**
     * Holds the credentials from the last token callback; only onOssTokenReceived assigns it.
     */
    private var credentials: OOSToken.Credentials? = null
    /**
     * Stays null until onOssTokenReceived runs, and is handed as-is to every uploadFile call in
     * this class.
     */
    var ossClient: OSS? = null
    /**
     * Target age for the "ages" play type. initView starts it at 10, matching item 0; item clicks
     * set it to 10 through 80 by index; faceChange receives it.
     */
    var age = 0
    /**
     * Index of the last clicked adapter item, starting at 0 to match the item initView selects.
     * saveOrPlay and all three handled result callbacks read and write adapter.data at this index,
     * so it must still point at the item the request was made for when the result arrives.
     */
    var position = 0
    /**
     * Each item's cartoonTaskDef holds an asset name until a result arrives and replaces it with
     * the result URL. saveOrPlay and the item click handler tell finished items from unfinished
     * ones by whether that value starts with "http".
     */
    private val adapter = ContentListAdapter()
    /**
     * Shared uploader. It creates the client, turns picked media URIs into paths through
     * getRealPath, performs uploads, and is given this activity before each download.
     */
    val ossHandler = OssUploader()
    /**
     * URL of the uploaded template image. It stays empty until a template upload succeeds, and is
     * emptied again when one fails.
     */
    var templateUrl = ""
    /**
     * Asset folder name that initView picks from playType ("cartoon", "stylize" or "ageShift").
     * Asset paths and the adapter's content type are built from it. It stays empty when playType
     * matches none of the three.
     */
    var styleType = ""
    /**
     * Lazy, so RxPermissions is built against this activity only on the first play tap.
     */
    private val rxPermission by lazy { RxPermissions(this) }
    /**
     * All four dialogs are lazy: each is built with this activity as context on first use and then
     * reused. failTipDialog gets a fresh empty close action before every show.
     */
    private val pictureSelectDialog by lazy {
        ChoiceDialog(this)
    }
    private val failTipDialog by lazy {
        TipDialog(this)
    }
    private val tipDialog by lazy {
        ConfirmTipDialog(this)
    }
    private val makeLoadingDialog by lazy {
        ProgressToastDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only shows the loading state; no request is repeated here.
     */
    override fun onRetry() {
        showLoading()
    }

    /**
     * Creates the presenter. Everything that later dereferences mPresenter!! depends on this
     * having run first.
     */
    override fun initData() {
        this.mPresenter = PlayItemPresenter()
    }

    /**
     * The reward-ad callbacks forward to the shared default handlers in RewardAdListenerDefaults,
     * passing this activity.
     */
    override fun onRewardAdClosed() {
        RewardAdListener.RewardAdListenerDefaults.onRewardAdClosed(this)
    }

    override fun onRewardedAdShow() {
        RewardAdListener.RewardAdListenerDefaults.onAdShown(this)
    }

    /**
     * Handles the "ages" result. A null result dismisses the loading dialog and shows the failure
     * tip without touching the adapter. Otherwise the result URL goes into the item at position,
     * and the screen switches from the comparison layout to the single result image.
     */
    override fun onFaceChangeResult(result: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (result == null){
            failTipDialog.setCloseAction {

            }
            failTipDialog.show()
            return
        }
        // Storing the URL in cartoonTaskDef is what marks the item as finished for saveOrPlay and
        // the item click handler, provided the URL starts with "http".
        adapter.data[position].cartoonTaskDef = result.resultUrl
        val indexOf = result.resultUrl.indexOf(ossHandler.baseUrl, 0, false)
        // saveOrPlay passes requestKey to downloadApp, so a later tap on play saves this exact
        // URL.
        adapter.data[position].requestKey = result.resultUrl
        adapter.notifyItemChanged(position)
        // Shows the single result image and hides the before/after frame with its slider.
        findViewById<ImageView>(R.id.play_task_avatar).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility = View.GONE
        findViewById<TextView>(R.id.play_item_play).text = "保存"
        ImageLoader.displayRoundedCrop(
            findViewById<ImageView>(R.id.play_task_avatar),
            adapter.data[position].cartoonTaskDef, 4
        )
    }

    /**
     * Nothing is done with these two result types on this screen.
     */
    override fun onImitatePhotoStyleResult(result: PlayAiResult?) {

    }

    override fun onColorizeResult(result: PlayAiResult?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.play_item_activity
    }

    /**
     * Maps slider progress 0..100 to a pixel x across screenWidth and clips the overlay image so
     * it is drawn only from that x to the right edge. The underlying avatar therefore shows on the
     * left and the overlay on the right. For example, with width 1080 and progress 25, ratio is
     * 270, so the overlay is drawn from x 270 to 1080.
     */
    class SeekBarListener(private val screenWidth: Int, private val activity: PlayItemCompleteActivity) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress is treated as a percentage of screenWidth: progress 75 on a 1080-pixel
            // screen gives 810.0.
            val ratio = (progress * 1.0f / 100) * screenWidth
            val layoutParams = FrameLayout.LayoutParams(ratio.toInt(), FrameLayout.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.LEFT
            }
            // The clip is applied 10 ms later through the overlay view's message queue, on the
            // main thread, reading the view's current top and bottom at that moment.
            activity.findViewById<ImageView>(R.id.play_item_nextavatar).postDelayed({
                updateClipBounds(ratio, activity, screenWidth)
            }, 10)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }

        companion object {
            /**
             * The rect's left edge is ratio truncated to an int and its right edge is screenWidth,
             * so progress 100 leaves a zero-width rect and progress 0 keeps the full width.
             */
            private fun updateClipBounds(ratio: Float, activity: PlayItemCompleteActivity, screenWidth: Int) {
                val rect = Rect(
                    ratio.toInt(),
                    activity.findViewById<ImageView>(R.id.play_item_nextavatar).top,
                    screenWidth,
                    activity.findViewById<ImageView>(R.id.play_item_nextavatar).bottom
                )
                activity.findViewById<ImageView>(R.id.play_item_nextavatar).clipBounds = rect


            }
        }
    }

    /**
     * Has two branches, chosen by the current item's data and not by the button label. A finished
     * item (cartoonTaskDef starting with "http") is downloaded through the presenter, and the
     * outcome returns through the onDownload callbacks. Otherwise the tip dialog is shown, and
     * closing it opens the camera/album choice that leads to upload and processing.
     */
    private fun saveOrPlay() {
        if (adapter.data[position].cartoonTaskDef.startsWith("http")){
            // The uploader is given this activity before the download starts.
            ossHandler.setActivity(this@PlayItemCompleteActivity)
            // Runs the download request on the main thread. runOnUiThread runs it at once when the
            // caller is already there.
            runOnUiThread {
                mPresenter!!.downloadApp(
                    this@PlayItemCompleteActivity,
                    adapter.data[position].requestKey,
                    this@PlayItemCompleteActivity
                )
            }
            return
        }
        // The choice dialog is set up and shown only inside tipDialog's close action, so
        // dismissing the tip is what starts the photo pick.
        this.tipDialog.setCloseAction {
            this.pictureSelectDialog.setListener(object : ChoiceDialog.ChoiceListener {
                override fun onCamera() {
                    PictureSelector.create(this@PlayItemCompleteActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(object :
                            OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                                // Uses the cropped path first, then the compressed path, then the
                                // original path. A null or empty result gives the empty string,
                                // which still goes through Uri.parse, getRealPath and the upload.
                                var imagePath =
                                    if (result != null && result.isNotEmpty()) {
                                        val media = result[0]
                                        if (media.isCut) {
                                            media.cutPath
                                        } else (if (media.isCompressed) {
                                            media.compressPath
                                        } else media.path)
                                    } else ""
                                // The picker's path is wrapped in a Uri and then replaced by
                                // whatever path getRealPath returns for it.
                                val uri = Uri.parse(imagePath)
                                imagePath = ossHandler.getRealPath(this@PlayItemCompleteActivity, uri)
                                // The timestamp becomes the object name, and the date string
                                // places the file in a per-day folder: userMediaDir + dateString +
                                // "/".
                                val fileName = FileUtils.getTimestamp()
                                val dateString = FileUtils.getDateString()

                                // The upload is started 10 ms later through a view's handler, so
                                // it begins on the main thread after this callback returns.
                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                    ossHandler.uploadFile(
                                        ossClient,
                                        StoragePaths.userMediaDir + dateString + "/",
                                        imagePath,
                                        fileName,
                                        object :
                                            OssUploader.UrlUploadListener {
                                            override fun onSuccess(url: String?, requestKey: String) {
                                                // The play type picks the presenter call, and
                                                // argument order differs. "cartoon" passes the
                                                // template URL first and the uploaded photo second.
                                                // "style" passes them the other way round. "ages"
                                                // does not use templateUrl and sends the current age
                                                // with -1.
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    // templateUrl is filled only when the upload in
                                                    // uploadTemplateImage succeeds. Until then it still
                                                    // holds its previous value, which starts as the
                                                    // empty string and is emptied by a failed upload.
                                                    when (intent.getStringExtra("playType")) {
                                                        "cartoon" -> {
                                                            mPresenter!!.humanAnimeStyle(
                                                                templateUrl,
                                                                url!!,
                                                                this@PlayItemCompleteActivity
                                                            )
                                                        }

                                                        "style" -> {
                                                            mPresenter!!.imageStyle(
                                                                url!!,
                                                                templateUrl,
                                                                this@PlayItemCompleteActivity
                                                            )
                                                        }

                                                        "ages" -> {
                                                            mPresenter!!.faceChange(
                                                                url!!,
                                                                "age",
                                                                age,
                                                                -1,
                                                                this@PlayItemCompleteActivity
                                                            )
                                                        }
                                                    }
                                                }, 500)
                                            }

                                            // The byte counts are not used. Each progress event
                                            // posts a fresh show of the loading dialog with empty
                                            // progress text, and the dialog stays up until a
                                            // result callback or onUpLoadFail dismisses it.
                                            override fun onProgress(bytesDone: Long, totalBytes: Long) {
                                                val df = DecimalFormat("#.00")
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    makeLoadingDialog.setToast("正在制作中，请稍后….")
                                                    makeLoadingDialog.setProgress("")
                                                    makeLoadingDialog.show()
                                                }, 1)
                                            }

                                            // A failed photo upload makes no presenter call. It
                                            // dismisses the loading dialog and shows the failure
                                            // tip after 50 ms, later than the 1 ms progress posts.
                                            override fun onUpLoadFail() {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    makeLoadingDialog.dismiss()
                                                    failTipDialog.setCloseAction {

                                                    }
                                                    failTipDialog.show()
                                                }, 50)
                                            }
                                        }
                                    )
                                }, 10)
                            }

                            override fun onCancel() {
                            }

                        })
                }

                // Opens the gallery in single-select mode (min and max 1, three columns, no camera
                // tile, image preview on). The chosen image follows the same path selection,
                // upload and play-type dispatch as the camera branch.
                override fun onAlbum() {

                    PictureSelector.create(this@PlayItemCompleteActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(3)
                        .isSyncCover(true)
                        .isPreviewImage(true)
                        .isDisplayCamera(false)
                        .setImageEngine(PictureImageEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forResult(object :
                            OnResultCallbackListener<LocalMedia> {
                            // Same path choice as the camera branch: cropped, then compressed,
                            // then original, and the empty string when nothing came back.
                            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                                var imagePath =
                                    if (result != null && result.isNotEmpty()) {
                                        val media = result[0]
                                        if (media.isCut) {
                                            media.cutPath
                                        } else (if (media.isCompressed) {
                                            media.compressPath
                                        } else media.path)
                                    } else ""
                                val uri = Uri.parse(imagePath)
                                imagePath = ossHandler.getRealPath(this@PlayItemCompleteActivity, uri)
                                val fileName = FileUtils.getTimestamp()
                                val dateString = FileUtils.getDateString()

                                // Same upload as the camera branch: a per-day folder under
                                // userMediaDir, with a timestamp object name.
                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                    ossHandler.uploadFile(
                                        ossClient,
                                        StoragePaths.userMediaDir + dateString + "/",
                                        imagePath,
                                        fileName,
                                        object :
                                            OssUploader.UrlUploadListener {
                                            override fun onSuccess(url: String?, requestKey: String) {
                                                // Same play-type dispatch and argument order as the
                                                // camera branch, again run 500 ms after the upload
                                                // succeeds.
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    when (intent.getStringExtra("playType")) {
                                                        "cartoon" -> {
                                                            mPresenter!!.humanAnimeStyle(
                                                                templateUrl,
                                                                url!!,
                                                                this@PlayItemCompleteActivity
                                                            )
                                                        }

                                                        "style" -> {
                                                            mPresenter!!.imageStyle(
                                                                url!!,
                                                                templateUrl,
                                                                this@PlayItemCompleteActivity
                                                            )
                                                        }

                                                        "ages" -> {
                                                            mPresenter!!.faceChange(
                                                                url!!,
                                                                "age",
                                                                age,
                                                                -1,
                                                                this@PlayItemCompleteActivity
                                                            )
                                                        }
                                                    }
                                                }, 500)
                                            }

                                            // Same as the camera branch: every progress event
                                            // reshows the loading dialog with empty progress text.
                                            override fun onProgress(bytesDone: Long, totalBytes: Long) {
                                                val df = DecimalFormat("#.00")
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    makeLoadingDialog.setToast("正在制作中，请稍后….")
                                                    makeLoadingDialog.setProgress("")
                                                    makeLoadingDialog.show()
                                                }, 1)
                                            }

                                            // Same failure handling as the camera branch: dismiss
                                            // the loading dialog, then show the failure tip after
                                            // 50 ms.
                                            override fun onUpLoadFail() {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    makeLoadingDialog.dismiss()
                                                    failTipDialog.setCloseAction {

                                                    }
                                                    failTipDialog.show()
                                                }, 50)
                                            }
                                        }
                                    )
                                }, 10)
                            }

                            override fun onCancel() {
                            }

                        })


                }

                // Cancelling the choice dialog does nothing, so no photo is picked and no request
                // is made.
                override fun onCancel() {

                }

            })
            pictureSelectDialog.show()
        }
        // The tip is shown first on every unfinished-item tap; the choice dialog only follows when
        // it closes.
        this.tipDialog.show()
    }

    /**
     * Handles the "cartoon" result in the same way as onFaceChangeResult: a null result shows the
     * failure tip, otherwise the URL is stored as both cartoonTaskDef and requestKey at position
     * and the single result image is shown.
     */
    override fun onHumanAnimeStyleResult(result: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (result == null){
            failTipDialog.setCloseAction {

            }
            failTipDialog.show()
            return
        }
        adapter.data[position].cartoonTaskDef = result.resultUrl
        val indexOf = result.resultUrl.indexOf(ossHandler.baseUrl, 0, false)
        adapter.data[position].requestKey = result.resultUrl
        adapter.notifyItemChanged(position)
        findViewById<ImageView>(R.id.play_task_avatar).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility = View.GONE
        findViewById<TextView>(R.id.play_item_play).text = "保存"
        ImageLoader.displayRoundedCrop(
            findViewById<ImageView>(R.id.play_task_avatar),
            adapter.data[position].cartoonTaskDef, 4
        )
    }

    /**
     * Handles the "style" result with the same steps. Setting the label before the visibility
     * switch makes no difference to the outcome.
     */
    override fun onImageStyleResult(result: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (result == null){
            failTipDialog.setCloseAction {

            }
            failTipDialog.show()
            return
        }
        adapter.data[position].cartoonTaskDef = result.resultUrl
        val indexOf = result.resultUrl.indexOf(ossHandler.baseUrl, 0, false)
        adapter.data[position].requestKey = result.resultUrl
        adapter.notifyItemChanged(position)
        findViewById<TextView>(R.id.play_item_play).text = "保存"
        findViewById<ImageView>(R.id.play_task_avatar).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility = View.GONE
        ImageLoader.displayRoundedCrop(
            findViewById<ImageView>(R.id.play_task_avatar),
            adapter.data[position].cartoonTaskDef, 4
        )
    }

    override fun onRewardAdLoaded(gmRewardAd: GMRewardAd?, isLoaded: Boolean) {
        RewardAdListener.RewardAdListenerDefaults.onRewardAdLoaded(this, gmRewardAd, isLoaded)
    }

    override fun onAdLoadFailed(loadType: Int) {
        RewardAdListener.RewardAdListenerDefaults.onAdLoadFailed(this, loadType)
    }

    /**
     * The reward verification values are ignored here.
     */
    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    /**
     * Setup runs in this order: status bar spacer, play type, list parsing, adapter and grid,
     * first preview, click listeners, token request, then slider. The token request is what
     * eventually makes ossClient available for uploads.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The spacer view is sized to the status bar height so the content starts below it.
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status bar icons.
        val layoutParams = LinearLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val statuBarHeight = AppConfig2.getStatusBarHeight(this)
        layoutParams.height = statuBarHeight
        findViewById<View>(R.id.play_item_statusBar).layoutParams = layoutParams
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // playType decides both styleType and the title. "ages" also starts age at 10, the value
        // item 0 maps to in the click handler.
        when (intent.getStringExtra("playType")) {
            "cartoon" -> {
                styleType = "cartoon"
                findViewById<TextView>(R.id.play_item_title).text = "卡通头像"
            }

            "style" -> {
                styleType = "stylize"
                findViewById<TextView>(R.id.play_item_title).text = "图片风格化"
            }

            "ages" -> {
                styleType = "ageShift"
                age = 10
                findViewById<TextView>(R.id.play_item_title).text = "时光相机"
            }
        }
        // playListStr must be a JSON array of PlayItemInfo with at least one entry, because index
        // 0 is selected and displayed unconditionally below.
        val playListStr = intent.getStringExtra("playListStr")
        val listType = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
        val playListBeans: java.util.ArrayList<PlayItemInfo> = Gson().fromJson(playListStr, listType)
        // Clears every selection flag so that only the first item ends up selected.
        for (index in 0..playListBeans.size - 1) {
            playListBeans[index].isSelected = false
        }
        playListBeans[0].isSelected = true
        // The span count equals the number of items, so a vertical grid puts every item side by
        // side in one row.
        findViewById<RecyclerView>(R.id.play_item_recycler).layoutManager = GridLayoutManager(this, playListBeans.size)
        adapter.setContType(styleType)
        adapter.setItems(playListBeans)
        findViewById<ImageView>(R.id.play_task_avatar).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility = View.GONE
        // The first screen shows the single-image layout, loading the first item's cartoonTaskDef
        // rather than the comparison frame.
        ImageLoader.displayRoundedCrop(
            findViewById<ImageView>(R.id.play_task_avatar),
            playListBeans[0].cartoonTaskDef, 4
        )
        findViewById<RecyclerView>(R.id.play_item_recycler).adapter = adapter
        // The button starts with the same label as for a finished item, but saveOrPlay decides
        // what to do from the item's data, not from this text.
        findViewById<TextView>(R.id.play_item_play).setText("保存")
        findViewById<ImageView>(R.id.play_item_back).setOnClickListener(this)
        findViewById<TextView>(R.id.play_item_play).setOnClickListener(this)
        setupItemClick()
        // The storage token arrives later in onOssTokenReceived, which creates ossClient.
        mPresenter!!.requestStsToken(this)
        // Puts the slider at 50 and the overlay clip at half the screen width before any item is
        // clicked.
        setupSeekBar()
    }

    /**
     * Copies the bundled asset "$styleType/$assetName.png" to a file through
     * FileUtils.saveImageNamed and uploads it under templateDir + dateString + "/". For "cartoon"
     * and "style", a successful upload stores the returned URL in templateUrl. For example,
     * styleType "cartoon" and assetName "t1" open "cartoon/t1.png".
     */
    fun uploadTemplateImage(assetName: String) {
        val personDef = "$styleType/$assetName.png"
        // assets.open throws if the asset is missing, and that exception is not caught in this
        // method.
        val inputStream: InputStream = assets.open(personDef)
        val path = FileUtils.saveImageNamed(inputStream, assetName)
        val fileName = FileUtils.getTimestamp()
        val dateString = FileUtils.getDateString()
        // assetName, not the timestamp fileName, is passed as the object name for the template.
        ossHandler.uploadFile(
            ossClient,
            StoragePaths.templateDir + dateString + "/",
            path,
            assetName,
            object : OssUploader.UrlUploadListener {
                // Success for "ages" changes nothing, because faceChange does not take
                // templateUrl.
                override fun onSuccess(url: String?, requestKey: String) {
                    when (intent.getStringExtra("playType")) {
                        "cartoon" -> {
                            templateUrl = url!!
                        }

                        "style" -> {
                            templateUrl = url!!
                        }
                    }
                }

                // Upload progress for templates is not shown.
                override fun onProgress(bytesDone: Long, totalBytes: Long) {
                }

                // "cartoon" and "style" would otherwise be made with the previous item's template.
                override fun onUpLoadFail() {
                    when (intent.getStringExtra("playType")) {
                        "cartoon", "style" -> {
                            templateUrl = ""
                            findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                failTipDialog.setCloseAction {
                                }
                                failTipDialog.show()
                            }, 50)
                        }
                    }
                }
            }
        )
    }

    fun getToken() {
    }

    /**
     * Builds the storage client from the access key id, secret and security token in the token. A
     * token whose credentials are null throws at the credentials!! dereference, leaving ossClient
     * unset.
     */
    override fun onOssTokenReceived(token: OOSToken) {
        val credentials: OOSToken.Credentials? = token.credentials
        this.credentials = credentials
        this.ossClient = ossHandler.createClient(
            credentials!!.accessKeyId, this.credentials!!.accessKeySecret,
            this.credentials!!.securityToken
        )
    }

    /**
     * The play button requests both storage permissions on every tap. The outcome is stored in
     * AppConfig2.isStorageGranted, and saveOrPlay runs only when the request reports them granted.
     * The back button just finishes the activity.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.play_item_play -> {
                rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { granted ->
                    AppConfig2.isStorageGranted = granted
                    if (granted) {
                        saveOrPlay()
                    }
                }
            }
            R.id.play_item_back -> {
                finish()
            }
        }
    }

    override fun onAdVideoBarClick() {
        RewardAdListener.RewardAdListenerDefaults.onAdVideoBarClick(this)
    }

    /**
     * percent is shown as a download percentage. For example, 42 displays as "42%".
     */
    override fun onDownloadProgress(percent: Int) {
        // Each progress report reshows the loading dialog with the new percentage after 10 ms.
        findViewById<ImageView>(R.id.play_item_back).postDelayed({
            makeLoadingDialog.setToast("正在下载中...")
            makeLoadingDialog.setProgress(percent.toString() + "%")
            makeLoadingDialog.show()
        }, 10)


    }

    /**
     * Shows the toast, then dismisses the loading dialog after 500 ms. That delay is longer than
     * the 10 ms used by the progress posts, so a pending progress update cannot reshow the dialog
     * after it closes.
     */
    override fun onDownloadSaved(savePath: String) {
        // 发送广播通知系统相册更新
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = Uri.fromFile(File(savePath))
        sendBroadcast(mediaScanIntent)
        AppUtils.showToast("下载成功~")
        findViewById<ImageView>(R.id.play_item_back).postDelayed({
            makeLoadingDialog.dismiss()
        }, 500)
    }

    override fun onDownloadFailed(message: String) {
        // Dismissal after 50 ms also runs after any pending 10 ms progress post.
        findViewById<ImageView>(R.id.play_item_back).postDelayed({
            makeLoadingDialog.dismiss()
        }, 50)
        AppUtils.showToast("下载失败，请稍候再试~")
    }

    /**
     * Each click first records the clicked index in position, which the play button and result
     * callbacks later use. Only clicks on play_item_logo_layout are acted on.
     */
    private fun setupItemClick() {
        adapter.setOnItemClickListener(object : ContentListAdapter.ContentClickListener {
            override fun onItemClick(view: View, position: Int) {
                this@PlayItemCompleteActivity.position = position
                when (view.id) {
                    R.id.play_item_logo_layout -> {
                        if (intent.getStringExtra("playType") == "ages") {
                            // For "ages", index n from 0 to 7 maps to age (n + 1) * 10, so index 3
                            // gives 40. Any other index keeps the previous age.
                            when (position) {
                                0 -> {
                                    age = 10
                                }

                                1 -> {
                                    age = 20
                                }

                                2 -> {
                                    age = 30
                                }

                                3 -> {
                                    age = 40
                                }

                                4 -> {
                                    age = 50
                                }

                                5 -> {
                                    age = 60
                                }

                                6 -> {
                                    age = 70
                                }

                                7 -> {
                                    age = 80
                                }
                            }
                        }
                        var avatar = "file:///android_asset/" + styleType + "/" + adapter.data[position].cartoonPersonDef + ".png"
                        if (adapter.data[position].cartoonPersonDef.startsWith("http")) {
                            avatar = adapter.data[position].cartoonPersonDef
                        }
                        // The overlay image is always built as an asset URI from cartoonTaskDef.
                        // It is only used when the finished-item branch below does not return.
                        val nextavatar = "file:///android_asset/" + styleType + "/" + adapter.data[position].cartoonTaskDef + ".png"
                        // A finished item shows its result image and returns early, so no template
                        // is uploaded and the slider is left as it was.
                        if (adapter.data[position].cartoonTaskDef.startsWith("http")) {
                            findViewById<TextView>(R.id.play_item_play).text = "保存"
                            ImageLoader.displayRoundedCrop(
                                findViewById<ImageView>(R.id.play_task_avatar),
                                adapter.data[position].cartoonTaskDef, 4
                            )
                            findViewById<ImageView>(R.id.play_task_avatar).visibility = View.VISIBLE
                            findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility = View.GONE
                            return
                        }
                        // An unfinished item shows the before/after comparison, resets the slider
                        // to the middle, and uploads the matching template so templateUrl is ready
                        // for processing.
                        findViewById<TextView>(R.id.play_item_play).text = "解锁特效"
                        findViewById<ImageView>(R.id.play_task_avatar).visibility = View.GONE
                        findViewById<FrameLayout>(R.id.play_item_avatar_layout).visibility = View.VISIBLE
                        ImageLoader.displayRoundedCrop(findViewById<ImageView>(R.id.play_item_avatar), avatar, 4)
                        ImageLoader.displayRoundedCrop(findViewById<ImageView>(R.id.play_item_nextavatar), nextavatar, 4)
                        // Resets the slider and clip to the midpoint and attaches a new listener
                        // for every unfinished item clicked.
                        setupSeekBar()
                        // The template is named by cartoonAvatar, a different field from the
                        // preview names cartoonPersonDef and cartoonTaskDef.
                        uploadTemplateImage(adapter.data[position].cartoonAvatar)
                    }
                }
            }
        })

    }

    /**
     * 设置滑块监听器
     */
    fun setupSeekBar() {
        // progress is set to 50 before max is set to 100, and a SeekBar's max is already 100 by
        // default, so 50 is kept. On repeat calls the earlier listener is still attached while
        // progress changes, and it computes the same half-width clip.
        val screenWidth = AppUtils.getScreenWidth(this)
        // Initially show only the right half of the overlay image
        findViewById<ImageView>(R.id.play_item_nextavatar).postDelayed({
            // Half the screen width, matching progress 50. For example, 1080 gives a clip from x
            // 540 to 1080, so the overlay covers only the right half.
            val left = (screenWidth * 0.5f).toInt()
            val rect = Rect(
                left,
                findViewById<ImageView>(R.id.play_item_nextavatar).top,
                screenWidth,
                findViewById<ImageView>(R.id.play_item_nextavatar).bottom
            )
            findViewById<ImageView>(R.id.play_item_nextavatar).clipBounds = rect
        }, 10)
        findViewById<SeekBar>(R.id.play_item_seek).progress = 50
        findViewById<SeekBar>(R.id.play_item_seek).max = 100
        findViewById<SeekBar>(R.id.play_item_seek).setOnSeekBarChangeListener(SeekBarListener(screenWidth, this))
    }
}
