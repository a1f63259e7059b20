/*
 * Base of the request-state callbacks; the StateCallback and AdPlotCallback helpers forward
 * dispatchState down to this helper, whose body is empty.
 */
package app.net.callback;

import com.tf.likepicturesai.netreq.callback.ResultState;

import app.ui.base.ResultCallback;

/**
 * 异步请求基类回调接口
 */
public interface BaseCallback extends ResultCallback {
    public final class BaseCallbackHelper {
        public static void dispatchState(BaseCallback callback, ResultState resultState, boolean showLoading) {
        }
    }
}
