/*
 * Pages opt in through setViewPosition. updateHeight stores the position and requests layout, and
 * onMeasure then sizes the pager to that page's view.
 */
package club.gallator.zhubao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows the page view registered for the current position.
 */
public class AutoFitHeightViewPager extends ViewPager {
    private final SparseArray<View> mViews = new SparseArray<>();
    private int mPosition;

    public AutoFitHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPosition(View view, int position) {
        mViews.put(position, view);
    }

    public void updateHeight(int position) {
        mPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = mViews.get(mPosition);
        if (view != null) {
            // The page is measured at the pager's width with no height limit, and its natural
            // height becomes an exact height for the pager; positions with no registered view keep
            // ViewPager's own measuring.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
