package app.media

import android.app.Activity
import app.net.callback.ValueCallback2
import app.net.progress.DownloadListener
import com.tf.likepicturesai.install.download.DownloadUtil
import com.tf.likepicturesai.presenter.ApiPresenter

/**
 * Downloads the update APK with DownloadUtil.downloadLib and reports to the view the way
 * PlayItemPresenter.downloadApp does: errors, progress percent, then the saved path.
 */
class AppDownloadPresenter : ApiPresenter() {

    private var downloading = false

    fun startDownload(activity: Activity, url: String, view: ValueCallback2) {
        if (downloading) {
            return
        }
        DownloadUtil(object : DownloadListener {
            override fun onError(str: String) {
                downloading = false
                view.onMessageReceived(str)
            }

            override fun onFinish() {
                downloading = false
            }

            override fun onProgress(i: Int) {
                view.onIndexSelected(i)
            }

            override fun onStart() {
                downloading = true
            }

            override fun onSuccess(str: String) {
                view.onNameChanged(str)
            }
        }).downloadLib(activity, url, StoragePaths.apkDir, disposables)
    }
}
