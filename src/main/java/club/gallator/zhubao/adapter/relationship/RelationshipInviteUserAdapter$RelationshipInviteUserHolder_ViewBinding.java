/*
 * Wires the invite-user row holder's five views and its invite button click from an inflated row,
 * and undoes that wiring on unbind. The constructor looks up each view by id and casts it, and it
 * fails at once if the layout lacks one. unbind clears the same fields and removes the button
 * listener, and it may run only once per instance.
 */
package club.gallator.zhubao.adapter.relationship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipInviteUserAdapter$RelationshipInviteUserHolder_ViewBinding implements Unbinder {
    private RelationshipInviteUserAdapter.RelationshipInviteUserHolder target;

    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View inviteBtnView;

    @UiThread
    public RelationshipInviteUserAdapter$RelationshipInviteUserHolder_ViewBinding(RelationshipInviteUserAdapter.RelationshipInviteUserHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNicknameTv'", TextView.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
        target.mSubAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_sub_avatar, "field 'mSubAvatarView'", RoundedImageView.class);
        target.mSubNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_sub_nickname, "field 'mSubNicknameTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_invite_btn, "method 'inviteClick'");
        inviteBtnView = view;
        // The debouncing listener ignores a second tap that lands before its reset runs, so a
        // quick double tap calls inviteClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.inviteClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RelationshipInviteUserAdapter.RelationshipInviteUserHolder target = this.target;
        // A second unbind finds target already null and throws, where it could otherwise pass
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarView = null;
        target.mNicknameTv = null;
        target.mTipTv = null;
        target.mSubAvatarView = null;
        target.mSubNicknameTv = null;

        // The button is not one of the holder's fields, so its listener is removed through the
        // view kept above.
        inviteBtnView.setOnClickListener(null);
        inviteBtnView = null;
    }
}
