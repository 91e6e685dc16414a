/*
 * Shows a full-screen dialog that cannot be cancelled by the user. Its WebView starts loading a
 * page as soon as the dialog is built, and a progress bar follows the load state. Callers use
 * getInstance, which keeps one static dialog and builds a new one when the context changes. The
 * constructor registers the dialog as a lifecycle observer of the activity, inflates the layout,
 * binds the views through ButterKnife, and only then sets up and loads the WebView, because
 * mTermView is null until binding runs. When the activity is destroyed, the WebView is stopped and
 * destroyed and the dialog is cancelled. The static is cleared only if it still points to this
 * dialog.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.http.HttpManager;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ReturnTermDialog extends Dialog implements LifecycleObserver {
    /**
     * The dialog of the activity that asked last; cleared when that activity is destroyed.
     */
    private static ReturnTermDialog instance = null;
    /**
     * Inflated in the constructor, before the dialog is ever shown, so the bound views already
     * exist for initWebView and loadUrl; onCreate only attaches it.
     */
    private final View rootView;
    @BindView(R.id.web_view_term)
    WebView mTermView;
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;
    /**
     * The activity passed in; getInstance compares it by reference to decide reuse, and
     * initWebView reads its application flags and shows toasts with it.
     */
    private Context context;

    public ReturnTermDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_term_return, null, false);
        // Must come before initWebView and loadUrl: it fills mTermView and mWebLoadPb and wires
        // the confirm button to cancelDialog.
        ButterKnife.bind(this, rootView);
        initWebView();
        mTermView.loadUrl(HttpManager.pageUrl("http://shop.example/static/换货规则.html"));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");

        // 释放 WebView 资源
        if (mTermView != null) {
            mTermView.stopLoading();
            mTermView.destroy();
        }
        // 取消 Dialog
        cancel();
        // Clearing the static lets the next getInstance build a new dialog instead of handing
        // out one whose WebView was destroyed; another activity's newer dialog is left alone.
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick(R.id.tv_term_confirm)
    public void cancelDialog() {
        // Cancels without touching the WebView or the static instance, so getInstance keeps
        // returning this same dialog for the same context.
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to precede setContentView, otherwise the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A BitmapDrawable with no bitmap draws nothing, replacing the default dialog frame so
        // only the layout's own drawing shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        // lp is the window's own attributes object: these lines halve the dim behind and stretch
        // the window to full screen, and setAttributes applies the changes.
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Returns the existing dialog for the same context; another context gets a new dialog bound
     * to it.
     */
    public static ReturnTermDialog getInstance(Context context) {
        // Reference comparison, e.g. activity A asks twice and gets the same dialog; activity B
        // then asks and the static is replaced by a new dialog bound to B.
        if (ReturnTermDialog.instance == null || ReturnTermDialog.instance.context != context) {
            ReturnTermDialog.instance = new ReturnTermDialog(context);
            // Back press and outside touches cannot close it; only the confirm button or the
            // activity's destroy event does.
            ReturnTermDialog.instance.setCancelable(false);
            ReturnTermDialog.instance.setCanceledOnTouchOutside(false);
        }
        return ReturnTermDialog.instance;
    }

    private void initWebView() {
        // Remote debugging of WebView content is switched on only when the app is built with the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mTermView.setWebViewClient(new WebViewClient() {
            // The progress bar is visible from onPageStarted until onPageFinished or
            // onReceivedError hides it.
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
                // On a load error the bar is hidden and a toast is shown on the activity context.
                ToastUtils.showToast(context, "加载失败");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                if (Build.VERSION.SDK_INT >= 21) {
                    webView.loadUrl(webResourceRequest.getUrl().toString());
                } else {
                    webView.loadUrl(webResourceRequest.getUrl().toString());
                }
                // Returning true after loading the URL in this same WebView keeps every link
                // navigation inside the dialog.
                return true;
            }
        });

        mTermView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (mWebLoadPb != null) {
                    // The reported progress value, normally 0 to 100, goes straight into the bar.
                    mWebLoadPb.setProgress(progress);
                }
            }
        });
    }
}
