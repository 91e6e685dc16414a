/*
 * Shows the user's own live list by hosting a single MyLiveListFragment in the fl_my_live
 * container of activity_my_live, with a back button that closes the screen.
 */
package club.gallator.live.activity;

import android.os.Bundle;

import butterknife.OnClick;

import club.gallator.live.fragment.MyLiveListFragment;
import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.LazyLoadFragment;

public class MyLiveActivity extends BaseActivity {
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LazyLoadFragment myLiveListFragment = new MyLiveListFragment();
        // The fragment is not placed in a pager here, so its visible hint is set to true directly
        // before it is added.
        myLiveListFragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_live, myLiveListFragment)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_live;
    }
}
