/*
 * Sends the app's account, ad-event, feedback, invite and configuration requests to the CommonApi
 * Retrofit service and routes each response to a callback interface supplied by the caller. Each
 * method follows the same path: it may overwrite the shared base URL when a proxy is detected,
 * builds a JSON body or query map, obtains the service from RetrofitManagerUtil, and hands the
 * call to loadResultJD with the inherited disposables and the callback. The callback is passed
 * both as the view argument and through lambdas that forward the parsed data or the raw JsonData
 * to it. The methods can be called in any order, but they all share RetrofitManagerUtil.baseUrl.
 */
package com.tf.likepicturesai.presenter

import android.content.Context
import app.config.AppConfig2
import app.config.AppUtils
import app.net.callback.AdPlotCallback
import app.net.callback.AppConfigCallback
import app.net.callback.ObjectCallback
import app.net.callback.StateCallback
import app.net.callback.StringListCallback
import app.net.callback.UserCallback
import app.net.callback.UserInfoCallback
import app.ui.base.DisposableHolder
import com.tf.likepicturesai.entity.api.CommonApi
import com.tf.likepicturesai.entity.common.AdPlot
import com.tf.likepicturesai.entity.common.AppConfig
import com.tf.likepicturesai.entity.common.User
import com.tf.likepicturesai.entity.common.UserToken
import com.tf.likepicturesai.netreq.RetrofitManagerUtil
import com.tf.likepicturesai.netreq.load.JsonData
import com.tf.likepicturesai.netreq.load.loadResultJD
import com.tf.likepicturesai.utils.CommonInfo
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Open base for presenters; every request it starts is passed the disposables collection inherited
 * from DisposableHolder.
 */
open class ApiPresenter : DisposableHolder() {
    fun reportAdEvent(
        ecpm: Int, adPlatCode: String, adCode: Int, adId: String, adPlat: Int,
        eventCode: Int, eventSource: String, eventaction: Int, stayTime: Long,
        sign: String, timestamp: Long, view: StateCallback,
    ) {
        // The parameter is shadowed by a var because the platform code is remapped below, and the
        // mapped value, not the caller's, goes into both the body and the signature.
        var adPlat = adPlat
        // An empty platform code returns before any request is built, so the callback is never
        // invoked.
        if (adPlatCode.length == 0) {
            return
        }

        // RetrofitManagerUtil.baseUrl is shared, so overwriting it here lasts for every later
        // request made through that utility, not only this one.
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val jo = JSONObject()
        // If any put throws, the remaining fields are skipped and the partly filled object is
        // still sent.
        try {
            jo.put("ecpm", ecpm)
            // Map the ad platform to the code the server expects
            when(adPlat) {
                1 -> {
                    jo.put("adPlat", 1)
                    adPlat = 1
                }
                12 -> {
                    jo.put("adPlat", 6)
                    adPlat = 6
                }
                2, 5 -> jo.put("adPlat", adPlat)
                6 -> {
                    jo.put("adPlat", 3)
                    adPlat = 3
                }
                7 -> {
                    jo.put("adPlat", 5)
                    adPlat = 5
                }
                14 -> {
                    jo.put("adPlat", 7)
                    adPlat = 7
                }
                else -> {
                    // Any other positive code becomes 8, while zero or a negative value leaves
                    // adPlat out of the body and keeps the raw value for signing. For example, 12
                    // becomes 6, 6 becomes 3, 7 becomes 5 and 14 becomes 7, while 1, 2 and 5 pass
                    // through unchanged.
                    if (adPlat > 0) {
                        jo.put("adPlat", 8)
                        adPlat = 8
                    }
                }
            }
            // The same instant goes into the signature and is sent as timestamp, so the two fields
            // always match.
            val now = System.currentTimeMillis()
            // The values are joined with no separator. For example, adCode 3, mapped adPlat 6,
            // eventCode 2, user id 42 and now 1000 give "362421000". That string is then
            // AES-encrypted with AppConfig2.signingKey.
            val signValue = "" + adCode + adPlat + eventCode + CommonInfo.getUserId() + now
            val aesSign = AppUtils.encryptAes(signValue, AppConfig2.signingKey)
            jo.put("adPlatCode", adPlatCode)
            jo.put("adCode", adCode)
            jo.put("adId", adId)
            jo.put("eventCode", eventCode)
            jo.put("stayTime", stayTime)
            jo.put("eventSource", eventSource)
            jo.put("eventaction", eventaction)
            jo.put("sign", aesSign)
            jo.put("timestamp", now)
        } catch (ignored: Exception) {
        }
        val jsonType: MediaType? = MediaType.parse("application/json")
        // The JSON text is wrapped as an OkHttp body with the application/json media type, and
        // deviceLogin and submitFeedback repeat the same construction.
        val body: RequestBody = RequestBody.create(jsonType, jo.toString())
        (RetrofitManagerUtil.getInstance(CommonApi::class.java)
            .berryPoint(body)).loadResultJD(
            disposables,
            view,
            { _: Any -> },
            { jd: JsonData<Any> -> view.onResultReceived(jd) },
            { false },
            true,
            false
        )
    }

    fun deviceLogin(
        sign: String, inviteId: Int, fireValueInviteId: Int,
        channel: String, timestamp: String, view: AppConfigCallback,
    ) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val jo = JSONObject()
        try {
            jo.put("sign", sign)
            jo.put("inviterId", inviteId)
            // fireValueInviterId is written only when it is positive, so zero or a negative value
            // leaves the key out. inviteId is always sent, under the key inviterId.
            if(fireValueInviteId > 0) {
                jo.put("fireValueInviterId", fireValueInviteId)
            }
            jo.put("channel", channel)
            jo.put("timestamp", timestamp)
        } catch (ignored: Exception) {
        }
        val jsonType: MediaType? = MediaType.parse("application/json")
        val body: RequestBody = RequestBody.create(jsonType, jo.toString())
        (RetrofitManagerUtil.getInstance(CommonApi::class.java)
            .deviceIdLogin(body)).loadResultJD(
            disposables,
            view,
            { token: UserToken ->
                view.onUserTokenLoaded(token)
            },
            { _: JsonData<UserToken> -> },
            { false }
        )
    }

    /**
     * The request has no body, and the success lambda forwards the loaded result to
     * onStringsLoaded.
     */
    fun loadInviteMessages(view: StringListCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val api = RetrofitManagerUtil.getInstance(CommonApi::class.java)
        val loadable = api.inviteMsg()
        loadable.loadResultJD(
            disposables,
            view,
            { jd ->
                view.onStringsLoaded(jd)
            },
            { },
            { false }
        )
    }

    fun requestAdPlot(adCode: Int, view: AdPlotCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        // adCode is sent as a map argument to adPlotByAdCode rather than as a JSON body.
        val hashMap = hashMapOf<String, Int>()
        hashMap["adCode"] = adCode
        (RetrofitManagerUtil.getInstance(CommonApi::class.java)
            .adPlotByAdCode(hashMap)).loadResultJD(
            disposables,
            view,
            { _: AdPlot -> },
            { jd: JsonData<AdPlot> ->
                view.onAdPlotLoaded(jd)
            },
            { jd: JsonData<AdPlot> ->
                view.onAdPlotLoaded(jd)
                // Both JsonData lambdas forward to onAdPlotLoaded, so the view can be reached from
                // either path. This one then returns false, as most methods here do.
                false
            }
        )
    }

    /**
     * Sends question and contact as a JSON body and passes the returned object to
     * onObjectReceived, while the JsonData lambda does nothing.
     */
    fun submitFeedback(
        question: String, contact: String, view: ObjectCallback,
    ) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val jo = JSONObject()
        try {
            jo.put("question", question)
            jo.put("contact", contact)
        } catch (ignored: Exception) {
        }
        val jsonType: MediaType? = MediaType.parse("application/json")
        val body: RequestBody = RequestBody.create(jsonType, jo.toString())
        (RetrofitManagerUtil.getInstance(CommonApi::class.java)
            .submitOpinion(body)).loadResultJD(
            disposables,
            view,
            { result: Any ->
                view.onObjectReceived(result)
            },
            { _: JsonData<Any> -> },
            { false }
        )
    }

    /**
     * This calls the same userInfo endpoint as getUserInfo, but hands the result to a UserInfoCallback.
     */
    fun loadUserInfo(view: UserInfoCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        val loadable = (RetrofitManagerUtil.getInstance(CommonApi::class.java)
            .userInfo())
        loadable.loadResultJD(
            disposables, view,
            { jd ->
                view.onUserInfoLoaded(jd)
            },
            { _: JsonData<User> -> },
            { _: JsonData<User> ->
                false
            },
        )
    }

    /**
     * This calls the same userInfo endpoint as loadUserInfo, but hands the result to a UserCallback.
     */
    fun getUserInfo(
        view: UserCallback,
    ) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        (RetrofitManagerUtil.getInstance(CommonApi::class.java)
            .userInfo()).loadResultJD(
            disposables, view,
            { jd ->
                view.onUserLoaded(jd)
            },
            { _ -> },
            { false },
        )
    }

    /**
     * Calls userStayInfo with no request body and forwards the JsonData to onDataLoaded from two
     * separate lambdas.
     */
    fun submitInviteInfo(type: Int, count: Int, context: Context, view: AppConfigCallback) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        (RetrofitManagerUtil.getInstance(CommonApi::class.java)
            .userStayInfo()).loadResultJD(
            disposables,
            view,
            { },
            { jd: JsonData<Any> ->
                view.onDataLoaded(jd)
            },
            { jd: JsonData<Any> ->
                view.onDataLoaded(jd)
                // This is the only method whose third lambda returns true. The trailing true and
                // false flags are the same pair that reportAdEvent passes.
                true
            },
            true,
            false
        )
    }

    /**
     * Requests videoConfig with no arguments and passes the parsed AppConfig to onConfigLoaded,
     * while the JsonData lambda does nothing.
     */
    fun getAppConfig(
        gent: String, token: String, userId: String, view: AppConfigCallback,
    ) {
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        (RetrofitManagerUtil.getInstance(CommonApi::class.java)
            .videoConfig()).loadResultJD(
            disposables, view,
            { config: AppConfig ->
                view.onConfigLoaded(config)
            },
            { _: JsonData<AppConfig> ->

            },
            { false },
        )
    }
}
