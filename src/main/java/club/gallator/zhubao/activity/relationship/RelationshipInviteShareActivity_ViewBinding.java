/*
 * Butter Knife style binder for the invite share screen: it assigns the relation label, relation
 * grid and confirm button from a view tree into the activity and sends confirm button clicks to
 * confirmRelationship. The one-argument constructor uses the window's decor view as the root.
 * unbind nulls the activity's fields, then removes the button listener using the view kept in
 * confirmBtnView.
 */
package club.gallator.zhubao.activity.relationship;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RelationshipInviteShareActivity_ViewBinding implements Unbinder {
  private RelationshipInviteShareActivity target;

  private View confirmBtnView;

  @UiThread
  public RelationshipInviteShareActivity_ViewBinding(
      RelationshipInviteShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipInviteShareActivity_ViewBinding(final RelationshipInviteShareActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRelationTv = Utils.findRequiredViewAsType(source, R.id.ctv_relation, "field 'mRelationTv'", CheckedTextView.class);
    target.mRelationListView = Utils.findRequiredViewAsType(source, R.id.rv_relation, "field 'mRelationListView'", RecyclerView.class);
    // Found once as a plain View so the same object is both the mConfirmBtn field and the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'confirmRelationship'");
    target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // Debounced so rapid repeat taps are filtered before reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmRelationship();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipInviteShareActivity target = this.target;
    // target marks whether binding is live; unbind may succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelationTv = null;
    target.mRelationListView = null;
    target.mConfirmBtn = null;

    // Clears the listener so the view no longer holds the activity through the captured target.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
