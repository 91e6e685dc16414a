/*
 * Binds the address-editing screen's views to fields of AddressEditActivity and sends their clicks
 * to its handler methods, and unbind reverses all of it. The constructor must run on the UI thread
 * after the layout is inflated. Every lookup is required, so a missing id or a view of the wrong
 * type throws right away. The private View fields keep each clickable view so that unbind can
 * remove its listener, including views that have no field on the target. unbind may be called only
 * once.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private AddressEditActivity target;

  private View finishView;

  private View addressBtnView;

  private View addressCityView;

  private View backView;

  private View defaultAddressView;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler, and it appears only in the exception
    // thrown when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_address_finish, "field 'mFinishBtn' and method 'editAddress'");
    target.mFinishBtn = Utils.castView(view, R.id.tv_address_finish, "field 'mFinishBtn'", TextView.class);
    finishView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls editAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_btn, "field 'mAddressBtn' and method 'addOrDeleteAddress'");
    target.mAddressBtn = Utils.castView(view, R.id.tv_address_btn, "field 'mAddressBtn'", TextView.class);
    addressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrDeleteAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_city, "field 'mAddressTv' and method 'selectCity'");
    target.mAddressTv = Utils.castView(view, R.id.tv_address_city, "field 'mAddressTv'", TextView.class);
    addressCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCity();
      }
    });
    // These inputs only get fields and no listeners, so unbind clears them without touching any
    // listener.
    target.mAddressDefaultCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_address_default, "field 'mAddressDefaultCheckBox'", CheckBox.class);
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_address_user_name, "field 'mUsernameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_address_user_tel, "field 'mPhoneEt'", EditText.class);
    target.mDetailAddressEt = Utils.findRequiredViewAsType(source, R.id.et_address_detailed, "field 'mDetailAddressEt'", EditText.class);
    // The back icon and the default-address row get no field on the target, so the stored View is
    // the only way unbind can later detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_default, "method 'setDefaultAddress'");
    defaultAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDefaultAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second call fails here rather than going on to call setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references into the view tree, so later code in the
    // activity sees null instead of detached views.
    target.mFinishBtn = null;
    target.mAddressBtn = null;
    target.mAddressTv = null;
    target.mAddressDefaultCheckBox = null;
    target.mUsernameEt = null;
    target.mPhoneEt = null;
    target.mDetailAddressEt = null;

    finishView.setOnClickListener(null);
    finishView = null;
    addressBtnView.setOnClickListener(null);
    addressBtnView = null;
    addressCityView.setOnClickListener(null);
    addressCityView = null;
    backView.setOnClickListener(null);
    backView = null;
    defaultAddressView.setOnClickListener(null);
    defaultAddressView = null;
  }
}
