// Stand-in for the GroMore SDK's GMCustomInitConfig: the app id given to a custom network adapter.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public abstract class GMCustomInitConfig {
    public abstract String getAppId();
}
