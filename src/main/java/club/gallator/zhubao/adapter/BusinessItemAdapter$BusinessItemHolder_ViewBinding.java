/*
 * Attaches the three views of a package row to a BusinessItemHolder, and later detaches them. The
 * constructor finds each view by its layout id under the given root and casts it to the field's
 * type. ButterKnife fails at once if a required view is missing. unbind drops the holder and nulls
 * those fields, and may run only once per binding.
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

public class BusinessItemAdapter$BusinessItemHolder_ViewBinding implements Unbinder {
  private BusinessItemAdapter.BusinessItemHolder target;

  @UiThread
  public BusinessItemAdapter$BusinessItemHolder_ViewBinding(
      BusinessItemAdapter.BusinessItemHolder target, View source) {
    this.target = target;

    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.riv_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessItemAdapter.BusinessItemHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of touching a holder it
    // no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
  }
}
