/*
 * Binds ScanResultActivity's four annotated view fields. Each view is looked up by id in a source
 * view and assigned to the activity's package-private fields. Utils.findRequiredViewAsType fails
 * if a view is missing or has the wrong type. unbind nulls the fields and may be called only once.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // With no source given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultActivity target = this.target;
    // Clearing target makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mGoodsListView = null;
    target.mAnimationView = null;
    target.mEmptyLayout = null;
  }
}
