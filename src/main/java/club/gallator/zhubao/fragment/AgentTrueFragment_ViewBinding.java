/*
 * Binds an AgentTrueFragment to its inflated layout using ButterKnife's helpers. The constructor
 * looks up eleven display views by resource id and writes them into the fragment's fields. It then
 * finds twelve clickable views and gives each a debounced listener that calls back into the
 * fragment: copyCode for the copy button, toInfoPage for the others. unbind undoes both steps and
 * may be called only once per constructed binding; a second call throws.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class AgentTrueFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value is how unbind detects that the bindings
     * were already cleared.
     */
    private AgentTrueFragment target;

    /**
     * The clickable views are kept only so unbind can detach their listeners later; the fragment
     * itself never receives them.
     */
    private View copyBtnView;
    private View salesPriceView;
    private View agentPriceView;
    private View memberUserView;
    private View memberAgentView;
    private View couponsView;
    private View agentVideoView;
    private View agentArticleView;
    private View bindCardView;
    private View bindWechatView;
    private View bindAlipayView;
    private View redView;

    @UiThread
    public AgentTrueFragment_ViewBinding(final AgentTrueFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // requested class, so a layout without one of these ids fails here at bind time rather
        // than later in the fragment. The quoted string only names the field in that error
        // message.
        target.mAgentAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_agent_head_portrait, "field 'mAgentAvatarView'", RoundedImageView.class);
        target.mAgentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mAgentNameTv'", TextView.class);
        target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
        target.mSalesTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_sales, "field 'mSalesTv'", TextView.class);
        target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_commission, "field 'mCommissionTv'", TextView.class);
        target.mAllMemberTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_all_commission, "field 'mAllMemberTv'", TextView.class);
        target.mAgentMemberTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_agent_commission, "field 'mAgentMemberTv'", TextView.class);
        target.mCouponsTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_coupons, "field 'mCouponsTv'", TextView.class);
        target.mWeChatBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind_title, "field 'mWeChatBindTitle'", TextView.class);
        target.mAlipayBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_alipay_bind_title, "field 'mAlipayBindTitle'", TextView.class);
        target.mAgentRedTv = Utils.findRequiredViewAsType(source, R.id.tv_agent_red, "field 'mAgentRedTv'", TextView.class);

        // findRequiredView here has no type check, since only setOnClickListener is needed. The
        // string names the handler method for the error message.
        copyBtnView = Utils.findRequiredView(source, R.id.tv_copy_btn, "method 'copyCode'");
        // The debouncing listener drops a repeat click that arrives before the earlier one has
        // finished dispatching, so a fast double tap on copy runs copyCode once.
        copyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.copyCode();
            }
        });
        // All eleven rows from here down share toInfoPage; each listener passes the tapped view,
        // so the fragment receives which row fired through that single method.
        salesPriceView = Utils.findRequiredView(source, R.id.ll_sales_price, "method 'toInfoPage'");
        salesPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
        agentPriceView = Utils.findRequiredView(source, R.id.ll_agent_price, "method 'toInfoPage'");
        agentPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
        memberUserView = Utils.findRequiredView(source, R.id.ll_member_user, "method 'toInfoPage'");
        memberUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
        memberAgentView = Utils.findRequiredView(source, R.id.ll_member_agent, "method 'toInfoPage'");
        memberAgentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
        couponsView = Utils.findRequiredView(source, R.id.ll_coupons, "method 'toInfoPage'");
        couponsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
        agentVideoView = Utils.findRequiredView(source, R.id.ll_agent_video, "method 'toInfoPage'");
        agentVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
        agentArticleView = Utils.findRequiredView(source, R.id.ll_agent_article, "method 'toInfoPage'");
        agentArticleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
        bindCardView = Utils.findRequiredView(source, R.id.ll_bind_card, "method 'toInfoPage'");
        bindCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
        bindWechatView = Utils.findRequiredView(source, R.id.ll_bind_wechat, "method 'toInfoPage'");
        bindWechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
        bindAlipayView = Utils.findRequiredView(source, R.id.ll_bind_alipay, "method 'toInfoPage'");
        bindAlipayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
        redView = Utils.findRequiredView(source, R.id.ll_red, "method 'toInfoPage'");
        redView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toInfoPage(source);
            }
        });
    }

    /**
     * CallSuper obliges any subclass that overrides unbind to call this version, so the fields and
     * listeners below are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the fragment's fields can still
        // be nulled through it after this.target is set to null.
        AgentTrueFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the destroyed view hierarchy be collected even
        // while the fragment instance lives on.
        target.mAgentAvatarView = null;
        target.mAgentNameTv = null;
        target.mInviteCodeTv = null;
        target.mSalesTv = null;
        target.mCommissionTv = null;
        target.mAllMemberTv = null;
        target.mAgentMemberTv = null;
        target.mCouponsTv = null;
        target.mWeChatBindTitle = null;
        target.mAlipayBindTitle = null;
        target.mAgentRedTv = null;

        // Each listener captures the fragment through the final constructor parameter, so removing
        // the listener is what stops a lingering view from keeping the fragment reachable. The
        // listener is removed before the field is nulled because the field is the only path to the
        // view.
        copyBtnView.setOnClickListener(null);
        copyBtnView = null;
        salesPriceView.setOnClickListener(null);
        salesPriceView = null;
        agentPriceView.setOnClickListener(null);
        agentPriceView = null;
        memberUserView.setOnClickListener(null);
        memberUserView = null;
        memberAgentView.setOnClickListener(null);
        memberAgentView = null;
        couponsView.setOnClickListener(null);
        couponsView = null;
        agentVideoView.setOnClickListener(null);
        agentVideoView = null;
        agentArticleView.setOnClickListener(null);
        agentArticleView = null;
        bindCardView.setOnClickListener(null);
        bindCardView = null;
        bindWechatView.setOnClickListener(null);
        bindWechatView = null;
        bindAlipayView.setOnClickListener(null);
        bindAlipayView = null;
        redView.setOnClickListener(null);
        redView = null;
    }
}
