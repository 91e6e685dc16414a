/*
 * Root of the binding chain: it sets the title text view that every module holder has and clears
 * it on unbind. Subclass bindings call this constructor first and this unbind last, as @CallSuper
 * asks of overrides.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class HomeSeriesModuleAdapter$HomeSeriesModuleHolder_ViewBinding implements Unbinder {
  private HomeSeriesModuleAdapter.HomeSeriesModuleHolder target;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModuleHolder_ViewBinding(HomeSeriesModuleAdapter.HomeSeriesModuleHolder target,
      View source) {
    this.target = target;

    target.mSeriesTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_series_title, "field 'mSeriesTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModuleHolder target = this.target;
    // A cleared target marks the bindings as released, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesTitleTv = null;
  }
}
