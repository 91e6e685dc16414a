/*
 * Binds the five child views of a TitleBarNormal by id and clears them on unbind.
 */
package club.gallator.zhubao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class TitleBarNormal_ViewBinding implements Unbinder {
  private TitleBarNormal target;

  @UiThread
  public TitleBarNormal_ViewBinding(TitleBarNormal target) {
    // Uses the title bar as both the target and the source tree.
    this(target, target);
  }

  @UiThread
  public TitleBarNormal_ViewBinding(TitleBarNormal target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is absent or the view is not of the expected type.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mShareBtn'", ImageView.class);
    target.mMsgBtn = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mMsgBtn'", ImageView.class);
    // The underline is bound as a plain View, so only its presence is checked, not its type.
    target.mUnderLine = Utils.findRequiredView(source, R.id.line_title, "field 'mUnderLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBarNormal target = this.target;
    // Target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleView = null;
    target.mShareBtn = null;
    target.mMsgBtn = null;
    target.mUnderLine = null;
  }
}
