/*
 * Streams a file as an OkHttp request body and reports upload progress to a ProgressCallback.
 * writeTo copies the file in 2048-byte reads, flushes each chunk to the sink, and reports the
 * running byte count along with a percentage. The started and finished flags make the first-chunk
 * and last-chunk calls fire once per instance.
 */
package app.http;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

import network.callback.ProgressCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 2048;

    private File file;
    private MediaType mediaType;
    private ProgressCallback listener;
    /**
     * These flags are kept across writeTo calls, so a repeated write repeats the progress reports
     * but not the onFinish and onStart calls.
     */
    private boolean started;
    private boolean finished;

    public ProgressRequestBody(File file, MediaType mediaType, ProgressCallback listener) {
        this.file = file;
        this.mediaType = mediaType;
        this.listener = listener;
        started = false;
        finished = false;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);

            long read;
            long readSum = 0;
            long total = 0;
            // Each read goes straight into the sink's buffer, at most 2048 bytes at a time. An
            // empty file ends the loop at once, and the listener is never called.
            while ((read = source.read(sink.buffer(), BUFFER_SIZE)) != -1) {
                // total stays 0 until the first chunk, so the length is fetched once per write.
                if (total == 0) {
                    if (!started) {
                        started = true;
                        // The callback's onFinish is called here on the first chunk, and onStart
                        // is called below once every byte has been read.
                        listener.onFinish();
                    }
                    if (contentLength() == -1) {
                        throw new RuntimeException("File is not exist");
                    } else {
                        total = contentLength();
                    }
                }
                readSum += read;
                // progress in percent, rounded to two decimals
                float result = readSum * 100.0F / total;

                // Locale.US keeps '.' as the decimal separator so that Float.valueOf can parse the
                // text. For example, a 5000-byte file reports 40.96, then 81.92, then 100.
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(2);
                String number = numberFormat.format(result);
                float progress = Float.valueOf(number);

                // Each chunk is flushed before its progress is reported, so the reported bytes
                // have already left the buffer.
                sink.flush();
                listener.onProgress(total, readSum, progress);
                if (total == readSum && !finished) {
                    finished = true;
                    listener.onStart();
                }
            }
        } finally {
            Util.closeQuietly(source);
        }
    }

    /**
     * This constructor leaves every field null or false.
     */
    protected ProgressRequestBody() {
    }
}
