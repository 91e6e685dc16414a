/*
 * Binds the chat row holder's single text field to the view with id tv_live_msg_system inside the
 * row, and unbind drops that reference again. The lookup throws if that view is absent or is not a
 * TextView.
 */
package club.gallator.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class LiveMsgAdapter$LiveMsgHolder_ViewBinding implements Unbinder {
    private LiveMsgAdapter.LiveMsgHolder target;

    @UiThread
    public LiveMsgAdapter$LiveMsgHolder_ViewBinding(LiveMsgAdapter.LiveMsgHolder target, View source) {
        this.target = target;

        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_live_msg_system, "field 'mMsgTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMsgAdapter.LiveMsgHolder target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgTv = null;
    }
}
