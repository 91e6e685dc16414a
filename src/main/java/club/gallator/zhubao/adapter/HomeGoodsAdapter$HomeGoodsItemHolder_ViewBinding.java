/*
 * Binds the image, name, price and agent-price views of a HomeGoodsItemHolder and clears them on
 * unbind. ButterKnife.bind runs in the base holder's constructor with the subclass instance.
 * Because the lookup goes by the runtime class, item holders reach this binding.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class HomeGoodsAdapter$HomeGoodsItemHolder_ViewBinding implements Unbinder {
  private HomeGoodsAdapter.HomeGoodsItemHolder target;

  @UiThread
  public HomeGoodsAdapter$HomeGoodsItemHolder_ViewBinding(HomeGoodsAdapter.HomeGoodsItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_goods_home lacks the id or holds a different view type there.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_price, "field 'mAgentPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsAdapter.HomeGoodsItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
    target.mAgentPriceTv = null;
  }
}
