package club.gallator.zhubao.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageDealActivity_ViewBinding implements Unbinder {
    private MessageDealActivity target;

    @UiThread
    public MessageDealActivity_ViewBinding(MessageDealActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDealActivity_ViewBinding(MessageDealActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_msg_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mMsgListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDealActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mMsgListView = null;
    }
}
