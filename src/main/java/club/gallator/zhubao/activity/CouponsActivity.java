/*
 * Shows coupons in two swipeable pages, each a CouponsFragment that the coupons_status argument
 * tells which set to show: false for the first page, true for the second. The ViewPager and the
 * RadioGroup of tabs are kept in step in both directions: swiping checks the matching tab, and
 * checking a tab moves the pager. onCreate builds all of this through setupPages.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.fragment.CouponsFragment;
import club.gallator.zhubao.view.TitleBarNormal;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rg_coupons_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.vp_coupons_page)
    ViewPager mPageContainer;

    private void setupPages() {
        Fragment validCpsFragment = new CouponsFragment();
        Fragment expiredCpsFragment = new CouponsFragment();
        Bundle valBundle = new Bundle();
        Bundle expBundle = new Bundle();
        // false selects the first page's coupon set and true the second's; CouponsSelectorActivity
        // sets the same key to false for its single fragment.
        valBundle.putBoolean("coupons_status", false);
        expBundle.putBoolean("coupons_status", true);
        validCpsFragment.setArguments(valBundle);
        expiredCpsFragment.setArguments(expBundle);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(validCpsFragment);
        fragments.add(expiredCpsFragment);
        NormalPageAdapter adapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mPageContainer.setAdapter(adapter);

        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes the RadioGroup's child order matches the page order, so page 1 checks
                // the second child. Checking it fires the tab listener below, which sets the same
                // page again.
                int id = mTabContainer.getChildAt(position).getId();
                mTabContainer.check(id);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabContainer.setOnCheckedChangeListener((group, checkedId) ->
        {
            // Only rb_tab1 maps to page 0; every other checked id goes to page 1.
            if (R.id.rb_tab1 == checkedId) {
                mPageContainer.setCurrentItem(0);
            } else {
                mPageContainer.setCurrentItem(1);
            }
        });

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_coupons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupPages();
    }
}
