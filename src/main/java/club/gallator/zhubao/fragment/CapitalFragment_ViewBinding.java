/*
 * ButterKnife-style binder that finds the seven view fields of CapitalFragment in the inflated
 * layout by id, and unbind later clears them so the fragment stops holding views. The binder can
 * be unbound only once.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CapitalFragment_ViewBinding implements Unbinder {
    private CapitalFragment target;

    @UiThread
    public CapitalFragment_ViewBinding(CapitalFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mCapitalBg = Utils.findRequiredViewAsType(source, R.id.iv_capital_bg, "field 'mCapitalBg'", ImageView.class);
        target.mCapitalListView = Utils.findRequiredViewAsType(source, R.id.rv_capital_list, "field 'mCapitalListView'", RecyclerView.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_money, "field 'mMoneyTv'", TextView.class);
        target.mMoneyTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_money_type, "field 'mMoneyTypeTv'", TextView.class);
        target.mResultTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_result, "field 'mResultTv'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_capital, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CapitalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so a second unbind reaches the
        // IllegalStateException above.
        this.target = null;

        target.mCapitalBg = null;
        target.mCapitalListView = null;
        target.mMoneyTv = null;
        target.mMoneyTypeTv = null;
        target.mResultTv = null;
        target.mRefreshLayout = null;
        target.mAnimationView = null;
    }
}
