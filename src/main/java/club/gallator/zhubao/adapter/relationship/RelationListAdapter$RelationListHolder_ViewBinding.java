/*
 * Connects the relation-list row holder to its layout: the constructor finds the required checked
 * text view by id and stores it on the holder, and unbind clears that field so the holder no
 * longer points at the view.
 */
package club.gallator.zhubao.adapter.relationship;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RelationListAdapter$RelationListHolder_ViewBinding implements Unbinder {
  private RelationListAdapter.RelationListHolder target;

  @UiThread
  public RelationListAdapter$RelationListHolder_ViewBinding(
      RelationListAdapter.RelationListHolder target, View source) {
    this.target = target;

    target.mRelationChoiceBtn = Utils.findRequiredViewAsType(source, R.id.ctv_relation, "field 'mRelationChoiceBtn'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationListAdapter.RelationListHolder target = this.target;
    // Unbinding a second time throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelationChoiceBtn = null;
  }
}
