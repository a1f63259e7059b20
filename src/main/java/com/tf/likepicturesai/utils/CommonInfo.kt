/*
 * Keeps the app's common flags, times, counters and JSON blobs in one SPUtils preference file
 * named "YWCommon", which is opened lazily on first use. Each setter writes a single key. Getters
 * read that key with a default: an empty string, 0, false, or -1 for the login and phone code
 * times. The user and app config are stored as JSON strings and parsed back with the accessor's
 * Gson, giving null on any parse exception. Some values also appear as Kotlin properties, whose
 * @JvmName renames avoid clashing with the explicit getX and setX methods.
 */
package com.tf.likepicturesai.utils

import app.config.AppConfig2
import com.blankj.utilcode.util.SPUtils
import com.tf.likepicturesai.entity.common.AppConfig
import com.tf.likepicturesai.entity.common.User
import com.tf.likepicturesai.netreq.RetrofitManagerUtil

@Suppress("EmptyMethod", "MemberVisibilityCanBePrivate", "unused", "CanBeParameter")
object CommonInfo {
    /**
     * Lazy, so no preference file is opened until the first member of this object is used.
     */
    val spUtil: SPUtils by lazy {
        SPUtils.getInstance("YWCommon")
    }

    fun setInviteDot(value: Boolean) {
        spUtil.put("inviteDot", value)
    }

    fun setKeepOffTime(value: Long) {
        spUtil.put("keepOffTime", value)
    }

    fun setLockOffNum(value: Int) {
        spUtil.put("lockOffNum", value)
    }

    fun setPicturesSelectedJson(cont: String){
        spUtil.put("picturesSelectedJson",cont)
    }
    fun setPlayAreaJson(cont: String){
        spUtil.put("playAreaJson",cont)
    }

    fun setPreTime(value: Long) {
        spUtil.put("preTime", value)
    }

    fun setProtocolFlag(value: Boolean) {
        spUtil.put("protocolFlag", value)
    }

    fun setSignQXLTime(value: Long) {
        spUtil.put("signQXLTime", value)
    }

    fun setSignQXTime(value: Long) {
        spUtil.put("signQXTime", value)
    }

    fun setShowAdOut(value: Int) {
        spUtil.put("showAdOut", value)
    }

    fun setShowAdOutTimes(value: Int) {
        spUtil.put("showAdOutTimes", value)
    }

    fun setShowOutPage(value: Boolean) {
        spUtil.put("showOutPage", value)
    }

    fun setUserAgent(value: String?) {
        spUtil.put("userAgent", value)
    }

    /**
     * Takes a JSON string that the caller has already serialized; getUser below reverses it.
     */
    fun setUser(value: String?) {
        spUtil.put("user", value)
    }

    fun setUserId(value: String?) {
        spUtil.put("userId", value)
    }

    fun setUserToken(value: String?) {
        spUtil.put("userToken", value)
    }

    fun getUserAgent(): String {
        return spUtil.getString("userAgent", "")
    }

    fun getUserId(): String {
        return spUtil.getString("userId", "")
    }

    val userId: String @JvmName("userIdValue") get() = getUserId()

    fun getUserToken(): String {
        return spUtil.getString("userToken", "")
    }

    fun setLoginFlagTime(value: Long) {
        spUtil.put("loginFlagTime", value)
    }

    fun setPhoneVCodeTime(value: Long) {
        spUtil.put("phoneVCodeTime", value)
    }

    fun getAppConfigJson(): String {
        return spUtil.getString("appConfig", "")
    }

    /**
     * Parses the stored "appConfig" string. Gson returns null for an empty string, and malformed
     * JSON throws, which is caught here and also ends in null.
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

    /**
     * No caching: every read of this property parses the stored JSON again.
     */
    val appConfig: AppConfig? @JvmName("appConfigValue") get() = getAppConfig()

    fun getAppInfos(): String {
        return spUtil.getString("appInfos", "")
    }

    /**
     * The stored key is spelled "appSendTImeAppFlag" with a capital I; the setter writes the same
     * key, so both must change together.
     */
    fun isAppSendTimeAppFlag(): Boolean {
        return spUtil.getBoolean("appSendTImeAppFlag", false)
    }

    fun isInApp(): Boolean {
        return spUtil.getBoolean("inApp", false)
    }

    /**
     * Both accessors delegate to the functions, so the property and the functions always use the
     * "inApp" key.
     */
    var isInApp: Boolean
        @JvmName("inAppValue") get() = isInApp()
        @JvmName("inAppSet") set(value) = setInApp(value)

    fun getKeepOffTime(): Long {
        return spUtil.getLong("keepOffTime",0L)
    }

    fun getLockOffNum(): Int {
        return spUtil.getInt("lockOffNum",0)
    }

    //判断是否登录
    fun getLoginFlagTime(): Long {
        // The -1 default lets callers tell a time that was never stored from any stored value,
        // including 0.
        return spUtil.getLong("loginFlagTime", -1L)
    }

    //获取已选图片列表的 JSON
    fun getPicturesSelectedJson(): String{
        // This read uses getString(key) with no default, unlike the other string getters.
        return spUtil.getString("picturesSelectedJson")
    }

    /**
     * Reads and writes go through the functions, so assigning this property persists immediately.
     */
    var picturesSelectedJson: String
        @JvmName("picturesSelectedJsonValue") get() = getPicturesSelectedJson()
        @JvmName("picturesSelectedJsonSet") set(value) = setPicturesSelectedJson(value)

    fun getPhoneVCodeTime(): Long {
        // As with loginFlagTime, -1 means no phone code time has been stored yet.
        return spUtil.getLong("phoneVCodeTime", -1L)
    }

    fun getPreTime(): Long {
        return spUtil.getLong("preTime", 0L)
    }

    fun isProtocolFlag(): Boolean {
        return spUtil.getBoolean("protocolFlag", false)
    }

    fun getSignQXLTime(): Long {
        return spUtil.getLong("signQXLTime", 0L)
    }

    fun getShowAdOut(): Int {
        return spUtil.getInt("showAdOut", 0)
    }

    fun getShowAdOutTimes(): Int {
        return spUtil.getInt("showAdOutTimes", 0)
    }

    fun isShowOutPage(): Boolean {
        return spUtil.getBoolean("showOutPage", false)
    }

    /**
     * Returns null when nothing is stored, because an empty string parses to null, or when the
     * stored JSON cannot be parsed.
     */
    fun getUser(): User? {
        try {
            return AppConfig2.accessor.getGson().fromJson(getUserJson(), User::class.java)
        } catch (e: Exception) {
        }

        return null
    }


    fun getUserJson(): String {
        return spUtil.getString("user", "")
    }

    fun getPlayAreaJson(): String {
        return spUtil.getString("playAreaJson", "")
    }

    fun setAllAdPlot(cont: String) {
        spUtil.put("allAdPlot", cont)
    }

    fun setAppInfos(value: String?) {
        spUtil.put("appInfos", value)
    }

    fun setAppLocationFlag(value: Long) {
        spUtil.put("appLocationFlag", value)
    }

    fun setAppSendTimeAppFlag(value: Boolean) {
        spUtil.put("appSendTImeAppFlag", value)
    }

    /**
     * Stores the raw JSON that getAppConfig and the appConfig property parse on every read.
     */
    fun setAppConfig(value: String?) {
        spUtil.put("appConfig", value)
    }

    fun setInApp(value: Boolean) {
        spUtil.put("inApp", value)
    }
}
