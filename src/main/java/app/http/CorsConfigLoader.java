/*
 * Fetches a CORS token once per call. deliverDefaultCors wraps fetch in a Single: the blocking
 * HTTP request runs on the IO scheduler, and the parsed CorsBean or the failure goes to the
 * callback on the Android main thread. The callback is itself the SingleObserver, so onSubscribe
 * receives the Disposable, then either onSuccess or onError follows.
 */
package app.http;

import club.gallator.zhubao.bean.CorsBean;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the CORS token from the named host (GET {host}/cors/token, JSON {"token": ...}) over
 * HttpManager's client and hands it to the callback on the main thread.
 */
public class CorsConfigLoader {

    private final String host;
    private final CorsConfigCallback callback;

    private CorsConfigLoader(String host, CorsConfigCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    public static CorsConfigLoader create(String host, CorsConfigCallback callback) {
        return new CorsConfigLoader(host, callback);
    }

    /**
     * Nothing is cached, so each call sends a new request.
     */
    public void deliverDefaultCors() {
        Single.fromCallable(this::fetch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    private CorsBean fetch() throws IOException {
        // Resolving a path with a leading slash replaces any path on the host URL. An invalid host
        // throws inside the callable and so reaches onError.
        Request request = new Request.Builder().url(HttpUrl.get(host).resolve("/cors/token")).build();
        try (Response response = HttpManager.getInstance().getHttpClient().newCall(request).execute()) {
            // A non-2xx status becomes an IOException for onError. Try-with-resources closes the
            // response on every path.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return new Gson().fromJson(response.body().string(), CorsBean.class);
        }
    }

    /** onSubscribe(Disposable), onSuccess(CorsBean), onError(Throwable). */
    public interface CorsConfigCallback extends SingleObserver<CorsBean> {
    }
}
