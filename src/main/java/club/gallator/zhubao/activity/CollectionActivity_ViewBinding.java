/*
 * Binds the views of a CollectionActivity layout to the activity's fields and connects two click
 * handlers, then undoes both in unbind. The constructor looks up each view by id under the given
 * root and assigns the refresh layout, list, edit button, empty-state layout and spinner to the
 * target. It also attaches debounced listeners that call editCollectionList and back. Both
 * clickable views are kept here so that unbind can null the target's fields and detach their
 * listeners.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View editBtnView;

  private View backView;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_collection_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCollectionListView = Utils.findRequiredViewAsType(source, R.id.rv_collection_list, "field 'mCollectionListView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and the description names both uses,
    // so an error for a missing view mentions each one.
    view = Utils.findRequiredView(source, R.id.tv_collection_edit, "field 'mEditBtn' and method 'editCollectionList'");
    target.mEditBtn = Utils.castView(view, R.id.tv_collection_edit, "field 'mEditBtn'", TextView.class);
    // The view is kept so that unbind can remove this listener later.
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCollectionList();
      }
    });
    target.mCollectionLayout = Utils.findRequiredViewAsType(source, R.id.ll_collection_empty, "field 'mCollectionLayout'", LinearLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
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
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call to unbind throws instead of touching views
    // that are already released.
    this.target = null;

    target.mRefreshLayout = null;
    target.mCollectionListView = null;
    target.mEditBtn = null;
    target.mCollectionLayout = null;
    target.mAnimationView = null;

    editBtnView.setOnClickListener(null);
    editBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
