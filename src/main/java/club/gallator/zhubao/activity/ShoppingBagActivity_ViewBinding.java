/*
 * Connects ShoppingBagActivity's fields to views in its layout and routes widget events to its
 * handler methods. The constructor finds each required view by id, assigns it to the activity, and
 * attaches checked-change or click listeners that call the matching activity method. The views
 * that carry listeners are also kept here so that unbind can detach them and clear every field.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;

public class ShoppingBagActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private ShoppingBagActivity target;

    private View viewEditGoods;
    private View viewCheckAll;
    private View viewPlaceOrder;
    private View viewBack;

    @UiThread
    public ShoppingBagActivity_ViewBinding(ShoppingBagActivity target) {
        // Looks up the views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingBagActivity_ViewBinding(final ShoppingBagActivity target, View source) {
        this.target = target;

        View view;
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsListView'", RecyclerView.class);
        target.mGuessLayout = Utils.findRequiredViewAsType(source, R.id.fl_guess, "field 'mGuessLayout'", FrameLayout.class);
        // The description string is used in Butter Knife's error when the view is absent.
        view = Utils.findRequiredView(source, R.id.btn_shopping_bag_edit, "field 'mEditBtn' and method 'editGoods'");
        target.mEditBtn = Utils.castView(view, R.id.btn_shopping_bag_edit, "field 'mEditBtn'", ToggleButton.class);
        viewEditGoods = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.editGoods(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'mCheckAllBtn' and method 'checkAll'");
        target.mCheckAllBtn = Utils.castView(view, R.id.cb_check_all, "field 'mCheckAllBtn'", CheckBox.class);
        viewCheckAll = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.checkAll(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_settlement_button, "field 'mSettlementBtn' and method 'placeOrder'");
        target.mSettlementBtn = Utils.castView(view, R.id.tv_settlement_button, "field 'mSettlementBtn'", TextView.class);
        viewPlaceOrder = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks, which keeps a double tap
        // from starting checkout twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.placeOrder();
            }
        });
        target.mSettlementPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mSettlementPriceTv'", TextView.class);
        target.mEmptyTip = Utils.findRequiredView(source, R.id.empty_tip, "field 'mEmptyTip'");
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
        // The back icon is bound only for its click handler, so it has no activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingBagActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.mGoodsListView = null;
        target.mGuessLayout = null;
        target.mEditBtn = null;
        target.mCheckAllBtn = null;
        target.mSettlementBtn = null;
        target.mSettlementPriceTv = null;
        target.mEmptyTip = null;
        target.mAnimationView = null;

        ((CompoundButton) viewEditGoods).setOnCheckedChangeListener(null);
        viewEditGoods = null;
        ((CompoundButton) viewCheckAll).setOnCheckedChangeListener(null);
        viewCheckAll = null;
        viewPlaceOrder.setOnClickListener(null);
        viewPlaceOrder = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
