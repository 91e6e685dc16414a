/*
 * Connects the views of one evaluation row to the fields of an
 * EvaluationGoodsAdapter.Evaluation2Holder and releases them again. The constructor looks up each
 * field's view by id inside the row's root view, and unbind later nulls the same fields. The two
 * run in that order, and unbind runs only once.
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
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluationGoodsAdapter$Evaluation2Holder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is set in the constructor and cleared by unbind, so null here means
     * the bindings are already released.
     */
    private EvaluationGoodsAdapter.Evaluation2Holder target;

    @UiThread
    public EvaluationGoodsAdapter$Evaluation2Holder_ViewBinding(EvaluationGoodsAdapter.Evaluation2Holder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the field's type. A missing
        // view or a wrong type throws with the field named in the message, so the row layout must
        // contain all seven ids.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.riv_evaluation_avatar, "field 'mAvatar'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUsernameTv'", TextView.class);
        target.mStars = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'mStars'", RatingBar.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_content, "field 'mContentTv'", TextView.class);
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.fl_evaluation_img, "field 'mImageLayout'", FrameLayout.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_time, "field 'mTimeTv'", TextView.class);
        target.mPraiseBtn = Utils.findRequiredViewAsType(source, R.id.cb_praise_btn, "field 'mPraiseBtn'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationGoodsAdapter.Evaluation2Holder target = this.target;
        // A second unbind finds target already null and fails here instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so afterwards this object holds no reference to
        // the holder.
        this.target = null;

        target.mAvatar = null;
        target.mUsernameTv = null;
        target.mStars = null;
        target.mContentTv = null;
        target.mImageLayout = null;
        target.mTimeTv = null;
        target.mPraiseBtn = null;
    }
}
