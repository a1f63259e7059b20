/*
 * Starts the account screens as the app does, against the backend replacement: setup does what the
 * splash leaves behind by fetching the server's config, storing it as JSON in CommonInfo and
 * logging the device in, then each test drives one screen (settings' log-out, feedback, web page,
 * my info, invite) with clicks, key events and looper time. Server side effects are read back from
 * the server's recorded feedback, users, ad events and invite data. The nested Loaded collects the
 * config and token answers that setup and login wait on.
 */
package com.tf.likepicturesai.ui.activity;

import static com.tf.likepicturesai.presenter.BackendTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tf.likepicturesai.App;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.AppConfig;
import com.tf.likepicturesai.entity.common.UserToken;
import com.tf.likepicturesai.netreq.load.JsonData;
import com.tf.likepicturesai.presenter.ApiPresenter;
import com.tf.likepicturesai.presenter.BackendTestSupport;
import com.tf.likepicturesai.netreq.callback.ResultState;
import com.tf.likepicturesai.utils.CommonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.adapter.InviteRollAdapter;
import app.config.AppConfig2;
import app.config.AppUtils;
import app.media.HandlerHolder;
import app.media.JsBridge;
import app.net.callback.AppConfigCallback;
import backend.BackendServer;

/** Settings, feedback, web page, my info and invite, each started as the app starts it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.ad.listener") // GroMore's play-time rules read System.currentTimeMillis: the looper's clock here
public class AccountScreensTest {

    /**
     * Started anew for each test; its recorded lists are counted before an action so only that
     * action's effect is checked.
     */
    private BackendServer server;
    /**
     * The device login's answer; its token and userId are stored in CommonInfo and compared
     * against later.
     */
    private UserToken token;

    /** What the splash leaves behind: the server's config, then the device login's user and token. */
    @Before
    public void setUp() throws Exception {
        server = BackendTestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        String device = AppConfig2.accessor.md5Hex(AppUtils.getDeviceId(app));
        // The user agent ends with the same hashed device id that login signs, so the headers and
        // the login name one device.
        CommonInfo.INSTANCE.setUserAgent("PictureAL_test,1.0,Android15,Android,test," + device);
        Loaded loaded = new Loaded();
        new ApiPresenter().getAppConfig("", "", "", loaded);
        await(() -> loaded.config != null);
        // Screens read the config from CommonInfo as a JSON string, so the loaded object is
        // serialized before storing.
        CommonInfo.INSTANCE.setAppConfig(AppConfig2.accessor.toJsonString(loaded.config));
        token = login(device, 0);
        CommonInfo.INSTANCE.setUserId(token.userId + "");
        CommonInfo.INSTANCE.setUserToken(token.token);
    }

    @Test
    public void logOutClearsTheTokenAfterConfirmOnly() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_logout).performClick();
        // Cancel first: the token must survive and the screen stay open, proving only the confirm
        // button logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle_orderpay).performClick();
        assertEquals(token.token, CommonInfo.INSTANCE.getUserToken());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.setting_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_goto_orderpay).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", CommonInfo.INSTANCE.getUserToken());
        // Log-out resets the login flag time to -1 as well as clearing the token.
        assertEquals(-1L, CommonInfo.INSTANCE.getLoginFlagTime());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackNeedsBothFieldsThenReachesTheServerAndCloses() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Counted before the clicks so the check counts only this test's submission.
        int before = server.feedback.size();
        View commit = activity.findViewById(R.id.feedback_commit);
        // Validation goes field by field: empty content is reported first, then a missing contact,
        // and only with both filled does the request go out.
        commit.performClick();
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.feedback_cont)).setText("多一些卡通风格");
        commit.performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.feedback_qq)).setText("12345");
        commit.performClick();

        // The dialog appears once the server has answered; it is the sign the submission finished.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before + 1, server.feedback.size());
        JsonObject sent = server.feedback.get(before);
        assertEquals("多一些卡通风格", sent.get("question").getAsString());
        assertEquals("12345", sent.get("contact").getAsString());
        assertFalse(activity.isFinishing());
        // The screen closes itself after a posted delay; two seconds of looper time covers it, and
        // it was still open just before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePagesRewardRequestPlaysAVideoThenCallsAgainPlay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", server.baseUrl() + "files/game.html")
                .putExtra("title", "游戏")
                .putExtra("isloadADFlag", false);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The reward request needs the ad platform initialised, which the splash normally does.
        App.Companion.getInstance().initPlatformSdk(activity, AppConfig2.accessor.appKeyId()); // as SplashActivity does
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        server.setAdPlot(10001, "1"); // the server picks GroMore for the reward place
        int events = server.adEvents.size();
        Thread bridge = new Thread(() -> ((JsBridge) web.getJavascriptInterface("android")).rewardCardReq(1));
        bridge.start(); // a WebView calls its bridge off the main thread
        // Joining makes sure the request was issued before the test starts waiting on the server.
        bridge.join();
        await(() -> server.adEvents.size() > events); // the video is shown
        // While the video plays the page must not yet have been told to play again.
        assertFalse("javascript:againPlay()".equals(web.getLastLoadedUrl()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // it plays to its end
        await(() -> "javascript:againPlay()".equals(web.getLastLoadedUrl()));
    }

    @Test
    public void backGoesBackInThePageBeforeItClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", server.baseUrl() + "files/userProtocol.html")
                .putExtra("isloadADFlag", false);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        // Two history entries make canGoBack true for the first Back only.
        web.pushEntryToHistory(server.baseUrl() + "files/userProtocol.html");
        web.pushEntryToHistory(server.baseUrl() + "files/privacyPolicy.html"); // a link the user followed
        pressBack(activity);
        // The first Back goes back inside the WebView instead of finishing; the second, with
        // history used up, closes the screen.
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInfoFeedPageShowsTheFeedView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", server.baseUrl() + "files/share.html")
                .putExtra("urlInfoFlag", true);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // With urlInfoFlag the feed view is shown in place of the plain WebView.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webViewStrategyP).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
    }

    @Test
    public void myInfoShowsTheUserTheServerHolds() throws Exception {
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.user_info_nickname);
        // The nickname is filled once the user info request answers; empty until then.
        await(() -> nickname.getText().length() > 0);
        assertEquals(server.user(token.userId).get("nickname").getAsString(), nickname.getText().toString());
        assertEquals(String.valueOf(token.userId),
                ((TextView) activity.findViewById(R.id.user_info_userID)).getText().toString());
    }

    @Test
    public void weChatBindStoresTheOpenidAtTheServerAndStopsLoading() throws Exception {
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.user_info_nickname);
        await(() -> nickname.getText().length() > 0);
        // The bind click stores an openid at the server, after which the screen reloads the
        // profile into CommonInfo.
        activity.findViewById(R.id.user_info_wx).performClick();
        await(() -> !CommonInfo.INSTANCE.getUser().wxOpenid.isEmpty()); // the profile reloaded
        assertEquals(server.user(token.userId).get("wxOpenid").getAsString(), CommonInfo.INSTANCE.getUser().wxOpenid);
        // The loading dialog must be closed once the bind finished.
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void inviteShowsTheServersMessagesAndSharingReportsSuccess() throws Exception {
        // Logging a second device in with the user's id as inviter gives the server an invite
        // message to list.
        UserToken friend = login("friend-" + System.nanoTime(), token.userId);
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).create().start().resume().get();
        // the button's endless pulse would keep Robolectric's looper running frames forever
        activity.findViewById(R.id.invite_do_btn_handler).clearAnimation();
        InviteRollAdapter adapter = (InviteRollAdapter)
                ((RecyclerView) activity.findViewById(R.id.invite_recycler)).getAdapter();
        await(() -> adapter.getItemCount() > 0);
        // The first message names the inviter and the friend by their user ids.
        assertEquals("用户" + token.userId + " 邀请了 用户" + friend.userId, adapter.messages.get(0));

        activity.findViewById(R.id.invite_friend).performClick();
        // The share dialog's first button reports success through a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wxf).performClick();
        await(() -> ShadowToast.showedToast("分享成功"));
    }

    @Test
    public void inviteMessagesShowOnceAndScrollOneStepAtATimeAfterReturning() throws Exception {
        login("friend-" + System.nanoTime(), token.userId);
        ActivityController<InviteActivity> invite = Robolectric.buildActivity(InviteActivity.class).create().start().resume();
        invite.get().findViewById(R.id.invite_do_btn_handler).clearAnimation();
        InviteRollAdapter adapter = (InviteRollAdapter)
                ((RecyclerView) invite.get().findViewById(R.id.invite_recycler)).getAdapter();
        await(() -> adapter.getItemCount() > 0);
        int shown = adapter.getItemCount();

        login("friend-" + System.nanoTime(), token.userId); // one more friend while the user is away
        // Pausing and resuming makes the screen reload its messages.
        invite.pause().resume();
        await(() -> adapter.getItemCount() != shown);
        // Exactly one more: the reload adds only the new message and does not repeat the ones
        // already shown.
        assertEquals(shown + 1, adapter.getItemCount());
        int[] steps = {0};
        // The handler callback is replaced so each scroll step is counted while still reaching the
        // activity.
        HandlerHolder.Companion.getController().init(invite.get(), msg -> {
            steps[0]++;
            invite.get().onHandleMessage(msg);
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500)); // steps at 1000, 2500, 4000 ms
        assertEquals(3, steps[0]);
    }

    private static void pressBack(Activity activity) {
        // A full press is a down then an up event; the activity reacts to the pair as one Back.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A device login as SplashActivity signs it (AES of device and time). */
    private UserToken login(String device, int inviterId) throws Exception {
        Loaded loaded = new Loaded();
        // The sign is AES over device id plus this time, and the same time goes in the request, so
        // the server can check both together.
        String time = String.valueOf(System.currentTimeMillis());
        String sign = AppUtils.encryptAes(device + time, AppConfig2.accessor.signingKey());
        new ApiPresenter().deviceLogin(sign, inviterId, 0, "", time, loaded);
        await(() -> loaded.token != null);
        return loaded.token;
    }

    /**
     * Implements the one callback both setup calls use; each field stays null until its answer
     * arrives, which is what the awaits test.
     */
    private static final class Loaded implements AppConfigCallback {
        AppConfig config;
        UserToken token;

        @Override public void onConfigLoaded(AppConfig appConfig) { config = appConfig; }
        @Override public void onDataLoaded(JsonData<Object> jsonData) { }
        @Override public void onUserTokenLoaded(UserToken result) { token = result; }
        @Override public void onResult(ResultState resultState, boolean isMusic) { }
    }
}
