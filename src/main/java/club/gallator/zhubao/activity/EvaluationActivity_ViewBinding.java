/*
 * Binds EvaluationActivity's back button, tab group and pager by id and routes back-button clicks
 * to back(). unbind clears these fields and the listener once and throws on a second call.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

/**
 * description：评价主页面ButterKnife绑定器
 */
public class EvaluationActivity_ViewBinding implements Unbinder {
    private EvaluationActivity target;

    /**
     * Held so unbind can detach the click listener.
     */
    private View backBtnView;

    @UiThread
    public EvaluationActivity_ViewBinding(EvaluationActivity target) {
        // Binds against the decor view, which holds the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationActivity_ViewBinding(EvaluationActivity _target, View _source) {
        this.target = _target;

        View view;
        view = Utils.findRequiredView(_source, R.id.iv_back, "field 'mBackBtn' and method 'back'");
        _target.mBackBtn = Utils.castView(view, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
        backBtnView = view;
        // Clicks that arrive in quick succession are filtered before back() runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                _target.back();
            }
        });
        _target.mEvaluationTab = Utils.findRequiredViewAsType(_source, R.id.rg_evaluation_tab, "field 'mEvaluationTab'", RadioGroup.class);
        _target.mEvaluationPages = Utils.findRequiredViewAsType(_source, R.id.vp_evaluation_page, "field 'mEvaluationPages'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationActivity _target = this.target;
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is set to null first, so a repeated unbind reaches the exception above.
        this.target = null;

        _target.mBackBtn = null;
        _target.mEvaluationTab = null;
        _target.mEvaluationPages = null;

        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;


    }
}
