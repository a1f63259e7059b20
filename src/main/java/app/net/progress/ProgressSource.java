/*
 * Counts the bytes read from a response body across calls and, after each read, asks the owning
 * ProgressResponseBody's handler to send the percentage read so far.
 */
package app.net.progress;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

public final class ProgressSource extends ForwardingSource {
    /**
     * Running total across all reads of this source; it is never reset.
     */
    public long totalBytesRead = 0L;
    public final ProgressResponseBody progressResponseBody;

    public ProgressSource(Source source, ProgressResponseBody progressResponseBody) {
        super(source);
        this.progressResponseBody = progressResponseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        long bytesRead = super.read(sink, byteCount);
        // End of stream returns -1 and adds nothing, so the last read sends the final percentage
        // again.
        long total = this.totalBytesRead + (bytesRead == -1 ? 0 : bytesRead);
        this.totalBytesRead = total;
        // Sent after every read of a body of known, non-zero length (-1 is unknown). Multiplying
        // before dividing keeps integer precision: 512 of 2048 bytes gives 25.
        if (this.progressResponseBody.contentLength() > 0) {
            // The percentage is cast to int and sent as an empty message whose what field carries
            // the value.
            this.progressResponseBody.getHandler().sendEmptyMessage((int) ((total * 100) / this.progressResponseBody.contentLength()));
        }
        return bytesRead;
    }
}
