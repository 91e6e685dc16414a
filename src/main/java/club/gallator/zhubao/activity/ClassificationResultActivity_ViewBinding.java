/*
 * Binds ClassificationResultActivity's fourteen view fields by id and routes clicks on its four
 * sort headers to clickListener; unbind reverses all of it. Each header view is looked up once,
 * cast to its field's type, given a listener and kept in its own field so unbind can detach it
 * later. The list, image, refresh and spinner views are only assigned. Every lookup is required,
 * so a layout that lacks any of these ids, or gives one another type, fails in the constructor.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClassificationResultActivity_ViewBinding implements Unbinder {
    private ClassificationResultActivity target;

    private View viewUpdate;
    private View viewSalesVolume;
    private View viewPrice;
    private View viewDiscount;

    @UiThread
    public ClassificationResultActivity_ViewBinding(ClassificationResultActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassificationResultActivity_ViewBinding(final ClassificationResultActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mClassificationListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mClassificationListView'", RecyclerView.class);
        // The description names both the field and the method, so a missing id reports both of its
        // uses in the error.
        view = Utils.findRequiredView(source, R.id.tv_up_date, "field 'mUpdateView' and method 'clickListener'");
        target.mUpdateView = Utils.castView(view, R.id.tv_up_date, "field 'mUpdateView'", TextView.class);
        viewUpdate = view;
        // All four listeners call the same clickListener with the clicked view, which tells them
        // apart by getId(). Debouncing keeps a fast double tap from flipping a header's arrow
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sales_volume, "field 'mSalesVolumeView' and method 'clickListener'");
        target.mSalesVolumeView = Utils.castView(view, R.id.ll_sales_volume, "field 'mSalesVolumeView'", LinearLayout.class);
        viewSalesVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'mPriceView' and method 'clickListener'");
        target.mPriceView = Utils.castView(view, R.id.ll_price, "field 'mPriceView'", LinearLayout.class);
        viewPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_discount, "field 'mDiscountView' and method 'clickListener'");
        target.mDiscountView = Utils.castView(view, R.id.ll_discount, "field 'mDiscountView'", LinearLayout.class);
        viewDiscount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        // These views take no clicks, so nothing but the field assignment is needed for them.
        target.mSalesVolumeDView = Utils.findRequiredViewAsType(source, R.id.iv_sales_volume_d, "field 'mSalesVolumeDView'", ImageView.class);
        target.mSalesVolumeUView = Utils.findRequiredViewAsType(source, R.id.iv_sales_volume_u, "field 'mSalesVolumeUView'", ImageView.class);
        target.mPriceDView = Utils.findRequiredViewAsType(source, R.id.iv_price_d, "field 'mPriceDView'", ImageView.class);
        target.mPriceUView = Utils.findRequiredViewAsType(source, R.id.iv_price_u, "field 'mPriceUView'", ImageView.class);
        target.mDiscountDView = Utils.findRequiredViewAsType(source, R.id.iv_discount_d, "field 'mDiscountDView'", ImageView.class);
        target.mDiscountUView = Utils.findRequiredViewAsType(source, R.id.iv_discount_u, "field 'mDiscountUView'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goods_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassificationResultActivity target = this.target;
        // A second unbind throws here, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mClassificationListView = null;
        target.mUpdateView = null;
        target.mSalesVolumeView = null;
        target.mPriceView = null;
        target.mDiscountView = null;
        target.mSalesVolumeDView = null;
        target.mSalesVolumeUView = null;
        target.mPriceDView = null;
        target.mPriceUView = null;
        target.mDiscountDView = null;
        target.mDiscountUView = null;
        target.mRefreshLayout = null;
        target.mAnimationView = null;

        // Only these four views got listeners, and each listener captures target, so these are the
        // only ones that need detaching.
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
        viewSalesVolume.setOnClickListener(null);
        viewSalesVolume = null;
        viewPrice.setOnClickListener(null);
        viewPrice = null;
        viewDiscount.setOnClickListener(null);
        viewDiscount = null;
    }
}
