package app.ad.flow;

import static com.tf.likepicturesai.presenter.BackendTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.JsonObject;
import com.tf.likepicturesai.App;
import com.tf.likepicturesai.entity.common.AppConfig;
import com.tf.likepicturesai.entity.common.UserToken;
import com.tf.likepicturesai.netreq.callback.ResultState;
import com.tf.likepicturesai.netreq.load.JsonData;
import com.tf.likepicturesai.presenter.ApiPresenter;
import com.tf.likepicturesai.presenter.BackendTestSupport;
import com.tf.likepicturesai.ui.activity.ADOverTimeDActivity;
import com.tf.likepicturesai.utils.CommonInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ad.listener.MultiAdListener;
import app.ad.listener.RewardAdListener;
import app.config.AppConfig2;
import app.net.callback.AppConfigCallback;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.ad") // the managers' play-time rules read System.currentTimeMillis: the looper's clock here
public class AdFlowTest {

    private BackendServer server;
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private boolean configLoaded;

    @Before
    public void setUp() throws Exception {
        server = BackendTestSupport.startBackend();
        CommonInfo.INSTANCE.setUserId("");
        server.adEvents.clear();
        // the remote config SplashActivity stores (each ad place's codes per network)
        new ApiPresenter().getAppConfig("", "", "", new AppConfigCallback() {
            @Override public void onConfigLoaded(AppConfig config) {
                CommonInfo.INSTANCE.setAppConfig(AppConfig2.accessor.toJsonString(config));
                configLoaded = true;
            }
            @Override public void onDataLoaded(JsonData<Object> jsonData) { }
            @Override public void onResult(ResultState resultState, boolean isMusic) { }
            @Override public void onUserTokenLoaded(UserToken token) { }
        });
        await(() -> configLoaded);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.Companion.getInstance().initPlatformSdk(activity, AppConfig2.accessor.appKeyId()); // as SplashActivity does
    }

    @After
    public void tearDown() {
        for (String answer : new String[]{"fail", "closeEarly", "unverified", "noFill", "playError"}) {
            System.clearProperty("ads.stub." + answer);
        }
    }

    /** What WebActivity does on the page's request: hand over its listener, then play. */
    private void requestRewardVideo() {
        App.Companion.getAdPresenter().startRewardVideo(new RewardAdListener() {
            @Override public void onRewardVerify(boolean verified, float amount, String name) { calls.add("reward " + verified); }
            @Override public void onRewardAdClosed() { calls.add("close"); }
        }, 100001, 10001);
        App.Companion.getAdPresenter().resumeAdFlow(activity);
    }

    /** The same; the video runs. */
    private void playRewardVideo() throws Exception {
        requestRewardVideo();
        await(() -> !server.adEvents.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(31000));
        await(() -> calls.contains("close") && server.adEvents.size() >= 2);
    }

    /** The accepted berryPoint reports as "eventaction adPlatCode". */
    private List<String> events() {
        List<String> list = new ArrayList<>();
        for (JsonObject e : server.adEvents) {
            list.add(e.get("eventaction").getAsInt() + " " + e.get("adPlatCode").getAsString());
        }
        return list;
    }

    @Test
    public void aFailingNetworkFallsToTheNext() throws Exception {
        server.setAdPlot(10001, "1,0"); // network 1, plot mode 0, with its cycleLimit
        System.setProperty("ads.stub.fail", "csjMergeCode-10001");
        playRewardVideo();
        assertEquals(List.of("reward true", "close"), calls);
        assertEquals(List.of("5 ylhMergeCode-10001", "3 ylhMergeCode-10001"), events());
    }

    /** Splash and Main preload a reward (flag set first): it loads without showing, and the page's request then shows it once. */
    @Test
    public void aPreloadedRewardWaitsForTheRequest() throws Exception {
        server.setAdPlot(10001, "1");
        AppConfig2.accessor.setPreLoadRewardVideoFlag(true); // as SplashActivity.loadCsjAd and MainActivity.loadVideoAD
        App.Companion.getInstance().showRewardVideo(activity, 10001, 10001, null);
        await(() -> !AppConfig2.accessor.isPreLoadRewardVideoFlag()); // loaded: the flag is down, the loading dialog may go
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(31000));
        assertTrue(server.adEvents.isEmpty()); // nothing showed itself
        playRewardVideo();
        assertEquals(List.of("reward true", "close"), calls);
        assertEquals(List.of("5 0", "3 0"), events()); // one show and its close (GroMore's show carries no eCPM, so position "0")
    }

    /** Each shown video counts; with showChayeAfterVideo = 2 the interaction ad follows the second (on Kuaishou: its ids parse, its load shows). */
    @Test
    public void theInteractionAdFollowsTheNthVideo() throws Exception {
        AppConfig2.accessor.setVideoAdShowNum(0);
        AppConfig config = CommonInfo.INSTANCE.getAppConfig();
        config.setShowChayeAfterVideo(2);
        CommonInfo.INSTANCE.setAppConfig(AppConfig2.accessor.toJsonString(config));
        server.setAdPlot(10001, "3");
        playRewardVideo();
        assertNull(shadowOf(activity).getNextStartedActivity());
        server.adEvents.clear();
        playRewardVideo();
        assertEquals(ADOverTimeDActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** GroMore: a second video the user closes after 5 s gets the toast, not a full watch's close; Baidu (after GDT fails): a failed verification reaches the caller. */
    @Test
    public void anEarlyCloseOrAFailedVerificationIsNoFullWatch() throws Exception {
        server.setAdPlot(10001, "1");
        playRewardVideo();
        calls.clear();
        server.adEvents.clear();
        System.setProperty("ads.stub.closeEarly", "csjMergeCode-10001");
        requestRewardVideo();
        await(() -> !server.adEvents.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals("需要完整观看视频才能获得奖励哦", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), calls);

        server.setAdPlot(10001, "2,0"); // GDT, plot mode 0: its failure falls to Baidu
        System.setProperty("ads.stub.fail", "ylhMergeCode-10001");
        System.setProperty("ads.stub.unverified", "bdCode-10001");
        server.adEvents.clear();
        playRewardVideo();
        assertEquals(List.of("reward false", "close"), calls);
    }

    /** Kuaishou: a video that fails before it plays reports its close when the user shuts the page; a load answered with null lists ends the loading state. */
    @Test
    public void aKuaishouFailedPlayAndANoFill() throws Exception {
        server.setAdPlot(10001, "3");
        System.setProperty("ads.stub.playError", "1000101,1000102");
        requestRewardVideo();
        await(() -> calls.contains("close"), 1000);
        assertTrue(AppConfig2.Companion.getRewardLoading());

        System.setProperty("ads.stub.noFill", "1000101,1000102");
        requestRewardVideo();
        await(() -> !AppConfig2.Companion.getRewardLoading(), 100);
    }

    /** What WebActivity does on an info-feed page: the native ad it is handed goes into its banner container. */
    @Test
    public void aFeedAdLandsInItsContainer() throws Exception {
        server.setAdPlot(AppConfig2.accessor.getNativeGAdIdCode(), "2");
        FrameLayout container = new FrameLayout(activity);
        App.Companion.getCacheMain().showFeedAd(activity, 100181, container, 10018, 720, 112, new MultiAdListener() {
            @Override public void onNativeAdShow(int code, int ecd, String adPlatCode, View view, GMNativeAd ad) {
                container.removeAllViews();
                container.addView(view);
            }
        });
        await(() -> container.getChildCount() > 0 && !server.adEvents.isEmpty());
        assertEquals("Ad (GDT native)", ((TextView) ((FrameLayout) container.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(List.of("5 ylhMergeCode-10051"), events()); // the exposure, on the server's network
    }

    @Test
    public void adOverTimeActivityClosesOnceTheLoopCountIsReached() {
        AppConfig2.accessor.setAdLoopLimitNum(3);
        AppConfig2.accessor.setLoadAdPlatILoopN(0);
        assertNotNull(Robolectric.buildActivity(ADOverTimeDActivity.class).setup().get().dialog_player_parent);
        AppConfig2.accessor.setLoadAdPlatILoopN(3);
        assertTrue(Robolectric.buildActivity(ADOverTimeDActivity.class).setup().get().isFinishing());
    }
}
