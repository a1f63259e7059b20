package app.media;

import android.content.Context;

import com.tf.likepicturesai.utils.CommonInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Names the caller on every API request: the user agent SplashActivity stores (it ends with the
 * device's md5), the login token and the user id, read from CommonInfo at request time.
 */
public final class HeaderInterceptor implements Interceptor {

    public final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("User-Agent", CommonInfo.INSTANCE.getUserAgent())
                .header("token", CommonInfo.INSTANCE.getUserToken())
                .header("userId", CommonInfo.INSTANCE.getUserId())
                .build();
        return chain.proceed(request);
    }
}
