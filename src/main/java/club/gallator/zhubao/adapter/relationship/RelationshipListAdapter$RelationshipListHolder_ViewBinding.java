/*
 * Looks up the four views of a relationship list row by id and stores them in the holder's fields,
 * then clears them again on unbind. The constructor fails at once if the row layout lacks any of
 * these ids or holds one with a different view type, and unbind throws if it is called a second
 * time.
 */
package club.gallator.zhubao.adapter.relationship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipListAdapter$RelationshipListHolder_ViewBinding implements Unbinder {
    private RelationshipListAdapter.RelationshipListHolder target;

    @UiThread
    public RelationshipListAdapter$RelationshipListHolder_ViewBinding(RelationshipListAdapter.RelationshipListHolder target, View source) {
        this.target = target;

        // The quoted field name appears in the exception raised when this id is missing or has the
        // wrong type.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelationshipListAdapter.RelationshipListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call stops at the check above.
        this.target = null;

        target.mAvatarView = null;
        target.mUsernameTv = null;
        target.mTimeTv = null;
        target.mContentTv = null;
    }
}
