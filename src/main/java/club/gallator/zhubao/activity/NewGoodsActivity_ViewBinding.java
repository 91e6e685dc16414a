/*
 * Binds the refresh layout, goods grid and loading spinner of NewGoodsActivity to their views by
 * id, and unbind nulls all three again.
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

public class NewGoodsActivity_ViewBinding implements Unbinder {
    private NewGoodsActivity target;

    @UiThread
    public NewGoodsActivity_ViewBinding(NewGoodsActivity target) {
        // Without a source view, the lookups use the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewGoodsActivity_ViewBinding(NewGoodsActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing or mistyped view fails here at bind
        // time.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goods_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGoodsActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mGoodsListView = null;
        target.mAnimationView = null;
    }
}
