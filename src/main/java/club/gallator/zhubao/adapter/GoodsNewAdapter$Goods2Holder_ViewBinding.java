/*
 * Connects each view field of a GoodsNewAdapter.Goods2Holder to its view in an inflated item
 * layout, and later releases those references. The constructor looks up all five ids under the
 * given source view, and unbind clears them. ButterKnife.bind finds this class by the holder's
 * class name plus the _ViewBinding suffix.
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

public class GoodsNewAdapter$Goods2Holder_ViewBinding implements Unbinder {
  private GoodsNewAdapter.Goods2Holder target;

  @UiThread
  public GoodsNewAdapter$Goods2Holder_ViewBinding(GoodsNewAdapter.Goods2Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or its view is not of the
    // stated type, so the item layout must hold all five.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", RoundedImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsTitleTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
    target.mOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_original_price, "field 'mOriginalPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsNewAdapter.Goods2Holder target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsTitleTv = null;
    target.mAgentPriceTv = null;
    target.mPriceTv = null;
    target.mOriginalPriceTv = null;
  }
}
