/*
 * Exercises three background services under Robolectric. The keep-alive service, which App starts,
 * posts a foreground notification leading to SplashActivity, and its receiver records the
 * background time when the home key closes system dialogs. TimeDownService answers a Messenger
 * request with a Bundle, and OpencvService stores area data that a WebActivity page then reads
 * through its JavaScript bridge. The tests share only the application and the CommonInfo settings.
 */
package com.tf.likepicturesai.services;

import static com.tf.likepicturesai.presenter.BackendTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.webkit.WebView;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.presenter.BackendTestSupport;
import com.tf.likepicturesai.ui.activity.SplashActivity;
import com.tf.likepicturesai.ui.activity.WebActivity;
import com.tf.likepicturesai.utils.CommonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig2;
import app.media.JsBridge;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Set by the reply handler on the main looper; only valid after the looper has been idled.
     */
    private Bundle reply;

    @Test
    public void keepAliveNotificationOpensSplashAndHomeKeyIsRecorded() {
        // App.onCreate started the service (and marked the app as running)
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppKeepingService.class.getName(), started.getComponent().getClassName());

        // Built with the same intent App started it with; startCommand is what makes it post its
        // foreground notification.
        AppKeepingService service = Robolectric.buildService(AppKeepingService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        // The default of 0 is returned when the extra is absent, so this holds only if the
        // notification's intent carries appIn = 1.
        assertEquals(1, opens.getIntExtra("appIn", 0));

        // Set true first so that seeing it false afterwards proves the receiver ran.
        CommonInfo.INSTANCE.setAppSendTimeAppFlag(true);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The broadcast is delivered on the main looper, so idling runs the receiver before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CommonInfo.INSTANCE.isAppSendTimeAppFlag());
        assertTrue(AppConfig2.accessor.getAppBgTime() > 0);
    }

    @Test
    public void timeDownServiceRepliesWithTheTime() throws Exception {
        TimeDownService service = Robolectric.buildService(TimeDownService.class).create().get();
        Messenger toService = new Messenger(service.onBind(new Intent()));
        // The request carries an empty Bundle as obj and, below, a reply Messenger whose handler
        // runs on the main looper.
        Message request = Message.obtain(null, TimeDownService.Companion.getMSG_REQUEST());
        request.obj = new Bundle();
        request.replyTo = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
            reply = (Bundle) msg.obj;
            return true;
        }));
        // Taken before sending, so timeKeepCont must be a time read at or after the request.
        long before = System.currentTimeMillis();
        toService.send(request);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stc", reply.getString("timeKeepTitle"));
        assertTrue(reply.getLong("timeKeepCont") >= before);
    }

    @Test
    public void theAreaDataOpencvServiceStoresIsWhatTheWebPageLoads() throws Exception {
        BackendServer server = BackendTestSupport.startBackend();
        // Cleared so the page can only see the area data the service stores in this run.
        CommonInfo.INSTANCE.setPlayAreaJson("");
        Robolectric.buildService(OpencvService.class).create().startCommand(0, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", server.baseUrl() + "files/share.html")
                .putExtra("isloadADFlag", false);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("android");
        // The service fetches the data asynchronously, so the test polls the bridge until the
        // first place name shows, then checks for the second.
        await(() -> bridge.loadData().contains("杭州"));
        assertTrue(bridge.loadData().contains("华南"));
    }
}
