/*
 * Looks up SubUserFragment's RecyclerView by id and assigns it to its field. unbind sets that
 * field back to null and throws if called again.
 */
package club.gallator.zhubao.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class SubUserFragment_ViewBinding implements Unbinder {
    private SubUserFragment target;

    @UiThread
    public SubUserFragment_ViewBinding(SubUserFragment target, View source) {
        this.target = target;

        // Throws if rv_sub_user_list is missing from the layout or is not a RecyclerView.
        target.mSubUserListView = Utils.findRequiredViewAsType(source, R.id.rv_sub_user_list, "field 'mSubUserListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call fail at the null check above.
        this.target = null;

        target.mSubUserListView = null;
    }
}
