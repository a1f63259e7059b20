/*
 * Declares the Retrofit service for the backend's ad, user, login, AI-image, object-store and
 * outfit calls. Each method binds a relative path under Retrofit's base URL. Each returns an
 * RxJava Observable that sends the request only when subscribed and emits the JsonData envelope
 * parsed into the declared type. POST methods carry a body, and GET methods carry none or only
 * query parameters.
 */
package com.tf.likepicturesai.entity.api;

import com.tf.likepicturesai.entity.common.AdPlot;
import com.tf.likepicturesai.entity.common.AppConfig;
import com.tf.likepicturesai.entity.common.AttiredItem;
import com.tf.likepicturesai.entity.common.OOSToken;
import com.tf.likepicturesai.entity.common.PlayAiResult;
import com.tf.likepicturesai.entity.common.User;
import com.tf.likepicturesai.entity.common.UserToken;
import com.tf.likepicturesai.netreq.load.JsonData;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's calls. Every reply is the JsonData envelope with its data AES-encrypted
 * (XMSGsonResBodyConverter); the user is named by HeaderInterceptor's headers.
 */
public interface CommonApi {

    /**
     * The body is an already built RequestBody, so Retrofit's built-in handling sends it unchanged
     * and XMSGsonReqBodyConverter never sees it. The same holds for every other RequestBody
     * parameter here.
     */
    @POST("api/ad/berryPoint")
    Observable<JsonData<Object>> berryPoint(@Body RequestBody body);

    /**
     * This is the only body that is not a RequestBody, so it goes through the Gson request
     * converter and is sent as a JSON object with integer values.
     */
    @POST("api/ad/adPlotByAdCode")
    Observable<JsonData<AdPlot>> adPlotByAdCode(@Body HashMap<String, Integer> body);

    @POST("api/user/deviceIdLogin")
    Observable<JsonData<UserToken>> deviceIdLogin(@Body RequestBody body);

    @GET("api/user/inviteMsg")
    Observable<JsonData<ArrayList<String>>> inviteMsg();

    @POST("api/user/submitOpinion")
    Observable<JsonData<Object>> submitOpinion(@Body RequestBody body);

    @GET("api/user/userInfo")
    Observable<JsonData<User>> userInfo();

    /**
     * With data typed as Object, Gson yields its generic tree of maps, lists, numbers and strings,
     * or null, so callers cannot read fields off it directly.
     */
    @GET("api/user/userStayInfo")
    Observable<JsonData<Object>> userStayInfo();

    @GET("api/app/videoConfig")
    Observable<JsonData<AppConfig>> videoConfig();

    @POST("api/login/getCode")
    Observable<JsonData<Object>> getCode(@Body RequestBody body);

    @POST("api/login/mobileLogin")
    Observable<JsonData<UserToken>> mobileLogin(@Body RequestBody body);

    @POST("api/login/onKeyLogin")
    Observable<JsonData<UserToken>> onKeyLogin(@Body RequestBody body);

    @POST("api/login/wxLogin")
    Observable<JsonData<UserToken>> wxLogin(@Body RequestBody body);

    /**
     * The five AI calls each take their own JSON body and share PlayAiResult. Because Gson builds
     * that class through its no-arg constructor, a reply without resultUrl leaves it as the empty
     * string rather than null.
     */
    @POST("api/ai/colorizeImage")
    Observable<JsonData<PlayAiResult>> colorizeImage(@Body RequestBody body);

    @POST("api/ai/faceChange")
    Observable<JsonData<PlayAiResult>> faceChange(@Body RequestBody body);

    @POST("api/ai/humanAnimeStyle")
    Observable<JsonData<PlayAiResult>> humanAnimeStyle(@Body RequestBody body);

    @POST("api/ai/imageStyle")
    Observable<JsonData<PlayAiResult>> imageStyle(@Body RequestBody body);

    @POST("api/ai/imitatePhotoStyle")
    Observable<JsonData<PlayAiResult>> imitatePhotoStyle(@Body RequestBody body);

    @GET("api/oss/stsToken")
    Observable<JsonData<OOSToken>> stsToken();

    /**
     * Both ints are primitives, so they are always appended. For example, type 1 and page 2 give
     * api/attired/list?type=1&pageNum=2.
     */
    @GET("api/attired/list")
    Observable<JsonData<ArrayList<AttiredItem>>> onAttiredItem(@Query("type") int type, @Query("pageNum") int pageNum);
}
