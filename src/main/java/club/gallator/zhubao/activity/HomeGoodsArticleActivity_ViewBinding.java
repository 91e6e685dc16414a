/*
 * Looks up HomeGoodsArticleActivity's progress bar, web view, refresh layout and title bar under a
 * root view and assigns them to its fields; the one-argument constructor uses the window's decor
 * view. No click listeners are attached, so unbind only nulls these fields and clears its own
 * target, and it throws on a second call.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class HomeGoodsArticleActivity_ViewBinding implements Unbinder {
  private HomeGoodsArticleActivity target;

  @UiThread
  public HomeGoodsArticleActivity_ViewBinding(HomeGoodsArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required, so a view that is missing from the layout or has another type throws
   * here instead of leaving a null field.
   */
  @UiThread
  public HomeGoodsArticleActivity_ViewBinding(HomeGoodsArticleActivity target, View source) {
    this.target = target;

    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebLoadPb = null;
    target.mWebView = null;
    target.mRefreshLayout = null;
    target.mTitleBar = null;
  }
}
