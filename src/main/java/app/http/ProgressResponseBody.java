/*
 * Wraps a downloaded response body so that each read reports progress to a ProgressCallback. The
 * length and type come from the wrapped body. Each call to source() returns a new forwarding
 * source with its own counters, and that source adds bytesOffset to both the bytes read and the
 * total, so bytes held before this body count as already done.
 */
package app.http;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

import network.callback.ProgressCallback;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private ProgressCallback listener;
    /**
     * The number of bytes counted as already done before this body's first byte.
     */
    private long bytesOffset;

    public ProgressResponseBody(ResponseBody responseBody, long bytesOffset, ProgressCallback listener) {
        this.responseBody = responseBody;
        this.listener = listener;
        this.bytesOffset = bytesOffset;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(responseBody.source()) {

            private long bytesRead = 0L;
            private long totalLength = 0L;

            float progress = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // This runs on the first read only, since totalLength is non-zero afterwards. The
                // exception is when both the content length and the offset are zero: then onFinish
                // repeats on every read.
                if (totalLength == 0) {
                    listener.onFinish();

                    // A body with no declared length, such as a chunked one, fails the read with
                    // IOException.
                    if (contentLength() == -1) {
                        throw new IOException("Content length is unknown");
                    } else {
                        // For example, an offset of 1000 and a 4000-byte body give 5000. After
                        // 1500 bytes are read, progress is 2500 of 5000, which reports as 50.
                        totalLength = contentLength() + bytesOffset;
                    }
                }

                long read = super.read(sink, byteCount);
                // The end-of-stream -1 adds nothing, so the count stops at the real total.
                bytesRead += read != -1 ? read : 0;

                // progress in percent including the offset, rounded to two decimals
                progress = (float) (bytesRead + bytesOffset) * 100 / totalLength;
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(2);
                String number = numberFormat.format(progress);
                progress = Float.valueOf(number);
                listener.onProgress(totalLength, (bytesRead + bytesOffset), progress);

                // Fires once, on the last data read; the closing -1 read is skipped.
                if (read != -1 && totalLength == bytesRead + bytesOffset) listener.onStart();

                return read;
            }
        });
    }
}
