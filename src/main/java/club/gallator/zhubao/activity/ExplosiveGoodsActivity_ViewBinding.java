/*
 * Binds the refresh layout, goods grid and spinner by id into ExplosiveGoodsActivity's fields, and
 * nulls them again on unbind. Lookups start from the given source view, or from the window decor
 * view in the one-argument form.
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

public class ExplosiveGoodsActivity_ViewBinding implements Unbinder {
    private ExplosiveGoodsActivity target;

    @UiThread
    public ExplosiveGoodsActivity_ViewBinding(ExplosiveGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExplosiveGoodsActivity_ViewBinding(ExplosiveGoodsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type. A layout
        // missing one of these views therefore fails at bind time, not later with a null field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goods_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExplosiveGoodsActivity target = this.target;
        // This guard makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mGoodsListView = null;
        target.mAnimationView = null;
    }
}
