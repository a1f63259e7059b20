/*
 * OkHttp interceptor that lets the request proceed unchanged and swaps the response body for a
 * ProgressResponseBody, so reading the body reports progress to the listener.
 */
package app.net.progress;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ProgressInterceptor implements Interceptor {
    public DownloadListener progressListener;

    public ProgressInterceptor(DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(downloadListener, "progressListener");
        this.progressListener = downloadListener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The request goes on unchanged; only the response that comes back gets wrapped.
        Response response = chain.proceed(chain.request());
        Response.Builder responseBuilder = response.newBuilder();
        ResponseBody body = response.body();
        // A response without a body fails here instead of being wrapped.
        Intrinsics.checkNotNull(body);
        // Only the body is replaced; status and headers come from the original response through
        // newBuilder.
        Response wrappedResponse = responseBuilder.body(new ProgressResponseBody(body, this.progressListener)).build();
        Intrinsics.checkNotNullExpressionValue(wrappedResponse, "response.newBuilder().bo…rogressListener)).build()");
        return wrappedResponse;
    }
}
