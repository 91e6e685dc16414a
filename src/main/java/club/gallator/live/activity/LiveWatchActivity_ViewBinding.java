/*
 * Connects a LiveWatchActivity to its layout views. The constructor fills eleven view fields on
 * the activity, from the video player and host info to the message list and loading spinner. It
 * also attaches debounced click listeners that call doFollow(), close() or bottomBtnClick(View).
 * All seven clicked views are kept in this object, including the four with no activity field, so
 * unbind() can detach every listener as well as null the activity's fields. A binding instance
 * serves one bind and unbind cycle.
 */
package club.gallator.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.EmptyControlVideo;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveWatchActivity_ViewBinding implements Unbinder {
  private LiveWatchActivity target;

  private View viewFollow;

  private View viewPraise;

  private View viewLove;

  private View viewClose;

  private View viewMsg;

  private View viewBag;

  private View viewShare;

  @UiThread
  public LiveWatchActivity_ViewBinding(LiveWatchActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveWatchActivity_ViewBinding(final LiveWatchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted string names the field in that error.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ecv_video_player, "field 'mVideoPlayer'", EmptyControlVideo.class);
    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_live_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mUsernameTv'", TextView.class);
    target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mUserCountTv'", TextView.class);
    // The follow view is both a field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_live_follow, "field 'mFollowBtn' and method 'doFollow'");
    target.mFollowBtn = Utils.castView(view, R.id.tv_live_follow, "field 'mFollowBtn'", TextView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doFollow();
      }
    });
    target.mLiveIdTv = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'mLiveIdTv'", TextView.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.cl_live_bottom_bar, "field 'mBottomBar'", ConstraintLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'mLoadingView'", SpinKitView.class);
    target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_live_msg_list, "field 'mMsgListView'", RecyclerView.class);
    // Praise, love, message, bag and share all call the same bottomBtnClick and pass the clicked
    // view, so the activity must tell them apart by that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.tv_live_praise, "field 'mPraiseBtn' and method 'bottomBtnClick'");
    target.mPraiseBtn = Utils.castView(view, R.id.tv_live_praise, "field 'mPraiseBtn'", TextView.class);
    viewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_love, "field 'mCollectionBtn' and method 'bottomBtnClick'");
    target.mCollectionBtn = Utils.castView(view, R.id.tv_live_love, "field 'mCollectionBtn'", TextView.class);
    viewLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomBtnClick(v);
      }
    });
    // Close is bound only as a click target. The activity holds no field for it, so only this
    // object's viewClose reference reaches it.
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_msg, "method 'bottomBtnClick'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_bag, "method 'bottomBtnClick'");
    viewBag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_share, "method 'bottomBtnClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveWatchActivity target = this.target;
    // Clearing target first makes any later unbind() call throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mUserAvatarView = null;
    target.mUsernameTv = null;
    target.mUserCountTv = null;
    target.mFollowBtn = null;
    target.mLiveIdTv = null;
    target.mBottomBar = null;
    target.mLoadingView = null;
    target.mMsgListView = null;
    target.mPraiseBtn = null;
    target.mCollectionBtn = null;

    // Listeners are removed from the kept views because each anonymous listener holds the
    // activity. Until this runs, the views keep the activity reachable.
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewLove.setOnClickListener(null);
    viewLove = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewBag.setOnClickListener(null);
    viewBag = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
