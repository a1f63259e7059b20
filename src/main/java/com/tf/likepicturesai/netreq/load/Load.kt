/*
 * Runs RxJava requests that return JsonData, doing the work on the IO scheduler and delivering
 * callbacks on the Android main thread. loadJsonData subscribes through JsonDataObserver. Each
 * loadResult variant turns plain lambdas into a JsonDataCallBack and passes it to loadJsonData.
 * All variants have the same failure side effects and forward the completion state, with
 * showState, to the optional ResultCallback.
 */
package com.tf.likepicturesai.netreq.load

import app.config.AppConfig2
import app.ui.base.ResultCallback
import com.tf.likepicturesai.entity.event.CommonEvent
import com.tf.likepicturesai.netreq.callback.ResultState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

fun <T> Observable<JsonData<T>>.loadJsonData(
    disposables: CompositeDisposable,
    callBack: JsonDataCallBack<T>,
    showToast:Boolean = true) {

    // subscribeOn puts the upstream request on the IO pool and observeOn moves every callback to
    // the main thread, so callbacks that touch views need no thread switch of their own.
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(JsonDataObserver(disposables, callBack,showToast))
}


fun <T> Observable<JsonData<T>>.loadResult(
    disposables: CompositeDisposable,
    view: ResultCallback?,
    onSuccess: (data: T) -> Unit,
    onFail: (data: JsonData<T>) -> Boolean,
    showState: Boolean = true,
    showToast: Boolean = true){
    // Only onSuccess, onFail and onCompleted are overridden here; any other JsonDataCallBack hook
    // keeps its default behaviour.
    loadJsonData(
        disposables,
        object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                onSuccess.invoke(data)
            }

            // Before the caller's handler runs, the reward-video preload flag is cleared and an
            // ADLoadingEvent(1) is posted on the default EventBus. The caller's Boolean is
            // returned to the observer unchanged.
            override fun onFail(data: JsonData<T>): Boolean {
                AppConfig2.accessor.isPreLoadRewardVideoFlag = false
                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
                return onFail.invoke(data)
            }

            override fun onCompleted(state: ResultState) {
                view?.onResult(state,showState)
            }
        },
        showToast)
}


fun <T> Observable<JsonData<T>>.loadResultJD(
    disposables: CompositeDisposable,
    view: ResultCallback?,
    onSuccess: (data: T) -> Unit,
    onSuccessJD: (data: JsonData<T>) -> Unit,
    onFail: (data: JsonData<T>) -> Boolean,
    showState: Boolean = true,
    showToast: Boolean = true){
    loadJsonData(
        disposables,
        object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                onSuccess.invoke(data)
            }
            // This overload receives the whole JsonData rather than only its payload, so callers
            // can read fields besides the data.
            override fun onSuccess(data: JsonData<T>) {
                onSuccessJD.invoke(data)
            }

            override fun onFail(data: JsonData<T>): Boolean {
                AppConfig2.accessor.isPreLoadRewardVideoFlag = false
                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
                return onFail.invoke(data)
            }

            override fun onCompleted(state: ResultState) {
                view?.onResult(state,showState)
            }
        },
        showToast)
}


fun <T> Observable<JsonData<T>>.loadResult(
    disposables: CompositeDisposable,
    view: ResultCallback?,
    loadReqState: (state: ResultState) -> Unit,
    onSuccess: (data: T) -> Unit,
    onFail: (data: JsonData<T>) -> Boolean,
    showState: Boolean = true,
    showToast: Boolean = true){
    loadJsonData(
        disposables,
        object : JsonDataCallBack<T>() {
            override fun onSuccess(data: T) {
                onSuccess.invoke(data)
            }
            override fun onFail(data: JsonData<T>): Boolean {
                AppConfig2.accessor.isPreLoadRewardVideoFlag = false
                EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
                return onFail.invoke(data)
            }

            override fun onCompleted(state: ResultState) {
                // The view is notified first and then loadReqState, with the same state. A null
                // view skips only the first call.
                view?.onResult(state, showState)
                loadReqState.invoke(state)
            }
        },
        showToast)
}
