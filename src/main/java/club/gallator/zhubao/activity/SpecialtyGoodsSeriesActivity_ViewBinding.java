/*
 * Binds the title bar, refresh layout and series list of SpecialtyGoodsSeriesActivity to views
 * found by id under a root view, and nulls them on unbind. Unbind works once; after that the
 * target is gone and a second call throws IllegalStateException.
 */
package club.gallator.zhubao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpecialtyGoodsSeriesActivity_ViewBinding implements Unbinder {
  private SpecialtyGoodsSeriesActivity target;

  @UiThread
  public SpecialtyGoodsSeriesActivity_ViewBinding(SpecialtyGoodsSeriesActivity target) {
    // The activity window's decor view is the search root, so this must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialtyGoodsSeriesActivity_ViewBinding(SpecialtyGoodsSeriesActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    // Each lookup throws if the id is missing or the view is not of the given type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSeriesListView = Utils.findRequiredViewAsType(source, R.id.rv_series_list, "field 'mSeriesListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyGoodsSeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRefreshLayout = null;
    target.mSeriesListView = null;
  }
}
