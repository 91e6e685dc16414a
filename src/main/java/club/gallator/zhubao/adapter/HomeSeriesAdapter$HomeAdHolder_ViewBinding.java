/*
 * Links a HomeAdHolder to its row by looking up the series image and title views by id and storing
 * them on the holder. unbind clears both fields and the stored target, and throws if called a
 * second time.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class HomeSeriesAdapter$HomeAdHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private HomeSeriesAdapter.HomeAdHolder target;

  @UiThread
  public HomeSeriesAdapter$HomeAdHolder_ViewBinding(HomeSeriesAdapter.HomeAdHolder target,
      View source) {
    this.target = target;

    target.mAdImage = Utils.findRequiredViewAsType(source, R.id.iv_home_series, "field 'mAdImage'", ImageView.class);
    target.mSeriesTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_series_title, "field 'mSeriesTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSeriesAdapter.HomeAdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdImage = null;
    target.mSeriesTitleTv = null;
  }
}
