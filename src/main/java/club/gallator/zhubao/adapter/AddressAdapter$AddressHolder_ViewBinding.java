/*
 * Wires an AddressHolder's four text views and its delete and edit buttons from an inflated
 * address row, and undoes that wiring in unbind. The constructor looks up each required view by id
 * and keeps the two button views so unbind can later take their listeners off. Both buttons send
 * every touch event to the holder's single onBtnClick, which decides whether the gesture counts.
 * Unbind may run once per binding; a second call throws.
 */
package club.gallator.zhubao.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class AddressAdapter$AddressHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressHolder target;

  /**
   * Kept only so unbind can remove the touch listener; the holder itself has no field for this
   * button.
   */
  private View deleteButton;

  private View editButton;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AddressAdapter$AddressHolder_ViewBinding(final AddressAdapter.AddressHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent from the row or the view is not a TextView,
    // and the quoted field name goes into that error.
    target.mAddressDefaultTip = Utils.findRequiredViewAsType(source, R.id.tv_address_default, "field 'mAddressDefaultTip'", TextView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mUsernameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_address_tel, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'mAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_delete_btn, "method 'onBtnClick'");
    deleteButton = view;
    // The listener returns whatever onBtnClick returns, and that is always true, so this button
    // consumes every event of each touch gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onBtnClick(touchedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_edit_btn, "method 'onBtnClick'");
    editButton = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onBtnClick(touchedView, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.AddressHolder target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind stop here instead of
    // running on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressDefaultTip = null;
    target.mUsernameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;

    // Removing the listener drops the anonymous class that holds the holder, so the row view no
    // longer keeps it reachable.
    deleteButton.setOnTouchListener(null);
    deleteButton = null;
    editButton.setOnTouchListener(null);
    editButton = null;
  }
}
