// Stand-in for the Aliyun number-auth SDK's PhoneNumberAuthHelper (carrier one-key login): keeps
// the registered auth-page layouts and UI config. No carrier is contacted and no page is shown.
// getLoginToken answers on the main looper: onTokenSuccess with {"code":"600000","token":...}, the
// token standing for this device's number (one per process run), or, when the system property
// gatewayauth.stub.available is "false" (no SIM / carrier network), onTokenFailed with code 600008.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_UNAVAILABLE = "600008";
    /** One token per process run, standing for this device's phone number. */
    private static final String DEVICE_TOKEN = UUID.randomUUID().toString().replace("-", "");

    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private AuthUIConfig uiConfig;
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        PhoneNumberAuthHelper helper = new PhoneNumberAuthHelper();
        helper.listener = listener;
        return helper;
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        final TokenResultListener l = listener;
        final boolean available = !"false".equals(System.getProperty("gatewayauth.stub.available"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) return;
            if (available) {
                l.onTokenSuccess("{\"code\":\"" + CODE_SUCCESS + "\",\"msg\":\"success\",\"token\":\"" + DEVICE_TOKEN + "\"}");
            } else {
                l.onTokenFailed("{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"no carrier network\"}");
            }
        });
    }

    /** No page is shown by this stand-in, so there is nothing to close. */
    public void quitLoginPage() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** No view configs can be registered in this stand-in, so there is nothing to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }
}
