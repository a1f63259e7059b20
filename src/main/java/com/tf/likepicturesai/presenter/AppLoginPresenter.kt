/*
 * Sends login requests (SMS code, SMS login, token login and openid login) through
 * RetrofitManagerUtil and reports the results to a UserTokenCallback. Every method takes the same
 * steps in order. It may overwrite the shared base URL, then fills a JSONObject and wraps it as an
 * application/json body. It then creates a CommonApi service and passes the Observable to a load
 * helper with the presenter's disposables. The same callback object also serves as the
 * ResultCallback, so it receives the completion state too.
 */
package com.tf.likepicturesai.presenter

import app.config.AppUtils
import app.net.callback.UserTokenCallback
import com.tf.likepicturesai.entity.api.CommonApi
import com.tf.likepicturesai.netreq.RetrofitManagerUtil
import com.tf.likepicturesai.netreq.callback.ResultState
import com.tf.likepicturesai.netreq.load.loadResult
import com.tf.likepicturesai.netreq.load.loadResultJD
import com.tf.likepicturesai.utils.CommonInfo
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

public open class AppLoginPresenter : ApiPresenter() {
    fun requestSmsCode(mobile: String, timestamp: Long, sign: String, view: UserTokenCallback) {
        // This writes to the shared RetrofitManagerUtil.baseUrl, so the value also applies to
        // services that other callers build later.
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val body = JSONObject()
        // Any exception while filling the body is swallowed, and the request is still sent with
        // whatever fields were put before the exception.
        try {
            body.put("phoneNumber", mobile)
            body.put("timestamp", timestamp)
            body.put("sign", sign)
            body.put("prod", true)
        } catch (e: Exception) {
        }
        val requestBody: RequestBody = RequestBody.create(
           MediaType.parse("application/json"), body.toString())
        // On success the payload goes to onDataLoaded. On failure null is passed instead and false
        // is returned to the observer.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).getCode(requestBody).loadResult(
            disposables, view,
           {data -> view.onDataLoaded(data)  },
            { data -> view.onDataLoaded(null); false })
    }


    fun loginWithSms(phone: String, smsCode: String, view: UserTokenCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val body = JSONObject()
        try {
            // Integer.parseInt throws on a non-numeric user id. The catch below then also skips
            // phoneNumber and verifyCode, because they are put after it.
            body.put("userId", Integer.parseInt(CommonInfo.getUserId()))
            body.put("phoneNumber", phone)
            body.put("verifyCode", smsCode)
        } catch (e: Exception) {
        }
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json"), body.toString())
        // onSuccessJD does nothing here, so only the payload form of success reaches the view.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).mobileLogin(requestBody).loadResultJD(
            disposables, view,
            { data -> view.onTokenSaved(phone, data) },
            {  },
            {data ->
                view.onTokenSaved(phone, null);
                // Codes 431 and 432 each get their own toast, and any other failure code gets none
                // from here. In every case onTokenSaved has already received null.
                if (data.code == 431) {
                    AppUtils.showToast("验证码不正确，请重新输入")
                } else if (data.code == 432){
                    AppUtils.showToast("验证码已过期，请重新获取")
                }
                false
            })
    }

    fun loginWithToken(token: String, view: UserTokenCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val body = JSONObject()
        try {
            body.put("userId", Integer.parseInt(CommonInfo.getUserId()))
            body.put("token", token)
        } catch (e: Exception) {
        }
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json"), body.toString())
        // onFail returns false and calls nothing on the view, unlike loginWithSms, which passes
        // null to onTokenSaved.
        RetrofitManagerUtil.getInstance(CommonApi::class.java).onKeyLogin(requestBody).loadResultJD(
            disposables, view,
            { data -> view.onTokenLoaded(data) },
            {},
            { false })
    }

    /** The WeChat login, also the bind of My info: sign = AES(md5Hex(deviceId) + openid + timestamp + userId). */
    fun loginWithWechat(openid: String, timestamp: Long, sign: String, view: UserTokenCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val body = JSONObject()
        try {
            body.put("userId", Integer.parseInt(CommonInfo.getUserId()))
            body.put("openid", openid)
            body.put("timestamp", timestamp)
            body.put("sign", sign)
        } catch (e: Exception) {
        }
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json"), body.toString())
        RetrofitManagerUtil.getInstance(CommonApi::class.java).wxLogin(requestBody).loadResultJD(
            disposables, view,
            { data -> view.onTokenLoaded(data) },
            {},
            { false })
    }

    open fun onResult(state: ResultState?, showState: Boolean) {

    }





}
