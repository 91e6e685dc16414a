/*
 * Binds the views of one trademark evaluation row to the fields of an
 * EvaluationTrademarkAdapter.Evaluation2Holder and wires taps on the goods-info text to the
 * holder's goodsNameClick. The constructor looks up views by id in the row's root and attaches the
 * click listener. unbind nulls the fields and detaches that listener, and it may run only once.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluationTrademarkAdapter$Evaluation2Holder_ViewBinding implements Unbinder {
    private EvaluationTrademarkAdapter.Evaluation2Holder target;

    /**
     * Kept only so that unbind can remove the click listener set on this view.
     */
    private View goodsNameView;

    @UiThread
    public EvaluationTrademarkAdapter$Evaluation2Holder_ViewBinding(final EvaluationTrademarkAdapter.Evaluation2Holder target, View source) {
        this.target = target;

        // Every lookup throws if the id is missing from source or the view has another type, so
        // the row layout must contain all eight ids.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.riv_evaluation_avatar, "field 'mAvatar'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUsernameTv'", TextView.class);
        target.mStars = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'mStars'", RatingBar.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_content, "field 'mContentTv'", TextView.class);
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.fl_evaluation_img, "field 'mImageLayout'", FrameLayout.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_time, "field 'mTimeTv'", TextView.class);
        target.mPraiseBtn = Utils.findRequiredViewAsType(source, R.id.cb_praise_btn, "field 'mPraiseBtn'", CheckBox.class);
        View view;
        // One lookup serves both the field and the click method. findRequiredView and castView are
        // separate steps, so the same view object can also be stored in goodsNameView.
        view = Utils.findRequiredView(source, R.id.tv_evaluation_goods_info, "field 'mInfoTv' and method 'goodsNameClick'");
        target.mInfoTv = Utils.castView(view, R.id.tv_evaluation_goods_info, "field 'mInfoTv'", TextView.class);
        goodsNameView = view;
        // The debouncing listener drops taps that arrive before it has re-enabled itself after an
        // accepted tap, so a quick double tap calls goodsNameClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goodsNameClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationTrademarkAdapter.Evaluation2Holder target = this.target;
        // A repeated unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mUsernameTv = null;
        target.mStars = null;
        target.mContentTv = null;
        target.mImageLayout = null;
        target.mTimeTv = null;
        target.mPraiseBtn = null;
        target.mInfoTv = null;

        // Removing the listener drops the reference to the holder that the anonymous class
        // captured as target.
        goodsNameView.setOnClickListener(null);
        goodsNameView = null;
    }
}
