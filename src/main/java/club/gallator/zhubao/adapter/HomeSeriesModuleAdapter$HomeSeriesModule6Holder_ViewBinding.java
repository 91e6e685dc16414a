/*
 * Binds only a click for the style 6 holder: the 'more' text calls toSeriesGoods, on top of the
 * list and footer line from the goods-holder binding. No field is set here, so unbind only removes
 * that listener before the parent bindings clear theirs.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class HomeSeriesModuleAdapter$HomeSeriesModule6Holder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleGoodsHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModule6Holder target;

  private View viewGoodsMore;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModule6Holder_ViewBinding(HomeSeriesModuleAdapter.HomeSeriesModule6Holder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_goods_more, "method 'toSeriesGoods'");
    viewGoodsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSeriesGoods();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is checked directly because this binding has no field of target to clear.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewGoodsMore.setOnClickListener(null);
    viewGoodsMore = null;

    super.unbind();
  }
}
