/*
 * Shows search results for the keyword passed in the intent. The title bar shows the keyword, and
 * a CommunityListFragment fills the fl_article container after being given data type 5 and the
 * same keyword as arguments.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.fragment.CommunityListFragment;
import club.gallator.zhubao.view.TitleBarNormal;

/**
 * 帖子搜索结果页面
 */
public class ArticleSearchResultActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;           //标题栏

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String keyword = intent.getStringExtra("search_keyword");
        mTitleBar.setTitle(keyword);

        CommunityListFragment fragment = new CommunityListFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its list type and keyword from these arguments, so they are set
        // before the fragment is added.
        bundle.putInt("data_type", 5);
        bundle.putString("search_keyword", keyword);
        fragment.setArguments(bundle);
        // The visibility hint is set before the transaction, because nothing else on this screen
        // sets it.
        fragment.setUserVisibleHint(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fl_article before adding this one.
        transaction.replace(R.id.fl_article, fragment);
        transaction.commit();
    }
}
