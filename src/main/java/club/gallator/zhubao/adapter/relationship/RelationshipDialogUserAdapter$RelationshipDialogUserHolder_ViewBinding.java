/*
 * Binds the dialog user row: the constructor finds the avatar, nickname, relation label and
 * function button on the row view, stores them on the holder, and sends debounced button clicks to
 * the holder's onClick. Unbind clears the four fields, removes the button listener and drops the
 * kept button view.
 */
package club.gallator.zhubao.adapter.relationship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipDialogUserAdapter$RelationshipDialogUserHolder_ViewBinding implements Unbinder {
  private RelationshipDialogUserAdapter.RelationshipDialogUserHolder target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View functionBtnView;

  @UiThread
  public RelationshipDialogUserAdapter$RelationshipDialogUserHolder_ViewBinding(
      final RelationshipDialogUserAdapter.RelationshipDialogUserHolder target, View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNicknameTv'", TextView.class);
    target.mRelationTv = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mRelationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_function_button, "field 'mFunctionBtn' and method 'onClick'");
    target.mFunctionBtn = Utils.castView(view, R.id.tv_function_button, "field 'mFunctionBtn'", TextView.class);
    functionBtnView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipDialogUserAdapter.RelationshipDialogUserHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mNicknameTv = null;
    target.mRelationTv = null;
    target.mFunctionBtn = null;

    functionBtnView.setOnClickListener(null);
    functionBtnView = null;
  }
}
