/*
 * Binds the single quick-input text view of a row into its holder and clears it again on unbind,
 * which may run only once.
 */
package club.gallator.zhubao.adapter.relationship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class RelationshipQuickInputAdapter$RelationshipQuickInputHolder_ViewBinding implements Unbinder {
    private RelationshipQuickInputAdapter.RelationshipQuickInputHolder target;

    @UiThread
    public RelationshipQuickInputAdapter$RelationshipQuickInputHolder_ViewBinding(RelationshipQuickInputAdapter.RelationshipQuickInputHolder target, View source) {
        this.target = target;

        // The lookup throws if the row has no view with the id tv_quick_inout or if that view is
        // not a TextView.
        target.mQuickInput = Utils.findRequiredViewAsType(source, R.id.tv_quick_inout, "field 'mQuickInput'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelationshipQuickInputAdapter.RelationshipQuickInputHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.mQuickInput = null;
    }
}
