/*
 * Fetches an STS token through CommonApi and passes the result to a callback. When the proxy is
 * enabled, the base URL is cleared before the service is built. The two methods send the same
 * request and differ only in the callback type and the method that receives the token. The error
 * handler does nothing.
 */
package com.tf.likepicturesai.presenter

import app.net.callback.OosTokenCallback
import app.net.callback.OosTokenListener
import app.config.AppUtils
import com.tf.likepicturesai.entity.api.CommonApi
import com.tf.likepicturesai.netreq.RetrofitManagerUtil
import com.tf.likepicturesai.netreq.load.loadResultJD

class PictureMakeSettingPresenter : ApiPresenter() {
    fun loadStsToken(view: OosTokenCallback) {
        //Host配置
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .stsToken().loadResultJD(
            disposables,
            view,
            {
                view.onOssTokenReceived(it)
            },
            {
            },
            { false }
        )
    }

    /**
     * This is the same request as loadStsToken, but the token is delivered through
     * onOssTokenUpdated.
     */
    fun loadStsTokenCallback(view: OosTokenListener){
        //Host配置
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .stsToken().loadResultJD(
            disposables,
            view,
            {
                view.onOssTokenUpdated(it)
            },
            {
            },
            { false }
        )
    }
}
