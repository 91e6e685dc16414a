/*
 * Routes clicks on the tv_commission_be_agent_btn view to beAgent and removes that listener again
 * on unbind. The fragment has no bound view fields, so unbind clears only the target and the kept
 * button view.
 */
package club.gallator.zhubao.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class PersonalCommissionNotAgentFragment_ViewBinding implements Unbinder {
    private PersonalCommissionNotAgentFragment target;

    private View beAgentBtnView;

    @UiThread
    public PersonalCommissionNotAgentFragment_ViewBinding(final PersonalCommissionNotAgentFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_commission_be_agent_btn, "method 'beAgent'");
        this.beAgentBtnView = view;
        // Debounced like the withdraw button, so rapid taps call beAgent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.beAgent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is nulled right after this check.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        beAgentBtnView.setOnClickListener(null);
        beAgentBtnView = null;
    }
}
