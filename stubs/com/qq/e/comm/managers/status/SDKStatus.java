// Stand-in for the GDT SDK's SDKStatus: reports a fixed version string.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() { }

    public static String getIntegrationSDKVersion() {
        return "stub";
    }
}
