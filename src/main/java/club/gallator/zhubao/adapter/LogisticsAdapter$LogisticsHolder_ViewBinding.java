/*
 * Attaches a LogisticsHolder to its row. The constructor looks up the time, date and description
 * text views and the upper line, lower line and dot views by id, assigns them to the holder's
 * fields, and fails if any id is missing. unbind clears all six fields, and only once.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class LogisticsAdapter$LogisticsHolder_ViewBinding implements Unbinder {
  private LogisticsAdapter.LogisticsHolder target;

  @UiThread
  public LogisticsAdapter$LogisticsHolder_ViewBinding(LogisticsAdapter.LogisticsHolder target,
      View source) {
    this.target = target;

    target.mLogisticsTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'mLogisticsTimeTv'", TextView.class);
    target.mLogisticsDateTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_date, "field 'mLogisticsDateTv'", TextView.class);
    // The connector lines and the dot need no subtype, so they are fetched as plain View with no
    // cast check.
    target.mLineUp = Utils.findRequiredView(source, R.id.line_logistics_up, "field 'mLineUp'");
    target.mLineDown = Utils.findRequiredView(source, R.id.line_logistics_down, "field 'mLineDown'");
    target.mLogisticsDescTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'mLogisticsDescTv'", TextView.class);
    target.mLogisticsDot = Utils.findRequiredView(source, R.id.iv_logistics_dot, "field 'mLogisticsDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAdapter.LogisticsHolder target = this.target;
    // Guards against a second unbind; the target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogisticsTimeTv = null;
    target.mLogisticsDateTv = null;
    target.mLineUp = null;
    target.mLineDown = null;
    target.mLogisticsDescTv = null;
    target.mLogisticsDot = null;
  }
}
