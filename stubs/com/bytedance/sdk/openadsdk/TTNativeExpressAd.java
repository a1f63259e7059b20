// Stand-in for the Pangle SDK's TTNativeExpressAd: only the destroy call the app makes; no ad network.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
    void destroy();
}
