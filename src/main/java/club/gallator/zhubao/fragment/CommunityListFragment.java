/*
 * Shows a two-column staggered list of articles for one list kind, chosen by the "data_type"
 * argument: 1 and 2 load recommended articles of that type, 3 collected articles, 4 the user's own
 * published articles and 5 a keyword search. loadArticles fetches pages of ten. Pull-to-refresh
 * restarts it at page 1 and load-more advances it. The articles list is shared with the adapter,
 * and totalCount decides when no pages remain. In edit mode the adapter reports checked positions
 * into selectedPositions. Leaving edit mode deletes them on the server, removes them locally and
 * posts a DeleteCountMessageEvent.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleActivity;
import club.gallator.zhubao.adapter.CommunityRecommendAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.ArticlesBean;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.DeleteCountMessageEvent;
import club.gallator.zhubao.bean.RecommendBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区--列表（数据结构一样的列表）
 */

public class CommunityListFragment extends LazyLoadFragment {

    @BindView(R.id.rv_community_list)
    RecyclerView mCommunityListView;

    @BindView(R.id.ll_community_empty)
    LinearLayout mEmptyView;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * One-based page number. Load-more increments it before the request and failures step it back,
     * so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Stays -1 when the argument is missing, and then loadArticles returns without a request.
     */
    private int dataType;
    private String searchKeyword;
    private String userToken;

    /**
     * Positions into articles, replaced wholesale by each adapter check callback and emptied after
     * a deletion or a refresh.
     */
    private List<Integer> selectedPositions;
    private ApiService apiService;
    private List<ArticlesBean> articles;
    private CommunityRecommendAdapter adapter;
    /**
     * Server total taken from page 1 and lowered by deletions; once articles.size() reaches it,
     * load-more is closed with no more data.
     */
    private int totalCount = 0;

    /**
     * Only collections (3) and own articles (4) can be deleted; any other data type does nothing
     * here.
     */
    private void deleteSelected() {
        if (dataType == 3) {
            deleteSelectedCollections();
        } else if (dataType == 4) {
            deleteSelectedArticles();
        }
    }

    private void deleteSelectedCollections() {
        // A one-element array lets the anonymous observer count answers across all per-item
        // requests.
        final int[] completed = {0};
        // Positions whose delete request succeeded; only these are removed locally.
        final List<Integer> deleted = new ArrayList<>();
        final Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                LogUtils.logError("complete");
            }

            @Override
            public void onNext(CommonResult result) {
                // A successful response counts as one answer; its index was already recorded by
                // doOnNext before this runs.
                removeWhenAllAnswered();
            }

            private void removeWhenAllAnswered() {
                completed[0]++;
                // Local removal waits until every per-item request has answered, successfully or
                // not, and then removes only the items that were deleted.
                if (completed[0] == selectedPositions.size()) {
                    // 按位置倒序删除，避免下标错位
                    Collections.sort(deleted, (o1, o2) -> o2 - o1);
                    // Descending order keeps earlier indexes valid: with deleted [2, 5], sorted to
                    // [5, 2], removing 5 first leaves index 2 pointing at the same item. The int
                    // loop variable makes this remove(int index), not remove(Object).
                    for (int position : deleted) {
                        articles.remove(position);
                    }
                    totalCount -= deleted.size();
                    if (articles.isEmpty()) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    }

                    // A full refresh is used because the removed positions may be scattered
                    // through the list.
                    adapter.notifyDataSetChanged();
                    selectedPositions.clear();
                    EventBus.getDefault().post(new DeleteCountMessageEvent(2, true));
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                // A failed request still counts as answered, so the removal can run once the other
                // requests have answered.
                removeWhenAllAnswered();
            }
        };
        // Requests are sent one per selected item and answer in any order; each success adds its
        // position to deleted through doOnNext.
        for (int index : selectedPositions) {
            // Collections are deleted by getId, while own articles use getArticle_id.
            int articleId = articles.get(index).getId();
            LogUtils.logError("" + articleId);
            apiService.deleteArticleCollect(JwtUtils.generateToken(), userToken, articleId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(r -> deleted.add(index))
                    .subscribe(observer);
        }
    }

    private void deleteSelectedArticles() {
        // Joins the selected article ids with commas: positions [0, 3] holding ids 12 and 40 give
        // "12,40".
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedPositions.size(); i++) {
            int index = selectedPositions.get(i);
            int articleId = articles.get(index).getArticle_id();
            if (i == selectedPositions.size() - 1) {
                builder.append(articleId);
            } else {
                builder.append(articleId).append(",");
            }
        }

        final Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                // 按位置倒序删除，避免下标错位
                Collections.sort(selectedPositions, (o1, o2) -> o2 - o1);
                // Sorted descending just above for the same index-shift reason as with
                // collections; each emitted result removes every selected position.
                for (int position : selectedPositions) {
                    articles.remove(position);
                }
                totalCount -= selectedPositions.size();
                if (articles.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                selectedPositions.clear();
                EventBus.getDefault().post(new DeleteCountMessageEvent(2, true));
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
            }

            @Override
            public void onComplete() {
            }
        };
        // A single request deletes all selected articles at once.
        apiService.deleteArticle(JwtUtils.generateToken(), userToken, builder.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_list;
    }

    @Override
    protected void initData() {
        // These list instances are handed to the adapter and only filled or cleared in place, so
        // the adapter always sees the current data.
        articles = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        userToken = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default -1 marks a missing type, which disables loading.
            dataType = arguments.getInt("data_type", -1);
            searchKeyword = arguments.getString("search_keyword");
        }
    }

    @Override
    protected void loadData() {
        loadArticles();
    }

    @Override
    protected void initView(View view) {
        setupRecyclerView();
        setupRefresh();
    }

    /**
     * 查询文章
     */
    private void loadArticles() {
        if (dataType == -1) {
            return;
        }

        // All four calls are built on every load, but the switch below subscribes only the one
        // that matches dataType. The search call takes no page number.
        Observable<RecommendBean> recommendCall = apiService.getRecommendedArticles(JwtUtils.generateToken(), userToken, pageNum, 10, dataType);
        Observable<RecommendBean> collectionsCall = apiService.getCollectedArticles(JwtUtils.generateToken(), userToken, pageNum, 10);
        Observable<RecommendBean> myArticlesCall = apiService.getMyPublishedArticles(JwtUtils.generateToken(), userToken, pageNum, 10);
        Observable<RecommendBean> searchCall = apiService.searchArticles(JwtUtils.generateToken(), userToken, searchKeyword);

        Observer<RecommendBean> observer = new Observer<RecommendBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RecommendBean recommendBean) {
                if (recommendBean.getCode() == 1) {
                    // Page 1 replaces the list and resets totalCount; later pages append to it.
                    if (pageNum == 1) {
                        articles.clear();
                        totalCount = recommendBean.getTotal();
                    }
                    int directPosition = articles.size();
                    articles.addAll(recommendBean.getData());
                    int insertedItemCount = articles.size() - directPosition;
                    if (articles.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        // A list of ten or fewer items, which is a first page, gets a full
                        // refresh. A larger list notifies only the appended range. For example, a
                        // second page of 10 on top of 10 gives directPosition 10 and
                        // insertedItemCount 10.
                        if (articles.size() <= 10) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(directPosition, insertedItemCount);
                        }
                    }
                } else {
                    ToastUtils.showToast(context, recommendBean.getMsg());
                    // A non-1 code on a later page undoes the increment so the next load-more asks
                    // for the same page again.
                    if (pageNum > 1) {
                        pageNum--;
                        // onComplete may then take the page-1 branch, which does not end a
                        // load-more.
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                if (pageNum > 1) {
                    pageNum--;
                }
                // Both refresh states and the spinner are ended here, because onComplete does not
                // follow an error.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                    // For example, a total of 8 with 8 loaded closes load-more, while 10 of 25
                    // re-enables it after an earlier no-more-data state.
                    if (articles.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (articles.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        // Any other data type subscribes nothing.
        switch (dataType) {
            case 1:
            case 2:
                recommendCall.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                break;
            case 3:
                collectionsCall.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                break;
            case 4:
                myArticlesCall.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                break;
            case 5:
                searchCall.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                break;
        }
    }

    /**
     * 清空已选中的位置
     */
    public void clearSelectedPositions() {
        // Clears only this fragment's list; the adapter's own selection is left as it is.
        selectedPositions.clear();
    }

    /**
     * 初始化下拉、上拉刷新
     */
    private void setupRefresh() {
        // Search results are loaded once, so refresh and load-more are both turned off.
        if (dataType == 5) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                // A refresh drops the selection here and in the adapter, since old positions would
                // not match the reloaded list.
                selectedPositions.clear();
                pageNum = 1;
                adapter.clearSelection();
                loadArticles();
            });
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                pageNum++;
                loadArticles();
            });
        }
    }

    /**
     * 初始化列表设置
     */
    private void setupRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Gap handling is turned off, and the scroll listener below reassigns spans itself.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mCommunityListView.setLayoutManager(layoutManager);
        int space = DensityUtils.dp2px(context, 10f);
        // Spacing of 10dp is converted to pixels and used for both border sizes.
        mCommunityListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT, space, space));
        adapter = new CommunityRecommendAdapter(context, articles);
        mCommunityListView.setAdapter(adapter);
        //set item listener
        adapter.setItemClickListener((view, index) -> {
            int articleId = articles.get(index).getArticle_id();
            ActivityJumper.with(context, ArticleActivity.class)
                    .putExtra("article_id", articleId)
                    .start();
        });
        // The adapter passes the full current selection each time, so it replaces
        // selectedPositions instead of adding to it; the event carries the new count.
        adapter.setCheckListener((view, position, isChecked, selectionData) -> {
            selectedPositions.clear();
            selectedPositions.addAll(selectionData);
            EventBus.getDefault().post(new DeleteCountMessageEvent(1, selectedPositions.size()));
        });
        mCommunityListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int[] positions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(positions);
                // When scrolling stops with item 1 as the first fully visible item in either
                // column, spans are recomputed so the top of the grid realigns.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (positions[0] == 1 || positions[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    /**
     * 设置编辑模式（可选择）
     *
     * @param editMode
     */
    public void setEditMode(boolean editMode) {
        // Leaving edit mode with items selected deletes them; totalCount is reduced once the
        // deletion succeeds so the load-more check stays consistent.
        if (!editMode) {
            // Deletion runs asynchronously, so the adapter leaves edit mode before the server
            // answers.
            int totalSelected = selectedPositions.size();
            if (totalSelected != 0) {
                deleteSelected();
            }
        }
        adapter.setEditMode(editMode);
    }
}
