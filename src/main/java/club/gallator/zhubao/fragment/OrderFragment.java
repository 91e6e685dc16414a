/*
 * Shows one user's sales orders as a pull-to-refresh list. Each load first obtains a token through
 * CorsConfigLoader, then loadOrders sends that token, the stored login token and the user id from
 * the fragment arguments to request a page of purchased goods. Each usable content entry of the
 * response becomes a MemberOrder2 holding one GoodsBean and is appended to orders, the same list
 * the OrderAdapter displays, so the list is cleared and refilled in place. currentPage and
 * totalPages are shared between the request and its callbacks and decide how the refresh layout is
 * closed. Tapping a row opens OrderInfoActivity with that order.
 */
package club.gallator.zhubao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.OrderInfoActivity;
import club.gallator.zhubao.adapter.OrderAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.MemberOrder2;
import club.gallator.zhubao.bean.MemberPurchasedGoods;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderFragment extends LazyLoadFragment {
    @BindView(R.id.rv_order_list)
    RecyclerView mOrderListView;
    @BindView(R.id.srl_order_list)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Loading spinner, hidden as soon as the first response or an error arrives.
     */
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Backing list of the adapter, created in initData and handed to OrderAdapter by reference, so
     * it must be mutated rather than replaced for notifyDataSetChanged to show the changes.
     */
    private List<MemberOrder2> orders;
    private OrderAdapter adapter;
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 总条目数
     */
    private int totalElements;
    /**
     * 总页数
     */
    private int totalPages;
    /**
     * Read from the "user_id" argument, falling back to -1 when the key is absent and staying 0
     * when there are no arguments; each request sends it as a one-element array.
     */
    private int userId;

    /**
     * Every load starts here: the loader delivers a CorsBean and its token becomes the first
     * credential of the order request. When the bean is null, no request is made.
     */
    private void fetchTokenAndLoadOrders() {
        CorsConfigLoader.create("https://test.mall-order.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Added to the inherited disposables container, alongside the subscription of the
                // order request.
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean bean) {
                if (bean != null) {
                    String token = bean.getToken();
                    loadOrders(token);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Without a token there is nothing to load, so both refresh states and the spinner
                // are closed here.
                LogUtils.logException(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        }).deliverDefaultCors();
    }

    /**
     * Relies on initData having created orders already, because the adapter keeps that list
     * reference.
     */
    private void setupOrderList() {
        mOrderListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderAdapter(context, orders, 2);
        mOrderListView.setAdapter(adapter);
        // position indexes straight into orders, which matches the adapter's rows because both use
        // the same list.
        adapter.setOnItemClickListener(((view, position) -> {
            ActivityJumper.with(context, OrderInfoActivity.class)
                    .putExtra("page_title", "销售详情")
                    .putExtra("order_info", orders.get(position))
                    .start();
        }));
    }

    @Override
    protected void initData() {
        orders = new ArrayList<>();

        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getInt("user_id", -1);
        }
    }

    private void setupRefresh() {

        // Load-more is switched off, so new data comes only from pull-to-refresh, which always
        // restarts at page 1.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // totalPages goes back to 1 before the request; the response for page 1 then
                // overwrites it with the server's count.
                currentPage = 1;
                totalPages = 1;
                fetchTokenAndLoadOrders();
            }
        });
    }

    @Override
    protected void loadData() {
        fetchTokenAndLoadOrders();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void loadOrders(String corsToken) {
        Gson gson = GsonUtils.createGson();
        ApiService requestApi = HttpManager.getInstance().getApiService();
        // Asks for page currentPage with 10 items for the single user id; the body arrives as a
        // raw JSON string and is parsed by hand in onNext.
        Observable<String> orderObservable = requestApi.getPurchasedGoodsByTime(corsToken, UserDaoHelper.getToken(), currentPage, 10,
                new int[]{userId});
        Observer<String> orderObserver = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onComplete() {
                // Page 1 closes the refresh animation and sets the no-more-data flag once the page
                // count from page 1 is reached. For example, totalPages 1 calls
                // finishLoadMoreWithNoMoreData, while totalPages 3 resets the flag.
                if (currentPage == 1) {
                    mRefreshLayout.finishRefresh();
                    if (currentPage >= totalPages) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    // Later pages close only the load-more state, marking it exhausted when
                    // currentPage reaches totalPages.
                    if (currentPage >= totalPages) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onNext(String response) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (response != null) {
                    MemberPurchasedGoods.PageBean bean = gson.fromJson(response, MemberPurchasedGoods.class).getPage();
                    // Only page 1 clears the list and records the totals, so later pages append
                    // and keep the counts from page 1.
                    if (currentPage == 1) {
                        orders.clear();
                        totalElements = bean.getTotalElements();
                        totalPages = bean.getTotalPages();
                    }
                    List<Object> contents = bean.getContent();
                    List<MemberOrder2> tempOrders = new ArrayList<>();
                    // content is typed as Object. Entries whose text is a plain number are
                    // skipped, and each other entry is serialized back to JSON and parsed again as
                    // ContentBean.
                    for (Object element : contents) {
                        if (isNumeric(element.toString())) continue;
                        List<MemberOrder2.GoodsBean> goodsBeans = new ArrayList<>();
                        String jsonString = gson.toJson(element);
                        MemberPurchasedGoods.PageBean.ContentBean itemBean = gson.fromJson(jsonString,
                                MemberPurchasedGoods.PageBean.ContentBean.class);
                        float originalPrice = itemBean.getPrice();
                        float commissionPrice = itemBean.getDistributionMoney();
                        MemberPurchasedGoods.PageBean.ContentBean.OrderBean orderBean = itemBean.getOrder();
                        MemberPurchasedGoods.UserBean userBean = orderBean.getUser();
                        String headPortrait = userBean.getHeadPortrait();
                        String userName = userBean.getName();
                        MemberPurchasedGoods.CommodityBean good = itemBean.getCommodity();
                        // An entry without a commodity adds no GoodsBean, and the isEmpty check
                        // further down then drops the whole entry.
                        if (good != null) {
                            int goodId;
                            String goodName;
                            String imageUrl;
                            MemberPurchasedGoods.CommodityBean.VoBean vo = good.getVo();
                            goodId = vo.getId();
                            goodName = vo.getProductName();

                            List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> linkList = vo.getOuterLinks();
                            // The image is the imgUrl of the first outer link of type 1, and
                            // imageUrl stays null when there are no links or none of type 1. For
                            // example, links of types 2, 1, 1 give the image of the second link.
                            if (linkList != null && !linkList.isEmpty()) {
                                Stream<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> linkStream = Stream.of(linkList);
                                linkList = linkStream.filter(linkBean -> {
                                    int type = linkBean.getType();
                                    return type == 1;
                                }).toList();
                                if (linkList != null) {
                                    imageUrl = linkList.isEmpty() ? null : linkList.get(0).getImgUrl();
                                } else {
                                    imageUrl = null;
                                }
                            } else {
                                imageUrl = null;
                            }

                            StringBuilder builder = new StringBuilder();
                            List<MemberPurchasedGoods.SpecsBean> specs = itemBean.getSpecs();
                            if (specs != null && !specs.isEmpty()) {
                                List<MemberPurchasedGoods.SpecsBean> firstSpecs = new ArrayList<>();
                                // At most the first two spec names are joined, each followed by a
                                // space. Specs A, B, C give "A B ", a single spec X gives "X ",
                                // and no specs give an empty string.
                                int maxSize = specs.size() > 2 ? 2 : specs.size();
                                if (maxSize < 2) {
                                    firstSpecs.addAll(specs);
                                } else {
                                    firstSpecs.addAll(specs.subList(0, maxSize));
                                }

                                for (MemberPurchasedGoods.SpecsBean spec : firstSpecs) {
                                    builder.append(spec.getName()).append(" ");
                                }
                            }
                            String specText = builder.toString();

                            int number = itemBean.getNumber();
                            goodsBeans.add(new MemberOrder2.GoodsBean(goodId, imageUrl, goodName, specText, number,
                                    originalPrice, commissionPrice));
                        }
                        int id = orderBean.getId();
                        String status = orderBean.getStatus();
                        // The timestamp is formatted first, and only its date part goes into the
                        // order header.
                        String createTime = DateUtils.formatTimestamp(orderBean.getCreateTime());
                        String datePart = DateUtils.getDatePart(createTime);
                        if (!goodsBeans.isEmpty()) {
                            tempOrders.add(new MemberOrder2(datePart, status, headPortrait, userName, id, goodsBeans));
                        }
                    }
                    // Collected in tempOrders so the adapter's list grows once per response, right
                    // before the adapter is notified.
                    orders.addAll(tempOrders);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure closes both refresh states and the spinner; the list keeps whatever it
                // showed before.
                LogUtils.logException(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        };
        // Network work runs on the io scheduler and the callbacks on the main thread, which the
        // view updates in the observer require.
        orderObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderObserver);
    }

    private void requestOrders(String memberToken) {
        ApiService requestApi = HttpManager.getInstance().getApiService();
        String orderToken = UserDaoHelper.getToken();
        int sellerId = this.userId;
        requestApi.getPurchasedGoodsByTime(memberToken, orderToken, currentPage, 10, new int[]{sellerId});
    }

    /**
     * Matches any run of digits, including an empty one.
     */
    private static Pattern NUMERIC_PATTERN = Pattern.compile("[0-9]*");
    /**
     * Accepts digits with at most one dot. "12.5" splits into two parts, becomes "125" and
     * matches; "1.2.3" splits into three parts and returns false; "12a" fails the pattern.
     */
    private static boolean isNumeric(String str) {
        String[] data = str.split("\\.");
        if (data.length > 2) {
            return false;
        }
        str = str.replace(".", "");
        Matcher matcher = NUMERIC_PATTERN.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initView(View rootView) {
        setupOrderList();
        setupRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
}
