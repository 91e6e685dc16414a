/*
 * Reflects a download in a progress dialog for the splash screen. onStart shows the dialog with a
 * downloading tip, and progress callbacks update its bar. onFinish changes the tip to saving,
 * success closes it and installs the APK from the given path, and cancel, failure or error close
 * it, logging the exception on failure or error.
 */
package club.gallator.zhubao.activity;

import club.gallator.zhubao.dialog.ProgressDialog;
import club.gallator.zhubao.utils.ApkInstaller;
import club.gallator.zhubao.utils.LogUtils;

import network.callback.DownloadListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class SplashDownloadListener implements DownloadListener {

    final SplashActivity activity;
    final ProgressDialog progressDialog;

    SplashDownloadListener(SplashActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    /**
     * Empty, so the response body is not consumed in this listener.
     */
    @Override public void onResponse(Call call, Response response) throws IOException {
    }

    @Override public void onSuccess(String path) {
        progressDialog.cancel();
        // Installation runs with the splash activity's context after the dialog is dismissed.
        new ApkInstaller(activity.context).installApk(path);
    }

    @Override public void onProgressChanged(long contentLength, long currentLength, float progress) {
        // Truncating cast: a progress of 99.6 shows as 99. These updates are logged with "save:".
        progressDialog.setProgress((int) progress);
        System.out.println("save:" + progress);

    }

    @Override public void onCancel() {
        progressDialog.cancel();
    }

    @Override public void onFailure(Call call, IOException e) {
        // The exception is logged before the dialog is cancelled.
        LogUtils.logException(e);
        progressDialog.cancel();
    }

    @Override public void onStart() {
        progressDialog.show();
        // The tip is set once the dialog is showing.
        progressDialog.setTipText("正在下载，请稍后");
    }

    @Override public void onProgress(long total, long current, float progress) {
        // Drives the same bar as onProgressChanged, but logs with a "download:" prefix.
        progressDialog.setProgress((int) progress);
        System.out.println("download:" + progress);
    }

    @Override public void onFinish() {
        // Only the tip changes here, and the dialog remains visible until a success, cancel,
        // failure or error callback dismisses it.
        progressDialog.setTipText("正在保存文件，请稍后");
    }

    @Override public void onError(Throwable error) {
        progressDialog.cancel();
        LogUtils.logException(error);
    }
}
