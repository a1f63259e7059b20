// Stand-in for the Baidu ads SDK's ExpressResponse: its view is a labelled TextView; render reports
// success and then the exposure to the interaction listener. No ad network.
package com.baidu.mobads.sdk.api;

import adstub.StubAds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * render() always reports success with zero width and height and then exposure, whereas the real
 * SDK reports the rendered size or a render failure.
 */
public class ExpressResponse {
    private final Context context;
    private ExpressInteractionListener listener;
    private View adView;

    ExpressResponse(Context context) {
        this.context = context;
    }

    public void render() {
        StubAds.post(() -> {
            if (listener != null) listener.onAdRenderSuccess(getExpressAdView(), 0f, 0f);
        });
        StubAds.post(() -> {
            if (listener != null) listener.onAdExposed();
        });
    }

    public View getExpressAdView() {
        if (adView == null && context != null) {
            TextView view = StubAds.label(context, "Ad (Baidu native)");
            adView = view;
        }
        return adView;
    }

    /**
     * A fixed level, not one carried by a served ad.
     */
    public String getECPMLevel() {
        return "100";
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdPrivacyListener(ExpressAdDownloadWindowListener privacyListener) { }

    public void setAdDislikeListener(ExpressDislikeListener dislikeListener) { }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick();

        void onDislikeWindowClose();
    }
}
