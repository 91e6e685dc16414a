package network.callback;

/**
 * Download of a file: onSuccess gets the saved file's path.
 */
public interface DownloadListener extends ProgressCallback {
    void onSuccess(String path);

    void onProgressChanged(long contentLength, long currentLength, float progress);

    void onCancel();
}
