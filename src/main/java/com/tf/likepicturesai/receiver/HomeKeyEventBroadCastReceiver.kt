package com.tf.likepicturesai.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.config.AppConfig2
import com.tf.likepicturesai.utils.CommonInfo

/**
 * Registered by AppKeepingService. When the user leaves the app with the home or recent-apps key
 * (ACTION_CLOSE_SYSTEM_DIALOGS), it records the time and clears the sent flag, so the next
 * YXBaseActivity.onResume posts AppBGShowInsertEvent and reads the time back. The battery and power
 * actions it is also registered for change nothing.
 */
class HomeKeyEventBroadCastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
            val reason = intent.getStringExtra("reason")
            if ("homekey" == reason || "recentapps" == reason) {
                AppConfig2.accessor.appBgTime = System.currentTimeMillis()
                CommonInfo.setAppSendTimeAppFlag(false)
            }
        }
    }
}
