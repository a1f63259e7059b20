// Stand-in for the GroMore SDK's GMNativeAdAppInfo: only named as a return type by the app.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMNativeAdAppInfo {
}
