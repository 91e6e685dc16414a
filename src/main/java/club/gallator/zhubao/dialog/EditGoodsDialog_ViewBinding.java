/*
 * Connects EditGoodsDialog to its views. It looks up each image, text and list view by id and
 * stores it in the matching field. The commit button is both stored in mCommitBtn and hooked
 * through a debouncing listener to subtractGoodsCount, which receives the tapped view. unbind
 * clears every field and the click listener and may run only once.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class EditGoodsDialog_ViewBinding implements Unbinder {
  private EditGoodsDialog target;

  private View commitBtnView;

  @UiThread
  public EditGoodsDialog_ViewBinding(EditGoodsDialog target) {
    // This form searches under the dialog window's decor view instead of a given root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGoodsDialog_ViewBinding(final EditGoodsDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the id is missing or the
    // view has the wrong type.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_dialog_goods_img, "field 'mGoodsImgView'", ImageView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_trademark, "field 'mGoodsTrademarkTv'", TextView.class);
    target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
    target.mGoodsInventoryTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_inventory, "field 'mGoodsInventoryTv'", TextView.class);
    // One view lookup serves both the field and the click method. castView then checks that this
    // view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_dialog_commit_btn, "field 'mCommitBtn' and method 'subtractGoodsCount'");
    target.mCommitBtn = Utils.castView(view, R.id.tv_dialog_commit_btn, "field 'mCommitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so the commit listener receives the button itself.
        target.subtractGoodsCount(p0);
      }
    });
    target.mStandardLayout = Utils.findRequiredViewAsType(source, R.id.rv_standard, "field 'mStandardLayout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGoodsDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsPriceTv = null;
    target.mGoodsNameTv = null;
    target.mGoodsTrademarkTv = null;
    target.mAgentPriceTv = null;
    target.mGoodsInventoryTv = null;
    target.mCommitBtn = null;
    target.mStandardLayout = null;

    // Removing the click listener stops taps from reaching a dialog whose bindings were cleared.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
