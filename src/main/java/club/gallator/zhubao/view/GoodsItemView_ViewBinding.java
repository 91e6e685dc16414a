/*
 * Fills the five bound fields of a GoodsItemView from views found under a source view and nulls
 * those fields on unbind. ButterKnife.bind creates this binder during initView.
 */
package club.gallator.zhubao.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsItemView_ViewBinding implements Unbinder {
  private GoodsItemView target;

  @UiThread
  public GoodsItemView_ViewBinding(GoodsItemView target) {
    this(target, target);
  }

  @UiThread
  public GoodsItemView_ViewBinding(GoodsItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. A layout change that drops or retypes one of these ids therefore breaks
    // construction.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_goods_item_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_trademark, "field 'mGoodsTrademarkTv'", TextView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_agent_price, "field 'mGoodsAgentPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsTrademarkTv = null;
    target.mGoodsTitleTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsAgentPriceTv = null;
  }
}
