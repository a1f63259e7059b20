// Stand-in for the GDT SDK's NativeExpressAD: answers the load with labelled NativeExpressADViews
// through the listener; no ad network.
package com.qq.e.ads.nativ;

import adstub.StubAds;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * loadAD gives a failing position onNoAD(40001), otherwise max(count, 1) views, so loadAD(0) gives
 * one view. The ADSize and video settings are dropped.
 */
public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) { }

    public void setMaxVideoDuration(int seconds) { }

    public void loadAD(int count) {
        StubAds.post(() -> {
            if (StubAds.failing(posId)) {
                listener.onNoAD(new AdError(40001, StubAds.NO_AD));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
