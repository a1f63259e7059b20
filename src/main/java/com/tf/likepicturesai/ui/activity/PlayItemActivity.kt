/*
 * Shows a grid of photo-effect templates for one of three modes picked by the "playType" extra,
 * lets the user compare a template's two images with a seek bar, then uploads a camera or album
 * photo and asks the presenter to process it. Templates come from an asset JSON file into
 * dataList, which the adapter displays; grid clicks set mPosition and, in age mode, ageValue.
 * Uploads use an OSS client that is built only in onOssTokenReceived, after initView requests STS
 * credentials; the first token also uploads the selected template image, whose URL is stored in
 * resultPath. After the user's photo is uploaded, the presenter call for the mode runs, and its
 * result callback moves the chosen item to the front of the list and opens
 * PlayItemCompleteActivity with that list as JSON.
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
import app.dialog.ChoiceDialog
import app.dialog.ConfirmTipDialog
import app.dialog.ProgressToastDialog
import app.dialog.TipDialog
import app.media.OssUploader
import app.media.StoragePaths
import app.adapter.ContentGridAdapter
import app.config.AppConfig2
import app.config.AppUtils
import app.config.FileUtils
import app.config.ImageLoader
import app.net.callback.PlayAiCallback
import app.ui.widget.PictureImageEngine

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.blankj.utilcode.util.ResourceUtils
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
import com.tbruyelle.rxpermissions2.RxPermissions

import java.text.DecimalFormat

/**
 * Serves as its own PlayAiCallback view, click listener and reward-ad listener; the
 * PlayItemPresenter it talks to is created in initData.
 */
class PlayItemActivity : NBaseMVPActivity<PlayItemPresenter, PlayAiCallback>(), PlayAiCallback, View.OnClickListener,
    RewardAdListener {
    /**
     * Last STS credentials received; only used to build ossClient.
     */
    private var credentials: OOSToken.Credentials? = null
    /**
     * Stays null until onOssTokenReceived runs, so any upload started before the token arrives gets a null
     * client.
     */
    var ossClient: com.alibaba.sdk.android.oss.OSS? = null
    /**
     * Target age sent to faceChange in "ages" mode: 10 on start, then 10 to 80 by grid position;
     * other modes never read it.
     */
    var ageValue: Int = 0
    /**
     * Index into the adapter data of the chosen template. It starts at 0 to match the item marked
     * selected in initView, and is read by the token and result callbacks.
     */
    var mPosition: Int = 0
    /**
     * Templates parsed from the mode's asset JSON; result callbacks reorder this list before
     * serializing it for the next screen.
     */
    private var dataList: ArrayList<PlayItemInfo> = arrayListOf()
    private val adapter: ContentGridAdapter = ContentGridAdapter()
    /**
     * Builds the OSS client, turns picker URIs into file paths and performs every upload on this
     * screen.
     */
    val pictureOOSHandler: OssUploader = OssUploader()
    /**
     * Template image URL used by imageStyle and humanAnimeStyle; written by the upload callbacks
     * in uploadAssetImage.
     */
    var resultPath: String = ""
    var typeDir: String = ""
    /**
     * Lets onOssTokenReceived start the initial template upload only on the first token it receives.
     */
    var firstLoad: Boolean = true
    /**
     * Lazy, so each helper and dialog is built with this activity on first use rather than during
     * construction.
     */
    private val rxPermission by lazy { RxPermissions(this) }
    private val pictureSelectDialog by lazy { ChoiceDialog(this) }
    private val makeFailTipDialog by lazy { TipDialog(this) }
    private val makeTipDialog by lazy { ConfirmTipDialog(this) }
    private val makeLoadingDialog by lazy { ProgressToastDialog(this) }

    /**
     * Picks the mode, loads and shows its templates, shows the first template's two images, wires
     * the clicks, requests the OSS token and resets the seek bar.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Sizes the spacer view to the status bar height and switches to dark status bar icons;
        // the assignment replaces all other system UI flags.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.height = AppConfig2.getStatusHeight(this)
        findViewById<View>(R.id.play_item_statusBar).layoutParams = lp
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Templates are laid out three per row.
        findViewById<RecyclerView>(R.id.play_item_recycler).layoutManager = GridLayoutManager(this,3)
        // An unknown or missing playType matches no branch, so typeDir and assetJsonPath keep
        // their initial values.
        val type = intent.getStringExtra("playType") ?: ""
        var assetJsonPath:String = ""
        when (type) {
            "cartoon" -> {
                typeDir = "cartoon"
                findViewById<TextView>(R.id.play_item_title).text = "卡通头像"
                assetJsonPath = "cartoon/cartoon.json"
            }

            "ages" -> {
                typeDir = "ageShift"
                // Age 10 corresponds to grid position 0, the item selected by default.
                ageValue = 10
                findViewById<TextView>(R.id.play_item_title).text = "时光相机"
                assetJsonPath = "ageShift/ageShift.json"
            }

            "style" -> {
                typeDir = "stylize"
                findViewById<TextView>(R.id.play_item_title).text = "图片风格化"
                assetJsonPath = "stylize/stylize.json"
            }
        }
        val json = ResourceUtils.readAssets2String(assetJsonPath)
        val gson = Gson()
        val listType =object :TypeToken<ArrayList<PlayItemInfo>>() { }.type
        // The asset must hold at least one item, because the next line indexes element 0.
        dataList = gson.fromJson<Any>(json, listType) as ArrayList<PlayItemInfo>
        dataList[0].isSelected = true
        adapter.setContType(typeDir)
        adapter.setItems(dataList)
        // The first image goes in play_item_avatar; the second goes in play_item_nextavatar, which
        // is laid over it and clipped by the seek bar.
        val avatar = "file:///android_asset/$typeDir/"+dataList[0].cartoonPersonDef+".png"
        val nextAvatar = "file:///android_asset/$typeDir/"+dataList[0].cartoonTaskDef+".png"
        ImageLoader.displayRounded(findViewById(R.id.play_item_avatar) ,avatar,4)
        ImageLoader.displayRounded(findViewById(R.id.play_item_nextavatar)
            ,nextAvatar,4)
        findViewById<RecyclerView>(R.id.play_item_recycler).adapter = adapter
        findViewById<ImageView>(R.id.play_item_back).setOnClickListener(this)
        findViewById<TextView>(R.id.play_item_play).setOnClickListener(this)
        initAdapterListener()
        // presenter is assigned in initData; the !! throws if it is still null here.
        presenter!!.requestStsToken(this)
        // Starts the comparison split at half the screen width.
        setupSeekBar()
    }

    /**
     * Handles grid taps. mPosition is updated for a tap on any child view, but images, age and
     * template upload change only for taps on play_item_logo_layout.
     */
    fun initAdapterListener(){
        adapter.setOnItemClickListener(object :ContentGridAdapter.GridClickListener{
            override fun onItemClick(view: View, position: Int) {
                mPosition = position
                when(view.id){
                    R.id.play_item_logo_layout ->{
                        val type = intent.getStringExtra("playType") ?: ""
                        when (type) {
                            "ages" -> {
                                // Position maps to age in steps of 10, e.g. position 3 gives 40;
                                // positions above 7 keep the previous age.
                                when(position){
                                    0->ageValue = 10
                                    1->ageValue = 20
                                    2->ageValue = 30
                                    3->ageValue = 40
                                    4->ageValue = 50
                                    5->ageValue = 60
                                    6->ageValue = 70
                                    7->ageValue = 80
                                }

                            }
                        }
                        var avatar = "file:///android_asset/$typeDir/"+adapter.getData()[position].cartoonPersonDef+".png"
                        val personDef = adapter.getData()[position].cartoonPersonDef
                        if(personDef.startsWith("http")){
                            avatar = adapter.getData()[position].cartoonPersonDef
                        }
                        var nextAvatar = "file:///android_asset/$typeDir/"+adapter.getData()[position].cartoonTaskDef+".png"
                        val cartoonTaskDef = adapter.getData()[position].cartoonTaskDef
                        if(cartoonTaskDef.startsWith("http")){
                            nextAvatar = adapter.getData()[position].cartoonTaskDef
                        }else{
                            // The template's cartoonAvatar asset is uploaded only when the second
                            // image is local; for an http value, resultPath keeps whatever the
                            // last template upload set.
                            uploadAssetImage(adapter.getData()[position].cartoonAvatar)
                        }
                        ImageLoader.displayRounded(findViewById(R.id.play_item_avatar), avatar,4)
                        ImageLoader.displayRounded(findViewById(R.id.play_item_nextavatar)
                            , nextAvatar,4)
                        // New images get a fresh half-and-half split.
                        setupSeekBar()
                    }
                }
            }

        })
    }


    /**
     * Clips the overlay at half the screen width and attaches a listener that moves the clip with
     * the seek bar.
     */
    fun setupSeekBar() {
        val width = AppUtils.getScreenWidth(this)
        // Posted so the image has been laid out before its top and bottom are read for the clip
        // rectangle.
        findViewById<ImageView>(R.id.play_item_nextavatar).postDelayed({
            clipNextAvatar(width,this)
        },10)
        findViewById<SeekBar>(R.id.play_item_seek).progress = 50
        findViewById<SeekBar>(R.id.play_item_seek).max = 100
        // The listener gets the screen width, not the view width, so progress maps onto screen
        // pixels.
        findViewById<SeekBar>(R.id.play_item_seek).setOnSeekBarChangeListener(SeekClipListener(width, this))
    }

    /**
     * Static nested class holding the activity, so it reaches views only through that reference.
     */
    class SeekClipListener(val screenWidth:Int,val activity: PlayItemActivity):SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress runs from 0 to 100. With a 1080 px screen, progress 30 gives 0.3 and 324
            // px; the overlay then shows only from x=324 to 1080, and the image beneath shows on
            // the left.
            val value = progress*1.0f/100
            val seekWidth = screenWidth*(value)
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                seekWidth.toInt(), FrameLayout.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.LEFT
            // Runs for every change, including the reset in setupSeekBar, because fromUser is not
            // checked.
            activity.findViewById<ImageView>(R.id.play_item_nextavatar).postDelayed({
                clipAvatar(seekWidth,activity,screenWidth)
            },10)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }

        /**
         * Sets the overlay's clip bounds from the left edge seekWidth to the screen width, using
         * the view's current top and bottom.
         */
        private fun clipAvatar(seekWidth:Float,activity: PlayItemActivity,screenWidth: Int) {
            val clipRect = Rect(seekWidth.toInt(),
                activity.findViewById<ImageView>(R.id.play_item_nextavatar).top
                , screenWidth, activity.findViewById<ImageView>(R.id.play_item_nextavatar).bottom)
            activity.findViewById<ImageView>(R.id.play_item_nextavatar).clipBounds = clipRect
        }
    }

    /**
     * Fixed form of the seek clip for 50 progress: a 1080 px width clips from 540 to 1080.
     */
    private fun clipNextAvatar(width: Int,activity: PlayItemActivity) {
        val clipRect = Rect((width * 0.5f).toInt(),
            activity.findViewById<ImageView>(R.id.play_item_nextavatar).top
            , width, activity.findViewById<ImageView>(R.id.play_item_nextavatar).bottom)
        activity.findViewById<ImageView>(R.id.play_item_nextavatar).clipBounds = clipRect
    }

    /**
     * initView's token request depends on this assignment.
     */
    override fun initData() {
        presenter = PlayItemPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_play_item
    }

    /**
     * Retry only shows the loading state; it does not repeat the token request.
     */
    override fun onRetry() {
        showLoading()
    }

    /**
     * v!! throws if the callback gets a null view.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.play_item_play -> {
                // Both storage permissions must be granted before the flow continues. The granted
                // flag is also stored in AppConfig2.isStorageGranted.
                rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe {
                        // The flag is stored whether or not permission was granted; if denied,
                        // nothing else happens.
                        AppConfig2.isStorageGranted = it
                        if (it) {
                            pickPictureAndMake()
                        }
                    }
            }

            R.id.play_item_back ->{
                finish()
            }
        }
    }

    /**
     * Shows the tip dialog first; only its close action sets the camera/album listener and opens
     * the choice dialog. Each closing replaces that listener.
     */
    fun pickPictureAndMake() {
        makeTipDialog.setCloseAction {
            pictureSelectDialog.setListener(object : ChoiceDialog.ChoiceListener {
                override fun onCamera() {
                    PictureSelector.create(this@PlayItemActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(object :OnResultCallbackListener<LocalMedia>{
                            override fun onResult(data: java.util.ArrayList<LocalMedia>?) {
                                var imagePath = ""
                                // Chooses the cropped file first, then the compressed one, then
                                // the original path.
                                if(!data.isNullOrEmpty()){
                                    val image = data[0]
                                    imagePath = if(image.isCut){
                                        image.cutPath
                                    }else if(image.isCompressed){
                                        image.compressPath
                                    }else{
                                        image.path
                                    }
                                }
                                val imagePathLog = "DDD:imagePaht:$imagePath"
                                val uri = Uri.parse(imagePath)
                                // Turns the picker URI into a file path that the uploader can
                                // read.
                                val path = pictureOOSHandler.getRealPath(this@PlayItemActivity,uri)
                                // Photos are stored under a folder named by date in the user media
                                // directory, with a timestamp as file name.
                                val fileName = FileUtils.getTimestamp()
                                val date = FileUtils.getDateString()
                                val fileNameLog = "DDD:fileName:$fileName"
                                // Posted through a view so the upload starts from the main
                                // thread's queue.
                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                    pictureOOSHandler.uploadFile(
                                        ossClient, StoragePaths.userMediaDir+"${date}/",path,
                                        fileName,object : OssUploader.UrlUploadListener{
                                            // Each progress report posts the loading dialog again
                                            // with an empty progress text, so it is shown as soon
                                            // as bytes move.
                                            override fun onProgress(currentSize: Long, totalSize: Long) {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    DecimalFormat("#.00")
                                                    makeLoadingDialog.setToast("正在制作中，请稍后….")
                                                    makeLoadingDialog.setProgress("")
                                                    makeLoadingDialog.show()
                                                },10)
                                            }

                                            // result is the uploaded photo's URL; the !! throws if
                                            // it is null. The 500 ms delay comes before the
                                            // mode-specific request.
                                            override fun onSuccess(result: String?, requestKey: String) {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    val urlLog = "DDD:url:$result"
                                                    when (intent.getStringExtra("playType") ?: "") {
                                                        "ages" -> {
                                                            // Age mode sends the literal "age", the selected age
                                                            // and -1.
                                                            presenter!!.faceChange(result!!, "age", ageValue, -1,this@PlayItemActivity)
                                                        }
                                                        "style" -> {
                                                            // Argument order differs between the presenter
                                                            // calls: style takes the photo URL first, cartoon
                                                            // takes the template URL first. resultPath comes
                                                            // from uploadAssetImage and keeps its earlier value,
                                                            // or "", until that upload succeeds ("" if it fails).
                                                            presenter!!.imageStyle(result!!, resultPath,this@PlayItemActivity)
                                                        }
                                                        "cartoon" -> {
                                                            presenter!!.humanAnimeStyle(resultPath, result!!,this@PlayItemActivity)
                                                        }
                                                    }
                                                },500)
                                            }

                                            // Upload failure closes the loading dialog and shows
                                            // the failure tip, whose close action does nothing.
                                            override fun onUpLoadFail() {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    makeLoadingDialog.dismiss()
                                                    makeFailTipDialog.setCloseAction {
                                                    }
                                                    makeFailTipDialog.show()
                                                },500)
                                            }
                                        })
                                },10)
                            }
                            override fun onCancel() {}
                        })
                }

                // Single-image gallery with preview, three columns, no camera tile, and thumbnails
                // drawn by PictureImageEngine.
                override fun onAlbum() {

                    PictureSelector.create(this@PlayItemActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(3)
                        .isSyncCover(true)
                        .isPreviewImage(true)
                        .isDisplayCamera(false)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(PictureImageEngine())
                        .forResult(object :OnResultCallbackListener<LocalMedia>{
                            // Same path choice and upload as the camera branch, but the upload is
                            // posted after 500 ms instead of 10.
                            override fun onResult(data: java.util.ArrayList<LocalMedia>?) {
                                var imagePath = ""
                                if(!data.isNullOrEmpty()){
                                    val image = data[0]
                                    imagePath = if(image.isCut){
                                        image.cutPath
                                    }else if(image.isCompressed){
                                        image.compressPath
                                    }else{
                                        image.path
                                    }
                                }
                                val imagePathLog = "DDD:imagePaht:$imagePath"
                                val uri = Uri.parse(imagePath)
                                val path = pictureOOSHandler.getRealPath(this@PlayItemActivity,uri)
                                val fileName = FileUtils.getTimestamp()
                                val date = FileUtils.getDateString()
                                val fileNameLog = "DDD:fileName:$fileName"
                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                  pictureOOSHandler.uploadFile(
                                        ossClient, StoragePaths.userMediaDir+"${date}/",path,
                                        fileName,object : OssUploader.UrlUploadListener{
                                            override fun onProgress(currentSize: Long, totalSize: Long) {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    val progressRate = currentSize / totalSize
                                                    makeLoadingDialog.setToast("正在制作中，请稍后….")
                                                    makeLoadingDialog.setProgress("")
                                                    makeLoadingDialog.show()
                                                },2)
                                            }

                                            // Same dispatch as the camera branch: the photo URL,
                                            // with resultPath for style and cartoon.
                                            override fun onSuccess(result: String?, requestKey: String) {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    val urlLog = "DDD:url:$result"
                                                    when (intent.getStringExtra("playType") ?: "") {
                                                        "ages" -> {
                                                            presenter!!.faceChange(result!!, "age", ageValue, -1,this@PlayItemActivity)
                                                        }
                                                        "style" -> {
                                                            presenter!!.imageStyle(result!!, resultPath,this@PlayItemActivity)
                                                        }
                                                        "cartoon" -> {
                                                            presenter!!.humanAnimeStyle(resultPath, result!!,this@PlayItemActivity)
                                                        }
                                                    }
                                                },500)
                                            }

                                            override fun onUpLoadFail() {
                                                findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                                    makeLoadingDialog.dismiss()
                                                    makeFailTipDialog.setCloseAction {
                                                    }
                                                    makeFailTipDialog.show()

                                                },500)
                                            }

                                        })
                                },500)
                            }
                            override fun onCancel() {}
                        })
                }

                // Cancelling the choice dialog leaves the screen unchanged.
                override fun onCancel() {
                }
            })
            pictureSelectDialog.show()
        }
        // The tip is always shown before any picker opens.
        makeTipDialog.show()
    }

    /**
     * Copies asset <typeDir>/<assetName>.png to a file (e.g. stylize/s3.png) and uploads it under
     * the date folder of the template directory. assets.open throws if that asset does not exist.
     */
    fun uploadAssetImage(assetName: String) {
        val personDef = "${this.typeDir}/$assetName.png"
        val personDefLog = "DDD:personDef:$personDef"
        val  inputStream = assets.open(personDef)
        val path = FileUtils.saveImageNamed(inputStream,assetName)
        val fileName = FileUtils.getTimestamp()
        val pathLog = "DDD:path:$path"
        val fileNameLog = "DDD:fileName:$assetName"
        val date = FileUtils.getDateString()
       // The uploaded object is named after the asset, not the timestamp computed above.
       pictureOOSHandler.uploadFile(
            ossClient, StoragePaths.templateDir+"${date}/",path,
            assetName,object : OssUploader.UrlUploadListener{
                override fun onProgress(currentSize: Long, totalSize: Long) {
                    // Progress is only formatted, as a fraction, e.g. 512 of 2048 bytes gives
                    // 0.25.
                    val progressLog = "DDD:progressR:${currentSize * 1.0f / totalSize}"
                }

                // Only style and cartoon consume the uploaded template URL. A failed upload empties
                // resultPath, so they are not made with the previous template, and shows the failure.
                override fun onSuccess(result: String?, requestKey: String) {
                    // Age mode does not need a template URL, so its success is ignored.
                    when (intent.getStringExtra("playType") ?: "") {
                        "ages" -> {
                        }
                        "style" -> {
                            resultPath=result!!
                        }
                        "cartoon" -> {
                            resultPath=result!!
                        }
                    }
                }

                override fun onUpLoadFail() {
                    when (intent.getStringExtra("playType") ?: "") {
                        "style", "cartoon" -> {
                            resultPath = ""
                            findViewById<ImageView>(R.id.play_item_back).postDelayed({
                                makeFailTipDialog.setCloseAction {
                                }
                                makeFailTipDialog.show()
                            },500)
                        }
                    }
                }

            })
    }

    /**
     * Every token rebuilds ossClient with the new credentials. Only the first one uploads the
     * template at mPosition, which may already differ from 0 if the user tapped the grid while
     * waiting.
     */
    override fun onOssTokenReceived(token: OOSToken) {
        credentials = token.credentials
        ossClient = pictureOOSHandler.createClient(credentials!!.accessKeyId,
            credentials!!.accessKeySecret, credentials!!.securityToken)
        if (firstLoad) {
            firstLoad = false
            uploadAssetImage(adapter.getData()[mPosition].cartoonAvatar)
        }
    }

    /**
     * Closes the loading dialog. A null body shows the failure tip; otherwise the chosen item
     * carries the result URL to the next screen.
     */
    override fun onFaceChangeResult(body: PlayAiResult?) {
        makeLoadingDialog.dismiss()
        if(body==null){
            makeFailTipDialog.setCloseAction {
            }
            makeFailTipDialog.show()
        }else {
            val taskDef = adapter.getData()[mPosition].cartoonTaskDef
            // The result URL is put into cartoonTaskDef only long enough to be serialized; the
            // saved value is written back afterwards.
            adapter.getData()[mPosition].cartoonTaskDef=body.resultUrl
            val indices = body.resultUrl.indexOf(pictureOOSHandler.downLoadBucketHost())
            val startsWith = body.resultUrl.contains("aliyuncs.com")
            adapter.getData()[mPosition].requestKey=body.resultUrl
            val  item=adapter.getData()[mPosition]
            // Moves the chosen item to the front, e.g. mPosition 2 in [A,B,C,D] gives [C,A,B,D].
            dataList.removeAt(mPosition)
            dataList.add(0,item)
            // Read from the activity's intent; the local val intent below shadows it for the rest of
            // the block.
            val type = intent.getStringExtra("playType")
            // Serialized while cartoonTaskDef still holds the result URL, so the JSON carries it.
            val jsonStr = AppConfig2.gson.toJson(dataList)
            // Writes the saved value back to adapter index mPosition, which is read after the
            // reorder above.
            adapter.getData()[mPosition].cartoonTaskDef = taskDef
            val intent = Intent(this, PlayItemCompleteActivity::class.java)
            intent.putExtra("playType",type)
            intent.putExtra("playListStr",jsonStr)
            startActivity(intent)
        }
    }

    /**
     * Same handling as onFaceChangeResult, for the cartoon result.
     */
    override fun onHumanAnimeStyleResult(body: PlayAiResult?) {
        // The logic matches the age result callback: failure tip on null, otherwise the item is
        // reordered and serialized, and the completion screen is started.
        makeLoadingDialog.dismiss()
        if(body==null){
            makeFailTipDialog.setCloseAction {
            }
            makeFailTipDialog.show()
        }else {
            val taskDef = adapter.getData()[mPosition].cartoonTaskDef
            adapter.getData()[mPosition].cartoonTaskDef=body.resultUrl
            val indices = body.resultUrl.indexOf(pictureOOSHandler.downLoadBucketHost())
            // requestKey keeps the result URL; unlike cartoonTaskDef, it is not written back after
            // serializing.
            adapter.getData()[mPosition].requestKey=body.resultUrl
            val  item=adapter.getData()[mPosition]
            dataList.removeAt(mPosition)
            dataList.add(0,item)
            val type = intent.getStringExtra("playType")
            val jsonStr = AppConfig2.gson.toJson(dataList)
            adapter.getData()[mPosition].cartoonTaskDef = taskDef
            val intent = Intent(this, PlayItemCompleteActivity::class.java)
            intent.putExtra("playType",type)
            intent.putExtra("playListStr",jsonStr)
            startActivity(intent)
        }
    }
    /**
     * This screen takes no action for this result.
     */
    override fun onImitatePhotoStyleResult(result: PlayAiResult?) {
    }
    /**
     * This screen takes no action for this result.
     */
    override fun onColorizeResult(result: PlayAiResult?) {
    }
    /**
     * Same handling as onFaceChangeResult, for the style result.
     */
    override fun onImageStyleResult(body: PlayAiResult?) {
        // Style results take the same path as the other two result callbacks.
        makeLoadingDialog.dismiss()
        if(body==null){
            makeFailTipDialog.setCloseAction {
            }
            makeFailTipDialog.show()
        }else {
            val taskDef = adapter.getData()[mPosition].cartoonTaskDef
            adapter.getData()[mPosition].cartoonTaskDef=body.resultUrl
            val indices = body.resultUrl.indexOf(pictureOOSHandler.downLoadBucketHost())
            // As in the other callbacks, requestKey is set to the result URL and is never written
            // back.
            adapter.getData()[mPosition].requestKey=body.resultUrl
            val  item=adapter.getData()[mPosition]
            dataList.removeAt(mPosition)
            dataList.add(0,item)
            val type = intent.getStringExtra("playType")
            val jsonStr = AppConfig2.gson.toJson(dataList)
            adapter.getData()[mPosition].cartoonTaskDef = taskDef
            val intent = Intent(this, PlayItemCompleteActivity::class.java)
            intent.putExtra("playType",type)
            intent.putExtra("playListStr",jsonStr)
            startActivity(intent)
        }
    }
    fun onRequestFailed() {
    }
    /**
     * Download callbacks do nothing here; results are shown in PlayItemCompleteActivity.
     */
    override fun onDownloadProgress(index: Int) {

    }
    override fun onDownloadSaved(savePath: String) {
    }
    override fun onDownloadFailed(message: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The reward verification is ignored on this screen.
     */
    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }
}
