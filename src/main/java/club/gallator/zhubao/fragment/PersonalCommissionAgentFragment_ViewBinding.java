/*
 * Binds PersonalCommissionAgentFragment's five view fields to views found by id and routes clicks
 * on the withdraw button to withDraw. The button view is kept in withdrawBtnView so that unbind
 * can remove its listener. unbind then nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalCommissionAgentFragment_ViewBinding implements Unbinder {
    private PersonalCommissionAgentFragment target;

    private View withdrawBtnView;

    @UiThread
    public PersonalCommissionAgentFragment_ViewBinding(final PersonalCommissionAgentFragment target, View source) {
        this.target = target;

        target.mWithdrawListView = Utils.findRequiredViewAsType(source, R.id.rv_commission_withdraw_list, "field 'mWithdrawListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_commission_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'mCommissionTv'", TextView.class);
        target.mWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_withdraw, "field 'mWithdrawTv'", TextView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
        // The button has no field in the fragment; the description string names the method for the
        // error raised if the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_commission_withdraw_btn, "method 'withDraw'");
        this.withdrawBtnView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
        // handled the previous one, so a quick double tap calls withDraw only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.withDraw();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCommissionAgentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWithdrawListView = null;
        target.mRefreshLayout = null;
        target.mCommissionTv = null;
        target.mWithdrawTv = null;
        target.mAnimationView = null;

        // Detaching the listener releases the anonymous class that holds the fragment reference.
        withdrawBtnView.setOnClickListener(null);
        withdrawBtnView = null;
    }
}
