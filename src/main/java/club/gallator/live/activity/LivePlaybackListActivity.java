/*
 * Switches between two lists of lives, MyLiveListFragment and LivePlaybackListFragment, inside a
 * ViewPager. A RadioGroup and the pager stay in step both ways: checking a tab changes the pager
 * item, and selecting a page checks the matching tab. The screen also has a back button and a
 * button that opens LiveCreateActivity.
 */
package club.gallator.live.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.live.fragment.LivePlaybackListFragment;
import club.gallator.live.fragment.MyLiveListFragment;
import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.utils.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期直播列表。
 */
public class LivePlaybackListActivity extends BaseActivity {

    /**
     * Tab。
     */
    @BindView(R.id.rg_tab)
    RadioGroup mTabContainer;
    /**
     * 视图。
     */
    @BindView(R.id.vp_page)
    ViewPager mCommunityContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPager();
        // rb_tab1 shows page 0 and rb_tab2 shows page 1; any other checked id changes nothing.
        mTabContainer.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_tab1:
                    mCommunityContainer.setCurrentItem(0);
                    break;
                case R.id.rb_tab2:
                    mCommunityContainer.setCurrentItem(1);
                    break;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_playback_list;

    }

    /**
     * 设置主视图容器适配器。
     */
    private void setupPager() {
        MyLiveListFragment myLiveListFragment = new MyLiveListFragment();
        LivePlaybackListFragment playbackListFragment = new LivePlaybackListFragment();
        List<Fragment> fragments = new ArrayList<>();
        // The order of this list sets the page indexes that the tab switch and onPageSelected
        // depend on.
        fragments.add(myLiveListFragment);
        fragments.add(playbackListFragment);
        NormalPageAdapter pageAdapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mCommunityContainer.setAdapter(pageAdapter);
        mCommunityContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab is found by its position among the group's children, so the order of the
                // RadioButtons must match the fragment order. Checking it fires the tab listener,
                // which sets the same page again.
                mTabContainer.check(mTabContainer.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_live_start)
    public void startLive() {
        // Opens the same create screen as the start button on the live list.
        ActivityJumper.with(context, LiveCreateActivity.class).start();
    }
}
