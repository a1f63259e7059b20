// Stand-in for the GroMore SDK's GMCustomAdapterConfiguration: the base of a custom network adapter;
// callInitSuccess does nothing.
package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

import java.util.Map;

public abstract class GMCustomAdapterConfiguration {
    public abstract String getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> extra);

    public void callInitSuccess() { }
}
