// Stand-in for the Aliyun number-auth SDK's PhoneNumberAuthHelper (carrier one-key login): keeps
// the registered auth-page layouts and UI config. No carrier is contacted and no page is shown.
package com.mobile.auth.gatewayauth;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private AuthUIConfig uiConfig;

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
