package app.net.progress;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Wraps every response body so that reading it reports download progress. The request and the rest
 * of the response are unchanged.
 */
public final class ProgressInterceptor implements Interceptor {
    public DownloadListener progressListener;

    public ProgressInterceptor(DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(downloadListener, "progressListener");
        this.progressListener = downloadListener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response responseProceed = chain.proceed(chain.request());
        Response.Builder responseBuild = responseProceed.newBuilder();
        ResponseBody body = responseProceed.body();
        Intrinsics.checkNotNull(body);
        ProgressInterceptor progressInterceptor = this;
        // Callers read through the new body, so every byte passes the progress counter before
        // reaching them.
        Response wrappedResponse = responseBuild.body(new ProgressResponseBody(body, progressInterceptor.progressListener)).build();
        Intrinsics.checkNotNullExpressionValue(wrappedResponse, "response.newBuilder().bo…rogressListener)).build()");
        return wrappedResponse;
    }
}
