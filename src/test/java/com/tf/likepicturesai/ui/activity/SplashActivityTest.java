/*
 * Robolectric tests of the splash screen: the protocol dialog, SMS, one-key and WeChat login,
 * splash ads and the start from a notification, against a BackendServer started for each test.
 * setUp resets CommonInfo to a state that has not agreed and is logged out. It also sets a system
 * property the one-key stub reads, so one-key login is unavailable and the login form appears.
 * Tests that need otherwise change these before building the activity. Assertions read both the
 * app's stored state and the server's records of stays, users and SMS codes.
 */
package com.tf.likepicturesai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.presenter.BackendTestSupport;
import com.tf.likepicturesai.utils.CommonInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.config.AppConfig2;
import app.login.OneKeyLoginPresenter;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Kept so tests can read the server's stays, users and SMS codes and set its ad plots.
     */
    private BackendServer server;
    /**
     * Set only by the callback the format-check test gives the presenter, so it must stay false
     * there.
     */
    private boolean loggedIn;
    /**
     * The user id stored by the device login before the WeChat login replaces it; the last test
     * compares the two.
     */
    private String deviceUser;

    @Before
    public void setUp() throws Exception {
        server = BackendTestSupport.startBackend();
        // the intro clips: Robolectric's player needs to be told what a data source holds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The protocol is not yet agreed, so the agreement dialog opens first. The id, token and
        // code time are cleared so no earlier test's login carries over.
        CommonInfo.INSTANCE.setProtocolFlag(false);
        CommonInfo.INSTANCE.setUserId("");
        CommonInfo.INSTANCE.setUserToken("");
        CommonInfo.INSTANCE.setPhoneVCodeTime(0);
        // The one-key stub reports itself unavailable, so the splash falls back to the login form.
        System.setProperty("gatewayauth.stub.available", "false");
    }

    @After
    public void tearDown() {
        System.clearProperty("gatewayauth.stub.available");
        System.clearProperty("ads.stub.fail");
    }

    @Test
    public void firstLaunchAgreeThenSmsLoginOpensMain() throws Exception {
        // The stay count before launch; the agreement must add exactly one.
        int stays = server.stays.size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Agreeing runs the config, stay and device-login calls, and only then does the login form
        // fill its container.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_agree).performClick();
        FrameLayout login = splash.findViewById(R.id.splash_login_container);
        await(() -> login.getChildCount() > 0);
        // config, stay info and the device login reached the server before the login view
        assertTrue(CommonInfo.INSTANCE.isProtocolFlag());
        assertEquals(stays + 1, server.stays.size());
        // The device login must have created a server user under the stored id.
        assertTrue(server.user(Integer.parseInt(CommonInfo.INSTANCE.getUserId())) != null);
        assertEquals(View.GONE, splash.findViewById(R.id.notification_qx_layout).getVisibility());

        String phone = "13800138000";
        ((EditText) login.findViewById(R.id.login_user_phone)).setText(phone);
        // Ticks the protocol box, which the code request and commit rely on.
        login.findViewById(R.id.login_protocol_layout).performClick();
        assertFalse(login.findViewById(R.id.login_user_vcode).performClick()); // the field only takes the code
        login.findViewById(R.id.login_user_vcode_get).performClick();
        // The code is issued by the server, so the test waits for it and types the server's value.
        await(() -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.login_user_vcode)).setText(server.smsCode(phone));
        login.findViewById(R.id.login_phone_commit).performClick();

        await(() -> splash.isFinishing());
        assertFalse(CommonInfo.INSTANCE.getUserToken().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneKeyLoginStoresItsTokenAndOpensMain() throws Exception {
        // Clearing the property reverses setUp, so the stub reports one-key login as available.
        System.clearProperty("gatewayauth.stub.available"); // the carrier answers for this device
        // Already agreed, so no dialog stands between launch and the one-key login.
        CommonInfo.INSTANCE.setProtocolFlag(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.isFinishing());
        assertFalse(CommonInfo.INSTANCE.getUserToken().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(CommonInfo.INSTANCE.isProtocolFlag());
    }

    @Test
    public void storedTokenWithAdsOpensMainAfterTheSplashAd() throws Exception {
        // An agreed protocol and a stored token skip login, so the splash goes to its ad.
        CommonInfo.INSTANCE.setProtocolFlag(true);
        CommonInfo.INSTANCE.setUserToken("stored");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout adContainer = splash.findViewById(R.id.splash_container);
        await(() -> adContainer.getChildCount() > 0);
        await(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Kuaishou's splash ad runs to its end; Baidu's (after GDT fails) is clicked, its landing page closed, then it is dismissed: each opens Main. */
    @Test
    public void kuaishouAndClickedBaiduSplashAdsOpenMain() throws Exception {
        CommonInfo.INSTANCE.setProtocolFlag(true);
        CommonInfo.INSTANCE.setUserToken("stored");
        // The ads stub reads this property and fails the ylhCode request for the splash ad id.
        System.setProperty("ads.stub.fail", "ylhCode-" + AppConfig2.accessor.getSplashAdIdCode());
        for (String plot : new String[]{"3", "2,0"}) {
            // Each plot is set on the server before the splash is built, so the screen reads it at
            // start.
            server.setAdPlot(AppConfig2.accessor.getSplashAdIdCode(), plot);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            FrameLayout adContainer = splash.findViewById(R.id.splash_container);
            await(() -> adContainer.getChildCount() > 0);
            // The first child of the container is the ad view, and clicking it must still end with
            // Main opened.
            adContainer.getChildAt(0).performClick();
            await(() -> splash.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void startFromTheNotificationOnlyFinishes() throws Exception {
        CommonInfo.INSTANCE.setProtocolFlag(true);
        CommonInfo.INSTANCE.setUserToken("stored");
        // The appIn extra is set as the notification sets it; the screen must finish without
        // opening anything.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("appIn", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, fromNotification).setup().get();
        await(() -> splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void badPhoneAndEmptyCodeShowTheirMessagesAndSendNothing() throws Exception {
        // The config carries only the two protocol entries the login form reads.
        CommonInfo.INSTANCE.setAppConfig("{\"userProtocol\":\"u\",\"privacyPolicy\":\"p\"}");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        FrameLayout login = controller.get().findViewById(R.id.splash_login_container);
        // The presenter is attached directly, with a callback that records any login.
        new OneKeyLoginPresenter().attachView(controller.get(), login, () -> loggedIn = true);
        await(() -> login.getChildCount() > 0);
        login.findViewById(R.id.login_protocol_layout).performClick();

        String notMobile = "10000000000"; // eleven digits, but no mobile prefix
        ((EditText) login.findViewById(R.id.login_user_phone)).setText(notMobile);
        // The number is rejected before any request, and a format-error toast is shown.
        login.findViewById(R.id.login_user_vcode_get).performClick();
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_user_phone)).setText("13800138001");
        login.findViewById(R.id.login_phone_commit).performClick();
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());

        // Waiting 300 ms of real time gives any stray request a chance to reach the server before
        // the checks.
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
        assertNull(server.smsCode(notMobile));
        assertFalse(loggedIn);
        assertTrue(CommonInfo.INSTANCE.getUserToken().isEmpty());
    }

    @Test
    public void wechatLoginOpensMainAndTheSameAccountFindsItsUserFromAnotherDevice() throws Exception {
        CommonInfo.INSTANCE.setProtocolFlag(true);
        // The first WeChat login must store an openid on the server user.
        int first = wechatLogin();
        assertFalse(server.user(first).get("wxOpenid").getAsString().isEmpty());

        // A new ANDROID_ID makes the app look like another device, and the cleared token brings
        // the login form back.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "another-device");
        CommonInfo.INSTANCE.setUserToken("");
        // The same WeChat account must resolve to the first user.
        assertEquals(first, wechatLogin());
        // The device login on the new device had made a user other than the first.
        assertNotEquals(String.valueOf(first), deviceUser);
    }

    /** From the splash's login form: agree, switch to the other ways, WeChat; the stored user id. */
    private int wechatLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout login = splash.findViewById(R.id.splash_login_container);
        await(() -> login.getChildCount() > 0);
        // Read before the WeChat login, while the id is still the one the device login stored.
        deviceUser = CommonInfo.INSTANCE.getUserId();
        login.findViewById(R.id.login_protocol_layout).performClick();
        // Switches to the other login ways, where the WeChat button is.
        login.findViewById(R.id.tv_switch_login).performClick();
        login.findViewById(R.id.login_wx_commit).performClick();
        await(() -> splash.isFinishing());
        assertFalse(CommonInfo.INSTANCE.getUserToken().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        return Integer.parseInt(CommonInfo.INSTANCE.getUserId());
    }

    /** Runs the main looper, its clock moving with the real one, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        BackendTestSupport.await(done, 10);
    }
}
