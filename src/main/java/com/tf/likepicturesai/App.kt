/*
 * Application entry point that, on creation, stores itself in a static field, tries to start a
 * keep-alive service and records that it did, runs the SDK setup, then pre-initializes Umeng
 * analytics with a channel read from string resources. The companion object sets the default
 * SmartRefreshLayout header and footer once, when the class is initialized, and holds five ad
 * presenters. All three presenter accessors return cacheSpare, so any load and show routed through
 * them share one object.
 */
package com.tf.likepicturesai

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.ad.flow.AdLoadPresenter
import app.config.AppConfig2
import app.sdk.startup.SdkSetup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tf.likepicturesai.services.AppKeepingService
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class App : MultiDexApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    //软件启动入口
    override fun onCreate() {
        super.onCreate()
        // Set before anything else, because `app` uses `!!` and throws a NullPointerException if
        // read before onCreate has run.
        context = this
        try {
            var startIntent = Intent(this, AppKeepingService::class.java)
            // API 26 limits background service starts, so a foreground start is used there, and
            // the service must then call startForeground soon after.
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(startIntent)
            } else {
                startService(startIntent)
            }
            // Only reached if the start did not throw; any exception is swallowed so that SDK and
            // analytics setup still run.
            AppConfig2.accessor.isKeepAliveStarted = true
        } catch (e: Exception) {
        }
        SdkSetup.setup(this, false)
        //统计功能，uMeng 预初始化
        val channel = getString(R.string.UMENG_CHANNEL)
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", channel)
    }


    companion object {
        var context: App? = null
        val app: App
            get() = context!!

        init {
            // These creators apply to every SmartRefreshLayout built afterwards, so they are
            // registered in the companion init, before any layout exists.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, refreshLayout ->
                ClassicsHeader(context)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, refreshLayout ->
                //指定为经典Footer
                ClassicsFooter(
                    context
                )
            }
        }

        val cacheMain = AdLoadPresenter()
        val cacheSpare = AdLoadPresenter()
        val cacheSub = AdLoadPresenter()
        val cacheTemp = AdLoadPresenter()
        val cacheExtra = AdLoadPresenter()

        // The presenter rewards and interstitials go through (Kotlin App.instance; Java getInstance(),
        // getAdPresenter(), getAdManager()): a reward's load and show must meet the same one.
        val instance: AdLoadPresenter
            get() = cacheSpare
        val adPresenter: AdLoadPresenter
            get() = cacheSpare
        val adManager: AdLoadPresenter
            get() = cacheSpare

        private val newThreadPool: ExecutorService by lazy {
            Executors.newSingleThreadExecutor()
        }
    }
}
