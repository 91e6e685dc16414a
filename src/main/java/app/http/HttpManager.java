/*
 * Builds one shared OkHttp client, Retrofit instance and ApiService for the app, and keeps cookies
 * in memory, keyed by each request's top private domain. Every cookie lookup restarts a countdown
 * on the main thread. When the countdown runs out, TokenRefreshTimer calls fetchToken, which loads
 * a CORS bean and passes its token, along with the stored user token, to the agent profile
 * request. The system property shop.server moves both API requests and page addresses to another
 * server; the constructor reads it once and pageUrl reads it on each call.
 */
package app.http;

import io.reactivex.schedulers.Schedulers;
import android.os.CountDownTimer;

import club.gallator.zhubao.bean.AgentProfile;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {
    /**
     * Maps a top private domain to the cookie list that its last response set. Access is guarded
     * by synchronizing on the map itself, because OkHttp calls the cookie jar from its own worker
     * threads.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    private List<Cookie> cookieList = new ArrayList<>();
    /**
     * When true, the next request goes out with no cookies, and that request clears the flag
     * again.
     */
    boolean skipCookies;
    /**
     * Created on the main thread by the first startTimer run and reused after that; each later run
     * cancels and restarts it.
     */
    private CountDownTimer timer;
    /**
     * The read and connect timeouts are 30 seconds each.
     */
    private OkHttpClient httpClient = RetrofitUrlManager.getInstance()
            .with(new OkHttpClient.Builder())
            .cookieJar(new CookieJar() {

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    // Every outgoing request pushes the refresh countdown back to its full length,
                    // so it only finishes after a stretch with no requests.
                    startTimer();
                    if (skipCookies) {
                        skipCookies = false;
                        return new ArrayList<>();
                    }
                    List<Cookie> cookies;
                    synchronized (cookieStore) {
                        cookies = cookieStore.get(url.topPrivateDomain());
                    }
                    // Nothing has been saved for this domain yet, so the request carries no
                    // cookies.
                    if (cookies == null) {
                        return new ArrayList<>();
                    }

                    return cookies;
                }

                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    synchronized (cookieStore) {
                        // Each response's cookies replace the domain's previous list rather than
                        // merging with it, so a cookie set earlier and not repeated is dropped.
                        cookieStore.put(url.topPrivateDomain(), cookies);
                    }
                }
            }).readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30 , TimeUnit.SECONDS)
            .build();

    private Retrofit retrofit;

    private ApiService apiService;

    // (Re)starts the countdown after which the token is fetched again.
    private void startTimer() {
        // CountDownTimer posts its callbacks through a Handler bound to the thread that creates
        // it, so the timer is built and restarted on the main thread. 1500 * 1000 ms is 25
        // minutes, ticking once a second.
        Observable.create(emitter -> {
            if (timer == null) {
                timer = new TokenRefreshTimer(this, 1500 * 1000, 1000);
            }
            timer.cancel();
            timer.start();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {

                    }

                    @Override
                    public void onComplete() {
                        skipCookies = true;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * TokenRefreshTimer calls this when the countdown ends. A null bean is ignored and errors are
     * only logged, so after a failure nothing is fetched until a later request restarts the
     * countdown and it runs out again.
     */
    final void fetchToken() {
        CorsConfigLoader.create("https://test.member.shop.example",
                new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CorsBean bean) {
                        if (bean != null) {
                            String token = bean.getToken();
                            // The CORS token goes on to the profile request together with the user
                            // token from local storage.
                            loadProfile(token);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                    }
                }).deliverDefaultCors();
    }

    /**
     * The instance is created once, when this first loads SingletonHolder; JVM class
     * initialization keeps that to one creation even when several threads call at once.
     */
    public static HttpManager getInstance() {

        return SingletonHolder.instance;
    }

    /**
     * The address of a web page the app shows: with System property shop.server set, the page is
     * asked of that address (path and query kept), as every request of the client is.
     */
    public static String pageUrl(String url) {
        String server = System.getProperty("shop.server");
        HttpUrl page = url == null ? null : HttpUrl.parse(url);
        // The url comes back unchanged when the property is unset or when HttpUrl cannot parse the
        // url, as happens for null, a relative path or a non-http scheme.
        if (server == null || page == null) return url;
        // HttpUrl.get throws IllegalArgumentException if shop.server is not an http or https URL.
        // Only the scheme, host and port are swapped, so a page with path /a and query b=1 keeps
        // both, and any path inside shop.server is ignored.
        HttpUrl base = HttpUrl.get(server);
        return page.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    private static class SingletonHolder {
        private static final HttpManager instance = new HttpManager();
    }

    /**
     * The constructor is private so that every caller goes through getInstance. It builds the
     * Gson, redirects RetrofitUrlManager to shop.server if that is set, then creates Retrofit and
     * ApiService on the shared client.
     */
    private HttpManager() {
        // Fields whose @Expose disables serialization or deserialization are skipped
        Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes attributes) {
                // A field with no @Expose is kept, unlike with
                // GsonBuilder.excludeFieldsWithoutExposeAnnotation; only an explicit serialize =
                // false drops it.
                Expose annotation = attributes.getAnnotation(Expose.class);
                return annotation != null && !annotation.serialize();
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).addDeserializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes attributes) {
                // This mirrors the serialization rule, so only an explicit deserialize = false
                // leaves a field unset.
                Expose annotation = attributes.getAnnotation(Expose.class);
                return annotation != null && !annotation.deserialize();
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        // The Retrofit base URL can be redirected at runtime because the client came from
        // RetrofitUrlManager; the system property shop.server, when set, takes every request.
        String server = System.getProperty("shop.server");
        if (server != null) RetrofitUrlManager.getInstance().setGlobalDomain(server);
        // Retrofit asks converters in the order they were added, so String and primitive bodies go
        // through ScalarsConverterFactory and everything else falls through to Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * The call runs on an io thread and is observed on the main thread; its errors are only
     * logged.
     */
    private void loadProfile(String corsToken) {
        // The user token is read at call time rather than cached.
        String token = UserDaoHelper.getToken();
        getApiService().getAgentProfile(corsToken, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AgentProfile>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AgentProfile profile) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                    }
                });
    }
}
