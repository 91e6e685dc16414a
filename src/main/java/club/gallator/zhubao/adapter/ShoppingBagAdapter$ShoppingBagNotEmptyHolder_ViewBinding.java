/*
 * Wires a ShoppingBagNotEmptyHolder to its row view: each field is found by id and cast, and a
 * missing view or one of another type throws. Five views also get listeners that call holder
 * methods: four clicks go through DebouncingOnClickListener, and the checkbox goes through a
 * checked-change listener. Those five views are kept in fields so unbind can detach their
 * listeners after it clears the holder's fields.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ShoppingBagAdapter$ShoppingBagNotEmptyHolder_ViewBinding implements Unbinder {
  private ShoppingBagAdapter.ShoppingBagNotEmptyHolder target;

  /**
   * Views that carry listeners, held only so unbind can remove them.
   */
  private View deleteView;

  private View goodsInfoView;

  private View orderTimeView;

  private View goodsImgView;

  private View countSubtractView;

  private View countAddView;

  @UiThread
  public ShoppingBagAdapter$ShoppingBagNotEmptyHolder_ViewBinding(final ShoppingBagAdapter.ShoppingBagNotEmptyHolder target,
      View source) {
    // target is kept for unbind; nulling it there marks the bindings as released.
    this.target = target;

    View view;
    target.mCountBtns = Utils.findRequiredViewAsType(source, R.id.ll_order_goods_btns, "field 'mCountBtns'", LinearLayout.class);
    // The view is looked up once and serves both the field and the listener; the error message
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_goods_delete_btn, "field 'mDeleteBtn' and method 'delete'");
    target.mDeleteBtn = Utils.castView(view, R.id.tv_goods_delete_btn, "field 'mDeleteBtn'", TextView.class);
    deleteView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // delete takes no view argument, so p0 is dropped.
        target.delete();
      }
    });
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_title, "field 'mGoodsTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_goods_item_info, "field 'mGoodsInfo' and method 'itemClick'");
    target.mGoodsInfo = Utils.castView(view, R.id.cl_goods_item_info, "field 'mGoodsInfo'", ConstraintLayout.class);
    goodsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on as itemClick's view argument.
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_order_time, "field 'mOrderTimeView' and method 'itemCheckedChanged'");
    target.mOrderTimeView = Utils.castView(view, R.id.cb_order_time, "field 'mOrderTimeView'", CheckBox.class);
    // Not debounced: CompoundButton calls this listener whenever the checked state changes,
    // including through setChecked during binding.
    orderTimeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p0 and p1 are the checkbox and its new checked state.
        target.itemCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_goods_img, "field 'mGoodsImgView' and method 'imageClick'");
    target.mGoodsImgView = Utils.castView(view, R.id.iv_order_goods_img, "field 'mGoodsImgView'", RoundedImageView.class);
    goodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick(p0);
      }
    });
    // Views without handlers are found and cast in one step.
    target.mGoodsAttrsTv = Utils.findRequiredViewAsType(source, R.id.tv_order_good_attr, "field 'mGoodsAttrsTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'mAgentPriceTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_count_subtract, "field 'mCountSubtractBtn' and method 'countSubtract'");
    target.mCountSubtractBtn = Utils.castView(view, R.id.tv_goods_count_subtract, "field 'mCountSubtractBtn'", TextView.class);
    countSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countSubtract();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_count_add, "field 'mCountAddBtn' and method 'countAdd'");
    target.mCountAddBtn = Utils.castView(view, R.id.tv_goods_count_add, "field 'mCountAddBtn'", TextView.class);
    countAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countAdd();
      }
    });
    target.mGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_count, "field 'mGoodsCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingBagAdapter.ShoppingBagNotEmptyHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are cleared before the listeners are detached below.
    target.mCountBtns = null;
    target.mDeleteBtn = null;
    target.mGoodsPriceTv = null;
    target.mGoodsTitleTv = null;
    target.mGoodsInfo = null;
    target.mOrderTimeView = null;
    target.mGoodsImgView = null;
    target.mGoodsAttrsTv = null;
    target.mAgentPriceTv = null;
    target.mCountTv = null;
    target.mCountSubtractBtn = null;
    target.mCountAddBtn = null;
    target.mGoodsCountTv = null;

    // Removing the listeners stops later events from reaching the holder. The checkbox view is
    // cast to CompoundButton because setOnCheckedChangeListener belongs to that class, not to
    // View.
    deleteView.setOnClickListener(null);
    deleteView = null;
    goodsInfoView.setOnClickListener(null);
    goodsInfoView = null;
    ((CompoundButton) orderTimeView).setOnCheckedChangeListener(null);
    orderTimeView = null;
    goodsImgView.setOnClickListener(null);
    goodsImgView = null;
    countSubtractView.setOnClickListener(null);
    countSubtractView = null;
    countAddView.setOnClickListener(null);
    countAddView = null;
  }
}
