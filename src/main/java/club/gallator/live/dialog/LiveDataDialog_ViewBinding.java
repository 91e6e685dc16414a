/*
 * Wires a LiveDataDialog to its layout. It looks up and type-checks the avatar, the username and
 * four count views, assigns them to the dialog's fields, and routes taps on the cancel view to
 * cancelClick through a debouncing listener. Only the cancel view is kept, so that unbind can
 * remove its listener after nulling the six fields; a second unbind throws.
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

public class LiveDataDialog_ViewBinding implements Unbinder {
  private LiveDataDialog target;

  private View cancelView;

  @UiThread
  public LiveDataDialog_ViewBinding(LiveDataDialog target) {
    // Looks the views up under the window's decor view, which holds them only once content is set.
    // The dialog itself binds against its inflated layout through the two-argument form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDataDialog_ViewBinding(final LiveDataDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or when the view
    // is not of the given class.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_live_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mUsernameTv'", TextView.class);
    target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mUserCountTv'", TextView.class);
    target.mMsgCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_msg_count, "field 'mMsgCountTv'", TextView.class);
    target.mMoneyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_money_count, "field 'mMoneyCountTv'", TextView.class);
    target.mOrderCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_order_count, "field 'mOrderCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_share_cancel, "method 'cancelClick'");
    cancelView = view;
    // Debounced, so a rapid second tap does not call cancelClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDataDialog target = this.target;
    // Guards against unbinding twice: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mUserCountTv = null;
    target.mMsgCountTv = null;
    target.mMoneyCountTv = null;
    target.mOrderCountTv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
