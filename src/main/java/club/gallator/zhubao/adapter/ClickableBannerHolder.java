/*
 * Builds a full-size, center-cropped image page for a banner, loading any kind of image source
 * with the shared placeholder options. Taps on that page are reported to an optional listener
 * registered through setOnImageClickListener.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import club.gallator.zhubao.utils.ImageLoader;

import com.ms.banner.holder.BannerViewHolder;

public class ClickableBannerHolder implements BannerViewHolder<Object> {

    /**
     * Overwritten on every createView call, so it refers only to the most recently built page; the
     * click handler uses its own view argument instead of this field.
     */
    private ImageView imageView;
    private OnImageClickListener listener;

    @Override
    public View createView(Context context, int i, Object o) {
        imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener is read when the tap happens, so one registered after the pages were built
        // still receives clicks; the image passed is whatever drawable the view shows at that
        // moment.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick((ImageView) v, ((ImageView) v).getDrawable());
            }
        });
        ImageLoader.loadObjectWithOptions(context, o, ImageLoader.placeholderOptions(), imageView);
        return imageView;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(ImageView view, Object image);
    }
}
