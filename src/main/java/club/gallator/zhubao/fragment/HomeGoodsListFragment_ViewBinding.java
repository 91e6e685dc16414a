/*
 * Binds the refresh layout and goods list of HomeGoodsListFragment by id, failing at construction
 * when either is missing or of another type; unbind clears both fields and works only once.
 */
package club.gallator.zhubao.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeGoodsListFragment_ViewBinding implements Unbinder {
  private HomeGoodsListFragment target;

  @UiThread
  public HomeGoodsListFragment_ViewBinding(HomeGoodsListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsListFragment target = this.target;
    // this.target is cleared before the fields, which is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mGoodsListView = null;
  }
}
