/*
 * Binds PayActivity's view fields and connects taps on the payment modes, coupons, store, address,
 * express, insurance, invoice and pay button to the activity's handler methods. A view that gets a
 * listener is found with findRequiredView, cast to its field type and also kept in a private field
 * of this class. unbind needs those private references to detach every listener after the
 * activity's own fields have been nulled.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.PayItemView;
import club.gallator.zhubao.view.TitleBarNormal;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value makes a repeated unbind throw.
   */
  private PayActivity activity;

  /**
   * Each of these holds a view that was given a listener, and is used only to remove that listener
   * in unbind.
   */
  private View wechatPayView;
  private View alipayView;
  private View cardPayView;
  private View couponsView;
  private View storeLayoutView;
  private View payButtonView;
  private View userInfoView;
  private View expressInsuranceView;
  private View expressView;
  /**
   * Typed as View although it holds a CheckBox, so both places that touch its listener cast it to
   * CompoundButton.
   */
  private View expressInsuranceCheckBox;
  private View invoiceView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity activity) {
    // Uses the window's decor view as the search root for all ids.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * The activity parameter is final so that the anonymous listeners below can call its handlers.
   */
  @UiThread
  public PayActivity_ViewBinding(final PayActivity activity, View source) {
    this.activity = activity;

    // Views without handlers use findRequiredViewAsType, which throws if the id is missing or the
    // view has another type.
    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    activity.mPayWayLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'mPayWayLayout'", LinearLayout.class);
    activity.mPayPreferenceLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_preference, "field 'mPayPreferenceLayout'", LinearLayout.class);
    // One local is reused for each view that gets a listener, and its value is copied into the
    // matching private field before it is reassigned.
    View view;
    // The description names both the field and the handler, so an error for a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.piv_pay_mode_wechat, "field 'mWechatPayItem' and method 'wechatPayChecked'");
    activity.mWechatPayItem = Utils.castView(view, R.id.piv_pay_mode_wechat, "field 'mWechatPayItem'", PayItemView.class);
    wechatPayView = view;
    // DebouncingOnClickListener passes the click on through doClick and drops a rapid repeat
    // click. The three payment-mode handlers receive the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.wechatPayChecked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_pay_mode_alipay, "field 'mAlipayItem' and method 'alipayChecked'");
    activity.mAlipayItem = Utils.castView(view, R.id.piv_pay_mode_alipay, "field 'mAlipayItem'", PayItemView.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.alipayChecked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_pay_mode_card, "field 'mCardPayItem' and method 'cardPayChecked'");
    activity.mCardPayItem = Utils.castView(view, R.id.piv_pay_mode_card, "field 'mCardPayItem'", PayItemView.class);
    cardPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.cardPayChecked(v);
      }
    });
    activity.mInvoiceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_invoice, "field 'mInvoiceTv'", TextView.class);
    activity.mPayMsgEt = Utils.findRequiredViewAsType(source, R.id.et_pay_msg, "field 'mPayMsgEt'", EditText.class);
    activity.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_pay_goods_list, "field 'mGoodsListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.piv_pay_coupons, "field 'mCouponsView' and method 'choiceCoupons'");
    activity.mCouponsView = Utils.castView(view, R.id.piv_pay_coupons, "field 'mCouponsView'", PayItemView.class);
    couponsView = view;
    // From here on, the handlers take no arguments, unlike the payment-mode ones.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.choiceCoupons();
      }
    });
    activity.mPriceAllTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_price_all, "field 'mPriceAllTv'", TextView.class);
    activity.mFreightTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_freight, "field 'mFreightTv'", TextView.class);
    activity.mRealPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods_price_real, "field 'mRealPriceTv'", TextView.class);
    activity.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_num, "field 'mOrderNumTv'", TextView.class);
    activity.mPayPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mPayPriceTv'", TextView.class);
    activity.mUserInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_user_info, "field 'mUserInfoTv'", TextView.class);
    activity.mDefaultAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_user_address, "field 'mDefaultAddressTv'", TextView.class);
    activity.mPayStoreTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_store, "field 'mPayStoreTv'", TextView.class);
    activity.mPayStoreLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_store, "field 'mPayStoreLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_store_layout, "field 'mPayStoreItemView' and method 'selectStore'");
    activity.mPayStoreItemView = Utils.castView(view, R.id.ll_pay_store_layout, "field 'mPayStoreItemView'", LinearLayout.class);
    storeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.selectStore();
      }
    });
    activity.mStoreAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_store_address, "field 'mStoreAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_btn, "field 'mPayBtn' and method 'doPay'");
    activity.mPayBtn = Utils.castView(view, R.id.tv_pay_btn, "field 'mPayBtn'", TextView.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.doPay();
      }
    });
    activity.mPickUpTypeRg = Utils.findRequiredViewAsType(source, R.id.rg_pickup_type, "field 'mPickUpTypeRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.cl_pay_user_info, "field 'mUserInfoLayout' and method 'choiceAddress'");
    activity.mUserInfoLayout = Utils.castView(view, R.id.cl_pay_user_info, "field 'mUserInfoLayout'", ConstraintLayout.class);
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.choiceAddress();
      }
    });
    // This text view and the checkbox below both lead to checkInsurance, but to different
    // overloads: a tap calls the no-argument one, and a check change calls the one taking the
    // button and its new state.
    view = Utils.findRequiredView(source, R.id.tv_pay_express_insurance, "field 'mExpressInsuranceTv' and method 'checkInsurance'");
    activity.mExpressInsuranceTv = Utils.castView(view, R.id.tv_pay_express_insurance, "field 'mExpressInsuranceTv'", TextView.class);
    expressInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.checkInsurance();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_express, "field 'mExpressTv' and method 'selectExpress'");
    activity.mExpressTv = Utils.castView(view, R.id.tv_pay_express, "field 'mExpressTv'", TextView.class);
    expressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.selectExpress();
      }
    });
    activity.mExpressLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_express, "field 'mExpressLayout'", LinearLayout.class);
    // Gets a checked-change listener rather than a click listener, so it also fires when the
    // checked state is changed in code.
    view = Utils.findRequiredView(source, R.id.cb_pay_express_insurance, "field 'mExpressInsuranceCb' and method 'checkInsurance'");
    activity.mExpressInsuranceCb = Utils.castView(view, R.id.cb_pay_express_insurance, "field 'mExpressInsuranceCb'", CheckBox.class);
    expressInsuranceCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.checkInsurance(buttonView, isChecked);
      }
    });
    // Found without a type check, because no class is given for this view.
    activity.mCouponsLine = Utils.findRequiredView(source, R.id.line_coupons, "field 'mCouponsLine'");
    activity.mRedPacketView = Utils.findRequiredViewAsType(source, R.id.piv_pay_red, "field 'mRedPacketView'", PayItemView.class);
    // The invoice row has no field on the activity; it is kept here only as invoiceView so that
    // its click listener can be removed.
    view = Utils.findRequiredView(source, R.id.rl_pay_invoice, "method 'needInvoice'");
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.needInvoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.activity;
    // Throws before any listener is touched, so a second call never reaches the already-nulled
    // private views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // The activity's fields are cleared first. The listener removal below uses this class's own
    // references, which are still set at that point.
    target.mTitleBar = null;
    target.mPayWayLayout = null;
    target.mPayPreferenceLayout = null;
    target.mWechatPayItem = null;
    target.mAlipayItem = null;
    target.mCardPayItem = null;
    target.mInvoiceTv = null;
    target.mPayMsgEt = null;
    target.mGoodsListView = null;
    target.mCouponsView = null;
    target.mPriceAllTv = null;
    target.mFreightTv = null;
    target.mRealPriceTv = null;
    target.mOrderNumTv = null;
    target.mPayPriceTv = null;
    target.mUserInfoTv = null;
    target.mDefaultAddressTv = null;
    target.mPayStoreTv = null;
    target.mPayStoreLayout = null;
    target.mPayStoreItemView = null;
    target.mStoreAddressTv = null;
    target.mPayBtn = null;
    target.mPickUpTypeRg = null;
    target.mUserInfoLayout = null;
    target.mExpressInsuranceTv = null;
    target.mExpressTv = null;
    target.mExpressLayout = null;
    target.mExpressInsuranceCb = null;
    target.mCouponsLine = null;
    target.mRedPacketView = null;

    // Clearing the listener stops the view holding the anonymous listener, which in turn holds the
    // activity.
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    cardPayView.setOnClickListener(null);
    cardPayView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    expressInsuranceView.setOnClickListener(null);
    expressInsuranceView = null;
    expressView.setOnClickListener(null);
    expressView = null;
    ((CompoundButton) expressInsuranceCheckBox).setOnCheckedChangeListener(null);
    expressInsuranceCheckBox = null;
    // The invoice view is handled last, like the others: its listener is dropped first, then its
    // reference.
    invoiceView.setOnClickListener(null);
    invoiceView = null;
  }
}
