// Stand-in for the GroMore SDK's GMNativeAdListener: the show and click events of a GMNativeAd.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
