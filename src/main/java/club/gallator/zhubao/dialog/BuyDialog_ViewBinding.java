/*
 * Connects a BuyDialog to its layout. The constructor finds each bound view by id, casts it to the
 * field's type and stores it on the dialog, then attaches click listeners that forward to the
 * dialog's count and button methods. unbind reverses this by clearing the dialog's view fields and
 * detaching the four listeners held in this class's view fields. A binding can be cleared only
 * once, and a second unbind throws.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class BuyDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private BuyDialog target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View viewSubtractGoodsCount;

  private View viewAddGoodsCount;

  private View viewAddShoppingBag;

  private View viewBuy;

  /**
   * Binds against the window's decor view. BuyDialog itself calls ButterKnife.bind with its
   * inflated layout, which uses the two-argument constructor.
   */
  @UiThread
  public BuyDialog_ViewBinding(BuyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyDialog_ViewBinding(final BuyDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time with an exception naming the field if the layout lacks the id
    // or the view has a different type.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_dialog_goods_img, "field 'mGoodsImgView'", ImageView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_trademark, "field 'mGoodsTrademarkTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mGoodsInventoryTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_inventory, "field 'mGoodsInventoryTv'", TextView.class);
    // The description names both the field and the method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_goods_count_subtract, "field 'mGoodCountSubtractBtn' and method 'subtractGoodsCount'");
    target.mGoodCountSubtractBtn = Utils.castView(view, R.id.tv_goods_count_subtract, "field 'mGoodCountSubtractBtn'", TextView.class);
    viewSubtractGoodsCount = view;
    // The debouncing listener drops any click that arrives before the reset queued by the previous
    // click has run on the main thread, so a fast double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subtractGoodsCount();
      }
    });
    target.mGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mGoodsCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_count_add, "field 'mGoodsAddBtn' and method 'addGoodsCount'");
    target.mGoodsAddBtn = Utils.castView(view, R.id.tv_goods_count_add, "field 'mGoodsAddBtn'", TextView.class);
    viewAddGoodsCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addGoodsCount();
      }
    });
    // Both action buttons forward to btnClick with the clicked view, which btnClick uses to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.ll_dialog_buy_add_shopping_bag, "field 'mAddToShoppingBagBtn' and method 'btnClick'");
    target.mAddToShoppingBagBtn = Utils.castView(view, R.id.ll_dialog_buy_add_shopping_bag, "field 'mAddToShoppingBagBtn'", LinearLayout.class);
    viewAddShoppingBag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_buy_btn, "field 'mBuyBtn' and method 'btnClick'");
    target.mBuyBtn = Utils.castView(view, R.id.tv_dialog_buy_btn, "field 'mBuyBtn'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.mStandardListView = Utils.findRequiredViewAsType(source, R.id.rv_standard, "field 'mStandardListView'", RecyclerView.class);
    target.mStandardLayout = Utils.findRequiredViewAsType(source, R.id.nsv_standard, "field 'mStandardLayout'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyDialog target = this.target;
    // Reading and clearing target first makes a second unbind fail with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsPriceTv = null;
    target.mGoodsNameTv = null;
    target.mGoodsTrademarkTv = null;
    target.mAgentPriceTv = null;
    target.mGoodsInventoryTv = null;
    target.mGoodCountSubtractBtn = null;
    target.mGoodsCountTv = null;
    target.mGoodsAddBtn = null;
    target.mAddToShoppingBagBtn = null;
    target.mBuyBtn = null;
    target.mStandardListView = null;
    target.mStandardLayout = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the dialog.
    viewSubtractGoodsCount.setOnClickListener(null);
    viewSubtractGoodsCount = null;
    viewAddGoodsCount.setOnClickListener(null);
    viewAddGoodsCount = null;
    viewAddShoppingBag.setOnClickListener(null);
    viewAddShoppingBag = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
