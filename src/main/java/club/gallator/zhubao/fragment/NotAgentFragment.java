/*
 * Shows a tip text taken from the fragment arguments, the stored user's avatar, and a button that
 * opens AgentActivity. All setup happens in initView, while initData and loadData do nothing.
 */
package club.gallator.zhubao.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.AgentActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

public class NotAgentFragment extends LazyLoadFragment {
    @BindView(R.id.riv_user_avatar)
    RoundedImageView mUserAvatar;
    @BindView(R.id.tv_agent_not_tip)
    TextView mNotAgentTipTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_not_agent;
    }

    @Override
    protected void initView(View view) {
        // Without arguments, or without a not_agent_tip string in them, the tip view keeps its
        // current text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String notAgentTip = bundle.getString("not_agent_tip");
            if (notAgentTip != null) {
                mNotAgentTipTv.setText(notAgentTip);
            }
        }

        LoginRecord currentUser = UserDaoHelper.findFirst();
        // findFirst may return null when no record is stored, and then no avatar is requested.
        if (currentUser != null) {
            ImageLoader.loadObjectWithOptions(context, currentUser.getHeadPortrait(), ImageLoader.avatarOptions(), mUserAvatar);
        }
    }

    @Override
    protected void initData() {}


    /**
     * NotAgentFragment_ViewBinding attaches this method to the tv_be_agent_btn view.
     */
    @OnClick(R.id.tv_be_agent_btn)
    public void beAgent() {
        ActivityJumper.with(context, AgentActivity.class).start();
    }

    @Override
    protected void loadData() {}
}
