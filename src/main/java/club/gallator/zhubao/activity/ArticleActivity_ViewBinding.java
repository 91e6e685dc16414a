/*
 * Binds the article detail screen's views to fields of ArticleActivity and connects its controls
 * to handler methods. The controls are the author avatar and name, follow, load more comments,
 * praise, collection, comment and share. Plain buttons get debounced click listeners. The three
 * CheckBoxes get checked-change listeners that pass the button and its new state through. Binding
 * must happen on the UI thread once the layout exists, because every lookup is required and fails
 * on a missing or mistyped view. unbind clears the target's fields, detaches every listener
 * through the saved views, and throws if called a second time.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.tencent.smtt.sdk.WebView;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks this binding as released, and unbind checks it before doing
   * anything else.
   */
  private ArticleActivity target;

  /**
   * Each of the following fields holds a view that has a listener, so unbind can detach it without
   * relying on the target's fields, which it nulls first.
   */
  private View userAvatarView;

  private View usernameView;

  private View followView;

  private View loadMoreDiscussView;

  private View praiseView;

  private View collectionView;

  private View discussView;

  private View shareView;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Uses the window's decor view as the root for every lookup, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    // The avatar and the user name both send clicks to toCelebrityInfo, so tapping either one
    // leads to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_community_user_img, "field 'mUserAvatarView' and method 'toCelebrityInfo'");
    target.mUserAvatarView = Utils.castView(view, R.id.iv_community_user_img, "field 'mUserAvatarView'", ImageView.class);
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCelebrityInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_user_name, "field 'mUsernameTv' and method 'toCelebrityInfo'");
    target.mUsernameTv = Utils.castView(view, R.id.tv_community_user_name, "field 'mUsernameTv'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCelebrityInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_community_follow_btn, "field 'mFollowBtn' and method 'follow'");
    target.mFollowBtn = Utils.castView(view, R.id.cb_community_follow_btn, "field 'mFollowBtn'", CheckBox.class);
    followView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.follow(button, isChecked);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_title, "field 'mTitleTv'", TextView.class);
    // WebView here is the type imported from com.tencent.smtt.sdk, not android.webkit.WebView, so
    // the layout must declare that class or castView will throw.
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.wv_community_content, "field 'mContentWebView'", WebView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_community_time, "field 'mTimeTv'", TextView.class);
    target.mDiscussBarTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_bar, "field 'mDiscussBarTv'", TextView.class);
    target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'mDiscussListView'", RecyclerView.class);
    target.mRelatedListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_related, "field 'mRelatedListView'", RecyclerView.class);
    // The no-comment layout and the comment layout are only bound here; nothing in this binding
    // switches between them.
    target.mNoDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_no_data, "field 'mNoDiscussLayout'", LinearLayout.class);
    target.mDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_layout, "field 'mDiscussLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn' and method 'loadMoreDiscuss'");
    target.mLoadMoreDiscussBtn = Utils.castView(view, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn'", TextView.class);
    loadMoreDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadMoreDiscuss();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_praise, "field 'mPraiseBtn' and method 'praiseClick'");
    target.mPraiseBtn = Utils.castView(view, R.id.cb_praise, "field 'mPraiseBtn'", CheckBox.class);
    praiseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.praiseClick(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_collection, "field 'mCollectionBtn' and method 'collectionClick'");
    target.mCollectionBtn = Utils.castView(view, R.id.cb_collection, "field 'mCollectionBtn'", CheckBox.class);
    collectionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.collectionClick(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discuss, "field 'mDiscussBtn' and method 'discussClick'");
    target.mDiscussBtn = Utils.castView(view, R.id.tv_discuss, "field 'mDiscussBtn'", TextView.class);
    discussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.discussClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mShareBtn' and method 'shareClick'");
    target.mShareBtn = Utils.castView(view, R.id.tv_share, "field 'mShareBtn'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick();
      }
    });
    // The progress bar, spinner, article image and goods views after this point get fields only
    // and no listeners.
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    target.mArticleImgView = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'mArticleImgView'", ImageView.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_layout, "field 'mGoodsLayout'", LinearLayout.class);
    target.mRelatedGoodsLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_related, "field 'mRelatedGoodsLayout'", LinearLayout.class);
    target.mGoodsInnerListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_inner_list, "field 'mGoodsInnerListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleActivity target = this.target;
    // The check comes before any clearing, so a repeated unbind throws instead of hitting a
    // NullPointerException on the listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields first keeps the activity from holding on to views after
    // unbinding. Listener removal below uses this binding's own saved references.
    target.mTitleBar = null;
    target.mUserAvatarView = null;
    target.mUsernameTv = null;
    target.mFollowBtn = null;
    target.mTitleTv = null;
    target.mContentWebView = null;
    target.mTimeTv = null;
    target.mDiscussBarTv = null;
    target.mDiscussListView = null;
    target.mRelatedListView = null;
    target.mNoDiscussLayout = null;
    target.mDiscussLayout = null;
    target.mLoadMoreDiscussBtn = null;
    target.mPraiseBtn = null;
    target.mCollectionBtn = null;
    target.mDiscussBtn = null;
    target.mShareBtn = null;
    target.mWebLoadPb = null;
    target.mAnimationView = null;
    target.mArticleImgView = null;
    target.mGoodsLayout = null;
    target.mRelatedGoodsLayout = null;
    target.mGoodsInnerListView = null;

    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    ((CompoundButton) followView).setOnCheckedChangeListener(null);
    followView = null;
    loadMoreDiscussView.setOnClickListener(null);
    loadMoreDiscussView = null;
    ((CompoundButton) praiseView).setOnCheckedChangeListener(null);
    praiseView = null;
    ((CompoundButton) collectionView).setOnCheckedChangeListener(null);
    collectionView = null;
    discussView.setOnClickListener(null);
    discussView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
