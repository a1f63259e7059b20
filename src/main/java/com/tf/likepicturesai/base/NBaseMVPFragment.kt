package com.tf.likepicturesai.base

import android.view.View
import app.ui.base.BaseFragment
import app.ui.base.DisposableHolder
import app.ui.base.ResultCallback
import app.loadsir.core.LoadService
import app.config.AppConfig2
import app.dialog.LoadingDialog
import com.tf.likepicturesai.netreq.callback.NoNetCallBack
import com.tf.likepicturesai.netreq.callback.ResultState

abstract class NBaseMVPFragment<P : DisposableHolder, V : ResultCallback> :
    BaseFragment(),
    ResultCallback {

    var presenter: P? = null

    var loadService: LoadService<Any>? = null
    /**
     * Created lazily on first use with the fragment's context at that moment, so it must not be
     * touched before the fragment is attached.
     */
    protected val loading by lazy {
        LoadingDialog(context)
    }

    /**
     * Called by the presenter with each request state, which flows through dialog dismissal, the
     * optional LoadService page switch and finally onStateUpdated.
     */
    override fun onResult(state: ResultState, useLoadService: Boolean) {
        val stateLog = "DDD::stateggg::$state"
        // While the reward-video preload flag is set, the dialog is left open here.
        if (!AppConfig2.accessor.isPreLoadRewardVideoFlag) {
            if (loading.isShowing) {
                loading.dismiss()
            }
        }
        if (useLoadService) {
            // States other than success and no-net leave the LoadService page as it is.
            when (state) {
                ResultState.STATE_SUCCESS -> {
                    loadService?.showSuccess()
                }
                ResultState.STATE_NO_NET -> {
                    loadService?.showCallback(NoNetCallBack::class.java)
                }
                else -> {}
            }
        }
        // Runs for every state, whether or not useLoadService is true.
        onStateUpdated(state)
    }

    open fun onStateUpdated(state: ResultState) {

    }

    open fun dismissLoading() {
        if (!AppConfig2.accessor.isPreLoadRewardVideoFlag) {
            if (loading.isShowing) loading.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the presenter's subscriptions so results cannot arrive after the fragment is
        // gone.
        presenter?.disposeAll()
    }

    private val viewCache2 = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache2.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
