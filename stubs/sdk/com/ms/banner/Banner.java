// Stand-in for the ms.banner carousel view (com.ms.banner.Banner), not served.
// A ViewPager whose pages the app's BannerViewHolder creates from the data list; with auto play it
// moves to the next page every delay time (wrapping round) while attached. A tap on a page the
// holder left without its own click listener goes to the banner click listener. No indicator or
// title bar is drawn, so the indicator gravity and banner style are accepted and unused.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private List<?> datas = new ArrayList<>();
    private BannerViewHolder holder;
    private OnBannerClickListener listener;
    private int delayTime = 2000;
    private boolean autoPlay;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // From the last page the stub goes back to page 0 with setCurrentItem, so the pager
            // scrolls back across every page. The ms.banner library loops by padding its pages, so
            // the first page follows the last one directly.
            if (datas.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % datas.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIndicatorGravity(int gravity) {
    }

    public void setBannerStyle(int style) {
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        this.datas = datas;
        this.holder = holder;
        return this;
    }

    public <T> Banner setOnBannerClickListener(OnBannerClickListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return holder == null ? 0 : datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = holder.createView(getContext(), position, datas.get(position));
                if (!page.hasOnClickListeners()) {
                    page.setOnClickListener(v -> {
                        if (listener != null) listener.onBannerClick(datas, position);
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        restart();
        return this;
    }

    public void update(List<?> datas) {
        this.datas = datas;
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
        restart();
    }

    private void restart() {
        removeCallbacks(next);
        if (autoPlay) postDelayed(next, delayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
