/*
 * Connects a LiveFinishDialog to its layout. It looks up and type-checks the avatar, username and
 * tip views for the dialog's fields, and routes both the confirm and cancel taps to btnClick
 * through debouncing listeners. The two button views are kept so that unbind can detach their
 * listeners after clearing the three fields; unbinding a second time throws.
 */
package club.gallator.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveFinishDialog_ViewBinding implements Unbinder {
  private LiveFinishDialog target;

  private View confirmView;
  private View cancelView;

  @UiThread
  public LiveFinishDialog_ViewBinding(LiveFinishDialog target) {
    // Searches the window's decor view; the dialog instead binds against its inflated layout with
    // the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveFinishDialog_ViewBinding(final LiveFinishDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or if the view has the wrong class.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "method 'btnClick'");
    confirmView = view;
    // Debouncing keeps a fast double tap from reaching the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "method 'btnClick'");
    cancelView = view;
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
    LiveFinishDialog target = this.target;
    // The first unbind clears target, so this check makes any repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mTipTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
