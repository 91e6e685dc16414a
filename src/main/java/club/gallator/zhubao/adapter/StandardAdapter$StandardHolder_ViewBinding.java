/*
 * Connects the title text view and the label group of a product specification row to
 * StandardAdapter.StandardHolder, and unbind clears those two fields.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.donkingliang.labels.LabelsView;

public class StandardAdapter$StandardHolder_ViewBinding implements Unbinder {
  private StandardAdapter.StandardHolder target;

  @UiThread
  public StandardAdapter$StandardHolder_ViewBinding(StandardAdapter.StandardHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the layout lacks the ID or
    // holds a view of another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.lv_label, "field 'mLabelView'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardAdapter.StandardHolder target = this.target;
    // A second unbind call fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mLabelView = null;
  }
}
