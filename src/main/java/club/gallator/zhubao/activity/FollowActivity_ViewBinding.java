/*
 * Binds FollowActivity's title bar and fragment container by id and nulls them on unbind. The
 * search starts from the given source view, or from the decor view in the one-argument form.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

public class FollowActivity_ViewBinding implements Unbinder {
    private FollowActivity target;

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        // The container must exist here, because the required lookup throws otherwise. The
        // fragment transaction in the activity later targets the same id.
        target.mFollowListPage = Utils.findRequiredViewAsType(source, R.id.fl_follow_page, "field 'mFollowListPage'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes a second unbind throw at the guard above.
        this.target = null;

        target.mTitleBar = null;
        target.mFollowListPage = null;
    }
}
