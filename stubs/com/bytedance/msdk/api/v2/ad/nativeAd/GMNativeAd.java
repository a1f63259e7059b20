// Stand-in for the GroMore SDK's GMNativeAd: an express ad whose view is a labelled TextView; render
// reports success and then the show to the listener. Every method can be overridden (the app
// subclasses it). No ad network.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import adstub.StubAds;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.List;
import java.util.Map;

public class GMNativeAd {
    private final Context context;
    private GMNativeAdListener listener;
    private View expressView;

    public GMNativeAd() {
        this(null);
    }

    GMNativeAd(Context context) {
        this.context = context;
    }

    public void setUseCustomVideo(boolean useCustomVideo) { }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return null;
    }

    public GMAdDislike getDislikeDialog(Activity activity, Map<String, Object> extra) {
        return null;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return new GMAdEcpmInfo();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo();
    }

    public GMNativeAdAppInfo getNativeAdAppInfo() {
        return null;
    }

    public GMNativeCustomVideoReporter getGMNativeCustomVideoReporter() {
        return null;
    }

    public List<String> getImageList() {
        return null;
    }

    public Map<String, Object> getExtraMsg() {
        return null;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    public String getActionText() {
        return null;
    }

    public String getAdNetworkPlatformName() {
        return getShowEcpm().getAdNetworkPlatformName();
    }

    public String getAdNetworkRitId() {
        return getShowEcpm().getAdNetworkRitId();
    }

    public String getDescription() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public String getPreEcpm() {
        return getShowEcpm().getPreEcpm();
    }

    public String getSource() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getVideoUrl() {
        return null;
    }

    public TTBaseAd getTTBaseAd() {
        return null;
    }

    public View getAdLogoView() {
        return null;
    }

    /**
     * Builds the view on first call, even before render, and gives null for an ad made with the
     * public no-argument constructor; the SDK hands out the rendered view after render succeeds.
     */
    public View getExpressView() {
        if (expressView == null && context != null) {
            TextView view = StubAds.label(context, "Ad (GroMore native)");
            expressView = view;
        }
        return expressView;
    }

    public boolean canAdReuse() {
        return false;
    }

    public boolean hasDislike() {
        return false;
    }

    public boolean isExpressAd() {
        return true;
    }

    public boolean isHasShown() {
        return false;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isServerBidding() {
        return false;
    }

    public double getStarRating() {
        return 0;
    }

    public int getAdImageMode() {
        return 0;
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public int getImageHeight() {
        return 0;
    }

    public int getImageWidth() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public int getSdkNumType() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public void destroy() {
        listener = null;
    }

    public void dislikeClick(String reason, Map<String, Object> extra) { }

    public void onPause() { }

    public void resume() { }

    // Reports the render result, then the show, each posted on the main looper.
    public void render() {
        // Reports a size of zero by zero, where the SDK reports the rendered size.
        StubAds.post(() -> {
            if (listener instanceof GMNativeExpressAdListener) {
                ((GMNativeExpressAdListener) listener).onRenderSuccess(0f, 0f);
            }
        });
        StubAds.post(() -> {
            if (listener != null) listener.onAdShow();
        });
    }

    public void unregisterView() { }

    /**
     * No view is bound, so no click is ever reported, unlike the SDK.
     */
    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             List<View> exposureViews, GMViewBinder viewBinder) { }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             GMViewBinder viewBinder) { }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder viewBinder) { }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) { }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(GMVideoListener videoListener) { }
}
