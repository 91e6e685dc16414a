/*
 * Extends the shared chat row binding for left-side text rows with one extra field, the coin tip
 * label. That label is found on bind and set to null on unbind, before the base class clears the
 * shared views.
 */
package club.gallator.zhubao.adapter.relationship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RelationshipChatAdapter$RelationshipChatNormalLeftHolder_ViewBinding extends RelationshipChatAdapter$RelationshipChatHolder_ViewBinding {
  private RelationshipChatAdapter.RelationshipChatNormalLeftHolder target;

  @UiThread
  public RelationshipChatAdapter$RelationshipChatNormalLeftHolder_ViewBinding(
      RelationshipChatAdapter.RelationshipChatNormalLeftHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mCoinTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip_coin, "field 'mCoinTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RelationshipChatAdapter.RelationshipChatNormalLeftHolder target = this.target;
    // A repeat call throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoinTipTv = null;

    super.unbind();
  }
}
