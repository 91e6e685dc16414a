package network.callback;

import okhttp3.Callback;

/**
 * Progress of an upload or download body, on top of OkHttp's call result.
 */
public interface ProgressCallback extends Callback {
    void onStart();

    void onProgress(long total, long current, float progress);

    void onFinish();

    void onError(Throwable e);
}
