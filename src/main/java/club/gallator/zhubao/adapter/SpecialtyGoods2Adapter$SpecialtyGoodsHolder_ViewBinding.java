/*
 * Connects the four annotated view fields of SpecialtyGoods2Adapter's holder to views in its item
 * layout, and later releases them. ButterKnife.bind(this, itemView) in the holder leads to this
 * constructor, which looks up each id once under the given source view. unbind nulls those fields
 * and the stored target, so it can succeed only once.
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

public class SpecialtyGoods2Adapter$SpecialtyGoodsHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null here marks the bindings as already cleared.
   */
  private SpecialtyGoods2Adapter.SpecialtyGoodsHolder target;

  @UiThread
  public SpecialtyGoods2Adapter$SpecialtyGoodsHolder_ViewBinding(
      SpecialtyGoods2Adapter.SpecialtyGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view has
    // another type. A layout lacking any of these ids therefore fails when the holder is created,
    // not later in onBindViewHolder.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_price, "field 'mAgentPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyGoods2Adapter.SpecialtyGoodsHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
    target.mAgentPriceTv = null;
  }
}
