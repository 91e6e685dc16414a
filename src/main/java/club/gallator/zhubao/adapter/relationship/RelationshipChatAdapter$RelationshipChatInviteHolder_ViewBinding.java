/*
 * Extends the shared chat row binding for invite rows. After the base views are found, it finds
 * the lock button, stores it on the holder and sends its debounced clicks to the holder's
 * inviteClick. Unbind removes that listener and the kept view, then hands over to the base unbind.
 */
package club.gallator.zhubao.adapter.relationship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RelationshipChatAdapter$RelationshipChatInviteHolder_ViewBinding extends RelationshipChatAdapter$RelationshipChatHolder_ViewBinding {
  private RelationshipChatAdapter.RelationshipChatInviteHolder target;

  private View lockBtnView;

  @UiThread
  public RelationshipChatAdapter$RelationshipChatInviteHolder_ViewBinding(
      final RelationshipChatAdapter.RelationshipChatInviteHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_lock_btn, "field 'mLockBtn' and method 'inviteClick'");
    target.mLockBtn = Utils.castView(view, R.id.tv_lock_btn, "field 'mLockBtn'", TextView.class);
    // The raw view is kept so that unbind can detach the click listener after the holder field is
    // cleared.
    lockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RelationshipChatAdapter.RelationshipChatInviteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLockBtn = null;

    lockBtnView.setOnClickListener(null);
    lockBtnView = null;

    super.unbind();
  }
}
