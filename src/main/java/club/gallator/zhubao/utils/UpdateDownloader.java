/*
 * Streams an HTTP response body to a fixed file and reports progress as it goes. download calls
 * onStart directly on the caller's thread and queues the request on the shared OkHttp client. The
 * body is then copied on OkHttp's worker thread, and every later listener call is posted to the
 * main-thread Handler. Each download overwrites the same file.
 */
package club.gallator.zhubao.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import network.callback.DownloadListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new app package to update.apk in external storage's Download folder (the public
 * Downloads folder of a device; the external-path of res/xml/file_paths.xml). The listener hears,
 * on the main thread: onStart, onProgress per whole percent, then onFinish and onSuccess(path);
 * onFailure when the request fails, onError when the answer cannot be saved.
 */
public class UpdateDownloader {
    private static UpdateDownloader instance;
    private final OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UpdateDownloader getInstance() {
        if (instance == null) {
            instance = new UpdateDownloader();
        }
        return instance;
    }

    public void download(String url, DownloadListener listener) {
        listener.onStart();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
                File file = new File(dir, "update.apk");
                // The try-with-resources closes the body on every path. A non-2xx answer is turned
                // into an IOException here, so it reaches onError rather than onFailure.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length; percent then stays 0,
                    // and onProgress is posted only once.
                    long total = body.contentLength();
                    long current = 0;
                    int shown = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            // This is the integer percent of bytes written. For a 20000-byte body,
                            // a full first read of 8192 bytes gives 819200 / 20000 = 40, so whole
                            // percents can be skipped, and only changes are posted.
                            int percent = total > 0 ? (int) (current * 100 / total) : 0;
                            if (percent != shown) {
                                shown = percent;
                                // current keeps changing, so its value is copied into an
                                // effectively final local for the posted lambda.
                                long done = current;
                                handler.post(() -> listener.onProgress(total, done, percent));
                            }
                        }
                    }
                    // This is posted only after the output stream has closed, so the file is
                    // complete when onSuccess receives its absolute path.
                    handler.post(() -> {
                        listener.onFinish();
                        listener.onSuccess(file.getAbsolutePath());
                    });
                } catch (IOException e) {
                    handler.post(() -> listener.onError(e));
                }
            }
        });
    }
}
