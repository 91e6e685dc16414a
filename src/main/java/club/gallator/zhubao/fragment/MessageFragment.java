/*
 * Shows a vertical message list with dividers, a refresh layout and a loading spinner.
 * onViewCreated attaches the refresh listeners and fills the list once the base class has created
 * the view. loadData only stops and hides the spinner.
 */
package club.gallator.zhubao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.MsgMessageAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.MessageBean;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends LazyLoadFragment {
    @BindView(R.id.srl_message_refresh)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.rv_message_list)
    RecyclerView mMessageListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {}

    @Override
    protected void initData() {}

    private void initRefreshLayout() {
        mRefreshView.setOnRefreshListener(refreshLayout -> {

        });
        mRefreshView.setOnLoadMoreListener(refreshLayout -> {

        });
    }

    private void initMessageList() {
        mMessageListView.setLayoutManager(new LinearLayoutManager(context));
        mMessageListView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The adapter receives ten MessageBean objects made with the no-argument constructor, so
        // it has ten rows as soon as the view is created.
        List<MessageBean> messageList = new ArrayList<>();
        for(int i = 0;i<10;i++){
            MessageBean bean = new MessageBean();
            messageList.add(bean);
        }
        MsgMessageAdapter adapter = new MsgMessageAdapter(context, messageList);
        mMessageListView.setAdapter(adapter);
    }

    /**
     * The only work done on lazy load is dismissing the spinner, because the list was already
     * filled in onViewCreated.
     */
    @Override
    protected void loadData() {
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE); // stop anim before hide
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers dereference mRefreshView and mMessageListView, so those fields must be
        // bound before this point.
        initRefreshLayout();
        initMessageList();
    }
}
