/*
 * Fills a LiveGoodsHolder's six view fields from its row view and sends debounced clicks on the
 * add and buy buttons to the holder's onBtnClick(View). The add and buy views are also kept here
 * so unbind() can remove their listeners before nulling the references.
 */
package club.gallator.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveGoodsAdapter$LiveGoodsHolder_ViewBinding implements Unbinder {
  private LiveGoodsAdapter.LiveGoodsHolder target;

  private View viewAdd;

  private View viewBuy;

  @UiThread
  public LiveGoodsAdapter$LiveGoodsHolder_ViewBinding(final LiveGoodsAdapter.LiveGoodsHolder target,
      View source) {
    this.target = target;

    View view;
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_live_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_live_goods_attr, "field 'mGoodsAttrTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_live_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    // Add and buy are both fields and click targets, so each is found once, cast to TextView and
    // stored.
    view = Utils.findRequiredView(source, R.id.tv_live_goods_add, "field 'mAddBtn' and method 'onBtnClick'");
    target.mAddBtn = Utils.castView(view, R.id.tv_live_goods_add, "field 'mAddBtn'", TextView.class);
    viewAdd = view;
    // Debounced listeners ignore repeated clicks that arrive in quick succession, so a fast double
    // tap on add or buy reaches onBtnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same method with their own view, which is how the adapter tells
        // add from buy.
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_goods_buy, "field 'mBuyBtn' and method 'onBtnClick'");
    target.mBuyBtn = Utils.castView(view, R.id.tv_live_goods_buy, "field 'mBuyBtn'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsAdapter.LiveGoodsHolder target = this.target;
    // The first unbind() nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsAttrTv = null;
    target.mGoodsPriceTv = null;
    target.mAddBtn = null;
    target.mBuyBtn = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
