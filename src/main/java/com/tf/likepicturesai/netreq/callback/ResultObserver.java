/*
 * RxJava Observer base that adds its subscription to a shared CompositeDisposable and turns stream
 * errors into a ResultState for an optional callback. Subclasses implement onNext for the data
 * path. onError sorts the throwable into a state and may show a toast when showHintToast is set.
 * It then calls onCompleted on the callback if one is present, and onComplete does nothing.
 */
package com.tf.likepicturesai.netreq.callback;

import android.accounts.NetworkErrorException;

import app.config.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.google.gson.JsonSyntaxException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class ResultObserver<R, C extends ResultCallBack<? super R>> implements Observer<R> {

    @NotNull
    public CompositeDisposable disposables;

    @Nullable
    public C callBack;

    public boolean showHintToast = true;

    public ResultObserver(@NotNull CompositeDisposable disposables, C callBack,
                          boolean showHintToast) {
        this.disposables = disposables;
        this.callBack = callBack;
        this.showHintToast = showHintToast;
    }

    @Nullable
    public final C getCallBack() {
        return callBack;
    }

    public final void setCallBack(@Nullable C callBack) {
        this.callBack = callBack;
    }

    @NotNull
    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    public final void setDisposables(@NotNull CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    public final boolean getShowHintToast() {
        return showHintToast;
    }

    public final void setShowHintToast(boolean showHintToast) {
        this.showHintToast = showHintToast;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        // Adding d to the shared container lets whoever owns disposables cancel this request
        // together with the others in it.
        disposables.add(d);
    }

    @Override abstract public void onNext(@NotNull R r);

    @Override
    public void onError(@NotNull Throwable e)
    {
        String toastMessage = "" + e.getMessage();
        // Starts from STATE_SERVICE_ERROR, so any throwable not matched below is reported as a
        // service error with no toast.
        ResultState resultState = ResultState.STATE_SERVICE_ERROR;
        // The chained conditionals amount to one OR: a TimeoutException, ConnectException,
        // NetworkErrorException, SocketException or UnknownHostException maps to STATE_NO_NET with
        // no toast.
        if (e instanceof TimeoutException
                ? true
                : e instanceof ConnectException
                || e instanceof NetworkErrorException
                || e instanceof SocketException
                ? true
                : e instanceof UnknownHostException) {
            resultState = ResultState.STATE_NO_NET;
        } else if (e instanceof SocketTimeoutException) {
            if (showHintToast) {
                AppUtils.showToast("您的网络弱，请稍后再试~");
            }
            resultState = ResultState.STATE_SERVICE_ERROR;
        } else if (e instanceof HttpException) {
            // Only a 404 status shows a toast; a 500, for example, still gives STATE_SERVICE_ERROR
            // with no message.
            if (showHintToast && ((HttpException) e).code() == 404) {
                AppUtils.showToast("请稍候再试~");
            }
            resultState = ResultState.STATE_SERVICE_ERROR;
        } else if (e instanceof JsonSyntaxException) {
            if (showHintToast) {
                AppUtils.showToast("返回数据异常");
            }
            resultState = ResultState.STATE_SERVICE_ERROR;
        }
        // Every error path reaches this point, so a non-null callback gets exactly one onCompleted
        // for each onError.
        ResultCallBack cb = this.callBack;
        if (cb != null) {
            cb.onCompleted(resultState);
        }
    }

    @Override
    public void onComplete() {

    }

}
