/*
 * Connects a Relationship2Activity to its layout. It looks up the app bar and toolbar fields by id
 * and sends clicks on the back and message views to the activity's back and toMessage methods. The
 * two clicked views are kept in fields so that unbind can remove their listeners. unbind then
 * clears every reference and may run only once per instance. Butter Knife's
 * DebouncingOnClickListener handles the clicks.
 */
package club.gallator.zhubao.activity.relationship;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.google.android.material.appbar.AppBarLayout;

public class Relationship2Activity_ViewBinding implements Unbinder {
  private Relationship2Activity target;

  private View view2131231192;

  private View view2131232070;

  @UiThread
  public Relationship2Activity_ViewBinding(Relationship2Activity target) {
    // Uses the activity window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Relationship2Activity_ViewBinding(final Relationship2Activity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail with an error naming the quoted field or method if the id is
    // missing or the view has the wrong type.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.abl_appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "method 'toMessage'");
    view2131232070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Relationship2Activity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of failing later
    // on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mTitleBar = null;

    // Removing the listeners matters because the anonymous listeners capture target and would
    // otherwise keep the activity reachable from its views.
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131232070.setOnClickListener(null);
    view2131232070 = null;
  }
}
