package com.tf.likepicturesai.utils

import app.config.AppConfig2
import b.d.a.a.d_2
import com.tf.likepicturesai.entity.common.AppConfig
import com.tf.likepicturesai.entity.common.User
import com.tf.likepicturesai.netreq.RetrofitManagerUtil

/**
 * Each setter and getter pair shares one string key. Renaming a key on only one side leaves stored
 * values unreadable.
 */
@Suppress("EmptyMethod", "MemberVisibilityCanBePrivate", "unused", "CanBeParameter")
object CommonInfo {
    /**
     * Opened on first access, under the store name "YWCommon".
     */
    val spUtil: d_2 by lazy {
        d_2.b("YWCommon")
    }

    fun setInviteDot(value: Boolean) {
        spUtil.o("inviteDot", value)
    }

    fun setKeepOffTime(value: Long) {
        spUtil.k("keepOffTime", value)
    }

    fun setLockOffNum(value: Int) {
        spUtil.i("lockOffNum", value)
    }

    fun setPicturesSelectedJson(cont: String){
        spUtil.m("picturesSelectedJson",cont)
    }
    fun setPlayAreaJson(cont: String){
        spUtil.m("playAreaJson",cont)
    }

    fun setPreTime(value: Long) {
        spUtil.k("preTime", value)
    }

    fun setProtocolFlag(value: Boolean) {
        spUtil.o("protocolFlag", value)
    }

    fun setSignQXLTime(value: Long) {
        spUtil.k("signQXLTime", value)
    }

    fun setSignQXTime(value: Long) {
        spUtil.k("signQXTime", value)
    }

    fun setShowAdOut(value: Int) {
        spUtil.i("showAdOut", value)
    }

    fun setShowAdOutTimes(value: Int) {
        spUtil.i("showAdOutTimes", value)
    }

    fun setShowOutPage(value: Boolean) {
        spUtil.o("showOutPage", value)
    }

    fun setUserAgent(value: String?) {
        spUtil.m("userAgent", value)
    }

    fun setUser(value: String?) {
        spUtil.m("user", value)
    }

    fun setUserId(value: String?) {
        spUtil.m("userId", value)
    }

    fun setUserToken(value: String?) {
        spUtil.m("userToken", value)
    }

    /**
     * Absent strings read as "", and absent numbers and flags as 0 or false, except where noted.
     */
    fun getUserAgent(): String {
        return spUtil.g("userAgent", "")
    }

    fun getUserId(): String {
        return spUtil.g("userId", "")
    }

    fun getUserToken(): String {
        return spUtil.g("userToken", "")
    }

    fun setLoginFlagTime(value: Long) {
        spUtil.k("loginFlagTime", value)
    }

    fun setPhoneVCodeTime(value: Long) {
        spUtil.k("phoneVCodeTime", value)
    }

    fun getAppConfigJson(): String {
        return spUtil.g("appConfig", "")
    }

    /**
     * Both debug branches parse the same way. Malformed JSON is caught and gives null, and an
     * empty stored string also gives null.
     */
    fun getAppConfig(): AppConfig? {

        try {
            return if (RetrofitManagerUtil.mDebug) AppConfig2.accessor.getGson().fromJson(
                getAppConfigJson(),
                AppConfig::class.java
            ) else AppConfig2.accessor.getGson().fromJson(getAppConfigJson(), AppConfig::class.java)
        } catch (e: Exception) {
        }

        return null
    }

    fun getAppInfos(): String {
        return spUtil.g("appInfos", "")
    }

    /**
     * The key is spelled "appSendTImeAppFlag" with a capital I, matching the setter; both must
     * change together.
     */
    fun isAppSendTimeAppFlag(): Boolean {
        return spUtil.a("appSendTImeAppFlag", false)
    }

    fun isInApp(): Boolean {
        return spUtil.a("inApp", false)
    }

    fun getKeepOffTime(): Long {
        return spUtil.e("keepOffTime",0L)
    }

    fun getLockOffNum(): Int {
        return spUtil.d("lockOffNum",0)
    }

    //判断是否登录
    fun getLoginFlagTime(): Long {
        // The default here is -1 instead of 0, so a time that was never stored can be told apart
        // from a stored zero.
        return spUtil.e("loginFlagTime", -1L)
    }

    //获取已选图片列表的 JSON
    fun getPicturesSelectedJson(): String{
        // This read goes through f with no default, unlike the other string getters.
        return spUtil.f("picturesSelectedJson")
    }

    fun getPhoneVCodeTime(): Long {
        // The default is -1 when no code time was ever stored.
        return spUtil.e("phoneVCodeTime", -1L)
    }

    fun getPreTime(): Long {
        return spUtil.e("preTime", 0L)
    }

    fun isProtocolFlag(): Boolean {
        return spUtil.a("protocolFlag", false)
    }

    fun getSignQXLTime(): Long {
        return spUtil.e("signQXLTime", 0L)
    }

    fun getShowAdOut(): Int {
        return spUtil.d("showAdOut", 0)
    }

    fun getShowAdOutTimes(): Int {
        return spUtil.d("showAdOutTimes", 0)
    }

    fun isShowOutPage(): Boolean {
        return spUtil.a("showOutPage", false)
    }

    /**
     * Returns null when nothing valid is stored, because empty or malformed JSON both end up here.
     */
    fun getUser(): User? {
        try {
            return AppConfig2.accessor.getGson().fromJson(getUserJson(), User::class.java)
        } catch (e: Exception) {
        }

        return null
    }


    fun getUserJson(): String {
        return spUtil.g("user", "")
    }

    fun getListLevel(): String {
        return spUtil.g("listLevel", "")
    }

    fun setAllAdPlot(cont: String) {
        spUtil.m("allAdPlot", cont)
    }

    fun setAppInfos(value: String?) {
        spUtil.m("appInfos", value)
    }

    fun setAppLocationFlag(value: Long) {
        spUtil.k("appLocationFlag", value)
    }

    fun setAppSendTImeAppFlag(value: Boolean) {
        spUtil.o("appSendTImeAppFlag", value)
    }

    fun setAppConfig(value: String?) {
        spUtil.m("appConfig", value)
    }

    fun setInApp(value: Boolean) {
        spUtil.o("inApp", value)
    }
}
