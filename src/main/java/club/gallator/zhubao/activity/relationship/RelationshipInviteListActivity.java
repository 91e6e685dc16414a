/*
 * Hosts three invite list pages in a ViewPager with linked tabs, plus a bottom button that opens
 * the invite share screen. Each page is the same fragment class, given its title and an int under
 * "type_relationship_invite" (1, 2 or 3, in tab order).
 */
package club.gallator.zhubao.activity.relationship;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.TabPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.BaseFragment;
import club.gallator.zhubao.fragment.relationship.RelationshipInviteListFragment;
import club.gallator.zhubao.utils.ActivityJumper;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RelationshipInviteListActivity extends BaseActivity {

  /**
   * Index order matches the order the fragments are added in setupPages, so tab 0 gets the first
   * fragment and value 1.
   */
  private static final String[] tabTitles = {"直推", "间推", "其他"};
  @BindView(R.id.tl_tabs)
  TabLayout mTabContainer;

  @BindView(R.id.vp_invite_list)
  ViewPager mPageContainer;

  @Override
  protected int getLayoutId() {
    return  R.layout.activity_relationship_invite_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Tabs are linked before the pager has an adapter; TabLayout follows the adapter set later in
    // setupPages.
    setupTabs();
    setupPages();
  }

  private void setupTabs() {
    mTabContainer.setupWithViewPager(mPageContainer);
  }

  private void setupPages() {
    RelationshipInviteListFragment direct = new RelationshipInviteListFragment();
    direct.setTitle(tabTitles[0]);
    RelationshipInviteListFragment indirect = new RelationshipInviteListFragment();
    indirect.setTitle(tabTitles[1]);
    RelationshipInviteListFragment other = new RelationshipInviteListFragment();
    other.setTitle(tabTitles[2]);

    Bundle directArgs = new Bundle();
    // Each fragment gets a distinct value under the same key; the fragment decides how to use it.
    directArgs.putInt("type_relationship_invite", 1);
    direct.setArguments(directArgs);

    Bundle indirectArgs = new Bundle();
    indirectArgs.putInt("type_relationship_invite", 2);
    indirect.setArguments(indirectArgs);

    Bundle otherArgs = new Bundle();
    otherArgs.putInt("type_relationship_invite", 3);
    other.setArguments(otherArgs);

    List<BaseFragment> fragments = new ArrayList<>();
    fragments.add(direct);
    fragments.add(indirect);
    fragments.add(other);

    // Pages are created by this adapter from the list, in list order.
    TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager(), fragments);
    mPageContainer.setAdapter(adapter);
  }

  @OnClick(R.id.tv_bottom_invite_btn)
  public void toInvite() {
    ActivityJumper.with(context, RelationshipInviteShareActivity.class).start();
  }
}
