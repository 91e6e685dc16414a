/*
 * Shows one of three legal pages in a WebView, chosen by the "type_term" extra: the privacy
 * policy, the return and exchange rules, or by default the user agreement. The WebView client
 * shows the progress bar when a page starts and hides it when the page finishes or fails, while
 * the chrome client feeds its progress. Load errors raise a toast, and link navigation stays
 * inside the same view. The view is stopped and destroyed when the activity ends.
 */
package club.gallator.zhubao.activity;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import app.http.HttpManager;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TermActivity extends BaseActivity {

  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;
  @BindView(R.id.web_view_term)
  WebView mTermView;
  @BindView(R.id.pb_web_load)
  ProgressBar mWebLoadPb;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_term;
  }

  private void initWebView() {
    // Remote debugging, in debuggable builds only, applies to every WebView in the process.
    WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

    // 创建WebViewClient辅助类，并设置WebView的相关事件
    mTermView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The null checks skip progress updates if the callbacks fire after the bound views have
        // been cleared.
        if (mWebLoadPb != null) mWebLoadPb.setVisibility(View.GONE);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mWebLoadPb != null) mWebLoadPb.setVisibility(View.VISIBLE);
      }

      @Override
      public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (mWebLoadPb != null) {
          mWebLoadPb.setVisibility(View.GONE);
        }
        ToastUtils.showToast(context, "加载失败");
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // Loading the target in this view and returning true keeps every link inside the app
          // instead of handing it to another app.
          view.loadUrl(request.getUrl().toString());
        } else {
          view.loadUrl(request.getUrl().toString());
        }
        return true;
      }
    });

    // 创建WebChromeClient辅助类
    mTermView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (mWebLoadPb != null) {
          mWebLoadPb.setProgress(newProgress);
        }
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing extra defaults to 1, the user agreement. For example, type 2 loads the privacy
    // page and type 3 the return rules.
    int termType = getIntent().getIntExtra("type_term", 1);

    initWebView();

    switch (termType) {
      case 2:
        mTitleBar.setTitle("晨星首饰用户隐私权政策");
        // Each address passes through HttpManager.pageUrl before it is loaded.
        mTermView.loadUrl(HttpManager.pageUrl("http://shop.morningstar.example/static/晨星首饰隐私权政策.html"));
        break;
      case 3:
        mTitleBar.setTitle("晨星首饰退换货说明");
        mTermView.loadUrl(HttpManager.pageUrl("http://shop.morningstar.example/static/晨星首饰换货规则.html"));
        break;
      case 1:
        mTitleBar.setTitle("晨星首饰用户协议");
        // 其他类型不设置标题，直接加载用户协议
      default:
        mTermView.loadUrl(HttpManager.pageUrl("http://shop.morningstar.example/static/晨星首饰用户协议.html"));
        break;
    }
  }

  @Override
  protected void onDestroy() {
    if (mTermView != null) {
      mTermView.stopLoading();
      // After destroy() the WebView can't be used again, so this runs only at the end of the
      // activity's life.
      mTermView.destroy();
    }

    super.onDestroy();
  }
}
