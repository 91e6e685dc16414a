/*
 * Builds one banner page for a home action item, loading the image of a HomeAction.DataBean into a
 * full-size view without placeholder options.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import club.gallator.zhubao.bean.HomeAction;
import club.gallator.zhubao.utils.ImageLoader;

import com.ms.banner.holder.BannerViewHolder;

public class HomeActionBannerHolder implements BannerViewHolder<Object> {

    private ImageView imageView;

    @Override
    public View createView(Context context, int i, Object o) {
        imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        // FIT_CENTER with adjusted bounds keeps the whole image visible at its own aspect ratio,
        // instead of cropping it the way CENTER_CROP would.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // A data object of any other type throws ClassCastException at this cast.
        ImageLoader.load(context, ((HomeAction.DataBean) o).getImage(), imageView);
        return imageView;
    }
}
