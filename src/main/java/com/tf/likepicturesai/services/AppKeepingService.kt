/*
 * Keeps the app running as a foreground service: each start command builds a notification with a
 * custom layout that opens SplashActivity, and calls startForeground only when building succeeds.
 * While the service is alive, HomeKeyEventBroadCastReceiver is registered for battery, power and
 * close-system-dialogs broadcasts, and it is unregistered in onDestroy. The companion object holds
 * mutable flags and the logMessage hook, shared without an instance.
 */
package com.tf.likepicturesai.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import app.config.AppConfig2 as AppConfig
import com.tf.likepicturesai.R
import com.tf.likepicturesai.receiver.HomeKeyEventBroadCastReceiver
import com.tf.likepicturesai.utils.CommonInfo

class AppKeepingService : Service() {
    /**
     * Fixed id for startForeground, so each start command replaces the same notification instead
     * of posting another.
     */
    private val notificationId = 1050
    /**
     * Null until onCreate assigns it; onDestroy unregisters this exact instance.
     */
    private var homeKeyReceiver: HomeKeyEventBroadCastReceiver? = null

    companion object {
        var serviceFlag = 1                                  //服务标识
        var serviceMode = 0                                  //服务接口标识
        var serviceState = 0                                 //服务接口标识
        fun logMessage(message: String) {
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    // 构造通知内容
    private fun buildNotification(): Notification? {
        // Any exception while building is swallowed and null is returned, so onStartCommand then
        // skips startForeground.
        try {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mBuilder = NotificationCompat.Builder(this)
            // Channels exist only from Android O; creating a channel whose id already exists adds
            // no new one, so repeated starts keep a single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "notification_channel_id_appkeeping"
                val channelName = "拯救小福牛"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(channelId, channelName!!, importance)
                notificationChannel.description = ""
                notificationChannel.enableLights(false)
                notificationChannel.enableVibration(false)
                manager.createNotificationChannel(notificationChannel)
                mBuilder.setChannelId(channelId)
            }
            mBuilder.setSmallIcon(R.drawable.ic_notify_small)

            val rv = RemoteViews(packageName, R.layout.layout_notify)
            val intent = Intent(this, com.tf.likepicturesai.ui.activity.SplashActivity::class.java)
            val getIn: Boolean = AppConfig.isKeepAliveStarted
            logMessage("onCreate:getInApp:$getIn")
            // appIn=1 depends on AppConfig.isKeepAliveStarted at build time; FLAG_UPDATE_CURRENT
            // replaces the extras of an existing matching PendingIntent, so every rebuild
            // refreshes whether the extra is present.
            if (AppConfig.isKeepAliveStarted) {
                intent.putExtra("appIn", 1)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Both intents target the same activity and differ only in extras, which PendingIntent
            // matching ignores; request codes 20001 and 10001 keep them separate.
            val pi = PendingIntent.getActivity(
                this, 20001, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            mBuilder.setContentIntent(pi)
            rv.setOnClickPendingIntent(R.id.layout_notify, pi)
            mBuilder.setContent(rv)
            mBuilder.setCustomBigContentView(rv)

            val contentIntent = Intent(this, com.tf.likepicturesai.ui.activity.SplashActivity::class.java)
            if (AppConfig.isKeepAliveStarted) {
                contentIntent.putExtra("appIn", 1)
            }
            contentIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val contentPi = PendingIntent.getActivity(
                this, 10001, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // This second setContentIntent replaces pi as the notification's tap action, leaving
            // pi only on the custom layout's click.
            mBuilder.setContentIntent(contentPi)
            return mBuilder.build()
        } catch (e: Exception) {
        }
        return null
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()
        homeKeyReceiver = HomeKeyEventBroadCastReceiver()
        val filter = IntentFilter()
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the last battery broadcast right
        // after registration.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_BATTERY_LOW)
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(homeKeyReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        homeKeyReceiver?.let { unregisterReceiver(it) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logMessage("onStartCommand::::" + CommonInfo.appConfig.toString())
        logMessage("onStartCommand::::" + CommonInfo.isInApp)
        if (CommonInfo.appConfig != null && CommonInfo.isInApp) {
        }
        // Rebuilt on every start, so the extras reflect AppConfig at that moment.
        val notification: Notification? = buildNotification()
        logMessage("onStartCommand::notification::$notification")
        if (notification != null) {
            startForeground(notificationId, notification)
        }
        // START_STICKY: the system recreates the service after killing it and calls this
        // again with a null intent.
        return START_STICKY
    }

}
