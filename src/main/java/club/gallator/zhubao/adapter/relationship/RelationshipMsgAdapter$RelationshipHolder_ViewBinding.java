/*
 * Binds the six views of a relationship message row, including the two coin amount labels, into
 * the holder's fields, and clears them again on unbind. Every layout the message adapter can
 * inflate must therefore contain all six ids with the matching view types, or the constructor
 * throws when a holder is created.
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

public class RelationshipMsgAdapter$RelationshipHolder_ViewBinding implements Unbinder {
    private RelationshipMsgAdapter.RelationshipHolder target;

    @UiThread
    public RelationshipMsgAdapter$RelationshipHolder_ViewBinding(RelationshipMsgAdapter.RelationshipHolder target, View source) {
        this.target = target;

        // The field is named mUsernameTv but is looked up by the nickname id, and only the id
        // matters for the lookup.
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mUsernameTv'", TextView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        target.mCoinReceiveTv = Utils.findRequiredViewAsType(source, R.id.tv_coin_receive, "field 'mCoinReceiveTv'", TextView.class);
        target.mCoinSendTv = Utils.findRequiredViewAsType(source, R.id.tv_coin_send, "field 'mCoinSendTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelationshipMsgAdapter.RelationshipHolder target = this.target;
        // Only the first unbind passes, because later calls find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUsernameTv = null;
        target.mAvatarView = null;
        target.mContentTv = null;
        target.mTimeTv = null;
        target.mCoinReceiveTv = null;
        target.mCoinSendTv = null;
    }
}
