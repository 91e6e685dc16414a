/*
 * Looks up the title bar, image pager, evaluation text and page number views by id and stores them
 * in EvaluationImgShowActivity's fields, then nulls those fields again on unbind. The one-argument
 * constructor searches the whole window decor view, and unbind may succeed only once per binding.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

public class EvaluationImgShowActivity_ViewBinding implements Unbinder {
    private EvaluationImgShowActivity target;

    @UiThread
    public EvaluationImgShowActivity_ViewBinding(EvaluationImgShowActivity target) {
        // The decor view is used as the search root, so the activity's content view must already
        // be in the window when this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationImgShowActivity_ViewBinding(EvaluationImgShowActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_Bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mImgContainer = Utils.findRequiredViewAsType(source, R.id.vp_imgs, "field 'mImgContainer'", ViewPager.class);
        target.mEvaluationView = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_content, "field 'mEvaluationView'", TextView.class);
        target.mPageNumView = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'mPageNumView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EvaluationImgShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, and that is what makes any later unbind
        // call throw.
        this.target = null;

        target.mTitleBar = null;
        target.mImgContainer = null;
        target.mEvaluationView = null;
        target.mPageNumView = null;
    }
}
