// Stand-in for the GroMore SDK's GMNetworkRequestInfo: the app id and key of a custom network.
package com.bytedance.msdk.api.v2;

public abstract class GMNetworkRequestInfo {
    public abstract String getAppId();

    public abstract String getAppKey();
}
