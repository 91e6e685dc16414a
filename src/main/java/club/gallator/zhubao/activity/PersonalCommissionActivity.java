/*
 * Hosts the commission page: onCreate sets the title bar's title and back button, then places a
 * PersonalCommissionAgentFragment into the fl_commission_page container.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.fragment.PersonalCommissionAgentFragment;
import club.gallator.zhubao.view.TitleBarNormal;

/**
 * 我的佣金
 */
public class PersonalCommissionActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.fl_commission_page)
    FrameLayout mCommissionPageLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_commission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        addCommissionFragment();
    }

    /**
     *  添加代理佣金页面
     */
    private void addCommissionFragment() {
        LazyLoadFragment fragment = new PersonalCommissionAgentFragment();
        // The flag is set before the transaction, so the fragment is already marked user-visible
        // when it is attached.
        fragment.setUserVisibleHint(true);
        // replace, not add, so any fragment already in the container is removed first instead of
        // being stacked under the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_commission_page, fragment)
                .commit();
    }

    private void initTitleBar() {
        mTitleBar.setTitle("我的佣金");
        mTitleBar.setOnBackBtnClickListener(view -> {
            finish();
        });
    }
}
