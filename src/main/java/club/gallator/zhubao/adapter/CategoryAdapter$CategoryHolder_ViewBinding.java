/*
 * Binds the checkable text view of a CategoryAdapter.CategoryHolder and sends taps on it to the
 * holder's setCheck method. The tapped view is kept in clickTarget so unbind can remove its
 * listener. Like the constructor, unbind may run once, because it nulls the target first.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CategoryHolder target;

  private View clickTarget;

  @UiThread
  public CategoryAdapter$CategoryHolder_ViewBinding(CategoryAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast; it throws if the id is missing or the view is not a CheckedTextView.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mMenuTv' and method 'setCheck'");
    target.mMenuTv = Utils.castView(view, R.id.tv_category, "field 'mMenuTv'", CheckedTextView.class);
    clickTarget = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap leads to a single
    // setCheck call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCheck();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuTv = null;

    // Removing the listener drops the callback's reference to the holder.
    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
