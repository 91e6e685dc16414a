/*
 * Binds OrderForSalesmanActivity: it looks up every annotated view in the layout, assigns each one
 * to the activity's field and wires the confirm button to onOrderConfirm. The button view is also
 * kept in orderConfirmView, so unbind can detach its listener after the fields are cleared. unbind
 * may run only once per binder, and a second call throws.
 */
package club.gallator.zhubao.activity;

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
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderForSalesmanActivity_ViewBinding implements Unbinder {
  private OrderForSalesmanActivity target;

  /**
   * Held apart from target.mOrderConfirmBtn because unbind nulls the target and its fields first
   * and still has to remove the click listener.
   */
  private View orderConfirmView;

  @UiThread
  public OrderForSalesmanActivity_ViewBinding(OrderForSalesmanActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderForSalesmanActivity_ViewBinding(final OrderForSalesmanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_order_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'mUserNameTv'", TextView.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTimeTv'", TextView.class);
    target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTv'", TextView.class);
    target.mOrderGetTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_get_time, "field 'mOrderGetTimeTv'", TextView.class);
    target.mUserInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_info, "field 'mUserInfoTv'", TextView.class);
    target.mUserAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_address, "field 'mUserAddressTv'", TextView.class);
    target.mUserAddressLayout = Utils.findRequiredViewAsType(source, R.id.cl_user_address, "field 'mUserAddressLayout'", ConstraintLayout.class);
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mPriceTv'", TextView.class);
    target.mCouponsTv = Utils.findRequiredViewAsType(source, R.id.tv_order_coupons, "field 'mCouponsTv'", TextView.class);
    target.mPriceAllTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price_all, "field 'mPriceAllTv'", TextView.class);
    target.mPriceActualTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price_actual, "field 'mPriceActualTv'", TextView.class);
    target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_create, "field 'mCreateTimeTv'", TextView.class);
    // The button is looked up as a plain View first, so one reference serves the field,
    // orderConfirmView and the listener.
    view = Utils.findRequiredView(source, R.id.tv_order_confirm_btn, "field 'mOrderConfirmBtn' and method 'onOrderConfirm'");
    target.mOrderConfirmBtn = Utils.castView(view, R.id.tv_order_confirm_btn, "field 'mOrderConfirmBtn'", TextView.class);
    orderConfirmView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, which limits duplicate
    // pickup requests from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOrderConfirm();
      }
    });
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderForSalesmanActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references once unbinding is done.
    target.mTitleBar = null;
    target.mUserAvatarView = null;
    target.mUserNameTv = null;
    target.mOrderTimeTv = null;
    target.mOrderStatusTv = null;
    target.mOrderGetTimeTv = null;
    target.mUserInfoTv = null;
    target.mUserAddressTv = null;
    target.mUserAddressLayout = null;
    target.mGoodsListView = null;
    target.mPriceTv = null;
    target.mCouponsTv = null;
    target.mPriceAllTv = null;
    target.mPriceActualTv = null;
    target.mCreateTimeTv = null;
    target.mOrderConfirmBtn = null;
    target.mAnimationView = null;

    // Detaches the anonymous listener, which holds the activity through target, so the button no
    // longer refers to it.
    orderConfirmView.setOnClickListener(null);
    orderConfirmView = null;
  }
}
