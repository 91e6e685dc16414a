/*
 * Shows a short list of relationship messages of one type, loaded from the server, with a link to
 * the full message screen. The type comes from the fragment arguments and defaults to 1. It is
 * used three ways: as a request parameter, to pick the adapter mode, and as an extra for the
 * full-list jump. Each response is appended to the list the adapter holds, and whether that list
 * is empty decides whether the empty image or the list and "more" label are visible. A listener
 * supplied through setListener is called with the root view when the view is initialized.
 */
package club.gallator.zhubao.fragment.relationship;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.relationship.RelationshipMsgActivity;
import club.gallator.zhubao.adapter.relationship.RelationshipMsgAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.relationship.RelationshipMsg;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.HttpManager;

import network.callback.OnViewClickListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RelationshipHomeMsgFragment extends LazyLoadFragment {

    @BindView(R.id.rv_msg_list)
    RecyclerView mMsgListView;
    @BindView(R.id.tv_msg_more)
    TextView mMsgMoreTv;
    @BindView(R.id.iv_no_msg)
    ImageView mNoMsgImgView;

    private RelationshipMsgAdapter adapter;
    private List<RelationshipMsg.DataBean> messageList;

    /**
     * Stays 1 when there are no arguments or the "type_relation_msg" key is absent.
     */
    private int type = 1;

    /**
     * Read only in initView, so it takes effect only if setListener runs before the view is
     * initialized.
     */
    private OnViewClickListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relationship_home_msg;
    }

    @Override
    protected void initData() {
        // Created before the view exists because the adapter built in setupMsgList
        // keeps this same instance; replacing the list later would leave the adapter showing the
        // old one.
        messageList = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type_relation_msg", 1);
        }
    }

    /**
     * view初始化完成之后的回调
     */
    @Override
    protected void initView(View rootView) {
        // With no listener set, the callback is skipped and list setup still runs.
        if (listener != null) {
            listener.onClick(rootView);
        }

        setupMsgList();
    }

    @Override
    protected void loadData() {
        loadMessages();
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread, so onNext can
     * change views directly.
     */
    private void loadMessages() {
        String userToken = UserDaoHelper.getToken();
        // Sends the fragment's type and the fixed arguments 1 and 3.
        Observable<RelationshipMsg> msgObservable = HttpManager.getInstance().getApiService().fetchRelationshipMessages(JwtUtils.generateToken(), userToken, type, 1, 3);
        Observer<RelationshipMsg> subscriber = new Observer<RelationshipMsg>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is collected in the inherited disposables container alongside
                // the fragment's other requests.
                disposables.add(d);
            }

            @Override
            public void onNext(RelationshipMsg relationshipMsg) {
                // A null response leaves both the list and the view visibility unchanged.
                if (null != relationshipMsg) {
                    List<RelationshipMsg.DataBean> data = relationshipMsg.getData();
                    // This appends to the very list the adapter was built with, so
                    // notifyDataSetChanged is enough to show the new rows.
                    messageList.addAll(data);
                    adapter.notifyDataSetChanged();

                    // For example, a response with zero items shows the empty image and hides the
                    // list and "more". One or more items does the reverse.
                    if (messageList.isEmpty()) {
                        mNoMsgImgView.setVisibility(View.VISIBLE);
                        mMsgListView.setVisibility(View.GONE);
                        mMsgMoreTv.setVisibility(View.GONE);
                    } else {
                        mNoMsgImgView.setVisibility(View.GONE);
                        mMsgListView.setVisibility(View.VISIBLE);
                        mMsgMoreTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the three views keep whatever visibility they
                // already had.
                LogUtils.logError(e);
            }

            @Override
            public void onComplete() {

            }

        };
        msgObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void setupMsgList() {
        mMsgListView.setLayoutManager(new LinearLayoutManager(context));
        // Adds a divider between rows that is 1dp high, converted to pixels for the device
        // density.
        mMsgListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_DFD6CB), -1, DensityUtils.dp2px(context, 1f)));

        // Field type 1 gives adapter mode 3, and any other value gives 4. The field is unchanged,
        // so the full-list jump still gets the original type.
        int adapterMode = type == 1 ? 3 : 4;
        adapter = new RelationshipMsgAdapter(context, messageList, adapterMode);
        mMsgListView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_msg_more)
    public void toFullMsg() {
        // Sends the fragment's own type under the same key the fragment reads it from.
        ActivityJumper.with(context, RelationshipMsgActivity.class).putExtra("type_relation_msg", type).start();
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }
}
