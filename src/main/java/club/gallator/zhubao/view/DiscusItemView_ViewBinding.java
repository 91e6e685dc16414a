/*
 * Binds DiscusItemView's annotated fields and handlers. The constructor finds each view by id in
 * the source tree, casts it and stores it in the target's field. It also attaches listeners that
 * call onReply for the avatar and name and praiseClicked for the checkbox. unbind undoes all of
 * this and may be called once.
 */
package club.gallator.zhubao.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class DiscusItemView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as cleared.
   */
  private DiscusItemView target;

  /**
   * The three views with listeners are kept here so unbind can detach the listeners after the
   * target's fields are nulled.
   */
  private View viewUserAvatar;

  private View viewUserName;

  private View viewPraiseBtn;

  @UiThread
  public DiscusItemView_ViewBinding(DiscusItemView target) {
    // Uses the view itself as the tree to search, since the row's layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public DiscusItemView_ViewBinding(final DiscusItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the quoted text naming the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.iv_discuss_user_img, "field 'mUserAvatarView' and method 'onReply'");
    target.mUserAvatarView = Utils.castView(view, R.id.iv_discuss_user_img, "field 'mUserAvatarView'", RoundedImageView.class);
    viewUserAvatar = view;
    // DebouncingOnClickListener ignores clicks until its reset posted to the main thread runs, so
    // a fast double tap calls onReply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discuss_user_name, "field 'mUserNameTv' and method 'onReply'");
    target.mUserNameTv = Utils.castView(view, R.id.tv_discuss_user_name, "field 'mUserNameTv'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    target.mDiscussContentTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_content, "field 'mDiscussContentTv'", TextView.class);
    target.mDiscussTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'mDiscussTimeTv'", TextView.class);
    target.mDiscussPraiseCountTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_praise_count, "field 'mDiscussPraiseCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_discuss_praise_btn, "field 'mPraiseBtn' and method 'praiseClicked'");
    target.mPraiseBtn = Utils.castView(view, R.id.cb_discuss_praise_btn, "field 'mPraiseBtn'", CheckBox.class);
    viewPraiseBtn = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.praiseClicked(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscusItemView target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatarView = null;
    target.mUserNameTv = null;
    target.mDiscussContentTv = null;
    target.mDiscussTimeTv = null;
    target.mDiscussPraiseCountTv = null;
    target.mPraiseBtn = null;

    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    ((CompoundButton) viewPraiseBtn).setOnCheckedChangeListener(null);
    viewPraiseBtn = null;
  }
}
