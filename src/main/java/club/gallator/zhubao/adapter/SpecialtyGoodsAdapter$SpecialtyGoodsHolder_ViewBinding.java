/*
 * Connects the five annotated view fields of SpecialtyGoodsAdapter's holder to views in its item
 * layout, and releases them again. ButterKnife.bind(this, itemView) in the holder reaches this
 * constructor, which resolves each id once under source. unbind nulls those fields and the stored
 * target, so it may succeed only once.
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

public class SpecialtyGoodsAdapter$SpecialtyGoodsHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private SpecialtyGoodsAdapter.SpecialtyGoodsHolder target;

  @UiThread
  public SpecialtyGoodsAdapter$SpecialtyGoodsHolder_ViewBinding(
      SpecialtyGoodsAdapter.SpecialtyGoodsHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing under source or the view is not the
    // requested type. A layout without any one of these five ids therefore fails as soon as the
    // holder is built.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.riv_specialty_goods_img, "field 'mGoodsImg'", RoundedImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_specialty_goods_name, "field 'mGoodsName'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_specialty_goods_level, "field 'mUserLevel'", TextView.class);
    target.mSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_specialty_goods_sale_count, "field 'mSaleCount'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_specialty_goods_price, "field 'mGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyGoodsAdapter.SpecialtyGoodsHolder target = this.target;
    // Calling unbind twice fails here rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mUserLevel = null;
    target.mSaleCount = null;
    target.mGoodsPrice = null;
  }
}
