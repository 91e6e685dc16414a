/*
 * Connects a MyFragment to its layout. Two views are stored in the fragment's fields, and thirteen
 * menu views get click listeners that all call btnClick with the clicked view, which then switches
 * on its id. Each menu view is also kept in a field of this binder so unbind can detach its
 * listener. The constructor runs on the UI thread before any click can reach the fragment, and
 * unbind must run only once, since a second call throws.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the fragment itself holds no reference to
   * it.
   */
  private View orderBtn;

  private View bagBtn;

  private View collectionBtn;

  private View communityBtn;

  private View fansBtn;

  private View newsBtn;

  private View capitalBtn;

  private View helpBtn;

  private View complaintBtn;

  private View settingBtn;

  private View personalInfoBtn;

  private View shareBtn;

  private View liveBtn;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // view is reused for each lookup in turn, and each found view is copied into its own field
    // before the next lookup overwrites it.
    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_my_head_portrait, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    // findRequiredView throws, with the method name in its message, if the id is missing from
    // source, so every listed id has to exist there.
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'btnClick'");
    orderBtn = view;
    // DebouncingOnClickListener filters out a rapid second click, so a fast double tap calls
    // btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so btnClick can branch on its id.
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_bag, "method 'btnClick'");
    bagBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collection, "method 'btnClick'");
    collectionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_community, "method 'btnClick'");
    communityBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fans, "method 'btnClick'");
    fansBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_news, "method 'btnClick'");
    newsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_capital, "method 'btnClick'");
    capitalBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_help, "method 'btnClick'");
    helpBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_complaint, "method 'btnClick'");
    complaintBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_setting, "method 'btnClick'");
    settingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_info_btn, "method 'btnClick'");
    personalInfoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // The share view goes through the same btnClick; whether a poster opens at once depends on
    // MyFragment's cached invite link.
    view = Utils.findRequiredView(source, R.id.tv_my_share, "method 'btnClick'");
    shareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_live, "method 'btnClick'");
    liveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and the field nulled before clearing, so a repeated unbind fails
    // fast with IllegalStateException rather than clearing twice.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views once they are unbound.
    target.mAvatarView = null;
    target.mUsernameTv = null;

    // Each listener is removed before its field is nulled; the reverse order would throw a
    // NullPointerException on the null field.
    orderBtn.setOnClickListener(null);
    orderBtn = null;
    bagBtn.setOnClickListener(null);
    bagBtn = null;
    collectionBtn.setOnClickListener(null);
    collectionBtn = null;
    communityBtn.setOnClickListener(null);
    communityBtn = null;
    fansBtn.setOnClickListener(null);
    fansBtn = null;
    newsBtn.setOnClickListener(null);
    newsBtn = null;
    capitalBtn.setOnClickListener(null);
    capitalBtn = null;
    helpBtn.setOnClickListener(null);
    helpBtn = null;
    complaintBtn.setOnClickListener(null);
    complaintBtn = null;
    settingBtn.setOnClickListener(null);
    settingBtn = null;
    personalInfoBtn.setOnClickListener(null);
    personalInfoBtn = null;
    shareBtn.setOnClickListener(null);
    shareBtn = null;
    liveBtn.setOnClickListener(null);
    liveBtn = null;
  }
}
