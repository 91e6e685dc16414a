/*
 * Binds ClassificationActivity's fields and back-button click to views found under a root view,
 * and undoes both in unbind. The one-argument constructor uses the window's decor view as that
 * root, so the activity's content view must already be set. Each required lookup fails at once if
 * its id is missing or has a different type. The back view is kept in a field only so that unbind
 * can detach its listener.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.github.ybq.android.spinkit.SpinKitView;

public class ClassificationActivity_ViewBinding implements Unbinder {
    private ClassificationActivity target;

    private View backView;

    @UiThread
    public ClassificationActivity_ViewBinding(ClassificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
        this.target = target;

        View view;
        target.mSearchInputView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchInputView'", EditText.class);
        target.mSubMenuListView = Utils.findRequiredViewAsType(source, R.id.rv_sub_menu, "field 'mSubMenuListView'", RecyclerView.class);
        target.mMenuListView = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mMenuListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        backView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // tap calls backClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are cleared makes a second unbind throw instead of
        // running twice.
        this.target = null;

        target.mSearchInputView = null;
        target.mSubMenuListView = null;
        target.mMenuListView = null;
        target.mAnimationView = null;

        // The anonymous listener captures target, so removing it lets the back view stop holding
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
