/*
 * Shows evaluations either for one goods item or for one trademark's products, chosen by the
 * evaluation_type argument, and lets the user add or remove a thumb on a row. A list load replaces
 * the rows, resets the two response counters and then, per row, asks dispatchAction for a CORS
 * token before fetching two thumb counts with loadThumbs. The spinner stays up until every row has
 * both counts or a step fails, and the adapter is notified then rather than when the rows arrive.
 * Praise toggles go through the same dispatchAction path to addThumbs or cancelThumbs.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.adapter.EvaluationGoodsAdapter;
import club.gallator.zhubao.adapter.EvaluationTrademarkAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.Evaluation2Bean;
import club.gallator.zhubao.bean.EvaluationBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class EvaluationFragment extends LazyLoadFragment {

    @BindView(R.id.srl_evaluation_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_evaluation_list)
    RecyclerView mEvaluationListView;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private List<EvaluationBean.DataBean> evaluations;

    private List<Evaluation2Bean.DataBean.ProductBean> products;

    private ApiService evaluationApi;

    private EvaluationGoodsAdapter goodsAdapter;

    private EvaluationTrademarkAdapter trademarkAdapter;

    /**
     * 1 means the goods evaluations of goodsId; initView uses any other value for the trademark
     * list of trademarkId. Stays 1 when the fragment has no arguments.
     */
    private int evaluationType = 1;

    /**
     * Used only by the goods evaluation request.
     */
    private int goodsId;

    /**
     * Used only by the trademark evaluation request.
     */
    private int trademarkId;

    /**
     * User token read once in initData and sent with every thumbs request.
     */
    private String token;

    private CheckBox checkBox;

    /**
     * These counters count thumb responses. They are reset whenever a new list is loaded, so the
     * equality test that hides the spinner can be met again after a refresh.
     */
    private int checkThumbsDone;

    /**
     * thumbsDone counts loadThumbs responses with checkThumbs false, checkThumbsDone those with
     * true; each row adds one to each.
     */
    private int thumbsDone;

    private void loadGoodsEvaluations() {
        io.reactivex.Observable<EvaluationBean> observable = this.evaluationApi.getGoodsEvaluations(this.goodsId);
        io.reactivex.Observer<EvaluationBean> observer = new io.reactivex.Observer<EvaluationBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(EvaluationBean data) {
                // Code 0 is success for this request; any other code only hides the spinner and
                // keeps the old rows.
                if(data.getCode() == 0) {
                    evaluations.clear();
                    checkThumbsDone = 0;
                    thumbsDone = 0;
                    List<EvaluationBean.DataBean> dataBeans = data.getData();
                    evaluations.addAll(dataBeans);
                    // With no rows no thumbs request is made, so the equality check in loadThumbs
                    // that hides the spinner never runs; it is hidden here instead.
                    if(evaluations.isEmpty()) {
                        mAnimationView.getIndeterminateDrawable().stop();
                        mAnimationView.setVisibility(View.GONE);
                    }
                    // Each row gets its own dispatchAction call with action 2305 and its index,
                    // which ends in two thumbs requests, so three rows mean six requests. The
                    // adapter is not notified here but when the last of them arrives.
                    for(int i = 0; i < evaluations.size(); i++) {
                        dispatchAction(2305, i);
                    }
                } else {
                    mAnimationView.getIndeterminateDrawable().stop();
                    mAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // The refresh is finished here as well, since onComplete does not follow an error.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                mRefreshLayout.finishRefresh();
            }
        };
        // The request runs on the io scheduler and the observer on the main thread, which is where
        // the lists and views are changed.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadTrademarkEvaluations() {
        io.reactivex.Observable<Evaluation2Bean> observable = this.evaluationApi.getTrademarkEvaluations(this.trademarkId);
        io.reactivex.Observer<Evaluation2Bean> observer = new io.reactivex.Observer<Evaluation2Bean>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Evaluation2Bean data) {
                // Same success rule as the goods load: code 0.
                if(data.getCode() == 0) {
                    products.clear();
                    checkThumbsDone = 0;
                    thumbsDone = 0;
                    // The trademark response nests its rows under data.product.
                    List<Evaluation2Bean.DataBean.ProductBean> dataBeans = data.getData().getProduct();
                    products.addAll(dataBeans);
                    if(products.isEmpty()) {
                        mAnimationView.getIndeterminateDrawable().stop();
                        mAnimationView.setVisibility(View.GONE);
                    }
                    for(int i = 0; i < products.size(); i++) {
                        dispatchAction(2305, i);
                    }
                } else {
                    mAnimationView.getIndeterminateDrawable().stop();
                    mAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                mRefreshLayout.finishRefresh();
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void initGoodsList() {
        this.mEvaluationListView.setLayoutManager(new LinearLayoutManager(this.context));
        this.mEvaluationListView.addItemDecoration(new DefaultItemDecoration(this.getResources().getColor(R.color.color_F2F2F2), -1, DensityUtils.dp2px(this.context, 5.0F)));
        this.goodsAdapter = new EvaluationGoodsAdapter(this.context, this.evaluations);
        this.mEvaluationListView.setAdapter(this.goodsAdapter);
        // The shown count moves by one at once; the request's result is ignored and its errors are
        // only logged, so the label does not change back if it fails.
        this.goodsAdapter.setOnPraiseListener((countView, count, isChecked, id) -> {
            if(isChecked) {
                dispatchAction(2306, id);
                countView.setText(String.valueOf(count + 1));
            } else {
                dispatchAction(2307, id);
                countView.setText(String.valueOf(count - 1));
            }
        });
    }

    private void initRefreshLayout() {
        // The whole list comes in one response with no page argument, so only pull-to-refresh is
        // offered.
        this.mRefreshLayout.setEnableLoadMore(false);
        this.mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if(this.evaluationType == 1) {
                this.loadGoodsEvaluations();
            } else {
                this.loadTrademarkEvaluations();
            }
        });
    }

    private void initTrademarkList() {
        this.mEvaluationListView.setLayoutManager(new LinearLayoutManager(this.context));
        this.mEvaluationListView.addItemDecoration(new DefaultItemDecoration(this.getResources().getColor(R.color.color_F2F2F2), -1, DensityUtils.dp2px(this.context, 5.0F)));
        this.trademarkAdapter = new EvaluationTrademarkAdapter(this.context, this.products);
        this.mEvaluationListView.setAdapter(this.trademarkAdapter);
        this.trademarkAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this.context, GoodsInfoActivity.class);
            // Opens the product page for the row's productId, while the thumbs requests use the
            // row's id.
            intent.putExtra("goods_id", this.products.get(position).getProductId());
            this.startActivity(intent);
        });
        this.trademarkAdapter.setOnPraiseListener((countView, count, isChecked, id) -> {
            if(isChecked) {
                this.dispatchAction(2306, id);
                countView.setText(String.valueOf(count + 1));
            } else {
                this.dispatchAction(2307, id);
                countView.setText(String.valueOf(count - 1));
            }
        });
    }

    @Override
    protected void initData() {
        this.evaluationApi = HttpManager.getInstance().getApiService();
        this.token = UserDaoHelper.getToken();
        this.evaluations = new ArrayList<>();
        // Both lists are never replaced after this, only cleared and refilled by the load methods.
        this.products = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        if(this.evaluationType == 2) {
            this.loadTrademarkEvaluations();
        } else {
            this.loadGoodsEvaluations();
        }
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            // A missing key reads as 0.
            this.evaluationType = bundle.getInt("evaluation_type");
            this.goodsId = bundle.getInt("goods_id");
            this.trademarkId = bundle.getInt("trademark_id");
        }
        this.initRefreshLayout();
        // Only one of the two adapters is built, and later code picks it by evaluationType;
        // goodsAdapter stays null when the trademark list is shown.
        if(this.evaluationType == 1) {
            this.initGoodsList();
        } else {
            this.initTrademarkList();
        }
    }

    private void addThumbs(String corsToken, int id) {
        // The id comes from an adapter's praise listener; the returned value is not used and
        // errors are only logged.
        io.reactivex.Observable<Integer> observable = this.evaluationApi.addThumbs(corsToken, this.token, id, true);
        io.reactivex.Observer<Integer> observer = new io.reactivex.Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Integer integer) {}

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {}
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * action selects the step run once the CORS config arrives: 2305 loads both thumb counts for
     * row index id, while 2306 adds a thumb and 2307 cancels one for the id given by a praise
     * listener.
     */
    private void dispatchAction(final int action, final int id) {
        CorsConfigLoader.create("https://test.mall-order.example", new CorsConfigLoader.CorsConfigCallback() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                // With no config, or on error below, a row load still has to end, so 2305 hides
                // the spinner and redraws the list with whatever counts exist; 2306 and 2307 are
                // dropped.
                if(corsBean == null) {
                    if(action == 2305) {
                        stopThumbsLoading();
                    }
                    return;
                }
                String corsToken = corsBean.getToken();
                if(action == 2305) {
                    // Two requests per row: true fetches the value stored by setCheckThumbs, false
                    // the one stored by setThumbs.
                    loadThumbs(corsToken, id, true);
                    loadThumbs(corsToken, id, false);
                }
                if(action == 2306) {
                    addThumbs(corsToken, id);
                }
                if(action == 2307) {
                    cancelThumbs(corsToken, id);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(action == 2305) {
                    stopThumbsLoading();
                }
            }
        }).deliverDefaultCors();
    }

    private void loadThumbs(String corsToken, int position, boolean checkThumbs) {
        // The position is mapped to the row's id. addThumbs and cancelThumbs are given the id
        // itself, by the adapters' praise listener.
        int productId = evaluationType == 1 ? evaluations.get(position).getId() : products.get(position).getId();
        io.reactivex.Observable<Integer> observable = evaluationApi.getThumbs(corsToken, token, productId, true, checkThumbs);
        io.reactivex.Observer<Integer> observer = new io.reactivex.Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            // Runs on the main thread through observeOn, so the counters and rows are only touched
            // there and need no locking.
            @Override
            public void onNext(Integer count) {
                if(evaluationType == 1) {
                    if(checkThumbs) {
                        // A null count is stored as 0.
                        evaluations.get(position).setCheckThumbs(count != null ? count : 0);
                        checkThumbsDone ++;
                    } else {
                        evaluations.get(position).setThumbs(count != null ? count : 0);
                        thumbsDone ++;
                    }
                    // Both counters must reach the row count; with two rows the list is redrawn
                    // only after all four responses, in whatever order they come.
                    if(evaluations.size() == checkThumbsDone && evaluations.size() == thumbsDone) {
                        mAnimationView.getIndeterminateDrawable().stop();
                        mAnimationView.setVisibility(View.GONE);
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    if(checkThumbs) {
                        products.get(position).setCheckThumbs(count != null ? count : 0);
                        checkThumbsDone ++;
                    } else {
                        products.get(position).setThumbs(count != null ? count : 0);
                        thumbsDone ++;
                    }
                    if(products.size() == checkThumbsDone && products.size() == thumbsDone) {
                        mAnimationView.getIndeterminateDrawable().stop();
                        mAnimationView.setVisibility(View.GONE);
                        trademarkAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure hides the spinner and adds to neither counter.
                LogUtils.logException(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {}
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void cancelThumbs(String corsToken, int id) {
        // Takes the id from the praise listener directly; like addThumbs it ignores the returned
        // value.
        io.reactivex.Observable<Integer> observable = this.evaluationApi.cancelThumbs(corsToken, this.token, id, true);
        io.reactivex.Observer<Integer> observer = new io.reactivex.Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Integer integer) {}

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {}
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Can run once per failing row; repeated calls hide the spinner and redraw the list again.
     */
    private void stopThumbsLoading() {
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        if(evaluationType == 1) {
            goodsAdapter.notifyDataSetChanged();
        } else {
            trademarkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluatuion;
    }
}
