/*
 * Binds the views of a RecommendActivity layout into the activity's fields and routes their click
 * and checked-change events to the activity's handler methods. The constructor looks up each view
 * by id in the source hierarchy, stores it on the target, and keeps its own reference to every
 * view that received a listener. A missing id or a view of the wrong class throws during binding.
 * unbind must run once, after binding: it nulls the target's view fields and detaches every
 * listener so the views stop calling into the activity.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.EmptyControlVideo;
import club.gallator.zhubao.view.TitleBarNormal;

import com.ms.banner.Banner;

public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private RecommendActivity target;

  /**
   * Each of these View fields holds a view that received a listener, kept only so unbind can reach
   * it again to remove that listener after the target's fields are nulled.
   */
  private View avatarClickView;

  private View usernameClickView;

  private View followCheckBox;

  private View loadMoreView;

  private View praiseCheckBox;

  private View collectionCheckBox;

  private View discussView;

  private View shareView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Searching from the window's decor view covers the whole activity content, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted string names the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ecv_video_view, "field 'mVideoPlayer'", EmptyControlVideo.class);
    // Views that get a handler are fetched as plain View and then cast, because the same reference
    // serves both the typed field and the listener bookkeeping.
    view = Utils.findRequiredView(source, R.id.iv_community_user_img, "field 'mUserAvatarView' and method 'toCelebrityInfo'");
    target.mUserAvatarView = Utils.castView(view, R.id.iv_community_user_img, "field 'mUserAvatarView'", ImageView.class);
    avatarClickView = view;
    // Butter Knife's debouncing listener calls doClick, which forwards straight to the activity's
    // handler with no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCelebrityInfo();
      }
    });
    // The user name shares the avatar's handler, so tapping either one runs toCelebrityInfo.
    view = Utils.findRequiredView(source, R.id.tv_community_user_name, "field 'mUsernameTv' and method 'toCelebrityInfo'");
    target.mUsernameTv = Utils.castView(view, R.id.tv_community_user_name, "field 'mUsernameTv'", TextView.class);
    usernameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCelebrityInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_community_follow_btn, "field 'mFollowBtn' and method 'follow'");
    target.mFollowBtn = Utils.castView(view, R.id.cb_community_follow_btn, "field 'mFollowBtn'", CheckBox.class);
    followCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        target.follow(compoundButton, checked);
      }
    });
    // Display-only views from here through mBanner get no listener, so unbind only has to null
    // their fields.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_community_content, "field 'mContentTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_community_time, "field 'mTimeTv'", TextView.class);
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_community_goods_img, "field 'mGoodsImgView'", ImageView.class);
    target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_trademark, "field 'mGoodsTrademarkTv'", TextView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_agent_price, "field 'mGoodsAgentPriceTv'", TextView.class);
    target.mDiscussBarTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_bar, "field 'mDiscussBarTv'", TextView.class);
    target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'mDiscussListView'", RecyclerView.class);
    target.mRelatedListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_related, "field 'mRelatedListView'", RecyclerView.class);
    target.mNoDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_no_data, "field 'mNoDiscussLayout'", LinearLayout.class);
    target.mDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_layout, "field 'mDiscussLayout'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_recommend_info, "field 'mBanner'", Banner.class);
    // The load-more text acts as a button, so it is kept in loadMoreView for later listener
    // removal.
    view = Utils.findRequiredView(source, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn' and method 'loadMoreDiscuss'");
    target.mLoadMoreDiscussBtn = Utils.castView(view, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn'", TextView.class);
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadMoreDiscuss();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_praise, "field 'mPraiseBtn' and method 'praiseClick'");
    target.mPraiseBtn = Utils.castView(view, R.id.cb_praise, "field 'mPraiseBtn'", CheckBox.class);
    praiseCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        target.praiseClick(compoundButton, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_collection, "field 'mCollectionBtn' and method 'collectionClick'");
    target.mCollectionBtn = Utils.castView(view, R.id.cb_collection, "field 'mCollectionBtn'", CheckBox.class);
    collectionCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        target.collectionClick(compoundButton, checked);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // Calling unbind a second time, or after target was cleared, fails here instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later call hits the check above.
    this.target = null;

    // Nulling the target's fields drops the activity's references to the views it no longer owns.
    target.mTitleBar = null;
    target.mVideoPlayer = null;
    target.mUserAvatarView = null;
    target.mUsernameTv = null;
    target.mFollowBtn = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mTimeTv = null;
    target.mGoodsImgView = null;
    target.mGoodsTrademarkTv = null;
    target.mGoodsTitleTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsAgentPriceTv = null;
    target.mDiscussBarTv = null;
    target.mDiscussListView = null;
    target.mRelatedListView = null;
    target.mNoDiscussLayout = null;
    target.mDiscussLayout = null;
    target.mBanner = null;
    target.mLoadMoreDiscussBtn = null;
    target.mPraiseBtn = null;
    target.mCollectionBtn = null;
    target.mDiscussBtn = null;
    target.mShareBtn = null;

    // Each anonymous listener captures target, so removing the listeners stops the view tree from
    // keeping the activity reachable.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    usernameClickView.setOnClickListener(null);
    usernameClickView = null;
    ((CompoundButton) followCheckBox).setOnCheckedChangeListener(null);
    followCheckBox = null;
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    ((CompoundButton) praiseCheckBox).setOnCheckedChangeListener(null);
    praiseCheckBox = null;
    ((CompoundButton) collectionCheckBox).setOnCheckedChangeListener(null);
    collectionCheckBox = null;
    discussView.setOnClickListener(null);
    discussView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
