/*
 * Shows one of four capital screens, chosen by the "capital_type" argument (1 to 4): a header with
 * summary figures and a paged list of records below it. setupViews must run first, because it sets
 * typeFilters and fetchTokenAndLoad does nothing while that is null. loadData and pull-to-refresh
 * each make two requests, one for the summary and one for the list. Each request first gets a
 * token through CorsConfigLoader and then calls ApiService with that token and the stored user
 * token. Results arrive on the main thread and fill capitalItems, which the adapter shares, while
 * pageIndex and totalCount set the refresh layout's no-more-data state. Tapping a row turns it
 * into a CapitalInfo and opens CapitalInfoActivity with it.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CapitalInfoActivity;
import club.gallator.zhubao.adapter.CapitalAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.AgentProfile;
import club.gallator.zhubao.bean.CapitalCommon;
import club.gallator.zhubao.bean.CapitalInfo;
import club.gallator.zhubao.bean.CapitalItemBean;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.ErrorHandler;
import club.gallator.zhubao.utils.GsonUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class CapitalFragment extends LazyLoadFragment {
    /**
     * Matches zero or more ASCII digits with matches(), so the empty string also matches;
     * isNumeric applies it after removing dots.
     */
    private static Pattern digitPattern = Pattern.compile("[0-9]*");

    @BindView(R.id.iv_capital_bg)
    ImageView mCapitalBg;
    @BindView(R.id.rv_capital_list)
    RecyclerView mCapitalListView;
    @BindView(R.id.tv_capital_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_capital_money_type)
    TextView mMoneyTypeTv;
    @BindView(R.id.tv_capital_result)
    TextView mResultTv;
    @BindView(R.id.srl_capital)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private CapitalAdapter capitalAdapter;
    private List<CapitalItemBean.ContentBean> capitalItems;
    /**
     * -1 means no type was passed in; setupViews then leaves the screen unconfigured and
     * typeFilters null, so no request is ever sent.
     */
    private int capitalType = -1;
    /**
     * One-based page number; every list request asks for 10 items per page.
     */
    private int pageIndex = 1;
    /**
     * Taken only from a first-page response and compared with capitalItems.size() to decide
     * whether more pages exist.
     */
    private int totalCount = 0;
    private String userToken;
    /**
     * One filter value per type, set in setupViews; it doubles as the gate checked by
     * fetchTokenAndLoad.
     */
    private String[] typeFilters = null;
    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capital;
    }

    @Override
    protected void initData() {
        capitalItems = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            capitalType = arguments.getInt("capital_type", -1);
        }
        // Cached for the summary and profile requests; the list loaders read
        // UserDaoHelper.getToken() again on each call.
        userToken = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();
    }

    @Override
    protected void loadData() {
        // The summary and list requests fetch their tokens separately, so their responses can come
        // back in either order.
        fetchTokenAndLoad(1026);
        loadList();
    }

    /**
     * Type 3 list source; it uses the same paging rules and refresh-layout handling as
     * loadCapitalList, but calls the sales-records endpoint with no filters.
     */
    private void loadSalesRecords(String token) {
        Observable<CapitalItemBean> observable = HttpManager.getInstance().getApiService()
                .getSalesRecords(token, UserDaoHelper.getToken(), pageIndex, 10);
        Observer<CapitalItemBean> observer = new Observer<CapitalItemBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CapitalItemBean capitalItemBean) {
                // The spinner is hidden on the first response of either list request.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (capitalItemBean != null) {
                    // Page 1 replaces the list, so a pull-to-refresh does not append duplicates,
                    // and it records the server total.
                    if (pageIndex == 1) {
                        capitalItems.clear();

                        totalCount = capitalItemBean.getTotalElements();
                    }
                    List<CapitalItemBean.ContentBean> salesItemList = capitalItemBean.getContent();
                    // Appends the page in server order to the list the adapter already holds, so
                    // notifyDataSetChanged is enough to redraw.
                    for (int idx = 0; idx < salesItemList.size(); ++idx) {
                        capitalItems.add(salesItemList.get(idx));
                    }

                    capitalAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                // Rolls pageIndex back and stops every loading indicator.
                finishListLoading();
            }

            @Override
            public void onComplete() {
                // Example with totalCount 23: after page 1 the list has 10 < 23, so load-more
                // stays on; after page 3 it has 23 >= 23, so the layout shows no more data.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (capitalItems.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (capitalItems.size() >= totalCount) {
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

    /**
     * List source for types 1, 2 and 4, filtered by typeFilters; its paging works as in
     * loadSalesRecords.
     */
    private void loadCapitalList(String token) {
        Observable<CapitalItemBean> observable = HttpManager.getInstance().getApiService().getCapitalList(
                token, UserDaoHelper.getToken(), pageIndex, 10, null, typeFilters
        );
        Observer<CapitalItemBean> observer = new Observer<CapitalItemBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CapitalItemBean capitalItemBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (capitalItemBean != null) {
                    if (pageIndex == 1) {
                        capitalItems.clear();

                        totalCount = capitalItemBean.getTotalElements();
                    }
                    List<CapitalItemBean.ContentBean> items = capitalItemBean.getContent();
                    for (int idx = 0; idx < items.size(); ++idx) {
                        capitalItems.add(items.get(idx));
                    }
                    capitalAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                finishListLoading();
            }

            @Override
            public void onComplete() {
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (capitalItems.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (capitalItems.size() >= totalCount) {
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

    /**
     * Fills the header from the summary response according to capitalType; for type 1 the large
     * amount comes from loadAgentProfile instead.
     */
    private void loadCapitalSummary(String token) {
        Observable<CapitalCommon> observable = apiService.getCapitalSummary(
                token, userToken, null
        );
        Observer<CapitalCommon> observer = new Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CapitalCommon capitalCommon) {
                if (capitalCommon != null) {
                    CapitalCommon.ValueBean value = capitalCommon.getValue();
                    if (1 == capitalType) {
                        // The withdrawn amount is shown as a positive number: -30.5 becomes
                        // "¥30.50".
                        float submitMoney = Math.abs(value.getNumberSubmissionsMoney());
                        // A whole amount is printed without decimals, for example 150.0 as "¥150",
                        // and any other amount with two, for example 12.5 as "¥12.50".
                        if (submitMoney % 1.0F == 0.0F) {
                            mResultTv.setText(String.format(Locale.getDefault(), "已提现 ¥%.0f", submitMoney));
                        } else {
                            mResultTv.setText(String.format(Locale.getDefault(), "已提现 ¥%.2f", submitMoney));
                        }
                    }
                    if (2 == capitalType) {
                        int submitCount = value.getNumberSubmissions();
                        // Type 2 puts the withdrawal count in the large field and the amount in
                        // the result line.
                        mMoneyTv.setText(String.valueOf(submitCount));
                        float submitMoney = Math.abs(value.getNumberSubmissionsMoney());
                        if (submitMoney % 1.0F == 0.0F) {
                            mResultTv.setText(String.format(Locale.getDefault(), "提现金额 ¥%.0f", submitMoney));
                        } else {
                            mResultTv.setText(String.format(Locale.getDefault(), "提现金额 ¥%.2f", submitMoney));
                        }
                    }
                    if (3 == capitalType) {
                        float sales = value.getSalesVolume();
                        if (sales % 1.0F == 0.0F) {
                            mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", sales));
                        } else {
                            mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", sales));
                        }

                        // The count line for type 3 is written as 0 and then hidden.
                        int buyers = 0;
                        mResultTv.setText(String.format(Locale.getDefault(), "购买人数 %d", buyers));
                        mResultTv.setVisibility(View.GONE);
                    }
                    if (4 == capitalType) {
                        float purchase = value.getPurchaseQuota();
                        if (purchase % 1.0F == 0.0F) {
                            mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", purchase));
                        } else {
                            mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", purchase));
                        }

                        int buyCount = value.getBuyNumber();
                        mResultTv.setText(String.format(Locale.getDefault(), "购买件数 %d", buyCount));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A summary failure leaves the refresh layout and pageIndex alone, unlike the list
                // requests.
                ErrorHandler.handle(e);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void initView(View view) {
        setupViews();
        setupRefreshListeners();
    }

    /**
     * Builds the detail object for the row at index; the common fields are always copied, and the
     * type-specific ones only for capitalType 1 to 4.
     */
    private CapitalInfo buildCapitalInfo(int index) {
        CapitalItemBean.ContentBean capitalBean = capitalItems.get(index);
        CapitalItemBean.ContentBean.OrderBean order = capitalBean.getOrder();
        CapitalInfo capitalInfo = new CapitalInfo();

        capitalInfo.setType(capitalType);
        capitalInfo.setTime(capitalBean.getCreateTime());
        capitalInfo.setMoney(capitalBean.getMoney());
        capitalInfo.setStatus(capitalBean.getCapitalStreamStatus());
        if (capitalType == 1) {
            if (order != null) {
                List<CapitalItemBean.ContentBean.OrderBean.CommodityBean> commodity = order.getCommodity();
                if (commodity != null && !commodity.isEmpty()) {
                    // Only the first commodity of the order supplies the product details.
                    CapitalItemBean.ContentBean.OrderBean.CommodityBean.VoBean vo = commodity.get(0).getVo();
                    if (vo != null) {
                        capitalInfo.setGoodsName(vo.getProductName());
                    }
                }

                // The user field is a plain Object, so it is turned back into JSON and parsed as
                // UserBean; if the JSON text is numeric (a bare id such as 42 serializes to "42"),
                // no sub-user is set.
                Object userBean = capitalBean.getUser();
                Gson gson = GsonUtils.getGson();
                String userDataString = gson.toJson(userBean);
                if (userDataString != null) {
                    boolean isStringNumeric = isNumeric(userDataString);
                    if (!isStringNumeric) {
                        CapitalItemBean.ContentBean.UserBean subUser =
                                gson.fromJson(userDataString, CapitalItemBean.ContentBean.UserBean.class);
                        if (subUser != null) {
                            capitalInfo.setSubAvatar(subUser.getHeadPortrait());
                            capitalInfo.setSubUsername(subUser.getName());
                        }
                    }
                }
            }

            String paymentType = capitalBean.getPaymentPass();
            capitalInfo.setPayType(paymentType);
        }
        if (capitalType == 2) {
            String withdrawType = capitalBean.getPaymentPass();
            capitalInfo.setWithdrawType(withdrawType);
        }
        if (capitalType == 3) {
            String paymentType = capitalBean.getPaymentPass();
            capitalInfo.setPayType(paymentType);

            if (order != null) {
                List<CapitalItemBean.ContentBean.OrderBean.CommodityBean> commodity = order.getCommodity();
                if (commodity != null && !commodity.isEmpty()) {
                    CapitalItemBean.ContentBean.OrderBean.CommodityBean.VoBean vo = commodity.get(0).getVo();
                    if (vo != null) {
                        capitalInfo.setGoodsName(vo.getProductName());

                        float subLevel = vo.getDistributionRatio();
                        float agentLevel = vo.getFirstLevel();
                        float goodsPrice = vo.getSellingPrice();
                        // Example: selling price 200, firstLevel 0.5 and distributionRatio 0.1
                        // give an agent price of 10.
                        float agentPrice = goodsPrice * agentLevel * subLevel;
                        capitalInfo.setAgentPrice(agentPrice);
                        // For type 3 the money shown becomes the selling price, replacing the
                        // record amount set above, but only when the commodity details exist.
                        capitalInfo.setMoney(goodsPrice);
                    }
                }

                Object userBean = capitalBean.getUser();
                Gson gson = GsonUtils.getGson();
                String userDataString = gson.toJson(userBean);
                if (userDataString != null) {
                    boolean isStringNumeric = isNumeric(userDataString);
                    if (!isStringNumeric) {
                        CapitalItemBean.ContentBean.UserBean subUser =
                                gson.fromJson(userDataString, CapitalItemBean.ContentBean.UserBean.class);
                        if (subUser != null) {
                            capitalInfo.setSubAvatar(subUser.getHeadPortrait());
                            capitalInfo.setSubUsername(subUser.getName());
                        }
                    }
                }
            }
            capitalInfo.setPayType(capitalBean.getPaymentPass());
        }
        if (capitalType == 4) {
            String paymentType = capitalBean.getPaymentPass();
            capitalInfo.setPayType(paymentType);

            if (order != null) {
                List<CapitalItemBean.ContentBean.OrderBean.CommodityBean> commodity = order.getCommodity();
                if (commodity != null && !commodity.isEmpty()) {
                    CapitalItemBean.ContentBean.OrderBean.CommodityBean.VoBean vo = commodity.get(0).getVo();
                    if (vo != null) {
                        capitalInfo.setGoodsName(vo.getProductName());
                    }
                }
            }
        }
        return capitalInfo;
    }

    /**
     * Sets the header style, the starting texts and typeFilters for the type, then attaches the
     * adapter; for type -1 it returns before any of this, so no adapter is created.
     */
    private void setupViews() {
        if (-1 == capitalType) return;

        if (1 == capitalType) {
            mCapitalBg.setImageResource(R.mipmap.bg_commission_mine);
            mMoneyTv.setTextColor(Color.BLACK);
            mMoneyTypeTv.setTextColor(Color.BLACK);
            mMoneyTypeTv.setText("我的当前佣金");
            mResultTv.setTextColor(getResources().getColor(R.color.black_6));
            mResultTv.setText("已提现¥0");

            typeFilters = new String[]{"SUB_COMMISSION"};
        }

        if (2 == capitalType) {
            mCapitalBg.setImageResource(R.mipmap.bg_withdraw);
            mMoneyTv.setTextColor(getResources().getColor(R.color.color_F9C733));
            mMoneyTypeTv.setTextColor(getResources().getColor(R.color.color_F9C733));
            mMoneyTypeTv.setText("我的提现次数");
            mResultTv.setTextColor(Color.WHITE);
            mResultTv.setText("提现金额¥0");

            typeFilters = new String[]{"CASH_WITHDRAWAL"};
        }

        if (3 == capitalType) {
            mCapitalBg.setImageResource(R.mipmap.bg_saleroom);
            mMoneyTv.setTextColor(Color.BLACK);
            mMoneyTypeTv.setTextColor(Color.BLACK);
            mMoneyTypeTv.setText("我的销售额");
            mResultTv.setTextColor(Color.BLACK);
            mResultTv.setText("购买人数0");

            typeFilters = new String[]{"SUB_COMMISSION"};
        }

        if (4 == capitalType) {
            mCapitalBg.setImageResource(R.mipmap.bg_purchases);
            mMoneyTv.setTextColor(getResources().getColor(R.color.color_F9C733));
            mMoneyTypeTv.setTextColor(getResources().getColor(R.color.color_F9C733));
            mMoneyTypeTv.setText("我的购买额");
            mResultTv.setTextColor(Color.WHITE);
            mResultTv.setText("购买件数0");

            typeFilters = new String[]{"COMMODITY_PURCHASE"};
        }

        mCapitalListView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the same capitalItems instance that the loaders clear and fill.
        capitalAdapter = new CapitalAdapter(
                context, capitalItems, capitalType
        );
        mCapitalListView.setAdapter(capitalAdapter);

        capitalAdapter.setOnItemClickListener((view, position) -> {
                    // The position indexes straight into capitalItems, so it must match the
                    // adapter's order.
                    CapitalInfo capitalInfo = buildCapitalInfo(position);
                    ActivityJumper.with(context, CapitalInfoActivity.class)
                            .putExtra("capital_data", capitalInfo)
                            .start();
                }
        );
    }

    private void setupRefreshListeners() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts from page 1 and reloads both the summary and the list.
            pageIndex = 1;
            fetchTokenAndLoad(1026);
            loadList();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page before requesting; a failed page is rolled back, so
            // the next attempt asks for the same page again.
            pageIndex++;
            loadList();
        });
    }

    /**
     * Type 3 lists sales records; every other type uses the filtered capital list.
     */
    private void loadList() {
        if (capitalType == 3) {
            fetchTokenAndLoad(1029);
        } else {
            fetchTokenAndLoad(1027);
        }
    }

    /**
     * Called on every list failure path: it undoes the page advance made by load-more and ends
     * both the refresh and load-more animations.
     */
    private void finishListLoading() {
        if (pageIndex > 1) {
            pageIndex--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
    }

    /**
     * Requested only for type 1; it puts the commission balance into the large amount field, using
     * the same whole-number formatting as the summary.
     */
    private void loadAgentProfile(String token) {
        Observable<AgentProfile> observable = apiService.getAgentProfile(
                token, userToken
        );
        Observer<AgentProfile> observer = new Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AgentProfile agentProfile) {
                if (agentProfile != null) {
                    float commissionBalance = agentProfile.getCommissionBalance();
                    if (commissionBalance % 1.0F == 0.0F) {
                        mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", commissionBalance));
                    } else {
                        mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", commissionBalance));
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Digits with at most one dot count as numeric
    private static boolean isNumeric(String input) {
        // split removes the dots, so more than two pieces means more than one dot: "1.2.3" gives
        // three pieces and fails.
        String[] arr = input.split("\\.");
        if (arr.length > 2) {
            return false;
        }

        // After the dot is removed only digits may remain: "12.5" becomes "125" and passes, while
        // JSON object text fails.
        String noneDotString = input.replace(".", "");
        boolean isStringNumeric = digitPattern.matcher(noneDotString).matches();
        if (!isStringNumeric) {
            return false;
        }
        return true;
    }

    /**
     * The request code chooses what runs once a token arrives: 1026 loads the summary (plus the
     * agent profile for type 1), 1027 the capital list and 1029 the sales records.
     */
    private void fetchTokenAndLoad(int request) {
        if (typeFilters == null) {
            return;
        }

        CorsConfigLoader.create(
                "https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.handle(e);
                        // Only list requests restore the paging state on failure; a summary
                        // failure has nothing to undo.
                        if (request != 1026) {
                            finishListLoading();
                        }
                    }

                    @Override
                    public void onSuccess(CorsBean cors) {
                        if (cors != null) {
                            String token = cors.getToken();
                            if (request == 1026) {
                                loadCapitalSummary(token);
                                if (1 == capitalType) {
                                    loadAgentProfile(token);
                                }
                            }
                            if (request == 1027) {
                                loadCapitalList(token);
                            }
                            if (request == 1029) {
                                loadSalesRecords(token);
                            }
                        } else if (request != 1026) {
                            finishListLoading();
                        }
                    }
                }
        ).deliverDefaultCors();
    }
}
