/*
 * Attaches CustomerServiceActivity's annotated view fields and handler methods to views found
 * under a root view. The constructor looks up ten views into the activity's fields, wires the
 * checkbox to onLoadBtnChecked, and wires four clickable views to their click methods through
 * debouncing listeners. unbind undoes this by clearing the fields, detaching each listener and
 * dropping the held views, and may run only once.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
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

import com.makeramen.roundedimageview.RoundedImageView;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private CustomerServiceActivity target;

  /**
   * The listener-bearing views are kept so unbind can detach their listeners later.
   */
  private View viewLoadMore;

  private View viewGoodsSend;

  private View viewChatSend;

  private View viewAddImg;

  private View viewCapture;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent from source or the view
    // has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mCharListView = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mCharListView'", RecyclerView.class);
    target.mSelectPicLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_pic, "field 'mSelectPicLayout'", LinearLayout.class);
    target.mTextInput = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'mTextInput'", EditText.class);
    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.cl_goods_send, "field 'mGoodsView'", ConstraintLayout.class);
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_goods_item_img, "field 'mGoodsImgView'", RoundedImageView.class);
    target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_trademark, "field 'mGoodsTrademarkTv'", TextView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_title, "field 'mGoodsTitleTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_agent_price, "field 'mAgentPriceTv'", TextView.class);
    // The description string names the handler method in the error when the view is absent.
    view = Utils.findRequiredView(source, R.id.cb_load_more, "method 'onLoadBtnChecked'");
    viewLoadMore = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onLoadBtnChecked(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_send_btn, "method 'sendGoods'");
    viewGoodsSend = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a quick double tap calls
    // sendGoods once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_send, "method 'sendMsg'");
    viewChatSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_add_img, "method 'imgSelector'");
    viewAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_capture, "method 'imgCapture'");
    viewCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgCapture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer points at the activity.
    this.target = null;

    // Nulling the fields leaves the activity without references to the views.
    target.mTitleBar = null;
    target.mCharListView = null;
    target.mSelectPicLayout = null;
    target.mTextInput = null;
    target.mGoodsView = null;
    target.mGoodsImgView = null;
    target.mGoodsTrademarkTv = null;
    target.mGoodsTitleTv = null;
    target.mGoodsPriceTv = null;
    target.mAgentPriceTv = null;

    ((CompoundButton) viewLoadMore).setOnCheckedChangeListener(null);
    viewLoadMore = null;
    // Each listener is detached before its view is dropped, so later clicks no longer reach the
    // activity.
    viewGoodsSend.setOnClickListener(null);
    viewGoodsSend = null;
    viewChatSend.setOnClickListener(null);
    viewChatSend = null;
    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
    viewCapture.setOnClickListener(null);
    viewCapture = null;
  }
}
