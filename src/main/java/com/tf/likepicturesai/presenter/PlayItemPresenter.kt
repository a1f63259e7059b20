/*
 * Sends image-processing requests and an app download on behalf of a PlayAiCallback view, and
 * passes each outcome back through the view's callbacks. Each request method may first clear the
 * base URL on RetrofitManagerUtil. It then packs its arguments into a JSON object, wraps that as
 * an application/json body, and hands the CommonApi call to loadResultJD along with the inherited
 * disposables. The image methods send results to the view on success and null on error, so the
 * view hears back either way. Downloads go through DownloadUtil, and a flag on this instance stops
 * a second one from starting while the first is running.
 */
package com.tf.likepicturesai.presenter

import android.app.Activity
import app.net.callback.PlayAiCallback
import app.config.AppUtils
import app.net.progress.DownloadListener
import com.tf.likepicturesai.entity.api.CommonApi
import com.tf.likepicturesai.install.download.DownloadUtil
import com.tf.likepicturesai.netreq.RetrofitManagerUtil
import com.tf.likepicturesai.netreq.load.loadResultJD
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class PlayItemPresenter : ApiPresenter() {

    /**
     * Set to true by the listener's onStart and back to false by its onFinish; downloadApp returns
     * at once while it is true.
     */
    private var downloading = false


    fun colorizeImage(imageURL: String, view: PlayAiCallback) {
        // The base URL lives on RetrofitManagerUtil rather than on this presenter, so clearing it
        // here lasts beyond this call; it is cleared before getInstance is called.
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val json = JSONObject()
        try {
            // Any exception from put is swallowed, and the body is then built from whatever keys
            // were added before it.
            json.put("imageURL", imageURL)
        } catch (e: java.lang.Exception) {
        }
        // The media type names no charset, so OkHttp encodes the JSON text as UTF-8.
        var body = RequestBody.create(
            MediaType.parse("application/json"),
            json.toString()
        )
        RetrofitManagerUtil.getInstance(CommonApi::class.java).colorizeImage(
            body
        ).loadResultJD(
            disposables, view, {
                view.onColorizeResult(it)
            }, {
            }, {
                // On error the view gets null through the same callback used for success, and the
                // lambda returns false to loadResultJD.
                view.onColorizeResult(null)
                false
            }, true, false
        )
    }

    fun downloadApp(activity: Activity, appUrl: String, view: PlayAiCallback) {
        if (this.downloading) {
            return
        }
        // The listener forwards progress, the saved path and error messages to the view; only
        // onStart and onFinish change the downloading flag.
        DownloadUtil(object : DownloadListener {
            override fun onError(message: String) {
                view.onDownloadFailed(message)
            }

            override fun onFinish() {
                this@PlayItemPresenter.downloading = false
            }

            override fun onProgress(percent: Int) {
                view.onDownloadProgress(percent)
            }

            override fun onStart() {
                this@PlayItemPresenter.downloading = true
            }

            override fun onSuccess(path: String) {
                view.onDownloadSaved(path)
            }
        }).downloadFile(
            appUrl,
            disposables
        )
    }


    fun faceChange(imageURL: String, type: String, age: Int, gender: Int, view: PlayAiCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val json = JSONObject()
        try {
            json.put("type", type)
            // Only the field that matches type is added: for type "age" and age 30 the body is
            // {"type":"age","age":30,"imageURL":...} and gender is dropped; any other type sends
            // just type and imageURL.
            if (type == "age") {
                json.put("age", age)
            } else if (type == "gender") {
                json.put("gender", gender)
            }
            json.put("imageURL", imageURL)
        } catch (e: java.lang.Exception) {
        }
        var body = RequestBody.create(
            MediaType.parse("application/json"),
            json.toString()
        )
        RetrofitManagerUtil.getInstance(CommonApi::class.java).faceChange(
            body
        ).loadResultJD(
            disposables, view, {
                view.onFaceChangeResult(it)
            }, {
            }, {
                view.onFaceChangeResult(null)
                false
            }, true, false
        )
    }

    fun humanAnimeStyle(algoType: String, imageURL: String, view: PlayAiCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val json = JSONObject()
        try {
            // algoType is sent exactly as given, with no check against known values.
            json.put("algoType", algoType)
            json.put("imageURL", imageURL)
        } catch (e: java.lang.Exception) {
        }
        var body = RequestBody.create(
            MediaType.parse("application/json"),
            json.toString()
        )
        RetrofitManagerUtil.getInstance(CommonApi::class.java).humanAnimeStyle(
            body
        ).loadResultJD(
            disposables, view, {
                view.onHumanAnimeStyleResult(it)
            }, {
            }, {
                view.onHumanAnimeStyleResult(null)
                false
            }, true, false
        )
    }

    fun imageStyle(majorUrl: String, styleUrl: String, view: PlayAiCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val json = JSONObject()
        try {
            // This request names the main image majorUrl, unlike the other methods, which use
            // imageURL.
            json.put("majorUrl", majorUrl)
            json.put("styleUrl", styleUrl)
        } catch (e: java.lang.Exception) {
        }
        var body = RequestBody.create(
            MediaType.parse("application/json"),
            json.toString()
        )
        RetrofitManagerUtil.getInstance(CommonApi::class.java).imageStyle(
            body
        ).loadResultJD(
            disposables, view, {
                view.onImageStyleResult(it)
            }, {
            }, {
                view.onImageStyleResult(null)
                false
            }, true, false
        )
    }

    fun imitatePhotoStyle(imageURL: String, styleUrl: String, view: PlayAiCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val json = JSONObject()
        try {
            json.put("imageURL", imageURL)
            json.put("styleUrl", styleUrl)
        } catch (e: java.lang.Exception) {
        }
        var body = RequestBody.create(
            MediaType.parse("application/json"),
            json.toString()
        )
        RetrofitManagerUtil.getInstance(CommonApi::class.java).imitatePhotoStyle(
            body
        ).loadResultJD(
            disposables, view, {
                view.onImitatePhotoStyleResult(it)
            }, {
            }, {
                view.onImitatePhotoStyleResult(null)
                false
            }, true, false
        )
    }


    fun requestStsToken(view: PlayAiCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        // This request sends no body, and its error lambda returns false without calling the view,
        // so the view gets no callback when the token request fails.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).stsToken().loadResultJD(
            disposables, view, {
                view.onOssTokenReceived(it)
            }, {
            }, { false }
        )
    }

}
