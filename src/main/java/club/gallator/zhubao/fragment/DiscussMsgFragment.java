/*
 * Pages through discussion messages for the stored user token, with pull-to-refresh and load-more.
 * The first lazy load and both gestures call loadComments, which requests the current page on the
 * io scheduler and handles the reply on the main thread. Page 1 replaces the list and records the
 * server total, and later pages append to it. The comments list, page and totalCount are shared by
 * the listeners and the observer, and comparing the list size with totalCount decides whether
 * load-more stays open.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.MsgDiscussAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CommentMsgBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import app.http.HttpManager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DiscussMsgFragment extends LazyLoadFragment {

    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;

    @BindView(R.id.srl_discuss_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Never replaced after initData, only cleared and appended by loadComments, which then calls
     * notifyDataSetChanged on the adapter built over it.
     */
    private List<CommentMsgBean.DataBean> comments;

    private MsgDiscussAdapter discussAdapter;

    private String token;

    /**
     * Page number sent with the next request, starting at 1; refresh sets it back to 1 and
     * load-more raises it.
     */
    private int page = 1;

    /**
     * Total row count reported with the first page; later pages leave it alone. It starts at 0, so
     * if the first page's code is not 1, a size of 0 counts as everything loaded.
     */
    private int totalCount;

    private void initRecyclerView() {
        this.mDiscussListView.setLayoutManager(new LinearLayoutManager(this.context));
        // Rows are separated by a band of color_F2F2F2, 5dp high after conversion to pixels for
        // the screen density.
        this.mDiscussListView.addItemDecoration(new DefaultItemDecoration(this.getResources().getColor(R.color.color_F2F2F2), -1, DensityUtils.dp2px(this.context, 5.0F)));
        this.discussAdapter = new MsgDiscussAdapter(this.context, this.comments);
        this.mDiscussListView.setAdapter(this.discussAdapter);
    }

    private void initRefreshLayout() {
        this.mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            this.page = 1;
            this.loadComments();
        });
        this.mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page before the request; a failed request steps it back, so
            // the next load-more asks for the same page again.
            this.page ++;
            this.loadComments();
        });
    }

    private void loadComments() {
        // The page value is read here, when the request is built, so both listeners change page
        // before calling.
        io.reactivex.Observable<CommentMsgBean> observable = HttpManager.getInstance().getApiService().getCommentMessages(JwtUtils.generateToken(), this.token, page, 10);
        io.reactivex.Observer<CommentMsgBean> observer = new io.reactivex.Observer<CommentMsgBean>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommentMsgBean data) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Other codes leave the list unchanged; onComplete still ends the refresh or
                // load-more.
                if(data.getCode() == 1) {
                    if(page == 1) {
                        comments.clear();
                        totalCount = data.getTotal();
                    }
                    comments.addAll(data.getData());
                    discussAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                if(page > 1) {
                    page --;
                }
                // Both are finished because this handler does not know which gesture started the
                // request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Example: with a total of 23 and rows arriving as 10, 10 and 3, page 1 ends at 10
                // < 23 and re-enables load-more, page 2 ends at 20 with a normal finish, and page
                // 3 reaches 23 and marks no more data.
                if(page == 1) {
                    mRefreshLayout.finishRefresh();
                    if(comments.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if(comments.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected void initData() {
        this.comments = new ArrayList<>();
        this.token = UserDaoHelper.getToken();
    }

    @Override
    protected void loadData() {
        this.loadComments();
    }

    @Override
    protected void initView(View view) {
        this.initRefreshLayout();
        this.initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discuss_msg;
    }
}
