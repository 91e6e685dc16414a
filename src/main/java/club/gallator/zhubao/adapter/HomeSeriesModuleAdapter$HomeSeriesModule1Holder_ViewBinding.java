/*
 * Binds the style 1 series holder's views once the base binding has set the title. It looks up the
 * series list and the picture, and makes picture taps call toSeriesGoods through a debouncing
 * listener. unbind clears both fields and the listener, then lets the base binding clear the
 * title. A second unbind throws because target is already null.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class HomeSeriesModuleAdapter$HomeSeriesModule1Holder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModule1Holder target;

  /**
   * Kept only so unbind can remove the picture's click listener.
   */
  private View viewSeriesImg;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModule1Holder_ViewBinding(HomeSeriesModuleAdapter.HomeSeriesModule1Holder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSeriesListView = Utils.findRequiredViewAsType(source, R.id.rv_series_list, "field 'mSeriesListView'", RecyclerView.class);
    // Each required lookup throws if the id is missing from the inflated layout, and the text
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_series_img, "field 'mSeriesImgView' and method 'toSeriesGoods'");
    target.mSeriesImgView = Utils.castView(view, R.id.iv_series_img, "field 'mSeriesImgView'", ImageView.class);
    viewSeriesImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSeriesGoods();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModule1Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesListView = null;
    target.mSeriesImgView = null;

    viewSeriesImg.setOnClickListener(null);
    viewSeriesImg = null;

    super.unbind();
  }
}
