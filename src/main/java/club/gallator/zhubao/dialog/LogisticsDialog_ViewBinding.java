/*
 * Fills LogisticsDialog's five view fields from a layout root and nulls them again on unbind.
 * ButterKnife.bind(dialog, view) matches the two-argument constructor and uses the inflated
 * content as the search root. The one-argument form searches the window's decor view instead.
 */
package club.gallator.zhubao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class LogisticsDialog_ViewBinding implements Unbinder {
  private LogisticsDialog target;

  @UiThread
  public LogisticsDialog_ViewBinding(LogisticsDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDialog_ViewBinding(LogisticsDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under the root or the view has another type, naming
    // the field in the message.
    target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_dialog_goods_img, "field 'mGoodsImgView'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_trademark, "field 'mGoodsTrademarkTv'", TextView.class);
    target.mLogisticsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_goods_logistics, "field 'mLogisticsNumTv'", TextView.class);
    target.mLogisticsLayout = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'mLogisticsLayout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImgView = null;
    target.mGoodsNameTv = null;
    target.mGoodsTrademarkTv = null;
    target.mLogisticsNumTv = null;
    target.mLogisticsLayout = null;
  }
}
