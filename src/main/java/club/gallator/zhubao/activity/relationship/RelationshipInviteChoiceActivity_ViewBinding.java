/*
 * Butter Knife style binder for the invite choice screen: it assigns the avatar, name, relation
 * label, relation grid and confirm button from a view tree into the activity and routes confirm
 * button clicks to confirmRelationship. The button view is kept in its own field so that unbind
 * can detach its listener after the activity's fields are nulled.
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

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipInviteChoiceActivity_ViewBinding implements Unbinder {
  private RelationshipInviteChoiceActivity target;

  private View confirmBtnView;

  @UiThread
  public RelationshipInviteChoiceActivity_ViewBinding(
      RelationshipInviteChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipInviteChoiceActivity_ViewBinding(final RelationshipInviteChoiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mRelationTv = Utils.findRequiredViewAsType(source, R.id.ctv_relation, "field 'mRelationTv'", CheckedTextView.class);
    target.mRelationListView = Utils.findRequiredViewAsType(source, R.id.rv_relation, "field 'mRelationListView'", RecyclerView.class);
    // The confirm button is looked up once as a plain View and then cast, so the same object
    // serves as the field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'confirmRelationship'");
    target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach confirmRelationship.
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
    RelationshipInviteChoiceActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mRelationTv = null;
    target.mRelationListView = null;
    target.mConfirmBtn = null;

    // Detaching the listener drops its reference to the activity, which it captured as a final
    // variable.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
