/*
 * Downloads a JSON file describing play areas into internal storage each time the service is
 * started. The file is then parsed into a list of PlayAreaInfo objects, which is re-serialized
 * with Gson and stored through CommonInfo.setPlayAreaJson. The downloading flag is set in
 * DownloadUtil's onStart and cleared in onSuccess or onFinish, so a start that arrives
 * mid-download returns without starting another. The loader disposable container is handed to
 * DownloadUtil with each download.
 */
package com.tf.likepicturesai.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import app.config.AppConfig2 as AppConfig
import app.config.FileUtils
import app.net.progress.DownloadListener

import io.reactivex.disposables.CompositeDisposable

import com.tf.likepicturesai.entity.common.PlayAreaInfo
import com.tf.likepicturesai.install.download.DownloadUtil
import com.tf.likepicturesai.utils.CommonInfo

import java.io.File
import java.io.FileInputStream

import org.json.JSONArray
import org.json.JSONObject

class OpencvService : Service() {
    private var downloading = false
    private val loader = CompositeDisposable()

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        downloadAreaData()
        // Returns Service's default start mode, which is START_STICKY for apps targeting API 5 or
        // later; each start runs downloadAreaData again.
        return super.onStartCommand(intent, flags, startId)
    }

    fun downloadAreaData() {
        try {
            var areaUrl = AppConfig.dataUrl
            var areaPath = filesDir.absolutePath + "/" + AppConfig.areaFile
            // Both callbacks are no-ops, so the result is read only through
            // CommonInfo.playAreaJson (the web page's JsBridge.loadData, via getPlayAreaJson).
            downloadFile(applicationContext, areaUrl,areaPath,"area",{},{})
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    // 下载文件
    fun downloadFile(context: Context, appUrl: String, saveDir: String, pathType: String, onDownloadFinish: (String) -> Unit, onDownloadFail: () -> Unit) {
        // A call made while a download is running returns at once, and its callbacks are never
        // invoked.
        if (downloading) return
        val downloadUtil = DownloadUtil(object : DownloadListener {
            override fun onProgress(currentLength: Int) {
            }

            override fun onStart() {
                downloading = true
            }

            override fun onSuccess(savePath: String) {
                val infoFile = File(savePath)
                val bytes = FileUtils.readAllBytes(FileInputStream(infoFile))
                val jsonContent = String(bytes,Charsets.UTF_8)
                // Cleared here as well as in onFinish, so the next start can download again once
                // the file has been read.
                downloading = false
                // Consumers receive the normalized area list as JSON, not the raw downloaded text.
                CommonInfo.setPlayAreaJson(AppConfig.gson.toJson(parseAreaInfo(jsonContent)))
                onDownloadFinish.invoke(savePath)
            }

            override fun onFinish() {
                downloading = false
            }

            override fun onError(message: String) {
                onDownloadFail.invoke()
            }
        })
        downloadUtil.downloadToDir(context, appUrl, saveDir,pathType, loader)
    }

    /**
     * Expects {"channels":[names],"servers":{name:[servers]}}; for example channels ["a","b"] with
     * servers {"a":["x","y"],"b":["z"]} gives area 0 "a" with answers 0 "x" and 1 "y" (parentId
     * 0), and area 1 "b" with answer 0 "z" (parentId 1).
     */
    private fun parseAreaInfo(json: String):ArrayList<PlayAreaInfo>{
        val areas:ArrayList<PlayAreaInfo> = arrayListOf()
        // Any JSON error, such as a channel missing from servers, ends parsing and returns only
        // the areas completed so far, possibly an empty list.
        try {
            val jsonObject = JSONObject(json)
            val channels: JSONArray = jsonObject.getJSONArray("channels")
            for (i in 0 until channels.length()) {
                val channel = channels.getString(i)
                val serversByChannel = jsonObject.getJSONObject("servers")

                var area = PlayAreaInfo()
                // Ids are array positions, so an answer is identified by the pair (parentId, id).
                area.id = i
                area.question = channel
                val servers: JSONArray = serversByChannel.getJSONArray(channel)
                val answers = arrayListOf<PlayAreaInfo.AreaInfo>()
                for (j in 0 until servers.length()) {
                    var server = servers.getString(j)
                    var answer = PlayAreaInfo.AreaInfo()
                    answer.id = j
                    answer.parentId = i
                    answer.content = server
                    answers.add(answer)
                }
                area.answers = answers
                areas.add(area)
            }
        }catch (e:Exception){
        }
        return areas
    }
}
