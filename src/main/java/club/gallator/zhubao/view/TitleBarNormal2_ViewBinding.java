/*
 * Binds the back button, title and message button of a TitleBarNormal2 by id and clears them on
 * unbind.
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

public class TitleBarNormal2_ViewBinding implements Unbinder {
  private TitleBarNormal2 target;

  @UiThread
  public TitleBarNormal2_ViewBinding(TitleBarNormal2 target) {
    // With one argument, the title bar itself is the view tree searched.
    this(target, target);
  }

  @UiThread
  public TitleBarNormal2_ViewBinding(TitleBarNormal2 target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the exception message names the field.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mMsgBtn = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mMsgBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBarNormal2 target = this.target;
    // Target is cleared before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleView = null;
    target.mMsgBtn = null;
  }
}
