/*
 * Builds a banner page as a RoundedImageView, center-cropping the image of a SpecialtyBannerBean
 * loaded with placeholder options. It keeps no fields, so each call returns an independent view.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import club.gallator.zhubao.bean.SpecialtyBannerBean;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.holder.BannerViewHolder;

public class SpecialtyBannerHolder implements BannerViewHolder<Object> {
    @Override
    public View createView(Context context, int position, Object data) {
        RoundedImageView roundedImageView = new RoundedImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        roundedImageView.setLayoutParams(params);
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The corner radius is 5 dp turned into pixels by DensityUtils.dp2px, so the rounding on
        // screen follows the device density.
        roundedImageView.setCornerRadius(DensityUtils.dp2px(context, 5.0F));
        // Data of any type other than SpecialtyBannerBean throws ClassCastException at this cast.
        ImageLoader.loadWithOptions(context, ((SpecialtyBannerBean) data).getImage(), ImageLoader.placeholderOptions(), roundedImageView);
        return roundedImageView;
    }
}
