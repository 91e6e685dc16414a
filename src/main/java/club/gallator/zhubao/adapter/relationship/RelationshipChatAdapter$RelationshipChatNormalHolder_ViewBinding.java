/*
 * Extends the shared chat row binding for right-side text rows, adding the tip layout, the
 * send-status label and the coin tip label. Debounced clicks on the send-status label go to the
 * holder's resend method. Unbind drops that listener and the kept view, then lets the base class
 * clear the shared views.
 */
package club.gallator.zhubao.adapter.relationship;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RelationshipChatAdapter$RelationshipChatNormalHolder_ViewBinding extends RelationshipChatAdapter$RelationshipChatHolder_ViewBinding {
  private RelationshipChatAdapter.RelationshipChatNormalHolder target;

  private View sentTipView;

  @UiThread
  public RelationshipChatAdapter$RelationshipChatNormalHolder_ViewBinding(
      final RelationshipChatAdapter.RelationshipChatNormalHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.ll_chat_tip, "field 'mTipLayout'", LinearLayout.class);
    // One lookup serves both the field and the click method: the same view is cast for the field
    // and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_tip_send, "field 'mSentTipTv' and method 'resend'");
    target.mSentTipTv = Utils.castView(view, R.id.tv_tip_send, "field 'mSentTipTv'", TextView.class);
    sentTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resend(v);
      }
    });
    target.mCoinTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip_coin, "field 'mCoinTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RelationshipChatAdapter.RelationshipChatNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipLayout = null;
    target.mSentTipTv = null;
    target.mCoinTipTv = null;

    sentTipView.setOnClickListener(null);
    sentTipView = null;

    // The base unbind runs last because it clears the shared time, avatar and text fields.
    super.unbind();
  }
}
