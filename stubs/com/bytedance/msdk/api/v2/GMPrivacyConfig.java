// Stand-in for the GroMore SDK's GMPrivacyConfig: the privacy answers the app supplies.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public abstract boolean isCanUseMacAddress();

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();
}
