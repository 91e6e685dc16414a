/*
 * Binds MyLiveActivity's iv_back view to its back() method through a debounced click listener, and
 * removes that listener again in unbind().
 */
package club.gallator.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class MyLiveActivity_ViewBinding implements Unbinder {
  private MyLiveActivity target;

  private View viewBack;

  @UiThread
  public MyLiveActivity_ViewBinding(MyLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveActivity_ViewBinding(final MyLiveActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks iv_back. The view reference is kept only so unbind()
    // can detach the listener.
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
    MyLiveActivity target = this.target;
    // Calling unbind() twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
