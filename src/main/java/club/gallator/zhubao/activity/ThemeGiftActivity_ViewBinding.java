/*
 * Binds the theme gift screen's refresh layout, goods grid and loading spinner from the activity's
 * window by view id. Unbind sets all three fields and the target to null, so it can run only once.
 */
package club.gallator.zhubao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ThemeGiftActivity_ViewBinding implements Unbinder {
  private ThemeGiftActivity target;

  @UiThread
  public ThemeGiftActivity_ViewBinding(ThemeGiftActivity target) {
    // The search root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeGiftActivity_ViewBinding(ThemeGiftActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the named class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goods_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mGoodsListView = null;
    target.mAnimationView = null;
  }
}
