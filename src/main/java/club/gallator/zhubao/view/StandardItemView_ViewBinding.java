/*
 * Binds the title and label views of a StandardItemView by id and releases them on unbind.
 */
package club.gallator.zhubao.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.donkingliang.labels.LabelsView;

public class StandardItemView_ViewBinding implements Unbinder {
  private StandardItemView target;

  @UiThread
  public StandardItemView_ViewBinding(StandardItemView target) {
    // The item view serves as both the target and the view tree searched.
    this(target, target);
  }

  @UiThread
  public StandardItemView_ViewBinding(StandardItemView target, View source) {
    this.target = target;

    // Both lookups throw when the id is absent or the view has a different type than the field
    // expects.
    target.mStandardTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mStandardTitle'", TextView.class);
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.lv_label, "field 'mLabelView'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardItemView target = this.target;
    // Nulling target first means a repeated unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStandardTitle = null;
    target.mLabelView = null;
  }
}
