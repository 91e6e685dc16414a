/*
 * Fills the first deal holder's price text view from tv_order_price after the parent binding has
 * filled the shared message views, and on unbind clears that field before the parent clears the
 * rest.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class MessageDealAdapter$MessageDeal1Holder_ViewBinding extends MessageDealAdapter$MessageDealHolder_ViewBinding {
  private MessageDealAdapter.MessageDeal1Holder target;

  @UiThread
  public MessageDealAdapter$MessageDeal1Holder_ViewBinding(
      MessageDealAdapter.MessageDeal1Holder target, View source) {
    super(target, source);

    this.target = target;

    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDealAdapter.MessageDeal1Holder target = this.target;
    // A second unbind call finds target already null and throws, so each binding is cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceTv = null;

    super.unbind();
  }
}
