/*
 * Shows an agent's commission screen, with two balance figures at the top and a paged list of team
 * sales orders below. Every load first goes through fetchData, which obtains a CORS bean and
 * passes its token to loadCommission and loadWithdrawAmount, or to loadOrders. Those three call
 * apiService with the user token read in onCreate, and they update the views on the main thread.
 * The paging state (pageIndex, totalPages) is shared between the refresh listeners and loadOrders.
 * The orders list is shared with the adapter and the item click handler, so it is only cleared and
 * appended to in place.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.OrderAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.AgentProfile;
import club.gallator.zhubao.bean.CapitalCommon;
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
import java.util.Locale;
import java.util.regex.Pattern;

public class CommissionActivity extends BaseActivity {

    @BindView(R.id.rv_sales_goods_order)
    RecyclerView mOrderListView;
    @BindView(R.id.srl_sales_order)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_commission_price)
    TextView mCommissionTv;
    @BindView(R.id.tv_commission_withdraw)
    TextView mWithdrawTv;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Created once in onCreate before setupList; the adapter and the click listener both read this
     * same instance, so reloads clear and refill it rather than replacing it.
     */
    private List<MemberOrder2> orders;
    private OrderAdapter orderAdapter;
    private ApiService apiService;
    /**
     * 1-based page number sent to getTeamPurchasedGoods; it is reset to 1 on pull-to-refresh and
     * incremented on load-more.
     */
    private int pageIndex = 1;
    private int totalCount;
    /**
     * Set from the server's page info only when page 1 arrives; onComplete compares pageIndex
     * against it to choose which layout calls to make.
     */
    private int totalPages;
    /**
     * User token from UserDaoHelper, sent with every api call alongside the per-request CORS
     * token.
     */
    private String token;

    /**
     * Allows zero or more digits, so an empty string also matches.
     */
    private static Pattern numberPattern = Pattern.compile("[0-9]*");

    /**
     * Package-private wrapper that loadOrders uses to skip content entries that are bare numbers.
     */
    static boolean isNumeric(String str) {
        return isValidAmount(str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission;
    }

    private void setupList() {
        mOrderListView.setLayoutManager(new LinearLayoutManager(context));

        orderAdapter = new OrderAdapter(context, orders, 1);
        mOrderListView.setAdapter(orderAdapter);
        // Opens the detail screen with the tapped order; the position indexes into orders, the
        // same list the adapter was given.
        orderAdapter.setOnItemClickListener((view, position) -> {
            ActivityJumper.with(context, OrderInfoActivity.class)
                    .putExtra("page_title", "销售详情")
                    .putExtra("order_info", orders.get(position))
                    .start();
        });
    }

    private void setupRefresh() {
        // A pull-to-refresh reloads both balances and page 1 of the orders; with pageIndex back at
        // 1, loadOrders' onNext clears the list and rereads the totals.
        mRefreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 1;
            totalPages = 1;
            fetchData(1026);
            fetchData(1538);
        });

        // Load-more only advances the page and fetches orders; the new page is appended because
        // onNext clears the list only when pageIndex is 1.
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            pageIndex += 1;
            fetchData(1538);
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list, token and apiService must exist before setupList and the first fetches, which
        // read them.
        orders = new ArrayList<>();
        token = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();
        setupList();
        setupRefresh();
        fetchData(1026);
        fetchData(1538);
    }

    @OnClick(R.id.tv_withdraw_history)
    public void toHistory() {
        ActivityJumper.with(context, WithdrawHistoryActivity.class).start();
    }

    @OnClick(R.id.tv_withdraw_btn)
    public void toWithdraw() {
        ActivityJumper.with(context, WithdrawActivity.class).start();
    }

    private void loadCommission(String cors) {
        Observable<AgentProfile> observable = apiService.getAgentProfile(cors, token);

        Observer<AgentProfile> observer = new Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AgentProfile profile) {
                if (profile != null) {
                    // Whole amounts print without decimals, others with two: 12.0 shows ¥12, while
                    // 12.5 shows ¥12.50.
                    float commission = profile.getCommissionBalance();
                    if (commission % 1.0d == 0) {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.0f", commission));
                    } else {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.2f", commission));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadWithdrawAmount(String cors) {
        Observable<CapitalCommon> observable = apiService.getCapitalCommon(cors, token, null);
        Observer<CapitalCommon> observer = new Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CapitalCommon data) {
                if (data != null) {
                    // The absolute value is shown, so a figure of -30.5 displays as 提现金额¥30.50,
                    // and -30.0 as 提现金额¥30.
                    float amount = Math.abs(data.getValue().getNumberSubmissionsMoney());
                    if (amount % 1 == 0) {
                        mWithdrawTv.setText(String.format(Locale.getDefault(), "提现金额¥%.0f", amount));
                    } else {
                        mWithdrawTv.setText(String.format(Locale.getDefault(), "提现金额¥%.2f", amount));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 是否为数值  
     */
    private static boolean isValidAmount(String str) {
        // More than one dot means not a number, since 1.2.3 splits into three parts. Otherwise the
        // dot is removed and the rest must be all digits, so 12.0 becomes 120 and passes. An empty
        // string or a lone dot also passes, and str must not be null.
        if (str.split("\\.").length > 2) {
            return false;
        }
        String digits = str.replace(".", "");

        boolean matches = numberPattern.matcher(digits).matches();
        if (matches) {
            return true;
        }
        return false;
    }

    private void loadOrders(String cors) {
        Gson gson = GsonUtils.createGson();
        // Reads the member id from the first stored user record; the page size is fixed at 10.
        int memberId = UserDaoHelper.findFirst().getUserId();
        Observable<String> observable = apiService.getTeamPurchasedGoods(cors, token, pageIndex, 10, memberId);
        
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String json) {
                // The loading spinner is stopped on the first response or error, whichever comes
                // first.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (json != null) {
                    MemberPurchasedGoods salesOrder = gson.fromJson(json, MemberPurchasedGoods.class);
                    MemberPurchasedGoods.PageBean page = salesOrder.getPage();
                    // Only the first page clears the old orders and records the totals, so a
                    // refresh replaces the list while later pages append to it.
                    if (pageIndex == 1) {
                        orders.clear();
                        totalCount = page.getTotalElements();
                        totalPages = page.getTotalPages();
                    }
                    
                    List<Object> contents = page.getContent();
                    List<MemberOrder2> orderList = new ArrayList<>();
                    
                    // Content items arrive as untyped objects. Any item whose string form is a
                    // plain number (digits with at most one dot) is skipped. Each remaining item
                    // is re-serialized to JSON and parsed as a ContentBean.
                    for (Object obj : contents) {
                        if (!isNumeric(obj.toString())) {
                            List<MemberOrder2.GoodsBean> goodsList = new ArrayList<>();
                            String itemJson = gson.toJson(obj);
                            MemberPurchasedGoods.PageBean.ContentBean content = gson.fromJson(itemJson, MemberPurchasedGoods.PageBean.ContentBean.class);

                            // The content item's distribution money becomes the commission of the
                            // goods entry built below.
                            float commission = content.getDistributionMoney();
                            MemberPurchasedGoods.PageBean.ContentBean.OrderBean orderBean = content.getOrder();
                            MemberPurchasedGoods.UserBean userBean = orderBean.getUser();

                            String avatar = userBean.getHeadPortrait();
                            String buyerNickname = userBean.getName();
                            
                            MemberPurchasedGoods.CommodityBean commodity = content.getCommodity();

                            // Without a commodity the goods list stays empty, and the order is
                            // then not added below.
                            if (commodity != null) {
                                MemberPurchasedGoods.CommodityBean.VoBean voBean = commodity.getVo();
                                int goodsId = voBean.getId();
                                String goodsName = voBean.getProductName();
                                float price = voBean.getSellingPrice();
                                List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> outerLinkList = voBean.getOuterLinks();
                                String cover = null;
                                if (outerLinkList != null && !outerLinkList.isEmpty()) {
                                    // The cover is the image of the first outer link whose type is
                                    // 1; it stays null if there is no such link.
                                    List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> result = Stream.of(outerLinkList)
                                            .filter(outerLinksBean -> outerLinksBean.getType() == 1)
                                            .toList();

                                    if (result != null && !result.isEmpty()) {
                                        MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean link = result.get(0);
                                        cover = link.getImgUrl();
                                    }
                                }
                                
                                StringBuilder specBuilder = new StringBuilder();
                                List<MemberPurchasedGoods.SpecsBean> specsList = content.getSpecs();
                                if (specsList != null && !specsList.isEmpty()) {
                                    List<MemberPurchasedGoods.SpecsBean> tempList = new ArrayList<>();
                                    // At most the first two spec names are joined, each followed
                                    // by a space: specs Gold, 18K, Large give "Gold 18K ".
                                    if (specsList.size() > 2) {
                                        tempList.addAll(specsList.subList(0, 2));
                                    } else {
                                        tempList.addAll(specsList);
                                    }
                                    
                                    for (MemberPurchasedGoods.SpecsBean spec : tempList) {
                                        specBuilder.append(spec.getName()).append(" ");
                                    }
                                }
                                String specs = specBuilder.toString();
                                int quantity = content.getNumber();
                                // 组装商品数据
                                MemberOrder2.GoodsBean goodsBean = new MemberOrder2.GoodsBean(
                                        goodsId,
                                        cover,
                                        goodsName,
                                        specs,
                                        quantity,
                                        price,
                                        commission);
                                goodsList.add(goodsBean);
                            }
                            
                            // 组装订单数据实体
                            int orderId = orderBean.getId();
                            String orderState = orderBean.getStatus();
                            String orderTime = DateUtils.formatTimestamp(orderBean.getCreateTime());
                            orderTime = DateUtils.getDatePart(orderTime);
                            if (!goodsList.isEmpty()) {
                                MemberOrder2 memberOrder = new MemberOrder2(orderTime,
                                        orderState, avatar, buyerNickname, orderId, goodsList);
                                orderList.add(memberOrder);
                            }
                        }
                    }
                    
                    // Appends this page's orders in one step and tells the adapter the whole data
                    // set changed.
                    orders.addAll(orderList);
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is logged and the spinner is hidden, as in onNext.
                LogUtils.logException(e);
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // The layout calls depend on whether this was the first page and whether pageIndex
                // has reached totalPages. With totalPages 3, page 1 takes the resetNoMoreData
                // branch, page 2 the finishLoadMore branch, and page 3 the
                // finishLoadMoreWithNoMoreData branch.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (pageIndex >= totalPages) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (pageIndex >= totalPages) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    // 1026 loads the commission and withdraw amounts, 1538 loads the sales order list
    private void fetchData(final int type) {

        // Each fetch first obtains a CORS bean; that bean's own token, not the field token, is
        // what the load methods receive as their cors argument.
        CorsConfigLoader.CorsConfigCallback configCallback = new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean cors) {
                // A null bean ends the fetch without loading anything or logging an error.
                if (cors != null) {
                    String token = cors.getToken();
                    if (type == 1026) {
                        loadWithdrawAmount(token);
                        loadCommission(token);
                    }

                    if (type == 1538) {
                        loadOrders(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                if (type == 1538) {
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        };

        String baseUrl = "https://test.member.example";
        // The callback built above receives the outcome of this lookup.
        CorsConfigLoader.create(baseUrl, configCallback).deliverDefaultCors();
    }
}
