/*
 * Binds the single title TextView of a HomeGoldClassificationHolder from its item layout and
 * clears it again on unbind. The lookup throws if the layout lacks tv_gold_menu_title or holds a
 * view there that is not a TextView.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class HomeGoldClassificationAdapter$HomeGoldClassificationHolder_ViewBinding implements Unbinder {
  private HomeGoldClassificationAdapter.HomeGoldClassificationHolder target;

  @UiThread
  public HomeGoldClassificationAdapter$HomeGoldClassificationHolder_ViewBinding(HomeGoldClassificationAdapter.HomeGoldClassificationHolder target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_gold_menu_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoldClassificationAdapter.HomeGoldClassificationHolder target = this.target;
    // Calling unbind twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
