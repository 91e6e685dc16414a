/*
 * Wires the style 4 holder on top of the goods-holder binding. The series picture becomes a field,
 * and both the picture and the 'all' text call toSeriesGoods through debouncing listeners. unbind
 * removes both listeners and clears the picture field, then the goods and base bindings clear
 * theirs.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class HomeSeriesModuleAdapter$HomeSeriesModule4Holder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleGoodsHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModule4Holder target;

  private View viewSeriesImg;

  /**
   * The 'all' text is looked up only for its click, so this view is kept just to remove the
   * listener in unbind.
   */
  private View viewGoodsAll;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModule4Holder_ViewBinding(HomeSeriesModuleAdapter.HomeSeriesModule4Holder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_series_img, "field 'mSeriesImgView' and method 'toSeriesGoods'");
    target.mSeriesImgView = Utils.castView(view, R.id.iv_series_img, "field 'mSeriesImgView'", ImageView.class);
    viewSeriesImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSeriesGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_all, "method 'toSeriesGoods'");
    viewGoodsAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSeriesGoods();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModule4Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails here before touching any view already
    // released.
    this.target = null;

    target.mSeriesImgView = null;

    viewSeriesImg.setOnClickListener(null);
    viewSeriesImg = null;
    viewGoodsAll.setOnClickListener(null);
    viewGoodsAll = null;

    super.unbind();
  }
}
