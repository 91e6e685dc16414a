/*
 * Binds a CommunityFragment's views from an inflated layout root. It finds the tab radio group,
 * the page pager, the search image and the new-article text view by id and stores them in the
 * fragment's fields. It also wires the two clickable views to the fragment's toSearch and
 * newSpeech methods through debouncing click listeners. The clickable views are kept here so
 * unbind can detach their listeners, and unbind clears everything it set.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment's own field is nulled
   * first.
   */
  private View searchBtnView;

  private View createArticleBtnView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_community_tab, "field 'mTabContainer'", RadioGroup.class);
    target.mCommunityContainer = Utils.findRequiredViewAsType(source, R.id.vp_community_page, "field 'mCommunityContainer'", ViewPager.class);
    // Fetched as a plain View first because one view backs both the field and the click binding;
    // castView then checks its type against ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mSearchBtn' and method 'toSearch'");
    target.mSearchBtn = Utils.castView(view, R.id.iv_search, "field 'mSearchBtn'", ImageView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_speech_btn, "field 'mCreateArticleBtn' and method 'newSpeech'");
    target.mCreateArticleBtn = Utils.castView(view, R.id.tv_new_speech_btn, "field 'mCreateArticleBtn'", TextView.class);
    createArticleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newSpeech();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // Unbinding twice throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabContainer = null;
    target.mCommunityContainer = null;
    target.mSearchBtn = null;
    target.mCreateArticleBtn = null;

    // Listeners are detached so the anonymous listeners, which capture the fragment, no longer
    // keep it reachable from the views.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    createArticleBtnView.setOnClickListener(null);
    createArticleBtnView = null;
  }
}
