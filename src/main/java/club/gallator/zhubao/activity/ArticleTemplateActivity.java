/*
 * Lists article templates ten per page, with pull-to-refresh and load-more. Tapping a template
 * opens ArticleCreateActivity with that template and the goods passed in to this screen, and
 * closes this screen. The two refresh listeners and loadData share pageNum, and each request
 * captures its own page number so that a reply for a page that is no longer current is ignored.
 * articleList is the same list the adapter shows, and onNext changes it and then notifies the
 * adapter.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.ArticleTemplateAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.ArticleTemplateList;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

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
 * 文章模板列表页面
 */
public class ArticleTemplateActivity extends BaseActivity {

    @BindView(R.id.srl_template)
    SmartRefreshLayout mRefreshLayout;  //SmartRefreshLayout

    @BindView(R.id.rv_template_list)
    RecyclerView mTemplateListView;      //文章模板列表RecyclerView

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Reads from articleList, so that list must exist before initRecyclerView creates the adapter.
     */
    private ArticleTemplateAdapter adapter;         //文章模板列表适配器
    private List<ArticleTemplateList.DataBean> articleList; //文章列表
    /**
     * Set to 1 on refresh and increased by one for each load-more; a failed load-more decreases it
     * again.
     */
    private int pageNum = 1;                                                       //获取分页数据的页数
    /**
     * Taken only from page 1; the list is compared with it to decide whether more pages remain.
     */
    private int totalCount;                                                         //总文章数量

    private ArrayList<PayGoods> orderGoods;                                     //带货商品

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_template;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化文章列表
        articleList = new ArrayList<>();
        Intent intent = getIntent();
        // This may be null when the extra is missing, and it is passed on to the creation screen
        // unchanged.
        orderGoods = intent.getParcelableArrayListExtra("order_info");

        //初始化RecyclerView
        initRecyclerView();
        //初始化刷新
        initRefresh();
        //加载数据
        loadData();
    }

    /**
     * 加载商家文章模板列表数据
     */
    private void loadData(){
        ApiService apiService = HttpManager.getInstance().getApiService();
        String token = UserDaoHelper.getToken();
        // Asks for page pageNum with 10 items, sending a token from JwtUtils together with the
        // signed-in user's token.
        Observable<ArticleTemplateList> observable = apiService.getArticleTemplates(JwtUtils.generateToken(), token, pageNum, 10);
        // Remembers which page this request was for, because pageNum can change while the request
        // is still in flight.
        final int requestPage = pageNum;
        Observer<ArticleTemplateList> observer = new Observer<ArticleTemplateList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // A stale reply, for example page 3 arriving after a refresh has reset pageNum to
                // 1, only ends the load-more indicator and leaves the no-more-data state alone.
                if (requestPage != pageNum) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                if(pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                    // Example: with totalCount 25, page 1 gives 10 items, which is less than 25,
                    // so no-more-data is reset; page 3 brings the list to 25, which is at least
                    // 25, so load-more is closed.
                    if (articleList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (articleList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onNext(ArticleTemplateList templateList) {
                // The first-load spinner is hidden on any reply, including null or stale ones.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if(templateList == null) {
                    return;
                }
                // Data from a stale reply is dropped, so it cannot mix with the list for the
                // current page.
                if (requestPage != pageNum) {
                    return;
                }
                if(pageNum == 1) {
                    // Page 1 replaces the whole list, and totalCount is read again each time.
                    articleList.clear();
                    totalCount = templateList.getTotal();
                }
                List<ArticleTemplateList.DataBean> data = templateList.getData();
                // Later pages are appended after the earlier ones, and the adapter is then told to
                // redraw everything.
                articleList.addAll(data);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {
                // On failure both refresh and load-more are ended so the layout does not stay
                // busy; a failed load-more rolls pageNum back so the same page is asked for again.
                LogUtils.logException(e);
                // Example: a load-more moves pageNum from 2 to 3 and the request fails, so pageNum
                // goes back to 2 and the next load-more asks for page 3 again. Page 1 is never
                // decreased.
                if (requestPage > 1 && requestPage == pageNum) {
                    pageNum--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        };
        // The network work runs on the IO scheduler and the callbacks run on the main thread,
        // because they change views; the Disposable is added to disposables in onSubscribe.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Resetting pageNum to 1 makes onNext clear the list and read totalCount again.
            pageNum = 1;
            loadData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page number is increased before the request is made, so loadData asks for the
            // next page.
            pageNum++;
            loadData();
        });
    }

    private void initRecyclerView() {
        mTemplateListView.setLayoutManager(new LinearLayoutManager(context));
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2));
        mTemplateListView.addItemDecoration(itemDecoration);
        adapter = new ArticleTemplateAdapter(context, articleList);
        mTemplateListView.setAdapter(adapter);
        // position indexes articleList, the list the adapter shows; startAndFinish closes this
        // screen once the creation screen is opened.
        adapter.setListener((view, position) -> {
            ActivityJumper.with(context, ArticleCreateActivity.class)
                    .putExtra("template_data", articleList.get(position))
                    .putExtra("order_info", orderGoods)
                    .startAndFinish();
        });
    }

}
