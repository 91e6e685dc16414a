/*
 * Looks up the single text view of a GoodsRightView by id and type, stores it in mGoodsRightTv,
 * and clears that field on unbind. The lookup throws if item_goods_right lacks tv_goods_right or
 * if that view is not a TextView. Unbind can succeed only once.
 */
package club.gallator.zhubao.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class GoodsRightView_ViewBinding implements Unbinder {
  private GoodsRightView target;

  @UiThread
  public GoodsRightView_ViewBinding(GoodsRightView target) {
    this(target, target);
  }

  @UiThread
  public GoodsRightView_ViewBinding(GoodsRightView target, View source) {
    this.target = target;

    target.mGoodsRightTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_right, "field 'mGoodsRightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsRightView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsRightTv = null;
  }
}
