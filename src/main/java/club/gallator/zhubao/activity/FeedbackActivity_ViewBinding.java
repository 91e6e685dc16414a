/*
 * Binds FeedbackActivity's six view fields by id and sets a click listener on the commit view that
 * calls the activity's feedback method. The commit view is kept in a field of its own so that
 * unbind can remove that listener after it nulls the activity's fields.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Held only so unbind can detach the click listener, since the activity has no field for this
     * view.
     */
    private View commitView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mSuccessView = Utils.findRequiredViewAsType(source, R.id.ll_feedback_success, "field 'mSuccessView'", LinearLayout.class);
        target.mFeedbackEt = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mFeedbackEt'", EditText.class);
        target.mContentLengthTv = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content_length, "field 'mContentLengthTv'", TextView.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tip, "field 'mTipTv'", TextView.class);
        target.mSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_feedback_success_tip, "field 'mSuccessTip'", TextView.class);
        View view;
        // The description names the feedback method, so a missing commit view is reported against
        // that method.
        view = Utils.findRequiredView(source, R.id.tv_feedback_commit, "method 'feedback'");
        commitView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession before it
        // passes one to doClick, which guards against submitting twice from near-simultaneous
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor parameter target, not this.target. It
                // would therefore keep a reference to the activity after unbind if it were not
                // removed below.
                target.feedback();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mSuccessView = null;
        target.mFeedbackEt = null;
        target.mContentLengthTv = null;
        target.mTipTv = null;
        target.mSuccessTip = null;

        // Removing the listener makes the view drop the activity reference captured above.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
