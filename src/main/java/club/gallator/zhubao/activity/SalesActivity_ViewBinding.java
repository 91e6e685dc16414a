/*
 * Binds SalesActivity's five annotated view fields. Each view is looked up by id in a source view
 * and assigned to the activity's package-private fields. Utils.findRequiredViewAsType fails if a
 * view is missing or has the wrong type. unbind nulls the fields and allows only one call.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SalesActivity_ViewBinding implements Unbinder {
  private SalesActivity target;

  @UiThread
  public SalesActivity_ViewBinding(SalesActivity target) {
    // With no source given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesActivity_ViewBinding(SalesActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mSalesPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_price, "field 'mSalesPriceTv'", TextView.class);
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_sales_goods_order, "field 'mOrderListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_sales_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSalesPriceTv = null;
    target.mOrderListView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}
