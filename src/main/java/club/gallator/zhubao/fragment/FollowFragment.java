/*
 * Shows a paged list of one of four follow/fan list kinds and lets the user follow or unfollow the
 * person on each row. initData creates the shared list, the API service and the token; initView
 * builds the RecyclerView over that list and installs the pull-to-refresh and load-more listeners;
 * loadData reads follow_type and user_id from the arguments and requests the first page.
 * loadFollowList sends the request chosen by followType, and one observer merges the response into
 * followList using the page and total fields that the refresh listeners also change.
 * updateFollowStatus sends a follow or unfollow for one row, then updates or removes that row.
 * setupFollowList hands followList to the adapter, so initData must run before initView.
 */
package club.gallator.zhubao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CommunityUserActivity;
import club.gallator.zhubao.adapter.MsgFollowAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.FollowBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名 称： FollowFragment
 * <p>
 * 类 描 述： 关注/粉丝列表
 */
public class FollowFragment extends LazyLoadFragment {
    
    @BindView(R.id.srl_follow_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_follow_list)
    RecyclerView mFollowListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * The same list object is handed to the adapter in setupFollowList. It is cleared and appended
     * in place, with a notify call after each change, and is never replaced.
     */
    private List<FollowBean.DataBean> followList;
    private MsgFollowAdapter adapter;

    private ApiService followService;
    
    /**
     * Read once in initData and sent with every list and follow request, next to the JWT.
     */
    private String token;
    /**
     * One-based page index, requested 10 rows at a time. Refresh resets it to 1, load-more
     * increments it before the request, and a failed or rejected response decrements it again.
     */
    private int page = 1;
    /**
     * Row count reported by the server with page 1. onComplete compares it with followList.size()
     * to decide whether more pages remain.
     */
    private int total;
    /**
     * 列表类型(1~4)，由参数follow_type传入；类型1、2 按userId查询
     */
    private int followType = -1;
    /**
     * 查看他人的关注/粉丝列表时的用户id
     */
    private int userId = -1;

    /**
     * 按列表类型加载数据
     */
    private void loadFollowList() {
        // All four request observables are built on every call, but the switch below subscribes
        // only one of them. Types 1 and 2 pass userId; types 3 and 4 do not.
        Observable<FollowBean> celebrityFollows = followService.getUserFollowList(
                JwtUtils.getJwt(), token, userId, page, 10);
        Observable<FollowBean> celebrityFans = followService.getUserFansList(
                JwtUtils.getJwt(), token, userId, page, 10);
        Observable<FollowBean> following = followService.getMyFollowList(
                JwtUtils.getJwt(), token, page, 10);
        Observable<FollowBean> fans = followService.getMyFansList(
                JwtUtils.getJwt(), token, page, 10);
        // page is a field that another pull can change while this request is in flight. onComplete
        // therefore decides between finishing a refresh and finishing a load-more from this
        // captured value.
        final int requestPage = page;

        Observer<FollowBean> followObserver = new Observer<FollowBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adds the subscription to the base class's disposables collection.
                disposables.add(d);
            }

            @Override
            public void onNext(FollowBean followBean) {
                // The spinner is hidden on the first response, whatever its code.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);

                // Code 1 means success here. Any other code rolls page back, so a rejected
                // load-more of page 3 leaves page at 2, and the next pull asks for page 3 again.
                if (followBean.getCode() == 1) {
                    // A page-1 response replaces the list and records total; later pages only
                    // append. This check reads the live page field, not requestPage.
                    if (page == 1) {
                        followList.clear();
                        total = followBean.getTotal();
                    }
                    List<FollowBean.DataBean> list = followBean.getData();
                    followList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                
                ToastUtils.showRequestFailedToast(context);
                if (page > 1) {
                    page--;
                }
                // Both finish calls are made because the code does not know whether a refresh or a
                // load-more started this request. onComplete does not run after onError, so this
                // is the only place the layout is released on failure.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Example: total 25. Page 1 brings 10 rows, and 10 < 25 resets the no-more-data
                // state. Pages 2 and 3 bring 10 and 5 rows; after page 3, 25 >= 25 marks the end.
                // This also runs after a response whose code is not 1.
                if (requestPage == 1) {
                    mRefreshLayout.finishRefresh();
                    if (followList.size() >= total) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (followList.size() >= total) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };

        // The adapter mode is the raw followType. Each case gives the row button its own pair of
        // labels.
        adapter.setMode(followType);
        // A followType outside 1–4, such as -1 with no arguments or 0 when the key is absent,
        // subscribes to nothing, and the spinner stays visible.
        switch (followType) {
            case 1:
                adapter.setButtonLabels(new String[] {"已关注", "关注"});
                celebrityFollows.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(followObserver);
                break;

            case 2:
                adapter.setButtonLabels(new String[] {"已关注", "关注"});
                celebrityFans.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(followObserver);
                break;

            case 3:
                // Types 3 and 4 list the current user's own follows and fans, so their first label
                // is "互相关注" instead of "已关注".
                adapter.setButtonLabels(new String[] {"互相关注", "已关注"});
                following.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(followObserver);
                break;

            case 4:
                adapter.setButtonLabels(new String[] {"互相关注", "关注"});
                fans.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(followObserver);
                break;
        }
    }

    /**
     * 初始化列表
     */
    private void setupFollowList() {
        mFollowListView.setLayoutManager(new LinearLayoutManager(context));
        mFollowListView.addItemDecoration(new DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL));

        // 设置适配器
        adapter = new MsgFollowAdapter(context, followList);
        mFollowListView.setAdapter(adapter);
        // 设置关注按钮监听器判断是否关注
        adapter.setFollowListener((v, isFollowed, position) -> {
            // In type 3 every row shows someone the current user follows, so a tap always sends 0
            // (unfollow). Other types send 1 when the adapter reports isFollowed true, and 0
            // otherwise.
            if (followType == 3) {
                updateFollowStatus(position, 0);
            } else {
                updateFollowStatus(position, isFollowed ? 1 : 0);
            }
        });
        // 设置item点击监听器
        adapter.setItemClickListener((v, position) -> {
            FollowBean.DataBean bean = followList.get(position);
            // In the fan lists (types 2, 4) the row's user is user_id, as in updateFollowStatus.
            int followUserId = followType == 4 || followType == 2 ? bean.getUser_id() : bean.getFollow_user_id();
            ActivityJumper.with(context, CommunityUserActivity.class)
                    .putExtra("user_id", followUserId)
                    .start();
        });
    }

    /**
     * 设置下拉刷新和上拉加载监听
     */
    private void setupRefresh() {
        // Resetting page to 1 makes the observer clear the list and re-read total.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadFollowList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request and rolled back if the request fails,
            // so a failed load-more retries that page on the next try.
            page++;
            loadFollowList();
        });
    }

    /**
     * 读取参数（列表类型、用户id）并加载数据
     */
    private void readArgsAndLoad() {
        // 从bundle中获取数据
        Bundle bundle = getArguments();
        // With no arguments, followType and userId keep their -1 defaults. With arguments that
        // lack a key, getInt returns 0. In both cases loadFollowList sends no request.
        if (bundle != null) {
            followType = bundle.getInt("follow_type");
            userId = bundle.getInt("user_id");
        }
        loadFollowList();
    }

    @Override
    protected void initData() {
        // Must run before initView, which gives this list to the adapter.
        followList = new ArrayList<>();
        followService = HttpManager.getInstance().getApiService();
        token = UserDaoHelper.getToken();
    }

    @Override
    protected void loadData() {
        readArgsAndLoad();
    }

    @Override
    protected void initView(View v) {
        // 为适配器设置数据，设置点击监听器
        setupFollowList();
        // 设置刷新加载监听
        setupRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    /**
     * 更新关注状态
     *
     * @param position 列表中的位置
     * @param status   1 关注，0 取消关注
     */
    private void updateFollowStatus(int position, int status) {
        // The bean is captured now, so the type-3 removal later finds the row with indexOf instead
        // of trusting position, which can be stale if a refresh changes the list before the
        // response arrives.
        FollowBean.DataBean bean = followList.get(position);
        int followUserId = bean.getFollow_user_id();
        if (followType == 4 || followType == 2) { // 类型2、4 使用user_id
            followUserId = bean.getUser_id();
        }

        // status goes to the server as-is: 1 to follow, 0 to unfollow.
        Observable<CommonResult> call = followService.updateFollow(
                JwtUtils.getJwt(), token, followUserId, status);
        Observer<CommonResult> updateObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                // 类型3 操作成功后删除整个item
                if (followType == 3) {
                    // indexOf returns -1 when a refresh has already dropped this bean, and then
                    // nothing is removed.
                    if (result.getCode() == 1) {
                        int index = followList.indexOf(bean);
                        if (index >= 0) {
                            followList.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    } else {
                        ToastUtils.showToast(context, result.getMsg());
                        // On a rejected type-3 unfollow, the row is redrawn from its unchanged
                        // bean.
                        adapter.notifyItemChanged(position);
                    }
                } else {
                    if (result.getCode() == 1) {
                        // Type 1 keeps the result in my_status, and types 2 and 4 keep it in
                        // each_status. The fan count then moves by one; for example, 7 fans become
                        // 8 after a follow and 6 after an unfollow.
                        if (followType == 1) {
                            bean.setMy_status(status);
                        } else {
                            bean.setEach_status(status);
                        }
                        // 添加/删除后更新粉丝数
                        bean.setFans(status == 1 ?
                                bean.getFans() + 1 :
                                bean.getFans() - 1);
                    } else {
                        ToastUtils.showToast(context, result.getMsg());
                    }
                    // The row is redrawn after success and after rejection, so the button shows
                    // the bean's current state.
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                // After a network error the bean is untouched, and redrawing the row shows its
                // state as before the tap.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onComplete() {

            }
        };

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateObserver);
    }
}
