/*
 * Finds the transfer screen's four views by id and sends clicks on the transfer button to
 * transferCoin. unbind sets the fields back to null and removes that click listener. The
 * one-argument constructor uses the window's decor view as the root.
 */
package club.gallator.zhubao.activity.relationship;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipTransferActivity_ViewBinding implements Unbinder {
  private RelationshipTransferActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's fields are cleared.
   */
  private View transferBtnView;

  @UiThread
  public RelationshipTransferActivity_ViewBinding(RelationshipTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipTransferActivity_ViewBinding(final RelationshipTransferActivity target,
      View source) {
    this.target = target;

    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTV = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTV'", TextView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInputEt'", EditText.class);
    // The view is fetched untyped first because it serves both as the field and as the click
    // source; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_transfer_btn, "field 'mTransferBtn' and method 'transferCoin'");
    target.mTransferBtn = Utils.castView(view, R.id.tv_transfer_btn, "field 'mTransferBtn'", TextView.class);
    transferBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls transferCoin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.transferCoin(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipTransferActivity target = this.target;
    // Clearing target first makes unbind work only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTV = null;
    target.mInputEt = null;
    target.mTransferBtn = null;

    // Removing the listener stops the button from holding a reference to the activity through the
    // anonymous class.
    transferBtnView.setOnClickListener(null);
    transferBtnView = null;
  }
}
