/*
 * Builds one center-cropped, full-size banner page from a HomeBanner.DataBean, loading its banner
 * picture with the shared placeholder options.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import club.gallator.zhubao.bean.HomeBanner;
import club.gallator.zhubao.utils.ImageLoader;

import com.ms.banner.holder.BannerViewHolder;

public class HomeBannerHolder implements BannerViewHolder<Object> {

    /**
     * Replaced on each createView call, so it only ever points to the latest page built.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context, int i, Object o) {
        imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cast throws ClassCastException if the banner is fed anything other than
        // HomeBanner.DataBean items.
        ImageLoader.loadWithOptions(context, ((HomeBanner.DataBean) o).getBanner_pic(), ImageLoader.placeholderOptions(), imageView);
        return imageView;
    }
}
