// Stand-in for the GroMore SDK's GMAdEcpmInfo: fixed plain strings; no ad network.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    public String getPreEcpm() {
        return "100";
    }

    public String getAdNetworkRitId() {
        return "0";
    }

    public String getAdNetworkPlatformName() {
        return "pangle";
    }
}
