/*
 * Observer that routes each JsonData envelope to a JsonDataCallBack according to isSuccess. On
 * success it may report STATE_SUCCESS and then passes the payload to both onSuccess overloads. On
 * failure it first offers the envelope to onFail; only if that declines does it report STATE_FAIL
 * and, optionally, toast the server message. Network and parsing errors go through the inherited
 * onError.
 */
package com.tf.likepicturesai.netreq.load;

import app.config.AppUtils;

import io.reactivex.disposables.CompositeDisposable;

import com.tf.likepicturesai.netreq.callback.ResultObserver;
import com.tf.likepicturesai.netreq.callback.ResultState;

import org.jetbrains.annotations.NotNull;

public final class JsonDataObserver<T> extends ResultObserver<JsonData<T>, JsonDataCallBack<T>> {

    public boolean showToastFlag = true;

    /**
     * The parent's showHintToast is fixed to true here; showToastFlag governs only the
     * failure-message toast in onNext.
     */
    public JsonDataObserver(@NotNull CompositeDisposable disposables, JsonDataCallBack<T> callBack,
                            boolean showToastFlag) {
        super(disposables, callBack, true);
        this.showToastFlag = showToastFlag;
    }

    public final boolean getShowToastFlag() {
        return this.showToastFlag;
    }

    public final void setShowToastFlag(boolean showToastFlag) {
        this.showToastFlag = showToastFlag;
    }

    @Override
    public void onNext(@NotNull JsonData<T> data) {
        if (data.isSuccess()) {
            // STATE_SUCCESS is sent only while showHintToast is true, which holds unless
            // setShowHintToast(false) was called.
            if (this.getShowHintToast()) {
                JsonDataCallBack<T> callBack = this.getCallBack();
                if (callBack != null) {
                    callBack.onCompleted(ResultState.STATE_SUCCESS);
                }
            }

            // A success with null data reaches neither onSuccess overload, only the optional
            // STATE_SUCCESS notice.
            if (data.getData() != null) {
                JsonDataCallBack<T> callBack = this.getCallBack();
                // The unwrapped-payload overload runs before the envelope overload, so a subclass
                // that overrides both sees them in that order.
                if (callBack != null) {
                    T value = data.getData();
                    callBack.onSuccess(value);
                }

                callBack = this.getCallBack();
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }
        }
        else {
            JsonDataCallBack<T> callBack = this.getCallBack();
            boolean handled;
            if (callBack != null && callBack.onFail(data)) {
                handled = true;
            }
            else {
                handled = false;
            }

            if (!handled) {
                callBack = this.getCallBack();
                if (callBack != null) {
                    callBack.onCompleted(ResultState.STATE_FAIL);
                }

                if (this.showToastFlag) {
                    // The message comes straight from the envelope and can be null.
                    AppUtils.showToast(data.getMessage());
                }
            }
        }
    }
}
