/*
 * Downloads an APK into StoragePaths.apkDir and forwards the failure, percent progress and saved
 * path to the DownloadCallback. The downloading flag blocks a second start: onStart sets it, and
 * onError or onFinish clears it. ApiPresenter's disposables are handed to DownloadUtil.
 */
package app.media

import android.app.Activity
import app.net.callback.DownloadCallback
import app.net.progress.DownloadListener
import com.tf.likepicturesai.install.download.DownloadUtil
import com.tf.likepicturesai.presenter.ApiPresenter

/**
 * Downloads the update APK with DownloadUtil.downloadLib and reports to the view the way
 * PlayItemPresenter.downloadApp does: errors, progress percent, then the saved path.
 */
class AppDownloadPresenter : ApiPresenter() {

    private var downloading = false

    fun startDownload(activity: Activity, url: String, view: DownloadCallback) {
        // A call made while a download runs is dropped without telling the view.
        if (downloading) {
            return
        }
        DownloadUtil(object : DownloadListener {
            override fun onError(message: String) {
                downloading = false
                view.onDownloadFailed(message)
            }

            override fun onFinish() {
                downloading = false
            }

            override fun onProgress(percent: Int) {
                view.onDownloadProgress(percent)
            }

            override fun onStart() {
                downloading = true
            }

            override fun onSuccess(path: String) {
                view.onDownloadSaved(path)
            }
        }).downloadLib(activity, url, StoragePaths.apkDir, disposables)
    }
}
