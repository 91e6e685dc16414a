/*
 * Connects a SearchActivity to its search screen views. The constructor finds four required views
 * by id and stores them in the activity's fields. It then puts debounced click listeners on the
 * back, search and clear-keys views, and each listener calls the activity's matching method. Those
 * three views are also kept here so unbind can take their listeners off again. unbind may run only
 * once; it nulls the activity's fields and detaches every listener.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.donkingliang.labels.LabelsView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null here and throws.
   */
  private SearchActivity target;

  private View backView;

  private View searchView;

  private View clearKeysView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is absent or the
    // view has another type.
    target.mSearchInputView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchInputView'", EditText.class);
    target.mSearchLabels = Utils.findRequiredViewAsType(source, R.id.hot_search_ftl, "field 'mSearchLabels'", LabelsView.class);
    target.mSearchHistoryLabels = Utils.findRequiredViewAsType(source, R.id.hot_search_ft2, "field 'mSearchHistoryLabels'", LabelsView.class);
    target.mNoKeyTip = Utils.findRequiredViewAsType(source, R.id.tv_no_search, "field 'mNoKeyTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    backView = view;
    // DebouncingOnClickListener ignores a repeat click that comes before the previous one has
    // finished, so a quick double tap does not call backClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_keys, "method 'clearKeys'");
    clearKeysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearKeys();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchInputView = null;
    target.mSearchLabels = null;
    target.mSearchHistoryLabels = null;
    target.mNoKeyTip = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, and those
    // listeners hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearKeysView.setOnClickListener(null);
    clearKeysView = null;
  }
}
