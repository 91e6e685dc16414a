/*
 * Binds the logo image and three text views of a CardsAdapter.CardsHolder from an inflated card
 * row, and unbind releases them. It matches the card row ids used by CardAdapter's binding, so
 * both adapters rely on the same layout ids. unbind nulls the target first, so a repeated call
 * throws.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CardsAdapter$CardsHolder_ViewBinding implements Unbinder {
  private CardsAdapter.CardsHolder target;

  @UiThread
  public CardsAdapter$CardsHolder_ViewBinding(CardsAdapter.CardsHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so the holder never sees a
    // null view after construction.
    target.mCardBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_bank_logo, "field 'mCardBankLogo'", ImageView.class);
    target.mCardBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_bank_name, "field 'mCardBankName'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mCardType'", TextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardsAdapter.CardsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardBankLogo = null;
    target.mCardBankName = null;
    target.mCardType = null;
    target.mCardNum = null;
  }
}
