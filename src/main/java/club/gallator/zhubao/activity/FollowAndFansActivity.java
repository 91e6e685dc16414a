/*
 * Shows two FollowFragment pages, follow_type 3 first and then 4, in a view pager kept in step
 * with a radio group. Swiping checks the radio child at the same index, and checking a radio
 * button moves the pager, so each control drives the other.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.fragment.FollowFragment;
import club.gallator.zhubao.view.TitleBarNormal;

import java.util.ArrayList;
import java.util.List;

public class FollowAndFansActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rg_follow_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.vp_follow_page)
    ViewPager mPageContainer;

    /**
     * Page order must match the radio group's child order: index 0 pairs with rb_tab1, and index 1
     * with the other button.
     */
    private void initPages() {
        List<Fragment> pages = new ArrayList<>();
        FollowFragment followList = new FollowFragment();
        FollowFragment fansList = new FollowFragment();
        Bundle data1 = new Bundle();
        Bundle data2 = new Bundle();
        data1.putInt("follow_type", 3);
        data2.putInt("follow_type", 4);
        followList.setArguments(data1);
        fansList.setArguments(data2);
        pages.add(followList);
        pages.add(fansList);

        NormalPageAdapter adapter = new NormalPageAdapter(getSupportFragmentManager(), pages);
        mPageContainer.setAdapter(adapter);
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the page position as a child index, so position 1 picks the second radio
                // child. This assumes the group's children are exactly the tab buttons, in page
                // order.
                int childId = mTabContainer.getChildAt(position).getId();
                // Checking a button fires the checked-change listener below, which asks the pager
                // for the page it already shows, so the two listeners do not keep calling each
                // other.
                mTabContainer.check(childId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabContainer.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than rb_tab1 selects page 1, including -1 when the group's check is
            // cleared.
            if (R.id.rb_tab1 == checkedId) {
                mPageContainer.setCurrentItem(0);
            } else {
                mPageContainer.setCurrentItem(1);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_and_fans;
    }
}
