// Stand-in for the GDT SDK's NativeExpressADView: a FrameLayout holding a labelled TextView; render
// reports success and then the exposure to the ad's listener. No ad network.
package com.qq.e.ads.nativ;

import adstub.StubAds;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener adListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener adListener) {
        super(context);
        this.adListener = adListener;
        TextView label = StubAds.label(context, "Ad (GDT native)");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getECPM() {
        return 100;
    }

    // Not a video ad (pattern type 2 would be video).
    public AdData getBoundData() {
        return () -> 1;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) { }

    public void render() {
        StubAds.post(() -> adListener.onRenderSuccess(this));
        StubAds.post(() -> adListener.onADExposure(this));
    }
}
