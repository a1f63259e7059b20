/*
 * Retrofit GET to an absolute URL; @Streaming lets the body be read as a stream instead of being
 * buffered whole in memory.
 */
package app.net.progress;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
