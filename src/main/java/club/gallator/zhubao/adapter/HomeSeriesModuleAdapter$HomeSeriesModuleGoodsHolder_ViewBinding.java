/*
 * Binds the goods list and footer line shared by the style 3 to 6 holders, after the base binding
 * sets the title. These are the views the holder's setupRecyclerView and the adapter's
 * onBindViewHolder work on.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class HomeSeriesModuleAdapter$HomeSeriesModuleGoodsHolder_ViewBinding extends HomeSeriesModuleAdapter$HomeSeriesModuleHolder_ViewBinding {
  private HomeSeriesModuleAdapter.HomeSeriesModuleGoodsHolder target;

  @UiThread
  public HomeSeriesModuleAdapter$HomeSeriesModuleGoodsHolder_ViewBinding(HomeSeriesModuleAdapter.HomeSeriesModuleGoodsHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    // The footer line is taken as a plain View because only its visibility is changed.
    target.mFooterLine = Utils.findRequiredView(source, R.id.line_footer, "field 'mFooterLine'");
  }

  @Override
  public void unbind() {
    HomeSeriesModuleAdapter.HomeSeriesModuleGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsListView = null;
    target.mFooterLine = null;

    // The base unbind runs last and clears the title.
    super.unbind();
  }
}
