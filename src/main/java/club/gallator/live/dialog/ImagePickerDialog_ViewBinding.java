/*
 * Connects an ImagePickerDialog to its views. It looks up the OK, album and camera views in a
 * source view, stores the OK view in mOkBtn, and routes all three clicks to dialogCancer through
 * debouncing listeners. The three views are kept so that unbind can later detach their listeners
 * and clear mOkBtn, and bindings can be cleared only once.
 */
package club.gallator.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class ImagePickerDialog_ViewBinding implements Unbinder {
  private ImagePickerDialog target;

  private View okView;
  private View albumView;
  private View cameraView;

  @UiThread
  public ImagePickerDialog_ViewBinding(ImagePickerDialog target) {
    // Uses the dialog window's decor view as the lookup root. The dialog itself calls
    // ButterKnife.bind(this, contentView), which takes the two-argument form with the inflated
    // layout instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePickerDialog_ViewBinding(final ImagePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok, "field 'mOkBtn' and method 'dialogCancer'");
    // castView throws if the view found is not a TextView.
    target.mOkBtn = Utils.castView(view, R.id.tv_dialog_ok, "field 'mOkBtn'", TextView.class);
    okView = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a quick double tap calls dialogCancer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogCancer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_album, "method 'dialogCancer'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogCancer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_camera, "method 'dialogCancer'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogCancer(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePickerDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkBtn = null;

    okView.setOnClickListener(null);
    okView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
