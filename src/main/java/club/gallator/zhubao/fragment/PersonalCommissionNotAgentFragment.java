/*
 * Screen for a user who is not an agent. Its only behavior is a bound button that opens
 * AgentActivity; data setup, view setup and lazy loading are all empty.
 */
package club.gallator.zhubao.fragment;

import android.view.View;

import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.AgentActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.utils.ActivityJumper;

public class PersonalCommissionNotAgentFragment extends LazyLoadFragment {
    /**
     * Wired up by the debounced click listener in the ViewBinding.
     */
    @OnClick(R.id.tv_commission_be_agent_btn)
    public void beAgent() {
        ActivityJumper.with(context, AgentActivity.class)
                .start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_commission_not_agent;
    }

    @Override
    protected void loadData() {

    }
}
