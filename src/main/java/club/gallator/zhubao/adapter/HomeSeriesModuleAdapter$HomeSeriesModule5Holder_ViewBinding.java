/*
 * Adds the series picture field and its click to toSeriesGoods on top of the goods-holder binding
 * for style 5. unbind clears the picture and removes its listener, then the goods and base
 * bindings clear the list, the footer line and the title.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class HomeSeriesModuleAdapter$HomeSeriesModule5Holder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleGoodsHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModule5Holder target;

  private View viewSeriesImg;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModule5Holder_ViewBinding(HomeSeriesModuleAdapter.HomeSeriesModule5Holder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_series_img, "field 'mSeriesImgView' and method 'toSeriesGoods'");
    target.mSeriesImgView = Utils.castView(view, R.id.iv_series_img, "field 'mSeriesImgView'", ImageView.class);
    viewSeriesImg = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted reset runs,
    // so a quick double tap opens the series page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSeriesGoods();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModule5Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the picture is cleared here; the goods list and footer line belong to the parent
    // binding.
    target.mSeriesImgView = null;

    viewSeriesImg.setOnClickListener(null);
    viewSeriesImg = null;

    super.unbind();
  }
}
