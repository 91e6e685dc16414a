/*
 * Binds the unbind dialog's avatar, nickname and tip views. It routes taps on both the confirm and
 * cancel views to the dialog's single btnClick handler and passes the tapped view so the handler
 * can tell them apart. Each lookup fails with the member name in the message if the layout lacks
 * the id. Both clickable views are kept so unbind can detach their listeners. unbind also clears
 * the three view fields and throws if called a second time.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipUserUnbindDialog_ViewBinding implements Unbinder {
  private RelationshipUserUnbindDialog target;

  private View confirmButton;

  private View cancelButton;

  @UiThread
  public RelationshipUserUnbindDialog_ViewBinding(RelationshipUserUnbindDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipUserUnbindDialog_ViewBinding(final RelationshipUserUnbindDialog target,
      View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "method 'btnClick'");
    confirmButton = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a fast double tap reaches btnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "method 'btnClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipUserUnbindDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mTipTv = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
