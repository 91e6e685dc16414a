/*
 * Shows the agent page by putting an AgentNotFragment into the fl_agent_page container when the
 * activity is created.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.fragment.AgentNotFragment;

public class AgentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LazyLoadFragment fragment = new AgentNotFragment();
        // The fragment is marked as visible before it is added, because a plain transaction adds
        // it and no pager sets this hint.
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_agent_page, fragment)
                .commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent;
    }
}
