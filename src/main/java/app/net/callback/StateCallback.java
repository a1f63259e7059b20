/*
 * Adds a generic result callback on top of BaseCallback. Its helper is the middle step of state
 * dispatch, taking calls from AdPlotCallback's helper and passing callback, state and loading flag
 * on to BaseCallback's helper.
 */
package app.net.callback;

import com.tf.likepicturesai.netreq.callback.ResultState;

/**
 * 异步请求状态基类回调接口
 */
public interface StateCallback extends BaseCallback {
    public final class StateCallbackHelper {

        /**
         * 分发请求状态
         *
         * @param callback      回调
         * @param resultState   结果状态
         * @param showLoading   是否显示加载框
         */
        public static void dispatchState(StateCallback callback, ResultState resultState, boolean showLoading) {
            BaseCallback.BaseCallbackHelper.dispatchState(callback, resultState, showLoading);
        }
    }

    /**
     * 结果回调
     */
    void onResultReceived(Object result);
}
