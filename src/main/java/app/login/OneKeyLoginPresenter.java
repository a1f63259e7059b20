/*
 * Runs login. attachView starts the carrier one-key login, and a failed or unreadable token reply
 * falls back to the SMS form. The form's requests go to AppLoginPresenter with this object as the
 * reply callback. A token reply ends in onLoggedIn, which stores the token in CommonInfo, closes
 * both login screens, hides the container and calls onLoginFinished. attachView must run first,
 * since every other method uses the fields it sets.
 */
package app.login;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.config.AppConfig2;
import app.config.AppUtils;
import app.net.callback.UserTokenCallback;

import cn.sharesdk.framework.PlatformDb;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.tf.likepicturesai.entity.common.UserToken;
import com.tf.likepicturesai.netreq.callback.ResultState;
import com.tf.likepicturesai.presenter.AppLoginPresenter;
import com.tf.likepicturesai.utils.CommonInfo;

import org.json.JSONObject;

/**
 * The login SplashActivity shows when no token is stored: the carrier one-key login first; when it
 * is not available, the phone + SMS code form of a LoginView in the given container. The token and
 * user id of a login reply are stored, then LoginCallback.onLoginFinished is called.
 */
public class OneKeyLoginPresenter implements LoginView.LoginCallback, UserTokenCallback, TokenResultListener {

    public interface LoginCallback {
        void onLoginFinished();
    }

    private final AppLoginPresenter presenter = new AppLoginPresenter();
    private Activity activity;
    private FrameLayout container;
    private LoginCallback loginCallback;
    private PhoneNumberAuthHelper authHelper;
    private LoginView loginView;

    public void attachView(Activity activity, FrameLayout container, LoginCallback callback) {
        this.activity = activity;
        this.container = container;
        this.loginCallback = callback;
        authHelper = PhoneNumberAuthHelper.getInstance(activity, this);
        loginView = LoginView.create(0, activity, authHelper, this);
        loginView.configureAuthUi();
        // The timeout is in milliseconds. The result arrives later through onTokenSuccess or
        // onTokenFailed.
        authHelper.getLoginToken(activity, 5000);
    }

    @Override
    public void onTokenSuccess(String ret) {
        try {
            JSONObject json = new JSONObject(ret);
            // A reply whose code is not CODE_SUCCESS does nothing here, so neither the login nor
            // the SMS form follows it.
            if (PhoneNumberAuthHelper.CODE_SUCCESS.equals(json.optString("code"))) {
                presenter.loginWithToken(json.getString("token"), this);
            }
        } catch (Exception e) {
            // A reply that is not JSON, or that has no token, is handled as a failure and shows
            // the SMS form.
            onTokenFailed(ret);
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        authHelper.quitLoginPage();
        loginView.showLoginView(container);
    }

    @Override
    public void onSendCode(String phoneNumber) {
        long timestamp = System.currentTimeMillis();
        // The signed text is the phone number followed by the millisecond timestamp, and the same
        // timestamp is sent with it. For example, 13800000000 at 42 signs "1380000000042".
        String sign = AppUtils.encryptAes(phoneNumber + timestamp, AppConfig2.INSTANCE.signingKey());
        presenter.requestSmsCode(phoneNumber, timestamp, sign, this);
    }

    @Override
    public void onPhoneLogin(String phoneNumber, String verificationCode) {
        presenter.loginWithSms(phoneNumber, verificationCode, this);
    }

    /** Logs in with the authorized WeChat user, signed as MyInfoActivity signs its bind. */
    @Override
    public void onWechatAuthorized(PlatformDb db) {
        long timestamp = System.currentTimeMillis();
        // The signed text joins, without separators, the md5 of the device id, the WeChat user id,
        // the timestamp and the stored user id.
        String sign = AppUtils.encryptAes(AppConfig2.INSTANCE.md5Hex(AppUtils.getDeviceId(activity)) + db.getUserId()
                + timestamp + CommonInfo.INSTANCE.getUserId(), AppConfig2.INSTANCE.signingKey());
        presenter.loginWithWechat(db.getUserId(), timestamp, sign, this);
    }

    /** The SMS code request's reply: null when it failed. */
    @Override
    public void onDataLoaded(Object obj) {
        if (obj != null) {
            loginView.onSmsSent();
        }
    }

    @Override
    public void onTokenSaved(String phone, UserToken retUserToken) {
        // A null token is ignored, and the login screens stay open.
        if (retUserToken != null) {
            onLoggedIn(retUserToken);
        }
    }

    @Override
    public void onTokenLoaded(UserToken token) {
        // There is no null check here, and onLoggedIn reads the token's fields.
        onLoggedIn(token);
    }

    @Override
    public void onResult(ResultState resultState, boolean showStatus) {
    }

    private void onLoggedIn(UserToken userToken) {
        // Later requests carry the new values, because HeaderInterceptor reads CommonInfo at
        // request time.
        CommonInfo.INSTANCE.setUserId(String.valueOf(userToken.userId));
        CommonInfo.INSTANCE.setUserToken(userToken.token);
        authHelper.quitLoginPage();
        loginView.onDestroy();
        container.setVisibility(View.GONE);
        loginCallback.onLoginFinished();
    }
}
