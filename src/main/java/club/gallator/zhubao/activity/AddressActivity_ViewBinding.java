/*
 * Connects AddressActivity's list and add-button fields to the views in its layout. Add-button
 * clicks go to addAddress through a debouncing click listener. unbind reverses all of this and may
 * be called only once.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View addBtnView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the root for the view search, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error message if the required view is missing from the
    // layout.
    target.mAddressListView = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'mAddressListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_add_btn, "field 'mAddBtn' and method 'addAddress'");
    target.mAddBtn = Utils.castView(view, R.id.tv_address_add_btn, "field 'mAddBtn'", TextView.class);
    // The add button is kept here so that unbind can detach its click listener later.
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressListView = null;
    target.mAddBtn = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
