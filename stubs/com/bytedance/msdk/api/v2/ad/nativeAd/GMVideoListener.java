// Stand-in for the GroMore SDK's GMVideoListener: only named as a parameter type by the app.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMVideoListener {
}
