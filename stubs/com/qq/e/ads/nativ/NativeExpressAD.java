// Stand-in for the GDT SDK's NativeExpressAD: answers the load with labelled NativeExpressADViews
// through the listener; no ad network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failing(posId)) {
                listener.onNoAD(new AdError(40001, "no ad (listed in ads.stub.fail)"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }

    private static boolean failing(String id) {
        String ids = System.getProperty("ads.stub.fail", "").trim();
        return id != null && !id.isEmpty() && Arrays.asList(ids.split("\\s*,\\s*")).contains(id);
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
