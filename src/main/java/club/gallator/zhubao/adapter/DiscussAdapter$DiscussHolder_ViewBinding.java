/*
 * Fills the single discussion-item view field of a comment row holder and clears it on unbind; the
 * lookup throws when the id is missing or names a view of another type.
 */
package club.gallator.zhubao.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.DiscusItemView;

public class DiscussAdapter$DiscussHolder_ViewBinding implements Unbinder {
    private DiscussAdapter.DiscussHolder target;

    @UiThread
    public DiscussAdapter$DiscussHolder_ViewBinding(DiscussAdapter.DiscussHolder target, View source) {
        this.target = target;

        target.mDiscussView = Utils.findRequiredViewAsType(source, R.id.div_discuss_item, "field 'mDiscussView'", DiscusItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscussAdapter.DiscussHolder target = this.target;
        // The holder reference doubles as the bound flag, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDiscussView = null;
    }
}
