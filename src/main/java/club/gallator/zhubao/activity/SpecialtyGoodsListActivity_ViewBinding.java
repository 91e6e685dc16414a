/*
 * Connects the four view fields of SpecialtyGoodsListActivity to views found by id under a root
 * view, and clears them again on unbind. The constructor fills every field at once. Unbind may run
 * only once: it nulls the target on the first call, so a second call throws.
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpecialtyGoodsListActivity_ViewBinding implements Unbinder {
  private SpecialtyGoodsListActivity target;

  @UiThread
  public SpecialtyGoodsListActivity_ViewBinding(SpecialtyGoodsListActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialtyGoodsListActivity_ViewBinding(SpecialtyGoodsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has another type, and
    // the quoted field name goes into the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goods_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_specialty_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mRefreshLayout = null;
    target.mGoodsListView = null;
    target.mAnimationView = null;
  }
}
