/*
 * Binds the business-article screen's views to fields of ArticleBusinessActivity and connects its
 * controls to handler methods. The controls are the author avatar and name, follow, load more
 * comments, praise, collection, comment and share. Taps on plain buttons go through debounced
 * click listeners. The follow, praise and collection CheckBoxes report each checked-state change
 * along with the button. Views without handlers, including the business phone, address and info
 * block, are only assigned to fields. Binding must happen on the UI thread after inflation,
 * because each lookup throws on a missing id or wrong type. unbind nulls the fields, removes every
 * listener through the saved views, and may run only once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.tencent.smtt.sdk.WebView;

public class ArticleBusinessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; once it is null, any further unbind call is rejected.
   */
  private ArticleBusinessActivity target;

  /**
   * These eight fields keep the views that carry listeners. unbind nulls the target's fields
   * before it removes listeners, so it needs its own references to reach these views.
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
  public ArticleBusinessActivity_ViewBinding(ArticleBusinessActivity target) {
    // Delegates with the decor view as lookup root, so this form only works after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleBusinessActivity_ViewBinding(final ArticleBusinessActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    // Both the avatar image and the user-name text are wired to toCelebrityInfo, so either tap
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
    // The description string only feeds the exception message if cb_community_follow_btn is
    // missing or is not a CheckBox.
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
    // The content view is cast to the WebView from com.tencent.smtt.sdk, so the layout must
    // declare that class; a platform WebView there would fail the cast.
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.wv_community_content, "field 'mContentWebView'", WebView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_community_time, "field 'mTimeTv'", TextView.class);
    target.mDiscussBarTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_bar, "field 'mDiscussBarTv'", TextView.class);
    target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'mDiscussListView'", RecyclerView.class);
    target.mRelatedListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_related, "field 'mRelatedListView'", RecyclerView.class);
    target.mNoDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_no_data, "field 'mNoDiscussLayout'", LinearLayout.class);
    target.mDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_layout, "field 'mDiscussLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn' and method 'loadMoreDiscuss'");
    target.mLoadMoreDiscussBtn = Utils.castView(view, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn'", TextView.class);
    loadMoreDiscussView = view;
    // Debounced click: a tap arriving before the previous one has been handled is ignored, so one
    // fast double tap does not call loadMoreDiscuss twice.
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
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    target.mArticleImgView = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'mArticleImgView'", ImageView.class);
    // This screen binds the related-goods block from cl_goods_related as a ConstraintLayout. Code
    // in the activity that uses mRelatedGoodsLayout must treat it as that type.
    target.mRelatedGoodsLayout = Utils.findRequiredViewAsType(source, R.id.cl_goods_related, "field 'mRelatedGoodsLayout'", ConstraintLayout.class);
    // The business phone, address and info layout are bound as fields only; none of them gets a
    // listener here.
    target.mBusinessPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_business_phone, "field 'mBusinessPhoneTv'", TextView.class);
    target.mBusinessAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'mBusinessAddressTv'", TextView.class);
    target.mBusinessLayout = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'mBusinessLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleBusinessActivity target = this.target;
    // Rejecting a repeated call here avoids a NullPointerException below, since the listener views
    // are nulled on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the activity with no references into the inflated layout after
    // unbinding.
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
    target.mRelatedGoodsLayout = null;
    target.mBusinessPhoneTv = null;
    target.mBusinessAddressTv = null;
    target.mBusinessLayout = null;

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
