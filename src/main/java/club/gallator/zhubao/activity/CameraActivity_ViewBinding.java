/*
 * Binds the camera view, back button and capture button of a CameraActivity by id, wires the back
 * button's click to back(), and undoes both on unbind.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.RecordButton;

import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
    private CameraActivity target;

    private View backView;

    @UiThread
    public CameraActivity_ViewBinding(CameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraActivity_ViewBinding(final CameraActivity target, View source) {
        this.target = target;

        View view;
        target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
        // A single lookup serves both the mBackBtn field and the click binding, so the view is
        // found once and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackBtn' and method 'back'");
        target.mBackBtn = Utils.castView(view, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
        // Kept so unbind can remove the click listener after the target's fields are cleared.
        backView = view;
        // The debouncing listener drops a click that arrives right after another, so back() is not
        // run twice from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.mCaptureBtn = Utils.findRequiredViewAsType(source, R.id.rb_capture_btn, "field 'mCaptureBtn'", RecordButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCameraView = null;
        target.mBackBtn = null;
        target.mCaptureBtn = null;

        // Detaching the listener drops the reference it holds to the target activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
