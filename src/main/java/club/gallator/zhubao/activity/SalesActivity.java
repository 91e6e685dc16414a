/*
 * Shows the signed-in member's total sales figure and a paged list of team orders built from
 * purchased-goods records. Every load first obtains an access token through CorsConfigLoader. Its
 * callback then starts either the capital-statistics request or the purchased-goods request,
 * depending on the task id. Both requests run on the io scheduler and deliver results on the main
 * thread. The order request reads and writes pageNumber and totalPages, which the refresh and
 * load-more listeners also change. The orders list is the same instance handed to OrderAdapter, so
 * it is cleared and appended in place and never replaced.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.OrderAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CapitalCommon;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.MemberOrder2;
import club.gallator.zhubao.bean.MemberPurchasedGoods;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.annimon.stream.Stream;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SalesActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.tv_sales_price)
    TextView mSalesPriceTv;
    @BindView(R.id.rv_sales_goods_order)
    RecyclerView mOrderListView;
    @BindView(R.id.srl_sales_order)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    private OrderAdapter orderAdapter;
    /**
     * Shared with OrderAdapter and indexed by the item-click handler, so it must stay the same
     * object and match what the adapter shows.
     */
    private List<MemberOrder2> orders;
    private ApiService salesApi;
    /**
     * User token read once in onCreate; each request sends it together with the freshly fetched
     * access token.
     */
    private String token;
    /**
     * One-based page to request next. A value of 1 makes onNext replace the list, and any higher
     * value makes it append.
     */
    private int pageNumber = 1;
    /**
     * Set only from a page-1 response. Refresh puts 1 here until that response arrives.
     */
    private int totalPages;
    /**
     * The star allows zero or more digits, so an empty string also matches.
     */
    private static Pattern numericPattern = Pattern.compile("[0-9]*");
    private Gson gson;
    /**
     * Taken from the page-1 response only, alongside totalPages.
     */
    private int totalElements;

    /**
     * Used by loadSalesOrders to skip content entries whose text form looks like a plain number.
     */
    static boolean isNumericText(String entryText) {
        return isPlainNumber(entryText);
    }

    private void setupOrderList() {
        mOrderListView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the shared orders list, so later clear/addAll calls plus
        // notifyDataSetChanged are enough to update the view.
        orderAdapter = new OrderAdapter(context, orders, 1);
        mOrderListView.setAdapter(orderAdapter);
        // The click position indexes orders directly and passes that MemberOrder2 and a page title
        // to OrderInfoActivity.
        orderAdapter.setOnItemClickListener((view, position) -> ActivityJumper.with(context, OrderInfoActivity.class)
                .putExtra("order_info", orders.get(position)).putExtra("page_title", "销售详情").start());
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Going back to page 1 makes the next onNext clear the old orders and record new
            // totals instead of appending.
            pageNumber = 1;
            totalPages = 1;
            fetchTokenAndLoad(1026);
            fetchTokenAndLoad(1538);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pre-incremented so the request asks for the following page; onNext then appends
            // because pageNumber is no longer 1.
            ++pageNumber;
            fetchTokenAndLoad(1538);
        });
    }

    private void setupTitleBar() {
        mTitleBar.setTitle("我的销售额");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list, API service, token and Gson must exist before setupOrderList hands orders to
        // the adapter and before the first fetches run.
        orders = new ArrayList<>();
        salesApi = HttpManager.getInstance().getApiService();
        token = UserDaoHelper.getToken();
        gson = GsonUtils.createGson();
        setupOrderList();
        setupTitleBar();
        setupRefresh();
        // The first load mirrors a refresh: the sales figure and page 1 of the orders are
        // requested independently and may finish in either order.
        fetchTokenAndLoad(1026);
        fetchTokenAndLoad(1538);
    }

    private void loadSalesVolume(String accessToken) {
        // The third argument is passed as null.
        Observable<CapitalCommon> capitalCommonObservable = salesApi.getCapitalStatistics(accessToken, token, null);
        Observer<CapitalCommon> capitalCommonObserver = new Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CapitalCommon capitalCommon) {
                if (capitalCommon != null) {
                    float salesVolume = capitalCommon.getValue().getSalesVolume();
                    // A whole number is shown without decimals, otherwise with two. For example,
                    // 1200.0 becomes ¥1200 and 12.5 becomes ¥12.50. Locale.getDefault decides the
                    // decimal separator.
                    if ((salesVolume % 1) == 0) {
                        mSalesPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", salesVolume));
                    } else {
                        mSalesPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", salesVolume));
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
        capitalCommonObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(capitalCommonObserver);
    }

    private void loadSalesOrders(String accessToken) {
        // Reads the member id from the first stored user, so a user record must exist. The request
        // asks for pageNumber with 10 items per page.
        int memberId = UserDaoHelper.findFirst().getUserId();
        Observable<String> purchasedGoodsObservable = salesApi.getTeamPurchasedGoods(accessToken, token, pageNumber, 10, memberId);
        Observer<String> purchasedGoodsObserver = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String data) {
                // The spinner is hidden on the first response whether or not it carries data.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (data != null) {
                    MemberPurchasedGoods purchasedGoods = gson.fromJson(data, MemberPurchasedGoods.class);
                    MemberPurchasedGoods.PageBean page = purchasedGoods.getPage();
                    // Only page 1 clears the list and refreshes the totals. Later pages keep the
                    // totals from the first page.
                    if (pageNumber == 1) {
                        orders.clear();
                        totalElements = page.getTotalElements();
                        totalPages = page.getTotalPages();
                    }
                    List<Object> content = page.getContent();
                    List<MemberOrder2> orderList = new ArrayList<>();
                    // Each entry arrives as a generic Object. It is re-serialized to JSON and
                    // parsed into ContentBean. Entries whose toString is number-like are skipped,
                    // such as "42" or "3.5". An entry like "1.2.3" is not skipped, because it has
                    // more than one dot.
                    for (Object object : content) {
                        String entryText = object.toString();
                        if (isNumericText(entryText)) continue;
                        List<MemberOrder2.GoodsBean> goods = new ArrayList<>();
                        String orderJson = gson.toJson(object);
                        MemberPurchasedGoods.PageBean.ContentBean contentInfo = gson.fromJson(orderJson, MemberPurchasedGoods.PageBean.ContentBean.class);
                        float price = contentInfo.getPrice();
                        float distributionMoney = contentInfo.getDistributionMoney();
                        // 用户信息
                        MemberPurchasedGoods.PageBean.ContentBean.OrderBean order = contentInfo.getOrder();
                        // The order and its user are used without null checks, so every kept entry
                        // must carry both.
                        MemberPurchasedGoods.UserBean user = order.getUser();
                        String headPortrait = user.getHeadPortrait(); // 用户头像
                        String name = user.getName();
                        // 商品信息
                        MemberPurchasedGoods.CommodityBean commodity = contentInfo.getCommodity();
                        // Without a commodity, goods stays empty and the entry is dropped at the
                        // isEmpty check below.
                        if (commodity != null) {
                            MemberPurchasedGoods.CommodityBean.VoBean vo = commodity.getVo();
                            int id = vo.getId();
                            String productName = vo.getProductName();
                            List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();
                            String imgUrl = null;
                            // The image is the first outer link whose type is 1. It stays null
                            // when no such link exists.
                            if (outerLinks != null && !outerLinks.isEmpty()) {
                                List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> linksBeans = Stream.of(outerLinks)
                                        .filter(outerLinksBean -> outerLinksBean.getType() == 1)
                                        .toList();
                                if (linksBeans != null && !linksBeans.isEmpty()) {
                                    MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean outerLinksBean = linksBeans.get(0);
                                    imgUrl = outerLinksBean.getImgUrl();
                                }
                            }
                            StringBuilder sb = new StringBuilder();
                            List<MemberPurchasedGoods.SpecsBean> specs = contentInfo.getSpecs();
                            if (specs != null && !specs.isEmpty()) {
                                List<MemberPurchasedGoods.SpecsBean> subSpecs = new ArrayList<>();
                                int specSize = specs.size();
                                // At most the first two spec names are joined, each followed by a
                                // space. For example, Gold, 18K and Size 12 give "Gold 18K ".
                                if (specSize > 2) {
                                    subSpecs.addAll(specs.subList(0, 2));
                                } else {
                                    subSpecs.addAll(specs);
                                }
                                for (MemberPurchasedGoods.SpecsBean specsBean : subSpecs) {
                                    String specName = specsBean.getName();
                                    sb.append(specName).append(" ");
                                }
                            }
                            String specification = sb.toString();
                            int number = contentInfo.getNumber();
                            // Each content entry yields at most one GoodsBean, so every
                            // MemberOrder2 built here holds a single item.
                            MemberOrder2.GoodsBean goodsBean = new MemberOrder2.GoodsBean(id, imgUrl,
                                    productName, specification, number, price, distributionMoney);
                            goods.add(goodsBean);
                        }
                        int orderId = order.getId();
                        String status = order.getStatus();
                        String createTime = DateUtils.formatTimestamp(order.getCreateTime());
                        MemberOrder2 memberOrder2 = null;
                        // Only entries that produced a goods item become orders, so the list can
                        // hold fewer than the 10 requested.
                        if (!goods.isEmpty()) {
                            memberOrder2 = new MemberOrder2(createTime, status,
                                    headPortrait, name, orderId, goods);
                            orderList.add(memberOrder2);
                        }
                    }
                    // New orders are appended in one batch, and then the whole adapter is redrawn.
                    orders.addAll(orderList);
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure logs the error and hides the spinner. A page number just incremented
                // by load-more is stepped back so the same page is requested next time.
                LogUtils.logException(e);
                if (pageNumber > 1) {
                    --pageNumber;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Branches first on whether this was page 1, then on whether the last page is
                // reached. With totalPages 3, page 1 takes the else branch and page 3 the >=
                // branch. An empty result with totalPages 0 also takes the >= branch on page 1.
                if (pageNumber == 1) {
                    mRefreshLayout.finishRefresh();
                    if (pageNumber >= totalPages) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (pageNumber >= totalPages) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        purchasedGoodsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(purchasedGoodsObserver);
    }

    /**
     * Returns true for digits with at most one dot. More than two dot-separated parts fail at
     * once. Otherwise the dots are removed and the rest must be all digits: "12" and "3.5" pass,
     * "1.2.3" and "a1" fail.
     */
    private static boolean isPlainNumber(String str) {
        String[] parts = str.split("\\.");
        if (parts.length > 2) {
            return false;
        }
        String newStr = str.replace(".", "");
        Matcher matcher = numericPattern.matcher(newStr);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    // taskId 1026 loads the sales volume, 1538 loads the order list
    private void fetchTokenAndLoad(int taskId) {
        // A new loader is built per call, so a refresh fetches the access token twice, once for
        // each task.
        CorsConfigLoader configLoader = CorsConfigLoader.create("https://api.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null result loads nothing and shows no message.
                if (corsBean != null) {
                    String accessToken = corsBean.getToken();
                    // The two ids are checked separately. Any other id does nothing once the token
                    // arrives.
                    if (taskId == 1026) {
                        loadSalesVolume(accessToken);
                    }
                    if (taskId == 1538) {
                        loadSalesOrders(accessToken);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }
        });
        // The callback is fully registered before deliverDefaultCors is invoked on the loader.
        configLoader.deliverDefaultCors();
    }
}
