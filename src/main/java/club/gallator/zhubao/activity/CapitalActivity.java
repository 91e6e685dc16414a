/*
 * Shows a titled screen with four tabs, each a CapitalFragment given its tab title and a
 * capital_type argument from 1 to 4, paged through a ViewPager. onCreate sets up the title bar
 * first, then builds the fragments and the adapter, then links the tab strip to the pager, which
 * needs the adapter already in place.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.TabPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.BaseFragment;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.fragment.CapitalFragment;
import club.gallator.zhubao.view.TitleBarNormal;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CapitalActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;

    @BindView(R.id.tl_capital_tabs)
    TabLayout mCapitalTabContainer;

    @BindView(R.id.vp_capital_page)
    ViewPager mCapitalPageContainer;

    /**
     * The array order fixes both the tab order and the capital_type value: index i gets type i +
     * 1, so the third title gets 3.
     */
    private String[] tabTitles = {"我的佣金", "提现记录","销售额","购买额"};

    private void setupFragments() {
        LoginRecord record = UserDaoHelper.findFirst();

        if (record != null) {
            record.getStatus();
        }
        CapitalFragment commissionFragment = new CapitalFragment();
        commissionFragment.setTitle(tabTitles[0]);
        Bundle commissionFragmentArguments = new Bundle();
        commissionFragmentArguments.putInt("capital_type", 1);
        commissionFragment.setArguments(commissionFragmentArguments);

        CapitalFragment withdrawFragment = new CapitalFragment();
        withdrawFragment.setTitle(tabTitles[1]);
        Bundle withdrawFragmentArguments = new Bundle();
        withdrawFragmentArguments.putInt("capital_type", 2);
        withdrawFragment.setArguments(withdrawFragmentArguments);

        CapitalFragment saleFragment = new CapitalFragment();
        saleFragment.setTitle(tabTitles[2]);
        Bundle saleFragmentArguments = new Bundle();
        saleFragmentArguments.putInt("capital_type", 3);
        saleFragment.setArguments(saleFragmentArguments);


        CapitalFragment buyFragment = new CapitalFragment();
        buyFragment.setTitle(tabTitles[3]);
        Bundle buyFragmentArguments = new Bundle();
        buyFragmentArguments.putInt("capital_type", 4);
        buyFragment.setArguments(buyFragmentArguments);

        // Added in tabTitles order, so each page lines up with its title.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(commissionFragment);
        fragments.add(withdrawFragment);
        fragments.add(saleFragment);
        fragments.add(buyFragment);

        TabPageAdapter mTabPageAdapter = new TabPageAdapter(getSupportFragmentManager(), fragments);
        mCapitalPageContainer.setAdapter(mTabPageAdapter);
    }

    private void setupTabs() {
        for (String tabTitle : tabTitles) {
            mCapitalTabContainer.addTab(mCapitalTabContainer.newTab().setText(tabTitle));
        }
        // Runs after setupFragments, so the pager already has its adapter when the tab layout is
        // attached to it.
        mCapitalTabContainer.setupWithViewPager(mCapitalPageContainer);
    }

    private void setupTitleBar() {
        mTitleBar.setTitle("资金流水");
        // The back arrow just finishes the activity.
        mTitleBar.setOnBackBtnClickListener(v -> CapitalActivity.this.finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capital;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar();
        // Order matters here: setupTabs reads the pager adapter created in this step.
        setupFragments();
        setupTabs();
    }
}
