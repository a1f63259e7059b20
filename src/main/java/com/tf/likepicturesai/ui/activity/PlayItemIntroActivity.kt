/*
 * Lets the user pick a template item from a JSON list in the assets, compare its two preview
 * images with a slider, then take or choose a photo, upload it and send it to one of three AI
 * requests chosen by the "playType" extra. initView reads that extra once to set the asset folder,
 * title and item list, then asks the presenter for storage credentials. onOssTokenReceived turns
 * those credentials into ossClient, which every upload needs. Item clicks set selectedPosition,
 * genderIndex and, for palette, paletteUrl, and the request reads these after the user's photo
 * uploads. Each result callback dismisses the loading dialog and opens
 * PlayItemIntroCompleteActivity with the result URL.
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
import com.alibaba.sdk.android.oss.OSS
import com.blankj.utilcode.util.ResourceUtils
import com.tbruyelle.rxpermissions2.RxPermissions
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
import java.lang.reflect.Type
import java.text.DecimalFormat

/**
 * The presenter reports storage tokens and AI results back through the PlayAiCallback methods. The
 * View.OnClickListener handles only the back and play views. The RewardAdListener methods and
 * several callbacks for other screens have empty bodies here.
 */
class PlayItemIntroActivity : NBaseMVPActivity<PlayItemPresenter, PlayAiCallback>(), PlayAiCallback,
    View.OnClickListener, RewardAdListener {

    /**
     * Holds the credentials of the most recent token. They are read only inside onOssTokenReceived
     * to build ossClient.
     */
    private var credentials: OOSToken.Credentials? = null
    /**
     * Stays null until the first onOssTokenReceived. Every uploadFile call passes whatever value
     * it holds at call time.
     */
    var ossClient: OSS? = null
    /**
     * Index into adapter.getData(). It starts at 0 to match item 0, which initView marks selected.
     * Every result callback reads and writes the item at this index.
     */
    var selectedPosition = 0
    /**
     * Replaced in initView by the parsed asset JSON, and that list is assigned to adapter.items.
     * After that, the code reads items through adapter.getData().
     */
    private var playItems = ArrayList<PlayItemInfo>()
    private val adapter = ContentListAdapter()
    /**
     * One uploader serves all storage work on this screen: it builds the client, uploads files,
     * resolves picked-media paths and returns the download host.
     */
    val pictureOOSHandler = OssUploader()

    /**
     * Sent as an argument to faceChange. Clicking item 0 sets 1 and clicking item 1 sets 0. Other
     * positions keep the last value, and the default 1 matches item 0 being selected at start.
     */
    var genderIndex = 1
    var paletteUrl: String = ""
    /**
     * Names the asset folder for preview images and template uploads, and is also the adapter's
     * contType. It stays empty if playType matches none of the three branches.
     */
    var styleFolder: String = ""
    /**
     * True until the first token arrives. It makes sure the template upload at startup runs once.
     */
    private var firstLoad = true

    private val rxPermission by lazy {
        RxPermissions(this)
    }
    /**
     * Offers camera or album. pickPictureAndMake sets its listener again each time the play button
     * is pressed.
     */
    private val pictureSelectDialog by lazy {
        ChoiceDialog(this)
    }
    /**
     * Shared failure dialog with an empty close action. Template upload failures, photo upload
     * failures and null AI results all show it.
     */
    private val makeFailTipDialog by lazy {
        TipDialog(this)
    }
    /**
     * Shown first when play is tapped. Only its close action goes on to the camera or album
     * choice.
     */
    private val makeTipDialog by lazy {
        ConfirmTipDialog(this)
    }

    /**
     * Shown from upload progress events. It is dismissed on upload failure or when any of the
     * three result callbacks arrives.
     */
    private val makeLoadingDialog: ProgressToastDialog by lazy {
        ProgressToastDialog(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_play_item_intro
    }

    /**
     * Sets up the screen for the playType extra. It parses the item list, shows item 0's two
     * previews, wires the grid and buttons, requests the token and centers the slider. The
     * presenter must already be assigned, which initData does; otherwise presenter!! throws.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Sizes the spacer view to the status bar height so the content below starts under the
        // bar.
        var layoutParamsStatus= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParamsStatus.height=AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.play_item_statusBar).layoutParams=layoutParamsStatus

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR//设置顶部状态栏字体颜色为黑色
        //实例化布局管理器，列数为3

        findViewById<RecyclerView>(R.id.play_item_recycler).layoutManager = GridLayoutManager(this, 3)
        // Each known value sets the tip text, styleFolder, title and asset JSON path together. The
        // click handlers, upload listeners and result code read the same extra again instead of
        // caching it.
        val playType = intent.getStringExtra("playType")

        var assetPath = ""
        when (playType) {
            "palette" -> {
                findViewById<TextView>(R.id.play_item_tip).text=getString(R.string.play_item_tip2)

                styleFolder = "picColour"
                findViewById<TextView>(R.id.play_item_title).text = "照片上色"
                assetPath = "picColour/picColour.json"
            }
            "repair" -> {
                findViewById<TextView>(R.id.play_item_tip).text=getString(R.string.play_item_tip3)

                styleFolder = "oldPicRepair"
                findViewById<TextView>(R.id.play_item_title).text = "老照片修复"
                assetPath = "oldPicRepair/picRepair.json"
            }
            "isomerism" -> {
                findViewById<TextView>(R.id.play_item_tip).text=getString(R.string.play_item_tip1)

                styleFolder = "isomerism"
                findViewById<TextView>(R.id.play_item_title).text = "异性的你"
                assetPath = "isomerism/isomerism.json"
            }
        }
        // The asset JSON must hold at least one item, because the code below indexes item 0
        // directly.
        val json = ResourceUtils.readAssets2String(assetPath)
        // The TypeToken gives Gson the full generic type ArrayList<PlayItemInfo>, which a plain
        // class literal can't carry because of type erasure.
        val listType: Type = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
        playItems = Gson().fromJson(json, listType)
        // Only item 0 is marked here. This matches the default selectedPosition of 0 and the first
        // template upload in onOssTokenReceived.
        playItems[0].isSelected = true
        adapter.contType = styleFolder
        adapter.items = (playItems)
        var avatar = "file:///android_asset/$styleFolder/${playItems[0].cartoonPersonDef}.png"
        var nextAvatar = "file:///android_asset/$styleFolder/${playItems[0].cartoonTaskDef}.png"

        ImageLoader.displayRoundedCrop(findViewById<ImageView>(R.id.play_item_avatar), avatar, 4)
        ImageLoader.displayRoundedCrop(findViewById<ImageView>(R.id.play_item_nextavatar), nextAvatar, 4)


        //设置加载器
        findViewById<RecyclerView>(R.id.play_item_recycler).adapter = adapter
        findViewById<ImageView>(R.id.play_item_back).setOnClickListener(this)
        findViewById<TextView>(R.id.play_item_play).setOnClickListener(this)
        // Listeners are attached before the token is requested, so a click can happen before
        // ossClient exists. In that case the first token re-uploads the item the user chose.
        setupItemClick()
        // The result comes back through onOssTokenReceived on this activity.
        presenter!!.requestStsToken(this)

        // Sets the slider to its middle and clips the second preview at half the screen width.
        initClipSeekBar()
    }

    /**
     * Creates the presenter that initView then uses with !!.
     */
    override fun initData() {
        presenter = PlayItemPresenter()
    }

    /**
     * Connects grid clicks to selection state. Only clicks on the logo area change the previews,
     * genderIndex and the template upload.
     */
    private fun setupItemClick() {
        adapter.setOnItemClickListener(object : ContentListAdapter.ContentClickListener {
            override fun onItemClick(view: View, position: Int) {
                // selectedPosition changes on any click inside an item. The preview, upload and
                // slider reset happen only for clicks on play_item_logo_layout. The result callbacks later
                // write into the item at this position.
                selectedPosition = position

                if (view.id == R.id.play_item_logo_layout) {
                    // Only isomerism depends on position, through genderIndex. The palette and
                    // repair branches leave all state as it is.
                    val playType = intent.getStringExtra("playType")
                    when (playType) {
                        "isomerism" -> {
                            when (position) {
                                0 -> {
                                    genderIndex = 1
                                }
                                1 -> {
                                    genderIndex = 0
                                }
                                else -> {

                                }
                            }

                        }
                        "palette" -> {

                        }
                        "repair" -> {

                        }
                    }

                    var avatar = "file:///android_asset/$styleFolder/${adapter.getData()[position].cartoonPersonDef}.png"
                    if (adapter.getData()[position].cartoonPersonDef.startsWith("http")) {
                        avatar = adapter.getData()[position].cartoonPersonDef
                    }
                    var nextAvatar = "file:///android_asset/$styleFolder/${adapter.getData()[position].cartoonTaskDef}.png"
                    // When cartoonTaskDef is already remote, nothing is uploaded and paletteUrl
                    // keeps its previous value. Otherwise the item's cartoonAvatar asset is
                    // uploaded, which, for palette, refreshes paletteUrl on success.
                    if (adapter.getData()[position].cartoonTaskDef.startsWith("http")) {
                        nextAvatar = adapter.getData()[position].cartoonTaskDef
                    }else{
                        uploadAssetAvatar( adapter.getData()[position].cartoonAvatar)
                    }
                    ImageLoader.displayRoundedCrop(findViewById<ImageView>(R.id.play_item_avatar), avatar, 4)
                    ImageLoader.displayRoundedCrop(findViewById<ImageView>(R.id.play_item_nextavatar), nextAvatar, 4)
                    // Resets the slider to 50 and re-clips at half width so each newly selected
                    // pair starts centered.
                    initClipSeekBar()

                }


            }
        })
    }

    /**
     * Copies the asset <styleFolder>/<assetName>.png into a file, then uploads it under
     * templateDir/<date>/ with assetName as its name.
     */
    fun uploadAssetAvatar(assetName:String) {
        val personDef="$styleFolder/${assetName}.png"
        // assets.open throws if <styleFolder>/<assetName>.png isn't in the assets. The copy to a
        // file exists because uploadFile takes a file path.
        val stream = assets.open(personDef)
        var path= FileUtils.saveImageNamed(stream, assetName)
        val timeStamp=FileUtils.getTimestamp()
        val currentDate =  FileUtils.getDateString()
        // The remote folder is templateDir followed by the date string and "/". The object name is
        // the asset name, so the same template uploaded on the same day reuses the same name.
        pictureOOSHandler.uploadFile(ossClient,StoragePaths.templateDir+currentDate+"/", path, assetName,
            object : OssUploader.UrlUploadListener {
                override fun onSuccess(urlStr: String?, requestKey: String) {
                    // Results that arrive after the user has clicked another item still overwrite
                    // paletteUrl, so the last upload to finish wins.
                    when (intent.getStringExtra("playType")) {
                        "palette" -> {
                            // Only the palette type keeps the uploaded URL. It is later sent as
                            // the reference to imitatePhotoStyle. Until an upload succeeds,
                            // paletteUrl is the empty string.
                            paletteUrl = urlStr!!
                        }
                    }
                }

                override fun onProgress(currentSize: Long, totalSize: Long) {
                }

                // Palette would otherwise be made with the previous item's reference.
                override fun onUpLoadFail() {
                    when (intent.getStringExtra("playType")) {
                        "palette" -> {
                            paletteUrl = ""
                            // postDelayed on a view runs the block on the main thread after 500
                            // ms, so the dialog is shown from the UI thread whatever thread the
                            // listener runs on.
                            findViewById<ImageView>(R.id.play_item_back).postDelayed(Runnable {
                                makeFailTipDialog.setCloseAction{
                                }
                                makeFailTipDialog.show()
                            }, 500L)
                        }
                    }
                }

            })
    }

    /**
     * token.credentials must not be null, or the !! throws. Any later token just replaces
     * ossClient and leaves the selection as it is.
     */
    override fun onOssTokenReceived(token: OOSToken) {
        credentials = token.credentials
        val accessKeyId = credentials!!.accessKeyId
        val accessKeySecret = credentials!!.accessKeySecret
        this.ossClient = pictureOOSHandler.createClient(accessKeyId, accessKeySecret, credentials!!.securityToken)
        // Only the first token triggers uploading the selected item's avatar: item 0, or the one
        // chosen before the token came, whose own upload had no client. Any later token just
        // replaces ossClient. The upload waits until here because it needs the client built from
        // these credentials.
        if (firstLoad) {
            firstLoad = false
            uploadAssetAvatar(adapter.getData()[selectedPosition].cartoonAvatar)
        }
    }


    /**
     * Shows the base class's loading state. No request is repeated here.
     */
    override fun onRetry() {
        showLoading()
    }


    /**
     * Back closes the screen. Play asks for both storage permissions, and RxPermissions emits one
     * boolean that is true only when both are granted.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.play_item_back -> finish()
            R.id.play_item_play -> {
                rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { granted -> onPermissionResult(this, granted) }
            }
        }
    }

    /**
     * The grant result is stored globally in AppConfig2.isStorageGranted. When permission is
     * denied, the flow stops with no message.
     */
    private fun onPermissionResult(activity: PlayItemIntroActivity, granted: Boolean) {
        AppConfig2.isStorageGranted = granted
        if (granted) {
            activity.pickPictureAndMake()
        }
    }

    /**
     * Runs the whole chain: tip dialog, then on its close the choice dialog, then the camera or
     * album, then the photo upload, then the AI request. Each step starts only from the previous
     * step's callback.
     */
    private fun pickPictureAndMake() {
        makeTipDialog.setCloseAction {
            pictureSelectDialog.setListener(object : ChoiceDialog.ChoiceListener {
                override fun onCamera() {
                    PictureSelector.create(this@PlayItemIntroActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            // Takes the first item and prefers the cropped path, then the
                            // compressed path, then the original. For example, an uncropped but
                            // compressed image gives compressPath. A null or empty result leaves
                            // the path as "".
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                // 结果回调
                                var imagePath = ""
                                if (result!=null&&result.isNotEmpty()){
                                    if (result[0].isCut) {
                                        imagePath = result[0].cutPath
                                    } else {
                                        if (result[0].isCompressed) {
                                            imagePath = result[0].compressPath
                                        } else {
                                            imagePath = result[0].path
                                        }
                                    }
                                }
                                val uri = Uri.parse(imagePath)
                                // The selector can return a content URI, and getRealPath turns it
                                // into the filesystem path that uploadFile reads.
                                val realPath: String = pictureOOSHandler.getRealPath(this@PlayItemIntroActivity, uri)

                                // The timestamp becomes the object name, and the date becomes the
                                // user-media subfolder. This keeps separate uploads under separate
                                // names.
                                val timeStamp=FileUtils.getTimestamp()
                                val currentDate =  FileUtils.getDateString()



                                // Starts the upload from the main thread after 10 ms. The album
                                // branch waits 500 ms before the same step.
                                findViewById<ImageView>(R.id.play_item_back).postDelayed(Runnable {
                                    pictureOOSHandler.uploadFile(ossClient,StoragePaths.userMediaDir+currentDate+"/", realPath, timeStamp,
                                        object : OssUploader.UrlUploadListener {
                                            // After 500 ms, sends the uploaded photo's URL to the
                                            // request for the current playType. For palette,
                                            // paletteUrl goes along as the reference, and it is ""
                                            // if no template upload has succeeded.
                                            override fun onSuccess(url: String?, requestKey: String) {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed(Runnable {

                                                    val playType = intent.getStringExtra("playType")

                                                    when (playType) {
                                                        "isomerism" -> {
                                                            // Passes "gender", -1 and the current genderIndex.
                                                            // This means the person's template choice is read
                                                            // when the upload finishes, not when the photo was
                                                            // picked.
                                                            presenter!!.faceChange(
                                                                url!!,
                                                                "gender",
                                                                -1,
                                                                genderIndex,
                                                                this@PlayItemIntroActivity
                                                            )
                                                        }
                                                        "palette" -> {
                                                            presenter!!.imitatePhotoStyle(
                                                                url!!,
                                                                paletteUrl,
                                                                this@PlayItemIntroActivity
                                                            )
                                                        }
                                                        "repair" -> {
                                                            presenter!!.colorizeImage(
                                                                url!!,
                                                                this@PlayItemIntroActivity
                                                            )//修复老照片
                                                        }
                                                    }

                                                },500L)
                                            }

                                            // Every progress event posts another call that shows
                                            // the loading dialog with a fixed message and an empty
                                            // progress string. The sizes don't change what is
                                            // shown.
                                            override fun onProgress(currentSize: Long, totalSize: Long) {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed(Runnable {
                                                    val c = DecimalFormat("#.00")
                                                    makeLoadingDialog.setToast("正在制作中，请稍后….")
                                                    makeLoadingDialog.setProgress("")
                                                    makeLoadingDialog.show()
                                                }, 10L)
                                            }

                                            // Removes the loading dialog before the failure tip.
                                            // No AI request is sent for this photo.
                                            override fun onUpLoadFail() {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed(Runnable {
                                                    makeLoadingDialog.dismiss()
                                                    makeFailTipDialog.setCloseAction{
                                                    }
                                                    makeFailTipDialog.show()
                                                }, 500L)
                                            }
                                        })
                                },10L)
                            }

                            // Cancelling the camera ends the flow with no upload.
                            override fun onCancel() {}
                        })
                }

                // Opens a single-select gallery of images in three columns, with preview and
                // without a camera tile. Its result handling matches the camera branch except for
                // the 500 ms delay before uploading.
                override fun onAlbum() {

                    PictureSelector.create(this@PlayItemIntroActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(3)
                        .isSyncCover(true)

                        .isPreviewImage(true)

                        .isDisplayCamera(false)
                        .setImageEngine(PictureImageEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            // Uses the same path choice as the camera branch: cropped, then
                            // compressed, then the original path.
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                // 结果回调

                                var imagePath = ""
                                if (result!=null&&result.isNotEmpty()) {
                                    if (result[0].isCut) {
                                        imagePath = result[0].cutPath
                                    } else {
                                        if (result[0].isCompressed) {
                                            imagePath = result[0].compressPath
                                        } else {
                                            imagePath = result[0].path
                                        }
                                    }
                                }

                                val uri = Uri.parse(imagePath)
                                val realPath: String = pictureOOSHandler.getRealPath(this@PlayItemIntroActivity, uri)


                                val timeStamp=FileUtils.getTimestamp()
                                val currentDate =  FileUtils.getDateString()

                                findViewById<ImageView>(R.id.play_item_back).postDelayed(Runnable {

                                    // The upload goes under the same user-media date folder, named
                                    // by timestamp, as camera photos.
                                    pictureOOSHandler.uploadFile(ossClient,StoragePaths.userMediaDir+currentDate+"/", realPath, timeStamp,
                                        object : OssUploader.UrlUploadListener {
                                            // Makes the same dispatch by playType as the camera
                                            // branch, also after 500 ms.
                                            override fun onSuccess(url: String?, requestKey: String) {

                                                findViewById<ImageView>(R.id.play_item_back).postDelayed(Runnable {
                                                    val playType = intent.getStringExtra("playType")

                                                    when (playType) {
                                                        "isomerism" -> {
                                                            presenter!!.faceChange(
                                                                url!!,
                                                                "gender",
                                                                -1,
                                                                genderIndex,
                                                                this@PlayItemIntroActivity
                                                            )
                                                        }
                                                        "palette" -> {
                                                            presenter!!.imitatePhotoStyle(
                                                                url!!,
                                                                paletteUrl,
                                                                this@PlayItemIntroActivity
                                                            )
                                                        }
                                                        "repair" -> {
                                                            presenter!!.colorizeImage(
                                                                url!!,
                                                                this@PlayItemIntroActivity
                                                            )//修复老照片
                                                        }
                                                    }
                                                },500L)
                                            }

                                            // As in the camera branch, each progress event shows
                                            // the loading dialog with fixed text.
                                            override fun onProgress(currentSize: Long, totalSize: Long) {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed(Runnable {
                                                    val c = DecimalFormat("#.00")
                                                    makeLoadingDialog.setToast("正在制作中，请稍后….")
                                                    makeLoadingDialog.setProgress("")
                                                    makeLoadingDialog.show()
                                                }, 10L)
                                            }

                                            // Dismisses the loading dialog, then shows the shared
                                            // failure tip after 500 ms.
                                            override fun onUpLoadFail() {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed(Runnable {
                                                    makeLoadingDialog.dismiss()
                                                    makeFailTipDialog.setCloseAction{
                                                    }
                                                    makeFailTipDialog.show()
                                                }, 500L)
                                            }

                                        })
                                },500L)
                            }

                            override fun onCancel() {}
                        })
                }

                // Closing the choice dialog without picking ends the flow.
                override fun onCancel() {}
            })
            // The choice dialog appears only from the tip dialog's close action.
            pictureSelectDialog.show()
        }
        makeTipDialog.show()
    }


    /**
     * This screen doesn't download anything itself, so the download and image-style callbacks have
     * empty bodies.
     */
    override fun onDownloadSaved(savePath: String) {
    }

    override fun onImageStyleResult(aiResult: PlayAiResult?) {}

    /**
     * A null body means the request failed. Otherwise the result URL is written into the selected
     * item's requestKey and passed on to the complete screen.
     */
    override fun onFaceChangeResult(body: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (body == null) {
            makeFailTipDialog.setCloseAction{
            }
            makeFailTipDialog.show()
        } else {
            // cartoonTaskDef is set to the result and then restored below. notifyItemChanged only
            // schedules a rebind, so the adapter binds with the restored value and the new
            // requestKey.
            val cartoonTaskDef = adapter.getData()[selectedPosition].cartoonTaskDef
            adapter.getData()[selectedPosition].cartoonTaskDef = body.resultUrl
            var resultUrl = ""
            val index = body.resultUrl.indexOf(pictureOOSHandler.downLoadBucketHost())
            resultUrl = body.resultUrl
            adapter.getData()[selectedPosition].requestKey = resultUrl
            // Refreshes the selected grid cell so it reflects its new requestKey.
            adapter.notifyItemChanged(selectedPosition)

            val playType = intent.getStringExtra("playType")
            adapter.getData()[selectedPosition].cartoonTaskDef = cartoonTaskDef

            // The complete screen gets the playType and the result URL twice: as "playStr" and as
            // "requestKey", which holds the same value.
            val intent4Result = Intent(this, PlayItemIntroCompleteActivity::class.java)
            intent4Result.putExtra("playType", playType)
            intent4Result.putExtra("playStr", resultUrl)
            intent4Result.putExtra("requestKey", adapter.getData()[selectedPosition].requestKey)
            startActivity(intent4Result)
        }
    }

    /**
     * Same handling as onFaceChangeResult, for the palette request.
     */
    override  fun onImitatePhotoStyleResult(body: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (body == null) {
            makeFailTipDialog.setCloseAction{
            }
            makeFailTipDialog.show()
        } else {
            // Keeps the palette item's preview field so it can be restored after the temporary
            // swap.
            val cartoonTaskDef = adapter.getData()[selectedPosition].cartoonTaskDef
            adapter.getData()[selectedPosition].cartoonTaskDef = body.resultUrl
            var resultUrl = ""
            val index = body.resultUrl.indexOf(pictureOOSHandler.downLoadBucketHost())
            resultUrl = body.resultUrl
            adapter.getData()[selectedPosition].requestKey = resultUrl
            adapter.notifyItemChanged(selectedPosition)

            val playType = intent.getStringExtra("playType")
            adapter.getData()[selectedPosition].cartoonTaskDef = cartoonTaskDef

            val intent4Result = Intent(this, PlayItemIntroCompleteActivity::class.java)
            intent4Result.putExtra("playType", playType)
            intent4Result.putExtra("playStr", resultUrl)
            intent4Result.putExtra("requestKey", adapter.getData()[selectedPosition].requestKey)
            startActivity(intent4Result)
        }
    }

    override  fun onHumanAnimeStyleResult(aiResult: PlayAiResult?) {
    }

    /**
     * Same handling as onFaceChangeResult, for the repair request.
     */
    override  fun onColorizeResult(body: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if (body == null) {
            makeFailTipDialog.setCloseAction{
            }
            makeFailTipDialog.show()
        } else {
            // The repair result goes through the same swap-and-restore on the selected item.
            val cartoonTaskDef = adapter.getData()[selectedPosition].cartoonTaskDef
            adapter.getData()[selectedPosition].cartoonTaskDef = body.resultUrl
            var resultUrl = ""
            val index = body.resultUrl.indexOf(pictureOOSHandler.downLoadBucketHost())
            resultUrl = body.resultUrl
            adapter.getData()[selectedPosition].requestKey = resultUrl
            adapter.notifyItemChanged(selectedPosition)

            val playType = intent.getStringExtra("playType")
            adapter.getData()[selectedPosition].cartoonTaskDef = cartoonTaskDef

            val intent4Result = Intent(this, PlayItemIntroCompleteActivity::class.java)
            intent4Result.putExtra("playType", playType)
            intent4Result.putExtra("playStr", resultUrl)
            intent4Result.putExtra("requestKey", adapter.getData()[selectedPosition].requestKey)
            startActivity(intent4Result)
        }
    }

    /**
     * Reward ad events don't change this screen.
     */
    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {}

    override fun onDownloadProgress(type: Int) {}

    override fun onRewardAdClosed() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDownloadFailed(message: String) {}

    /**
     * Centers the slider and clips the second preview at half the screen width. For example, a
     * width of 1080 gives a left clip edge of 540. The clip is posted 10 ms later so the view has
     * been laid out and its top and bottom are set.
     */
    fun initClipSeekBar() {
        val screenWidth = AppUtils.getScreenWidth(this)

        findViewById<ImageView>(R.id.play_item_nextavatar).postDelayed(Runnable {
            applyClipBounds(screenWidth * 0.5f, this, screenWidth)
        }, 10L)


        // progress is set before max while max still holds its default. A new listener replaces
        // the old one each time a logo is clicked.
        findViewById<SeekBar>(R.id.play_item_seek).progress = 50
        findViewById<SeekBar>(R.id.play_item_seek).max = 100
        findViewById<SeekBar>(R.id.play_item_seek).setOnSeekBarChangeListener(ClipSeekListener(screenWidth,this))
    }

    /**
     * Maps slider progress from 0 to 100 onto a left clip edge from 0 to screenWidth.
     */
    private class ClipSeekListener(private val screenWidth: Int,private val activity: PlayItemIntroActivity) : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            val percent = 100
            // For example, progress 25 and width 1080 give 25 / 100 * 1080 = 270.0.
            val ratio = progress * 1.0f / percent * screenWidth

            val params = FrameLayout.LayoutParams(ratio.toInt(), FrameLayout.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.LEFT
            // Each change posts its own clip 10 ms later. During a fast drag, several clips can be
            // queued, and they apply in order.
            activity.findViewById<ImageView>(R.id.play_item_nextavatar).postDelayed(Runnable {
                activity.applyClipBounds(ratio,activity,screenWidth)
            }, 10L)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}


    }



    /**
     * Hides everything left of leftBound in the second preview and keeps the right edge at
     * screenWidth. The vertical bounds come from the view's current top and bottom. For example, a
     * ratio of 540.7 becomes a left bound of 540.
     */
    private fun applyClipBounds(ratio: Float,activity: PlayItemIntroActivity,screenWidth:Int) {
        val leftBound = ratio.toInt()
        val rightBound = screenWidth // 右边界始终保持不变
        activity.findViewById<ImageView>(R.id.play_item_nextavatar).setClipBounds(Rect(leftBound, activity.findViewById<ImageView>(R.id.play_item_nextavatar).top, rightBound, activity.findViewById<ImageView>(R.id.play_item_nextavatar).bottom))
    }


}
