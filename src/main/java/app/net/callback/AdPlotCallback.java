/*
 * Callback for an asynchronous request that reports request state through the helper chain and
 * delivers the loaded ad plot wrapped in JsonData.
 */
package app.net.callback;

import com.tf.likepicturesai.entity.common.AdPlot;
import com.tf.likepicturesai.netreq.callback.ResultState;
import com.tf.likepicturesai.netreq.load.JsonData;

/**
 * 广告情节
 */
public interface AdPlotCallback extends StateCallback {
    public final class AdPlotCallbackHelper {
        public static void dispatchState(AdPlotCallback callback, ResultState resultState, boolean showLoading) {
            // Forwards unchanged to StateCallbackHelper, which passes on to BaseCallbackHelper.
            StateCallback.StateCallbackHelper.dispatchState(callback, resultState, showLoading);
        }
    }

    void onAdPlotLoaded(JsonData<AdPlot> data);
}
