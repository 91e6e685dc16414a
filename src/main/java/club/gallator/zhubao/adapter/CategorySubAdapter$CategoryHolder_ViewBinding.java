/*
 * Attaches a CategorySubAdapter.CategoryHolder's image and name fields to the views with ids
 * iv_category_img and tv_category_name inside the row view, failing if either is absent or of the
 * wrong type, and unbind detaches them again.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CategorySubAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private CategorySubAdapter.CategoryHolder target;

  @UiThread
  public CategorySubAdapter$CategoryHolder_ViewBinding(CategorySubAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.mCatrgoryImg = Utils.findRequiredViewAsType(source, R.id.iv_category_img, "field 'mCatrgoryImg'", ImageView.class);
    target.mCategoryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mCategoryNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySubAdapter.CategoryHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatrgoryImg = null;
    target.mCategoryNameTv = null;
  }
}
