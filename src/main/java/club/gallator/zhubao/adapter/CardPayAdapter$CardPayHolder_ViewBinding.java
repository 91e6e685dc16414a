/*
 * Binds the single card text view of a CardPayAdapter.CardPayHolder from its row and clears it
 * again in unbind. The lookup throws if the id is missing or not a TextView, and a second unbind
 * throws because the target is already null.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CardPayAdapter$CardPayHolder_ViewBinding implements Unbinder {
  private CardPayAdapter.CardPayHolder target;

  @UiThread
  public CardPayAdapter$CardPayHolder_ViewBinding(CardPayAdapter.CardPayHolder target,
      View source) {
    this.target = target;

    target.mCardTv = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mCardTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPayAdapter.CardPayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardTv = null;
  }
}
