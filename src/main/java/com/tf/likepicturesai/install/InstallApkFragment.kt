/*
 * Fragment with no layout (id 0) that asks for storage permission, then hands an APK to the system
 * installer using request code 10000. The granted file is remembered, and when the installer
 * returns RESULT_OK, onActivityResult passes that same file to AppUtils.installApp.
 * buildInstallIntent picks a plain file URI below Android N and a FileProvider content URI from N
 * onward.
 */
package com.tf.likepicturesai.install

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import app.ui.base.BaseFragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

class InstallApkFragment : BaseFragment() {

    /**
     * Uses `activity!!`, so first use before the fragment is attached throws.
     */
    private val rxPermission by lazy { RxPermissions(activity!!) }
    private var apkFile: File? = null
    fun requestInstallPermission(file: File) {
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    val atLeastOreo = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                    // Kept so onActivityResult can find it. Only the file from the latest grant is
                    // held, and it is not saved across recreation.
                    apkFile = file
                    // For result, in this task, so onActivityResult sees 10000 when the installer returns.
                    startActivityForResult(buildInstallIntent(file, false), 10000)
                    val installLog = "BBBBBBBlll:$atLeastOreo"
                }
            }
    }

    private fun buildInstallIntent(file: File, newTask: Boolean): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri: Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file)
        } else {
            val authority = Utils.getApp().packageName + ".provider"
            uri = FileProvider.getUriForFile(Utils.getApp(), authority, file)
        }
        // Lets the installer read the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        return if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            intent
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                // Returns without action if no file was recorded, for example after the fragment
                // was recreated.
                val apk = apkFile ?: return
                AppUtils.installApp(apk)
            }
        }
    }

    override fun initView() {
    }

    override fun getLayoutId() = 0

    override fun initData() {
    }

    private val viewCache3 = mutableMapOf<Int, View?>()

    override fun clearViewCache() {
        viewCache3.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
