package club.gallator.zhubao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.allen.library.SuperTextView;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    private View officialView;

    private View logisticsView;

    private View dealView;

    private View customerServiceView;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        view = Utils.findRequiredView(source, R.id.stv_msg_official, "field 'mOfficialView' and method 'viewTheOfficialMessages'");
        target.mOfficialView = Utils.castView(view, R.id.stv_msg_official, "field 'mOfficialView'", SuperTextView.class);
        officialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewTheOfficialMessages();
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_msg_logistics, "field 'mLogisticsView' and method 'viewLogisticsMessages'");
        target.mLogisticsView = Utils.castView(view, R.id.stv_msg_logistics, "field 'mLogisticsView'", SuperTextView.class);
        logisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewLogisticsMessages();
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_msg_deal, "field 'mDealView' and method 'viewDealMessages'");
        target.mDealView = Utils.castView(view, R.id.stv_msg_deal, "field 'mDealView'", SuperTextView.class);
        dealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewDealMessages();
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_msg_customer_service, "field 'mCustomerServiceView' and method 'checkCustomerServiceMessages'");
        target.mCustomerServiceView = Utils.castView(view, R.id.stv_msg_customer_service, "field 'mCustomerServiceView'", SuperTextView.class);
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkCustomerServiceMessages();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mOfficialView = null;
        target.mLogisticsView = null;
        target.mDealView = null;
        target.mCustomerServiceView = null;

        officialView.setOnClickListener(null);
        officialView = null;
        logisticsView.setOnClickListener(null);
        logisticsView = null;
        dealView.setOnClickListener(null);
        dealView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
    }
}
