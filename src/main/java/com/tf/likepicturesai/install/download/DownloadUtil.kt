/*
 * Downloads over Retrofit and OkHttp with an RxJava chain: the request runs on the io scheduler,
 * and the body becomes a byte stream. A FileUtils call in doOnNext writes the stream to disk on
 * that same io thread. Results then move to the main thread. The listener gets onStart
 * synchronously, then onSuccess for an emitted item, then either onError or onFinish. Progress
 * reaches it through the ProgressInterceptor. Each subscription is added to the caller's
 * CompositeDisposable, so clearing that container cancels the download. The three methods differ
 * in how the stream is saved and which path is reported.
 */
package com.tf.likepicturesai.install.download

import android.app.Activity
import android.content.Context
import app.config.AppConfig2
import app.config.FileUtils
import app.media.StoragePaths
import app.net.progress.DownloadListener
import app.net.progress.DownloadService
import app.net.progress.ProgressInterceptor
import com.tf.likepicturesai.netreq.RetrofitManagerUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * 下载功能，使用Retrofit + OkHttp 实现文件的下载
 * 使用rxJava 事件下发、下载文件的生成、下载的回调
 */
class DownloadUtil(var listener: DownloadListener) {


    /**
     * Built on first use, which also builds okHttpClient. Relative URLs resolve against
     * RetrofitManagerUtil.baseUrl.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(RetrofitManagerUtil.baseUrl)
            .build()
    }

    /**
     * The 10-second read timeout applies to each read, not the whole transfer, so long downloads
     * survive as long as data keeps arriving.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ProgressInterceptor(listener))
            .retryOnConnectionFailure(true)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

    }

    fun downloadLib(activity: Activity, url: String, saveDir: String, disposable: CompositeDisposable) {
        listener.onStart()
        // Written on the io thread in doOnNext and read on the main thread; observeOn delivers the
        // item only after that write has happened.
        var installResult :Int = 0
        // The success path is apkDir plus "/" plus the data version; for example, version "3"
        // reports "<apkDir>/3", not saveDir.
        val cacheSoArmPath = StoragePaths.apkDir + "/" + AppConfig2.accessor.getDataVersion()
        val fileName = url.substring(url.indexOf("/") + 1)
        val saveFile = File(cacheSoArmPath)
        val pathLog = "try to load the lib file cacheSoArmPath==:$cacheSoArmPath"
        val api = retrofit.create(DownloadService::class.java)
        api.download(url)
            //请求线程
            .subscribeOn(Schedulers.io())
            //获取输入流
            .map { it.byteStream() }
            //保存文件
            .doOnNext {
                 installResult =  FileUtils.installLib(
                    activity,
                    it, saveDir
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val statusLog = "try to load the lib file status==:${installResult}"
                // onSuccess fires only when installLib returns 1; any other result skips it, and
                // onFinish still follows.
                if (installResult == 1) {
                    listener.onSuccess(saveFile.absolutePath)
                }

            }, {
                it.printStackTrace()
                // A null message becomes an empty string, so the listener always gets a non-null
                // value.
                listener.onError(it.message ?: "")
            }, {
                listener.onFinish()
            }, {
                // The onSubscribe callback registers the Disposable so the caller can cancel the
                // request.
                disposable.add(it)
            })
    }

    fun downloadFile(url: String, disposable: CompositeDisposable) {
        listener.onStart()
        var imagePath = ""
        val api = retrofit.create(DownloadService::class.java)
        api.download(url)
            //请求线程
            .subscribeOn(Schedulers.io())
            //获取输入流
            .map { it.byteStream() }
            //保存文件
            .doOnNext { imagePath = FileUtils.saveImageNamed(it, FileUtils.getTimestamp()) }
            //最终接收在主线程中
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onSuccess(imagePath)
            }, {
                it.printStackTrace()
                listener.onError(it.message ?: "")
            }, {
                listener.onFinish()

            }, {
                disposable.add(it)
            })
    }


    fun downloadToDir(context: Context, url: String, saveDir: String, saveDirType: String, disposable: CompositeDisposable) {
        listener.onStart()
        val fileName = url.substring(url.indexOf("/") + 1)
        val saveFile = File(saveDir)
        val api = retrofit.create(DownloadService::class.java)
        api.download(url)
            //请求线程
            .subscribeOn(Schedulers.io())
            //获取输入流
            .map { it.byteStream() }
            //保存文件
            .doOnNext { FileUtils.saveJsonFile(context, it, saveDirType) }
            //最终接收在主线程中
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onSuccess(saveFile.absolutePath) }, {
                it.printStackTrace()
                listener.onError(it.message ?: "")
            }, {
                listener.onFinish()

            }, {
                // Same cancellation hook as the other two methods.
                disposable.add(it)
            })
    }
}
