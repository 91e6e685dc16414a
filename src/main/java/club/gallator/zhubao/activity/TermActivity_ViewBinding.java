/*
 * Binds the terms screen's title bar, WebView and progress bar from the activity's window into its
 * fields and sets them to null on unbind. The activity's WebView callbacks null-check the progress
 * bar because of that clearing.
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

import com.tencent.smtt.sdk.WebView;

public class TermActivity_ViewBinding implements Unbinder {
  private TermActivity target;

  @UiThread
  public TermActivity_ViewBinding(TermActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermActivity_ViewBinding(TermActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    // The field is the Tencent X5 WebView type, so the view in the layout must be that class or
    // the lookup throws.
    target.mTermView = Utils.findRequiredViewAsType(source, R.id.web_view_term, "field 'mTermView'", WebView.class);
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermActivity target = this.target;
    // Unbinding twice throws, since the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTermView = null;
    target.mWebLoadPb = null;
  }
}
