/*
 * Checks the presenters' network calls against a local backend replacement under Robolectric. Each
 * test starts the server through BackendTestSupport, clears the stored user, fires a presenter
 * call with a callback that records what arrives, and runs the main looper with await until that
 * record changes. Covered are the SMS login's failure and success, the JSON content type of
 * request bodies, a quoted server message passing through the Gson converter, and the no-network
 * state when nothing listens on the port.
 */
package com.tf.likepicturesai.presenter;

import static com.tf.likepicturesai.presenter.BackendTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tf.likepicturesai.entity.common.User;
import com.tf.likepicturesai.entity.common.UserToken;
import com.tf.likepicturesai.netreq.RetrofitManagerUtil;
import com.tf.likepicturesai.netreq.callback.ResultState;
import com.tf.likepicturesai.netreq.load.JsonData;
import com.tf.likepicturesai.netreq.load.XMSGsonConverterFactory;
import com.tf.likepicturesai.utils.CommonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import app.net.callback.ObjectCallback;
import app.net.callback.PlayAiCallback;
import app.net.callback.UserCallback;
import app.net.callback.UserTokenCallback;
import backend.BackendServer;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ApiPresenterTest {

    /**
     * A fresh server for each test; its baseUrl and smsCode feed the calls below.
     */
    private BackendServer server;
    private User user;
    /**
     * Written by the callbacks' onResult and read after await; it stays null until a result
     * arrives, which is what the no-network test waits on.
     */
    private ResultState state;

    @Before
    public void setUp() throws Exception {
        server = BackendTestSupport.startBackend();
        // CommonInfo is a singleton that outlives a test, so the id and token are cleared here to
        // keep one test's login from reaching the next.
        CommonInfo.INSTANCE.setUserId("");
        CommonInfo.INSTANCE.setUserToken("");
    }

    @Test
    public void smsLoginFailsWithTheServerMessageUntilTheSentCodeIsGiven() throws Exception {
        String phone = "13800000001";
        CommonInfo.INSTANCE.setUserId("1"); // the device login's user, which the login bodies carry
        // One-element arrays let the anonymous callback write values the test method reads
        // afterwards.
        UserToken[] saved = new UserToken[1];
        // onDataLoaded and onTokenSaved both count, so each await waits for exactly one more
        // answer: 1 after the code request, 2 after the wrong code, 3 after the right one.
        int[] calls = {0};
        UserTokenCallback view = new UserTokenCallback() {
            @Override public void onTokenLoaded(UserToken t) { }
            @Override public void onDataLoaded(Object obj) { calls[0]++; }
            @Override public void onResult(ResultState resultState, boolean isMusic) { state = resultState; }

            @Override
            public void onTokenSaved(String sign, UserToken retUserToken) {
                saved[0] = retUserToken;
                calls[0]++;
            }
        };
        AppLoginPresenter presenter = new AppLoginPresenter();
        presenter.requestSmsCode(phone, System.currentTimeMillis(), "", view);
        await(() -> calls[0] == 1);

        // Prefixing "x" makes the given code differ from the one the server sent, so the server
        // rejects it and the toast shows the server's own message.
        presenter.loginWithSms(phone, "x" + server.smsCode(phone), view);
        await(() -> calls[0] == 2);
        assertNull(saved[0]);
        assertEquals(ResultState.STATE_FAIL, state);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());

        presenter.loginWithSms(phone, server.smsCode(phone), view);
        await(() -> calls[0] == 3);
        assertNotNull(saved[0].token);
    }

    @Test
    public void requestBodiesGoOutAsJson() throws Exception {
        new AppLoginPresenter().requestSmsCode("13800000002", System.currentTimeMillis(), "", ignoring(UserTokenCallback.class));
        new ApiPresenter().submitFeedback("问题", "", ignoring(ObjectCallback.class));
        new PlayItemPresenter().colorizeImage(server.baseUrl() + "files/none.png", ignoring(PlayAiCallback.class));
        List<String> calls = List.of("login/getCode", "user/submitOpinion", "ai/colorizeImage");
        // The server records each call's content type under its path as the request arrives, so
        // the test waits until all three paths are present before comparing.
        await(() -> server.contentTypes.keySet().containsAll(calls));
        for (String call : calls) {
            assertEquals(call, "application/json; charset=utf-8", server.contentTypes.get(call));
        }
    }

    @Test
    public void aServerMessageWithQuotesReachesTheCallerWhole() throws Exception {
        // No network here: the converter decodes a body whose message holds escaped quotes, and
        // the assertions check that the quotes come out unescaped and the message is not cut at
        // them.
        JsonData<?> answer = (JsonData<?>) XMSGsonConverterFactory.create()
                .responseBodyConverter(JsonData.class, new Annotation[0], null)
                .convert(ResponseBody.create(null, "{\"code\":400,\"message\":\"请填写\\\"手机号\\\"\",\"data\":\"\"}"));
        assertEquals(400, (int) answer.getCode());
        assertEquals("请填写\"手机号\"", answer.getMessage());
    }

    @Test
    public void unreachableBackendGivesTheNoNetState() throws Exception {
        int port;
        // Port 0 asks for any free loopback port; closing the socket at once leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        RetrofitManagerUtil.INSTANCE.setBaseUrl("http://127.0.0.1:" + port + "/");
        new ApiPresenter().getUserInfo(new UserCallback() {
            @Override public void onUserLoaded(User loaded) { user = loaded; }
            @Override public void onResult(ResultState resultState, boolean isMusic) { state = resultState; }
        });
        await(() -> state != null);
        assertEquals(ResultState.STATE_NO_NET, state);
        assertNull(user);
    }

    /** A callback whose methods do nothing. */
    private static <T> T ignoring(Class<T> type) {
        // The handler answers every method with null; used where a test only looks at what the
        // server received, not at what the callback gets.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null));
    }
}
