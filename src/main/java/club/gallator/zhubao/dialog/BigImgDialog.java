/*
 * Shows an image full screen in a zoomable photo view and keeps one shared dialog in a static
 * field. getInstance creates the dialog on its first call and returns that same object until the
 * activity's ON_STOP cancels and clears it. The constructor needs a ComponentActivity context,
 * since it casts the context to register as a lifecycle observer. showImage loads the image into
 * the view and then shows the dialog; a single tap on the image dismisses it.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class BigImgDialog extends Dialog implements LifecycleObserver {

    private final View contentView;
    private final PhotoView photoView;
    /**
     * Shared dialog; it is null before the first getInstance call and again after the activity
     * stops.
     */
    private static BigImgDialog instance;

    private BigImgDialog(Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_big_img, null, false);
        photoView = contentView.findViewById(R.id.pv_big_img);
        // Lets the user zoom in up to 100 times the fitted size.
        photoView.setMaximumScale(100);
        // A tap anywhere on the image closes the dialog through dismiss rather than cancel.
        photoView.setOnViewTapListener((v, x, y) -> dismiss());
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.log("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }


    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());

        attributes.dimAmount = 0.5f;

        window.setAttributes(attributes);
        // Unlike the other dialogs here, the window fills both the full width and the full height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public static BigImgDialog getInstance(Context context) {
        if (instance == null) {
            instance = new BigImgDialog(context);
        }
        return instance;
    }

    public BigImgDialog setImage(Object url) {
        // Loads any source the image loader accepts, such as a URL or a resource, and shows a
        // placeholder while it loads.
        ImageLoader.loadObjectWithFallback(context, url, ImageLoader.placeholderOptions(), photoView, Integer.MIN_VALUE);
        // Returns the dialog so a call to show can be chained.
        return this;
    }

    public void showImage(Object url) {
        setImage(url).show();
    }
}
