/*
 * Binds DiscussActivity's views by id and wires the send button to sendNewDisCuss, then undoes all
 * of it in unbind. The one-argument constructor binds against the window's decor view, and the
 * two-argument one does the lookups, each of which requires the view to exist. unbind may run only
 * once: it clears target first, so a second call throws.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * description：评论列表页 ButterKnife绑定器
 */
public class DiscussActivity_ViewBinding implements Unbinder {
    private DiscussActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's field has been cleared.
     */
    private View sendBtnView;

    @UiThread
    public DiscussActivity_ViewBinding(DiscussActivity target) {
        // Searching from the decor view covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscussActivity_ViewBinding(DiscussActivity _target, View _source) {
        this.target = _target;

        View view;
        _target.mDiscussListView = Utils.findRequiredViewAsType(_source, R.id.rv_discuss_list, "field 'mDiscussListView'", RecyclerView.class);
        _target.mDiscussCountBar = Utils.findRequiredViewAsType(_source, R.id.tv_discuss_count, "field 'mDiscussCountBar'", TextView.class);
        _target.mTitleBar = Utils.findRequiredViewAsType(_source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        _target.mDiscussInputEt = Utils.findRequiredViewAsType(_source, R.id.et_discuss_input, "field 'mDiscussInputEt'", EditText.class);
        // The send button is looked up once and used both as the bound field and as the click
        // source.
        view = Utils.findRequiredView(_source, R.id.tv_discuss_send_btn, "field 'mDiscussSendBtn' and method 'sendNewDisCuss'");
        _target.mDiscussSendBtn = Utils.castView(view, R.id.tv_discuss_send_btn, "field 'mDiscussSendBtn'", TextView.class);
        sendBtnView = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession before it calls
        // sendNewDisCuss.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _view) {
                _target.sendNewDisCuss();
            }
        });
        _target.mRefreshLayout = Utils.findRequiredViewAsType(_source, R.id.srl_discuss_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        _target.mAnimationView = Utils.findRequiredViewAsType(_source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscussActivity _target = this.target;
        if (_target == null) {
            // A second call to unbind lands here, because target is set to null on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        _target.mDiscussListView = null;
        _target.mDiscussCountBar = null;
        _target.mTitleBar = null;
        _target.mDiscussInputEt = null;
        _target.mDiscussSendBtn = null;
        _target.mRefreshLayout = null;
        _target.mAnimationView = null;

        this.sendBtnView.setOnClickListener(null);
        this.sendBtnView = null;


    }
}
