/*
 * Binds the style 2 holder's series list after the base binding sets the title, and unbind clears
 * it before handing over to the base unbind. Unbinding twice throws IllegalStateException because
 * target is cleared first.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class HomeSeriesModuleAdapter$HomeSeriesModule2Holder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModule2Holder target;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModule2Holder_ViewBinding(HomeSeriesModuleAdapter.HomeSeriesModule2Holder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSeriesListView = Utils.findRequiredViewAsType(source, R.id.rv_series_list, "field 'mSeriesListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModule2Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesListView = null;

    // The base unbind runs last and clears the title field.
    super.unbind();
  }
}
