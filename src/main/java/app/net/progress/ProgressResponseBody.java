/*
 * Wraps a response body so that reading it reports progress. Length and type come from the wrapped
 * body. source() wraps the upstream in a ProgressSource once and buffers it. That source sends
 * percentages to ProgressHandler, whose looper is the main looper, and the handler calls
 * onProgress with the value carried in each message.
 */
package app.net.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class ProgressResponseBody extends ResponseBody {
    public BufferedSource cachedSource;
    public ResponseBody wrappedBody;
    public DownloadListener progressListener;
    public ProgressHandler progressHandler;

    public ProgressResponseBody(ResponseBody responseBody, DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(responseBody, "responseBody");
        Intrinsics.checkNotNullParameter(downloadListener, "progressListener");
        this.wrappedBody = responseBody;
        this.progressListener = downloadListener;
        this.progressHandler = new ProgressHandler(this.progressListener);
    }

    @Override
    public long contentLength() {
        // ProgressSource divides by this value, so a length of -1 or 0 turns off progress
        // messages.
        return this.wrappedBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.wrappedBody.contentType();
    }

    public final ProgressHandler getHandler() {
        return this.progressHandler;
    }

    public final Source wrapSource(Source source) {
        return new ProgressSource(source, this);
    }

    @Override
    public BufferedSource source() {
        // Built only once, so repeated source() calls share one stream and one running byte count
        // instead of wrapping the upstream again.
        if (this.cachedSource == null) {
            BufferedSource upstream = this.wrappedBody.source();
            Intrinsics.checkNotNullExpressionValue(upstream, "responseBody.source()");
            this.cachedSource = Okio.buffer(wrapSource(upstream));
        }
        BufferedSource bufferedSource = this.cachedSource;
        Intrinsics.checkNotNull(bufferedSource);
        return bufferedSource;
    }

    /** Delivers download progress percentages to the listener on the main thread. */
    public static final class ProgressHandler extends Handler {
        public DownloadListener listener;

        public ProgressHandler(DownloadListener downloadListener) {
            // Bound to the main looper, so onProgress runs on the main thread whichever thread
            // reads the body.
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(downloadListener, "listener");
            this.listener = downloadListener;
        }

        @Override
        public void handleMessage(Message message) {
            Intrinsics.checkNotNullParameter(message, "msg");
            // The percentage travels in the message's what field.
            this.listener.onProgress(message.what);
        }
    }
}
