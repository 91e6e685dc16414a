/*
 * Binds the image, title and price views of one scan-goods row into its holder. It also attaches a
 * touch listener to the buy button that passes every touch event on to the holder's onBuyClick.
 * The button has no field in the holder, so its view is kept here. unbind can use that stored view
 * to remove the listener after the holder's fields have been nulled. unbind works once only and
 * throws if called again.
 */
package club.gallator.zhubao.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ScanGoodsAdapter$ScanGoodsHolder_ViewBinding implements Unbinder {
  private ScanGoodsAdapter.ScanGoodsHolder target;

  /**
   * Needed only so unbind can detach the touch listener from the same button view.
   */
  private View buyButtonView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ScanGoodsAdapter$ScanGoodsHolder_ViewBinding(ScanGoodsAdapter.ScanGoodsHolder target, View source) {
    this.target = target;

    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", RoundedImageView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_goods_buy_btn, "method 'onBuyClick'");
    buyButtonView = view;
    // The listener returns whatever onBuyClick returns. While that is true, the button consumes
    // the gesture, so neither its own click handling nor the row's click listener sees the press.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onBuyClick(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanGoodsAdapter.ScanGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsTitle = null;
    target.mGoodsPrice = null;

    // Detaching the listener drops the button's reference back to the holder.
    buyButtonView.setOnTouchListener(null);
    buyButtonView = null;
  }
}
