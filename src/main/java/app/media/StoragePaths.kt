package app.media

import com.blankj.utilcode.util.Utils

/**
 * Where the app keeps its files: local folders (rootDir, apkDir, pictureDir) under the app's
 * external files folder, and the object-key prefixes of its uploads (templateDir, userMediaDir),
 * each followed by the date and "/" at the call.
 */
class StoragePaths {
    companion object {
        val rootDir: String
            get() = (Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir).absolutePath

        val apkDir: String
            get() = "$rootDir/apk"

        /** Ends in "/": files are pictureDir + name + ".png". */
        val pictureDir: String
            get() = "$rootDir/picture/"

        val templateDir: String = "template/"

        val userMediaDir: String = "media/"
    }
}
