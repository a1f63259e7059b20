/*
 * Listener for JsonData results with no-op success hooks and an onFail hook whose return value
 * tells JsonDataObserver whether the failure was handled.
 */
package com.tf.likepicturesai.netreq.load;

import com.tf.likepicturesai.netreq.callback.ResultCallBack;

import org.jetbrains.annotations.NotNull;

public abstract class JsonDataCallBack<T> extends ResultCallBack<JsonData<T>> {

    public void onSuccess(@NotNull JsonData<T> data) {
    }

    public void onSuccess(T data) {
    }

    /**
     * Returning true stops the observer's default STATE_FAIL notice and its message toast.
     */
    public boolean onFail(@NotNull JsonData<T> data) {
        return false;
    }

}
