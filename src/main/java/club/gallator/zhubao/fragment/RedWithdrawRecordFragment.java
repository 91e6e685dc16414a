/*
 * Shows a growing list of withdrawal records, fetched five per page from the API with a generated
 * JWT and the stored user token. Each page's rows are appended to one list that the adapter also
 * holds, and the adapter is then told to redraw. Page 1 clears the list and stores the server's
 * total. Later pages are asked for only through load-more, which steps pageNo forward. After each
 * page, onComplete compares the list size with that total to decide whether load-more stays
 * enabled; pull-to-refresh is turned off.
 */
package club.gallator.zhubao.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.RedWithdrawRecordAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.RedWithdrawRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RedWithdrawRecordFragment extends LazyLoadFragment {
    @BindView(R.id.srl_red_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_red_list)
    RecyclerView mRedListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    /**
     * The same list object is handed to the adapter, so it is always cleared and refilled in place
     * and never replaced.
     */
    private List<RedWithdrawRecord.DataBean> records;
    private RedWithdrawRecordAdapter adapter;
    /**
     * Page numbers start at 1. Load-more raises this before it sends the request, and onError
     * lowers it again if the request fails.
     */
    private int pageNo = 1;
    /**
     * Taken from the response only when page 1 loads; later pages reuse it to tell whether more
     * rows remain.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red;
    }

    @Override
    protected boolean isForceLoad() {
        return true;
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // Going back to page 1 makes onNext clear the old rows and read a fresh total before
        // appending.
        pageNo = 1;
        loadWithdrawRecords();
    }

    @Override
    protected void initView(View view) {

        // 初始化刷新列表
        setupRefresh();
        // 初始化列表
        setupRecordList();
    }

    /**
     * 加载红包提现记录
     */
    private void loadWithdrawRecords() {
        ApiService apiService = HttpManager.getInstance().getApiService();
        String token = UserDaoHelper.getToken();
        // The page size is 5. With a total of 12, pages 1, 2 and 3 bring 5, 5 and 2 rows; after
        // page 3 the list holds 12, which is at least 12, so load-more is shut off.
        Observable<RedWithdrawRecord> observable = apiService.getRedWithdrawalRecords(JwtUtils.generateToken(), token, pageNo, 5);
        Observer<RedWithdrawRecord> observer = new Observer<RedWithdrawRecord>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RedWithdrawRecord redPacketWithdrawalRecord) {
                // The first-load spinner is hidden on any response, whether or not the code
                // reports success.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 1 counts as success here. Any other code shows the server's message
                // and leaves the list as it was.
                if (redPacketWithdrawalRecord.getCode() == 1) {
                    if (pageNo == 1) {
                        records.clear();
                        totalCount = redPacketWithdrawalRecord.getTotal();
                    }
                    List<RedWithdrawRecord.DataBean> data = redPacketWithdrawalRecord.getData();
                    records.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, redPacketWithdrawalRecord.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // On failure both the refresh and the load-more states are ended so neither
                // spinner hangs; a failed later page is stepped back so it is asked for again.
                if (pageNo > 1) {
                    pageNo--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

                // On page 1 only the refresh state is finished. resetNoMoreData turns load-more
                // back on if an earlier pass had shut it off.
                if (pageNo == 1) {
                    mRefreshLayout.finishRefresh();
                    if (records.size() >= totalCount) { //没有更多的数据
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    // On later pages the load-more spinner is finished. If all rows are present,
                    // it is ended with the no-more-data state instead.
                    if (records.size() >= totalCount) {//没有更多的数据
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 初始化列表上拉/下拉
     */
    private void setupRefresh() {
        //初始化刷新
        mRefreshLayout.setEnableRefresh(false);
        // The page number is advanced before the request, so loadWithdrawRecords fetches the next
        // page. If that request fails, onError moves it back.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            loadWithdrawRecords();
        });
    }

    /**
     * 初始化列表
     */
    private void setupRecordList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRedListView.setLayoutManager(manager);

        // 10dp is converted to pixels and used as the transparent gap between rows.
        int margin = DensityUtils.dp2px(context, 10.0F);
        DefaultItemDecoration decoration = new DefaultItemDecoration(
                Color.TRANSPARENT,
                -1,
                margin);
        mRedListView.addItemDecoration(decoration);
        // The adapter gets the list object that onNext fills, so records must already exist when
        // this runs.
        adapter = new RedWithdrawRecordAdapter(context, records);
        mRedListView.setAdapter(adapter);
    }
}
