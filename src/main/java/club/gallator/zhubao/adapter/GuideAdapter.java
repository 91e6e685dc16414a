/*
 * Pages through a list of image addresses in a ViewPager. It creates a stretched ImageView for
 * each page when the pager asks for it and removes that view when the page is destroyed.
 * instantiateItem returns the view itself as the page key, which is what isViewFromObject and
 * destroyItem rely on.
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

public class GuideAdapter extends PagerAdapter {
    private List<String> images;
    private Context context;

    public GuideAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The identity test works because each page key is its own ImageView.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.load(context, images.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
