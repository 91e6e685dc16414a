/*
 * Hosts the community section as three pages in a ViewPager, each a feed fragment given data_type
 * 1, 2 or 3. Radio tabs and pages are kept in step both ways: a swipe checks the tab at the page's
 * index, and checking a tab moves to its page. The create button appears when the stored login
 * record has a status above zero and is checked again on each load and resume. The search icon
 * opens search with type 2.
 */
package club.gallator.zhubao.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleTemplateActivity;
import club.gallator.zhubao.activity.SearchActivity;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends LazyLoadFragment {

    @BindView(R.id.rg_community_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.vp_community_page)
    ViewPager mCommunityContainer;
    @BindView(R.id.tv_new_speech_btn)
    TextView mCreateArticleBtn;
    @BindView(R.id.iv_search)
    ImageView mSearchBtn;

    /**
     * Builds the three pages in a fixed order; the position of each page must match the order of
     * the radio tabs.
     */
    private void setupPages() {
        Fragment followedPage = new CommunityFollowFragment();
        Fragment hotPage = new CommunityFollowFragment();
        Fragment marketPage = new CommunityFollowFragment();

        Bundle followedArgs = new Bundle();
        followedArgs.putInt("data_type", 1);
        Bundle hotArgs = new Bundle();
        hotArgs.putInt("data_type", 2);
        Bundle marketArgs = new Bundle();
        marketArgs.putInt("data_type", 3);

        followedPage.setArguments(followedArgs);
        hotPage.setArguments(hotArgs);
        marketPage.setArguments(marketArgs);

        List<Fragment> pages = new ArrayList<>();
        pages.add(followedPage);
        pages.add(hotPage);
        pages.add(marketPage);

        NormalPageAdapter pageAdapter = new NormalPageAdapter(getChildFragmentManager(), pages);
        mCommunityContainer.setAdapter(pageAdapter);
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild a feed.
        mCommunityContainer.setOffscreenPageLimit(2);

        mCommunityContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab is found by child index, so the RadioGroup's children must be in page
                // order. Checking it fires the tab listener, which sets the same page again.
                mTabContainer.check(mTabContainer.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only ever shows the button and never hides it. With no stored login record, or a status of 0
     * or below, it is left as it is.
     */
    private void updateCreateButton() {
        LoginRecord loginRecord = UserDaoHelper.findFirst();
        if (loginRecord == null) {
            return;
        }
        if (loginRecord.getStatus() > 0) {
            mCreateArticleBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View view) {
        updateCreateButton();
        setupPages();
        mTabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // Each tab id maps to one page index; any other id is ignored.
                switch (id) {
                    case R.id.rb_tab1:
                        mCommunityContainer.setCurrentItem(0);
                        break;
                    case R.id.rb_tab2:
                        mCommunityContainer.setCurrentItem(1);
                        break;
                    case R.id.rb_tab3:
                        mCommunityContainer.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        updateCreateButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCreateButton();
    }

    @OnClick(R.id.tv_new_speech_btn)
    public void newSpeech() {
        ActivityJumper.with(context, ArticleTemplateActivity.class).start();
    }

    @OnClick(R.id.iv_search)
    public void toSearch() {
        // Opens search with type 2.
        ActivityJumper.with(context, SearchActivity.class)
                .putExtra("search_type", 2)
                .start();
    }

}
