/*
 * Shows the user's orders in five tabs, each backed by its own PersonalOrderFragment. onCreate
 * sets up the title bar, then the tabs, then the pager adapter. tabTitles supplies the tab labels
 * and, by index, each fragment's title. Each fragment also receives an order_type argument.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.TabPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.BaseFragment;
import club.gallator.zhubao.dialog.ReturnTermDialog;
import club.gallator.zhubao.fragment.PersonalOrderFragment;
import club.gallator.zhubao.view.TitleBarNormal;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalOrderActivity extends BaseActivity
{
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.tl_order_tabs)
    TabLayout      mOrderTabContainer;
    @BindView(R.id.vp_order_page)
    ViewPager      mOrderPageContainer;

    /**
     * Index order must match the fragment list built in setupFragments; a new title needs a
     * matching fragment and order_type.
     */
    private String[] tabTitles = new String[]{"待付款", "待发货", "待收货", "待评价", "已完成"};

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_personal_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setupTitleBar();
        setupTabs();
        setupFragments();
    }

    private void setupTitleBar()
    {
        mTitleBar.setTitle("我的订单");
        // Back closes the screen; the message button gets a help icon and opens ReturnTermDialog
        // instead.
        mTitleBar.setOnBackBtnClickListener(v -> finish());

        mTitleBar.getMsgBtn().setImageResource(R.mipmap.ic_help);
        mTitleBar.setOnMsgBtnClickListener(v -> ReturnTermDialog.getInstance(context).show());
    }

    private void setupFragments()
    {
        PersonalOrderFragment fragment1 = new PersonalOrderFragment();
        fragment1.setTitle(tabTitles[0]);

        PersonalOrderFragment fragment2 = new PersonalOrderFragment();
        fragment2.setTitle(tabTitles[1]);

        PersonalOrderFragment fragment3 = new PersonalOrderFragment();
        fragment3.setTitle(tabTitles[2]);

        PersonalOrderFragment fragment4 = new PersonalOrderFragment();
        fragment4.setTitle(tabTitles[3]);

        PersonalOrderFragment fragment5 = new PersonalOrderFragment();
        fragment5.setTitle(tabTitles[4]);

        // Arguments are attached before the fragments are added to the pager adapter.
        Bundle args1 = new Bundle();
        args1.putInt("order_type", 5);

        Bundle args3 = new Bundle();
        args3.putInt("order_type", 1);

        Bundle args2 = new Bundle();
        args2.putInt("order_type", 2);

        Bundle args4 = new Bundle();
        args4.putInt("order_type", 3);

        Bundle args5 = new Bundle();
        args5.putInt("order_type", 4);

        // Argument pairing: tab 1 gets type 5, tab 2 type 2, tab 3 type 1, tab 4 type 3, tab 5
        // type 4.
        fragment1.setArguments(args1);
        fragment3.setArguments(args3);
        fragment2.setArguments(args2);
        fragment4.setArguments(args4);
        fragment5.setArguments(args5);

        // List order sets page order, which must line up with tabTitles index by index.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);

        TabPageAdapter pageAdapter = new TabPageAdapter(getSupportFragmentManager(), fragments);
        mOrderPageContainer.setAdapter(pageAdapter);

    }

    private void setupTabs()
    {
        for (String tabTitle : tabTitles)
        {
            mOrderTabContainer.addTab(mOrderTabContainer.newTab().setText(tabTitle));
        }

        // This link is made before setupFragments sets the adapter. Once the adapter arrives,
        // TabLayout rebuilds its tabs from the adapter's page titles, replacing the tabs added
        // above.
        mOrderTabContainer.setupWithViewPager(mOrderPageContainer);
    }
}
