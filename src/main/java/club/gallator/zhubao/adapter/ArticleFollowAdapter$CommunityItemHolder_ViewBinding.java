/*
 * Binds every view shared by both row kinds into a CommunityItemHolder. Debounced clicks on the
 * four action buttons, the comment list, the "more comments" text and the whole main layout are
 * all sent to the holder's onBtnClick. Views that carry a listener are also kept in private
 * fields, because unbind must remove those listeners after it has nulled the holder's references.
 * Subclass bindings call this constructor first and this unbind last, so the shared fields exist
 * before subclass fields are set and are cleared after them. Any required view missing from the
 * inflated layout makes the constructor throw.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleFollowAdapter$CommunityItemHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the check in unbind relies on this to reject a second call.
   */
  private ArticleFollowAdapter.CommunityItemHolder target;

  /**
   * This field and the six below hold clickable views only so their listeners can be removed in
   * unbind; each is set once in the constructor.
   */
  private View praiseView;

  private View commentView;

  private View shareView;

  private View collectionView;

  private View commentListView;

  private View commentMoreView;

  private View mainLayoutView;

  @UiThread
  public ArticleFollowAdapter$CommunityItemHolder_ViewBinding(
      final ArticleFollowAdapter.CommunityItemHolder target, View source) {
    this.target = target;

    View view;
    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mArticleContentTv = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'mArticleContentTv'", TextView.class);
    target.mImgListView = Utils.findRequiredViewAsType(source, R.id.rv_article_images, "field 'mImgListView'", RecyclerView.class);
    // The description names both the field and the method, so the exception thrown for a missing
    // view says what needed it.
    view = Utils.findRequiredView(source, R.id.stv_praise, "field 'mPraiseBtn' and method 'onBtnClick'");
    target.mPraiseBtn = Utils.castView(view, R.id.stv_praise, "field 'mPraiseBtn'", SuperTextView.class);
    praiseView = view;
    // Each clickable view gets its own debounced listener. All of them forward to the same
    // onBtnClick with the clicked view, so the handler receives which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_comment, "field 'mCommentBtn' and method 'onBtnClick'");
    target.mCommentBtn = Utils.castView(view, R.id.stv_comment, "field 'mCommentBtn'", SuperTextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_share, "field 'mShareBtn' and method 'onBtnClick'");
    target.mShareBtn = Utils.castView(view, R.id.stv_share, "field 'mShareBtn'", SuperTextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_collection, "field 'mCollectionBtn' and method 'onBtnClick'");
    target.mCollectionBtn = Utils.castView(view, R.id.stv_collection, "field 'mCollectionBtn'", SuperTextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.mCommentParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_parent_layout, "field 'mCommentParentLayout'", LinearLayout.class);
    target.mPraiseLayout = Utils.findRequiredViewAsType(source, R.id.ll_praise_layout, "field 'mPraiseLayout'", LinearLayout.class);
    target.mPraiseNamesTv = Utils.findRequiredViewAsType(source, R.id.tv_praise_names, "field 'mPraiseNamesTv'", TextView.class);
    target.mPraiseCountTv = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mPraiseCountTv'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    // The comment RecyclerView gets a click listener too, so a tap on the list area is reported
    // through onBtnClick like the buttons are.
    view = Utils.findRequiredView(source, R.id.rv_comment_list, "field 'mCommentListView' and method 'onBtnClick'");
    target.mCommentListView = Utils.castView(view, R.id.rv_comment_list, "field 'mCommentListView'", RecyclerView.class);
    commentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'mCommentMoreTv' and method 'onBtnClick'");
    target.mCommentMoreTv = Utils.castView(view, R.id.tv_comment_more, "field 'mCommentMoreTv'", TextView.class);
    commentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // ll_main_layout has no holder field; only its listener is bound, so mainLayoutView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_main_layout, "method 'onBtnClick'");
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  /**
   * Both row bindings end their unbind by calling this method, so the shared fields and listeners
   * are released after the subclass ones.
   */
  @CallSuper
  @Override
  public void unbind() {
    ArticleFollowAdapter.CommunityItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the cleanup below, so the binding stays marked as unbound even if a
    // later step throws.
    this.target = null;

    target.mUserAvatarView = null;
    target.mUsernameTv = null;
    target.mTimeTv = null;
    target.mArticleContentTv = null;
    target.mImgListView = null;
    target.mPraiseBtn = null;
    target.mCommentBtn = null;
    target.mShareBtn = null;
    target.mCollectionBtn = null;
    target.mCommentParentLayout = null;
    target.mPraiseLayout = null;
    target.mPraiseNamesTv = null;
    target.mPraiseCountTv = null;
    target.mCommentLayout = null;
    target.mCommentListView = null;
    target.mCommentMoreTv = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold
    // anonymous listeners that capture the holder.
    praiseView.setOnClickListener(null);
    praiseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    commentListView.setOnClickListener(null);
    commentListView = null;
    commentMoreView.setOnClickListener(null);
    commentMoreView = null;
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
  }
}
