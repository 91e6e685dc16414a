/*
 * Pages through a list of image URLs in a ViewPager, with one new ImageView per URL.
 * instantiateItem builds a view for a page, attaches it and returns that view as the page key.
 * isViewFromObject matches by identity, and destroyItem removes the same view, so no view is
 * reused between pages.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import club.gallator.zhubao.utils.ImageLoader;

import java.util.List;

public class EvaluationImgAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private Context context;

    public EvaluationImgAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        // FIT_CENTER scales the whole image into the page and keeps its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadWithOptions(context, imageUrls.get(position),
                ImageLoader.backgroundOptions(), view);
        // The page is attached here before it is returned, because the pager relies on
        // instantiateItem adding the view to the container itself.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
