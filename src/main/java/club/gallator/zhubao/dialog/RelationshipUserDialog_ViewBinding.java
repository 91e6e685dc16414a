/*
 * Binds the user list dialog's RecyclerView field from the given root view and fails with the
 * field name if the layout lacks it. There are no click bindings, so unbind only clears that
 * field. Calling unbind twice throws.
 */
package club.gallator.zhubao.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RelationshipUserDialog_ViewBinding implements Unbinder {
  private RelationshipUserDialog target;

  @UiThread
  public RelationshipUserDialog_ViewBinding(RelationshipUserDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipUserDialog_ViewBinding(RelationshipUserDialog target, View source) {
    this.target = target;

    target.mUserListView = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mUserListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserListView = null;

  }
}
