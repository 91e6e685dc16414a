/*
 * Connects PersonalOrderInfoActivity to its order detail layout. The constructor finds each
 * required view by resource id, stores it in the matching activity field, and attaches debounced
 * click listeners that forward to the activity's btnClick, toNavigation or copyOrderSerial
 * methods. Each view that gets a listener is also kept in a private field here, so unbind can
 * detach every listener after nulling the activity's fields. Construction has to happen after the
 * layout is inflated, and unbind can run only once per instance.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Implements Unbinder so the activity can hold this object and release every binding with a single
 * unbind call.
 */
public class PersonalOrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    private PersonalOrderInfoActivity target;

    /**
     * One field per view that received a click listener. They are held only so unbind can remove
     * each listener, including those on the click-only buttons that have no field on the activity.
     */
    private View viewLogistics;
    private View viewNavigation;
    private View viewCreateArticle;
    private View viewCopyOrderSerial;
    private View viewCheckLogistics;
    private View viewCancel;
    private View viewBuyAgain;
    private View viewComment;
    private View viewConfirmGoods;
    private View viewHelp;
    private View viewPay;
    private View viewRemindDelivery;
    private View viewInvoice;

    /**
     * Uses the window's decor view as the search root, so every id below is looked up across the
     * whole window. The content view must already be set, or the required lookups fail.
     */
    @UiThread
    public PersonalOrderInfoActivity_ViewBinding(PersonalOrderInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    @UiThread
    public PersonalOrderInfoActivity_ViewBinding(final PersonalOrderInfoActivity target, View source) {
        this.target = target;

        // Scratch variable, reused for each view that needs both a typed field and a click
        // listener.
        View view;
        // Each findRequiredViewAsType call finds the id under source and casts the view to the
        // given class. A missing id or a wrong type throws, and the quoted text names the field in
        // that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mPayBtns = Utils.findRequiredViewAsType(source, R.id.btns_pay, "field 'mPayBtns'", LinearLayout.class);
        target.mGetBtns = Utils.findRequiredViewAsType(source, R.id.btns_get, "field 'mGetBtns'", LinearLayout.class);
        target.mSendBtns = Utils.findRequiredViewAsType(source, R.id.btns_send, "field 'mSendBtns'", LinearLayout.class);
        target.mCommentBtns = Utils.findRequiredViewAsType(source, R.id.btns_comment, "field 'mCommentBtns'", LinearLayout.class);
        target.mAllBtns = Utils.findRequiredViewAsType(source, R.id.btns_all, "field 'mAllBtns'", LinearLayout.class);
        target.mOrderBtns = Utils.findRequiredViewAsType(source, R.id.fl_order_btns, "field 'mOrderBtns'", FrameLayout.class);
        target.mOrderGetTime = Utils.findRequiredViewAsType(source, R.id.tv_order_get_time, "field 'mOrderGetTime'", TextView.class);
        target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatusTv'", TextView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_order_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'mUsernameTv'", TextView.class);
        target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTimeTv'", TextView.class);
        target.mUserInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_info, "field 'mUserInfoTv'", TextView.class);
        target.mUserAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_order_user_address, "field 'mUserAddressTv'", TextView.class);
        target.mLogisticsInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_info, "field 'mLogisticsInfoTv'", TextView.class);
        target.mLogisticsTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_time, "field 'mLogisticsTimeTv'", TextView.class);
        target.mOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mOrderPriceTv'", TextView.class);
        target.mOrderCouponsTv = Utils.findRequiredViewAsType(source, R.id.tv_order_coupons, "field 'mOrderCouponsTv'", TextView.class);
        target.mOrderPriceAllTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price_all, "field 'mOrderPriceAllTv'", TextView.class);
        target.mActualPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price_actual, "field 'mActualPriceTv'", TextView.class);
        target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_create, "field 'mCreateTimeTv'", TextView.class);
        target.mPaiedTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_pay, "field 'mPaiedTimeTv'", TextView.class);
        target.mSendTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_send, "field 'mSendTimeTv'", TextView.class);
        target.mGetTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time_get, "field 'mGetTimeTv'", TextView.class);
        target.mOrderSerialTv = Utils.findRequiredViewAsType(source, R.id.tv_order_serial, "field 'mOrderSerialTv'", TextView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mMainLayout'", LinearLayout.class);
        // A clickable view with a field takes two steps. findRequiredView fetches the plain View
        // once, castView types it for the field, and the same View then gets the listener, so the
        // lookup is not repeated.
        view = Utils.findRequiredView(source, R.id.cl_logistics, "field 'mLogisticsLayout' and method 'btnClick'");
        target.mLogisticsLayout = Utils.castView(view, R.id.cl_logistics, "field 'mLogisticsLayout'", ConstraintLayout.class);
        viewLogistics = view;
        // DebouncingOnClickListener runs doClick only while no other debounced click is being
        // handled, so a fast double tap does not fire btnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view itself. All buttons routed to btnClick share this one
                // handler, and the view is the only thing that tells them apart.
                target.btnClick(v);
            }
        });
        // Bound as a plain View, because no class is requested and so no cast is checked.
        target.mLineView = Utils.findRequiredView(source, R.id.line_order, "field 'mLineView'");
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.cl_time_layout, "field 'mTimeLayout'", ConstraintLayout.class);
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
        target.mQrCodeView = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQrCodeView'", ImageView.class);
        target.mOrderPickupCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_pickup_code, "field 'mOrderPickupCodeTv'", TextView.class);
        target.mPickupLayout = Utils.findRequiredViewAsType(source, R.id.cl_pickup_layout, "field 'mPickupLayout'", ConstraintLayout.class);
        // The navigation view calls toNavigation with no argument, unlike the btnClick bindings,
        // because it has its own handler.
        view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'mNavigationTv' and method 'toNavigation'");
        target.mNavigationTv = Utils.castView(view, R.id.tv_navigation, "field 'mNavigationTv'", TextView.class);
        viewNavigation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toNavigation();
            }
        });
        target.mStoreAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mStoreAddressTv'", TextView.class);
        target.mUserAddressLayout = Utils.findRequiredViewAsType(source, R.id.cl_user_address, "field 'mUserAddressLayout'", ConstraintLayout.class);
        // The create-article button is both a field on the activity and a btnClick source.
        view = Utils.findRequiredView(source, R.id.tv_order_comment_goods, "field 'mCreateArticleBtn' and method 'btnClick'");
        target.mCreateArticleBtn = Utils.castView(view, R.id.tv_order_comment_goods, "field 'mCreateArticleBtn'", TextView.class);
        viewCreateArticle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Click-only binding. The view is not stored on the activity, only in the private field
        // here, and the error text names just the method.
        view = Utils.findRequiredView(source, R.id.tv_order_id_copy_btn, "method 'copyOrderSerial'");
        viewCopyOrderSerial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyOrderSerial();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_check_logistics, "method 'btnClick'");
        viewCheckLogistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_cancel, "method 'btnClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_buy_again, "method 'btnClick'");
        viewBuyAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_comment, "method 'btnClick'");
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_confirm_goods, "method 'btnClick'");
        viewConfirmGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_help, "method 'btnClick'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_pay, "method 'btnClick'");
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_remind_delivery, "method 'btnClick'");
        viewRemindDelivery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Last binding. If any earlier lookup threw, the constructor stopped there and no later
        // listeners were attached.
        view = Utils.findRequiredView(source, R.id.tv_order_invoice, "method 'btnClick'");
        viewInvoice = view;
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
        PersonalOrderInfoActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this instance no longer refers to the activity even while
        // the rest of the cleanup runs.
        this.target = null;

        // Nulling the activity's view fields drops its references into the view hierarchy.
        target.mTitleBar = null;
        target.mPayBtns = null;
        target.mGetBtns = null;
        target.mSendBtns = null;
        target.mCommentBtns = null;
        target.mAllBtns = null;
        target.mOrderBtns = null;
        target.mOrderGetTime = null;
        target.mOrderStatusTv = null;
        target.mAvatarView = null;
        target.mUsernameTv = null;
        target.mOrderTimeTv = null;
        target.mUserInfoTv = null;
        target.mUserAddressTv = null;
        target.mLogisticsInfoTv = null;
        target.mLogisticsTimeTv = null;
        target.mOrderPriceTv = null;
        target.mOrderCouponsTv = null;
        target.mOrderPriceAllTv = null;
        target.mActualPriceTv = null;
        target.mCreateTimeTv = null;
        target.mPaiedTimeTv = null;
        target.mSendTimeTv = null;
        target.mGetTimeTv = null;
        target.mOrderSerialTv = null;
        target.mMainLayout = null;
        target.mLogisticsLayout = null;
        target.mLineView = null;
        target.mTimeLayout = null;
        target.mGoodsListView = null;
        target.mAnimationView = null;
        target.mQrCodeView = null;
        target.mOrderPickupCodeTv = null;
        target.mPickupLayout = null;
        target.mNavigationTv = null;
        target.mStoreAddressTv = null;
        target.mUserAddressLayout = null;
        target.mCreateArticleBtn = null;

        // Removing each listener cuts the link from the view to the anonymous listener, which
        // holds target, and the private field is then nulled too. None of these fields can be null
        // here, because the constructor either assigns all of them or throws.
        viewLogistics.setOnClickListener(null);
        viewLogistics = null;
        viewNavigation.setOnClickListener(null);
        viewNavigation = null;
        viewCreateArticle.setOnClickListener(null);
        viewCreateArticle = null;
        viewCopyOrderSerial.setOnClickListener(null);
        viewCopyOrderSerial = null;
        viewCheckLogistics.setOnClickListener(null);
        viewCheckLogistics = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewBuyAgain.setOnClickListener(null);
        viewBuyAgain = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewConfirmGoods.setOnClickListener(null);
        viewConfirmGoods = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewRemindDelivery.setOnClickListener(null);
        viewRemindDelivery = null;
        viewInvoice.setOnClickListener(null);
        viewInvoice = null;
    }
}
