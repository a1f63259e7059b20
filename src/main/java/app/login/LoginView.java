/*
 * Base for login screens. It holds the activity, its application context and the phone-number auth
 * helper, declares the screen's lifecycle and display hooks, and defines the callback through
 * which the screen reports user actions.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import cn.sharesdk.framework.PlatformDb;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class LoginView {

    public Activity activity;
    public Context appContext;
    public PhoneNumberAuthHelper authHelper;

    public abstract void configureAuthUi();
    public abstract void showLoginView(FrameLayout container);
    public abstract void onSmsSent();
    public abstract void onDestroy();

    public LoginView(Activity activity, PhoneNumberAuthHelper helper) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.authHelper = helper;
    }

    /**
     * type is ignored: every call returns a PhoneLoginView.
     */
    public static LoginView create(int type, Activity activity, PhoneNumberAuthHelper helper, LoginCallback callback){
        return new PhoneLoginView(activity,helper,callback);
    }

    /**
     * Reports phone-and-code login, a request for a verification code, and a completed WeChat
     * authorization with its PlatformDb.
     */
    public interface LoginCallback {

        void onPhoneLogin(String phoneNumber, String verificationCode);

        void onSendCode(String phoneNumber);

        void onWechatAuthorized(PlatformDb db);

    }
}
