/*
 * Hosts a single FollowFragment under a title bar and configures it from the launching intent.
 * onCreate reads data_type, page_title and user_id, sets the title with a back action that
 * finishes the activity, then adds the fragment to the fl_follow_page container with those values
 * as arguments.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.fragment.FollowFragment;
import club.gallator.zhubao.view.TitleBarNormal;

public class FollowActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.fl_follow_page)
    FrameLayout mFollowListPage;

    private void initTitleBar(String title) {
        mTitleBar.setTitle(title);
        mTitleBar.setOnBackBtnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // If the extras are absent, the type defaults to 1 and the user id to -1. A missing
        // page_title gives a null title.
        int type = intent.getIntExtra("data_type", 1);
        String title = intent.getStringExtra("page_title");
        int userId = intent.getIntExtra("user_id", -1);

        initTitleBar(title);
        showFollowFragment(type, userId);
    }

    private void showFollowFragment(int type, int userId) {
        FollowFragment followFragment = new FollowFragment();
        Bundle data = new Bundle();
        data.putInt("follow_type", type);
        data.putInt("user_id", userId);
        followFragment.setArguments(data);
        // No pager manages this fragment, so its visibility hint is set here directly.
        followFragment.setUserVisibleHint(true);
        // The fragment goes into fl_follow_page under the tag tag_follow.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_follow_page, followFragment, "tag_follow")
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }
}
