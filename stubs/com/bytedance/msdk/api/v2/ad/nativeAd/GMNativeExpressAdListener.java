// Stand-in for the GroMore SDK's GMNativeExpressAdListener: adds the render result of an express GMNativeAd.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener extends GMNativeAdListener {
    void onRenderFail(View view, String message, int code);

    void onRenderSuccess(float width, float height);
}
