/*
 * Binds the refresh layout and message list of MessageLogisticsActivity to their views by id, and
 * unbind clears both fields again.
 */
package club.gallator.zhubao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageLogisticsActivity_ViewBinding implements Unbinder {
    private MessageLogisticsActivity target;

    @UiThread
    public MessageLogisticsActivity_ViewBinding(MessageLogisticsActivity target) {
        // Without a source view, the lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageLogisticsActivity_ViewBinding(MessageLogisticsActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing or differently typed view fails at bind
        // time.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_msg_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mMsgListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageLogisticsActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mMsgListView = null;
    }
}
