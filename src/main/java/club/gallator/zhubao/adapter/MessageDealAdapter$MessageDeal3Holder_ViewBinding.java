/*
 * Adds the price text view to the third deal holder on top of the shared views bound by the
 * parent, and on unbind nulls it first and then lets the parent clear the shared fields.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class MessageDealAdapter$MessageDeal3Holder_ViewBinding extends MessageDealAdapter$MessageDealHolder_ViewBinding {
  private MessageDealAdapter.MessageDeal3Holder target;

  @UiThread
  public MessageDealAdapter$MessageDeal3Holder_ViewBinding(
      MessageDealAdapter.MessageDeal3Holder target, View source) {
    // The parent constructor runs first, so the shared views are filled before the price lookup.
    super(target, source);

    this.target = target;

    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDealAdapter.MessageDeal3Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceTv = null;

    super.unbind();
  }
}
