/*
 * Shows one tab of the user's order list, filtered by an order type from the fragment arguments,
 * with paged pull-to-refresh and buttons on each order for details, comments, articles, buying
 * again, logistics, payment, delivery reminders, help, invoices, cancelling and confirming
 * receipt. Every server call goes through performAction, which first fetches a CORS token and then
 * sends it to the request method for that action code. Each request runs on the IO scheduler,
 * reports back on the main thread and adds its Disposable to the inherited disposables collection.
 * bindOrders rebuilds the raw beans into orderInfos, the list the adapter displays, and
 * selectedPosition, set when a button is tapped, tells the later requests which order to act on.
 * initData must run before initView and loadData, because they use the lists, the API service and
 * the token it sets up.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleTemplateActivity;
import club.gallator.zhubao.activity.CommentActivity;
import club.gallator.zhubao.activity.CustomerServiceActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.InvoiceHeaderActivity;
import club.gallator.zhubao.activity.PaySuccessActivity;
import club.gallator.zhubao.activity.PersonalOrderInfoActivity;
import club.gallator.zhubao.adapter.PayTypeAdapter;
import club.gallator.zhubao.adapter.PersonalOrderAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CardInfoBean;
import club.gallator.zhubao.bean.CardSms;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.GoodsInfo;
import club.gallator.zhubao.bean.LogisticsInfo2;
import club.gallator.zhubao.bean.OrderAlipayReuslt;
import club.gallator.zhubao.bean.OrderInfo;
import club.gallator.zhubao.bean.OrderWeChatResult;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.bean.PayType;
import club.gallator.zhubao.bean.PersonalOrderBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.dialog.LoadingDialog;
import club.gallator.zhubao.dialog.LogisticsDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.ToastUtils;

import chat.ChatHelper;
import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;
import app.pay.PayHelper;
import app.pay.alipay.AlipayOrder;
import app.pay.alipay.AlipayPayer;
import e.a.b.f.callback.PayCallback;
import e.a.b.f.wxpay.WxOrderInfo;
import e.a.b.f.wxpay.WxPayManager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * 个人中心订单列表页面
 */
public class PersonalOrderFragment extends LazyLoadFragment {

    /**
     * Argument key for the tab's order type; if the key is missing from a non-null bundle, getInt
     * returns 0, which getOrderTypeName maps to "COMPILE".
     */
    private static final String KEY_ORDER_TYPE = "order_type";

    @BindView(R.id.srl_order_list)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_order_list)
    RecyclerView mOrderListView;

    @BindView(R.id.spin_kit)
    SpinKitView mLoadingView;

    @BindView(R.id.fl_guess)
    FrameLayout mGuessLayout;

    /**
     * Child fragment shown inside mGuessLayout; initGuessFragment must create it before
     * showGuessFragment or hideGuessFragment is called, since both dereference it.
     */
    private GuessFragment guessFragment;

    /**
     * Tab selector sent to the server as the name that getOrderTypeName returns; it keeps this
     * default when no arguments are supplied.
     */
    private int orderType = ORDER_TYPE_COMPILE;

    /**
     * Tab codes; only these five values get a distinct server name, and any other value falls into
     * the default branch of getOrderTypeName.
     */
    private static final int ORDER_TYPE_TO_BE_RECEIVED = 1;
    private static final int ORDER_TYPE_PAYMENT = 2;
    private static final int ORDER_TYPE_TO_BE_EVALUATED = 3;
    private static final int ORDER_TYPE_COMPILE = 4;
    private static final int ORDER_TYPE_WAIT_PAYMENT = 5;

    /**
     * Action codes for performAction, which compares the requested code against each one, so every
     * value here must stay distinct from the others.
     */
    private static final int LOAD_ORDERS = 0X0502;
    private static final int SUBMIT_ORDER_PAYMENT = 0X0507;
    private static final int CONFIRM_ORDER_RECEIPT = 0X0505;
    private static final int REMIND_DELIVERY = 0X0508;
    private static final int CANCEL_ORDER = 0X0504;

    private static final int LOAD_ORDER_LOGISTICS = 0X0503;
    private static final int OPEN_UNION_PAY_SMS = 2;
    private static final int LOAD_PAY_TYPE_LIST = 0X0303;

    /**
     * Indexed in the order of the four radio buttons in the cancel dialog, so the first button
     * picks index 0 and so on.
     */
    private final String[] cancelReasons = {"", "", "", ""};
    /**
     * Stays null until a reason button is checked in the cancel dialog.
     */
    private String cancelReason = null;

    /**
     * One-based page number: refresh resets it to 1, load-more increments it, and a failed load
     * rolls it back so the next load-more asks for the same page again.
     */
    private int page = 1;

    /**
     * Display models shared by reference with PersonalOrderAdapter, so every change here must be
     * followed by a notify call on the adapter.
     */
    private List<OrderInfo> orderInfos;
    /**
     * Raw server records; they are used to compare the loaded count with totalElements, and an
     * order with no commodities still counts here even though it gets no row.
     */
    private List<PersonalOrderBean.ContentBean> orderBeans;

    private PersonalOrderAdapter orderAdapter;

    private LoadingDialog loadingDialog;

    /**
     * Row of the last tapped action button; the request methods read it when the network call is
     * made, not when it is queued.
     */
    private int selectedPosition;

    /**
     * Shared with PayTypeAdapter; showPayTypeDialog adds two fixed entries, and loadPayTypes
     * clears the list and rebuilds it with the user's bank cards.
     */
    private List<PayType> payTypes;
    private PayTypeAdapter payTypeAdapter;

    private BottomNormalDialog payDialog;

    /**
     * Set when an entry in the pay dialog is picked; requestPayment uses it both in the URL call
     * and to choose how to parse the reply.
     */
    private String payType;//支付类型
    private String cardPhone;//银行卡手机号
    private String cardNum;//银行卡号
    private int cardId;//银行卡id

    /**
     * Handed to PayHelper for third-party payments; on success it removes the paid order's row at
     * selectedPosition and opens the success page.
     */
    private PayCallback payResultListener = new PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast(context, "");
            ActivityJumper.with(context, PaySuccessActivity.class).start();

            orderInfos.remove(selectedPosition);
            orderAdapter.notifyItemRemoved(selectedPosition);
        }

        @Override
        public void onFailure() {
            ToastUtils.showToast(context, "");
        }

        @Override
        public void cancel() {
            ToastUtils.showToast(context, "");
        }
    };

    /**
     * SMS code typed by the user for "UNION_PAY"; it is cleared after every payment response or
     * error, so a code is never reused.
     */
    private String verifyCode;
    private BottomNormalDialog codeDialog;

    /**
     * Total order count reported with page 1; later pages do not update it, and it decides when
     * load-more stops.
     */
    private int totalElements;

    /**
     * Both are captured once in initData and reused by every request, so a token that changes
     * while this fragment lives is not picked up.
     */
    private ApiService apiService;

    private String userToken;

    /**
     * Maps orderType to the server's status filter, for example 5 gives "WAIT_PAYMENT", while 4,
     * or 0 from a missing argument, gives "COMPILE".
     */
    private String getOrderTypeName() {
        String name;
        switch (orderType) {
            case ORDER_TYPE_TO_BE_RECEIVED: //待收货
                name = "TO_BE_RECEIVED";
                break;
            case ORDER_TYPE_PAYMENT:    //已支付
                name = "PAYMENT";
                break;
            case ORDER_TYPE_TO_BE_EVALUATED:    //待评价
                name = "TO_BE_EVALUATED";
                break;
            case ORDER_TYPE_WAIT_PAYMENT:   //待支付
                name = "WAIT_PAYMENT";
                break;
            default:
                name = "COMPILE";
                break;
        }
        return name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_order2;
    }

    private void initGuessFragment() {
        guessFragment = new GuessFragment();
    }

    /**
     * The dialog cannot be dismissed by the user, so each request that shows it must cancel it in
     * both onNext and onError.
     */
    private void initLoadingDialog() {
        loadingDialog = LoadingDialog.getInstance(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The adapter gets the same orderInfos instance that bindOrders fills; a tap on the goods area
     * opens the order details, and a tap on an action button records the row and then branches on
     * the button's view id.
     */
    private void initOrderList() {
        mOrderListView.setLayoutManager(new LinearLayoutManager(context));

        orderAdapter = new PersonalOrderAdapter(context, orderInfos);
        mOrderListView.setAdapter(orderAdapter);

        orderAdapter.setGoodsClickListener((view, position) -> {
            OrderInfo orderInfo = orderInfos.get(position);

            ActivityJumper.with(context, PersonalOrderInfoActivity.class)
                    .putExtra("order_info", orderInfo)
                    .start();
        });

        orderAdapter.setItemClickListener((view, position) -> {
            // Recorded first because the asynchronous requests started below read selectedPosition
            // later to find their order.
            selectedPosition = position;

            OrderInfo.OrderGoods orderGoods;
            switch (view.getId()) {
                case R.id.tv_order_comment://评价
                    int commentOrderId = orderInfos.get(position).getOrderId();
                    // Only the order's first goods item is commented on and used by buy-again; an
                    // order with an empty goods list would fail here.
                    orderGoods = orderInfos.get(position).getGoodsList().get(0);
                    int commentGoodsId = orderGoods.getGoodsId();

                    ActivityJumper.with(context, CommentActivity.class)
                            .putExtra("goods_id", commentGoodsId)
                            .putExtra("order_id", commentOrderId)
                            .start();
                    break;
                case R.id.tv_order_comment_goods://写文章
                    List<OrderInfo.OrderGoods> goodsList = orderInfos.get(position).getGoodsList();

                    // Every goods item in the order is copied into a PayGoods so the article
                    // template receives the whole order.
                    ArrayList<PayGoods> payGoodsList = new ArrayList<>();
                    for (OrderInfo.OrderGoods info : goodsList) {
                        PayGoods goods = new PayGoods(
                                info.getGoodsId(),
                                info.getImage(),
                                info.getPrice(),
                                info.getAgentPrice(),
                                info.getTrademark(),
                                info.getTitle()
                        );
                        payGoodsList.add(goods);
                    }

                    ActivityJumper.with(context, ArticleTemplateActivity.class)
                            .putExtra("order_info", payGoodsList)
                            .start();
                    break;
                case R.id.tv_order_buy_again://再次购买
                    orderGoods = orderInfos.get(position).getGoodsList().get(0);
                    int goodsId = orderGoods.getGoodsId();

                    ActivityJumper.with(context, GoodsInfoActivity.class)
                            .putExtra("goods_id", goodsId)
                            .start();
                    break;
                case R.id.tv_order_check_logistics://查看物流
                    performAction(LOAD_ORDER_LOGISTICS);
                    break;
                case R.id.tv_order_pay://待付款
                    // The dialog object must exist before loadPayTypes runs, because that request
                    // shows it when it completes or fails.
                    showPayTypeDialog();
                    performAction(LOAD_PAY_TYPE_LIST);
                    break;
                case R.id.tv_order_remind_delivery://提醒发货
                    performAction(REMIND_DELIVERY);
                    break;
                case R.id.tv_order_help://帮助
                    //如果有登录直接进入客服页面
                    if (ChatHelper.getInstance().isHelpdeskLoggedIn()) {
                        ActivityJumper.with(context, CustomerServiceActivity.class)
                                .putExtra("kefu_title", "")
                                .start();
                    } else {
                        String kefuName = PrefsUtils.getSavedString(context, "kefu_name");
                        String kefuPwd = PrefsUtils.getSavedString(context, "kefu_pwd");
                        ChatHelper.getInstance().loginHelpdesk(kefuName, kefuPwd, new CustomerServiceCallback(this));
                    }
                    break;
                case R.id.tv_order_invoice://开发票
                    OrderInfo orderInfo = orderInfos.get(position);
                    int invoiceOrderId = orderInfo.getOrderId();
                    int addressId = orderInfo.getAddressId();

                    ActivityJumper.with(context, InvoiceHeaderActivity.class)
                            .putExtra("order_id", invoiceOrderId)
                            .putExtra("address_id", addressId)
                            .start();
                    break;
                case R.id.tv_order_cancel://取消订单
                    // Only opens the reason dialog; the cancel request is sent when its confirm
                    // button is pressed.
                    showCancelOrderDialog();
                    break;
                case R.id.tv_order_confirm_goods://确认收货
                    performAction(CONFIRM_ORDER_RECEIPT);
                    break;
            }
        });
    }

    /**
     * Builds the pay type dialog without showing it; loadPayTypes shows it once the card list
     * arrives. Picking an entry closes the dialog and stores its type. For "UNION_PAY" the card
     * details are stored, an SMS code is requested and the code dialog opens, so payment waits for
     * the code; any other type submits payment right away.
     */
    private void showPayTypeDialog() {
        payDialog = BottomNormalDialog.getInstance(context);
        View payView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_pay_type, null, false);

        RecyclerView payTypeList = payView.findViewById(R.id.rv_pay_type_list);
        payTypeList.setLayoutManager(new LinearLayoutManager(context));

        PayType wechatPay = new PayType("", "WE_CHAT", "亿万用户的选择，更快更安全", R.mipmap.ic_pay_wechat);
        PayType alipay = new PayType("", "", "", R.mipmap.ic_pay_alipay);

        payTypes.add(wechatPay);
        payTypes.add(alipay);

        payTypeAdapter = new PayTypeAdapter(context, payTypes);
        payTypeList.setAdapter(payTypeAdapter);
        payTypeAdapter.setListener(payType -> {
            payDialog.cancel();
            // The lambda parameter shadows the field, so this.payType is needed to store the
            // chosen type on the fragment.
            this.payType = payType.getType();

            if (payType.getType().equals("UNION_PAY")) {
                cardPhone = payType.getCardPhone();
                cardNum = payType.getCardNum();
                cardId = payType.getCardId();

                // Sending the SMS and showing the code dialog happen together; if sending fails,
                // sendCardSms closes the code dialog again.
                performAction(OPEN_UNION_PAY_SMS);
                showCodeInputDialog();
            } else {
                performAction(SUBMIT_ORDER_PAYMENT);
            }

        });

        payDialog.setDialogView(payView);
    }

    /**
     * Refresh starts over from page 1 and load-more asks for the next page; loadOrders decides
     * from the page number whether to clear the list.
     */
    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;

            performAction(LOAD_ORDERS);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;

            performAction(LOAD_ORDERS);
        });
    }

    /**
     * The radio group only stores the chosen reason text; the request goes out when the confirm
     * button is pressed, and the hold button just closes the dialog.
     */
    private void showCancelOrderDialog() {
        BottomNormalDialog cancelDialog = BottomNormalDialog.getInstance(context);
        View cancelView = LayoutInflater.from(context)
                .inflate(R.layout.layout_cancel_order, null, false);

        RadioGroup reasonGroup =
                cancelView.findViewById(R.id.rg_cancel_reason);
        TextView holdBtn = cancelView.findViewById(R.id.tv_hold_btn);
        TextView cancelBtn = cancelView.findViewById(R.id.tv_cancel_btn);

        //取消订单选择原因
        reasonGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_reason_1:
                    cancelReason = cancelReasons[0];
                    break;
                case R.id.rb_reason_2:
                    cancelReason = cancelReasons[1];
                    break;
                case R.id.rb_reason_3:
                    cancelReason = cancelReasons[2];
                    break;
                case R.id.rb_reason_4:
                    cancelReason = cancelReasons[3];
                    break;
            }
        });

        //暂不取消
        holdBtn.setOnClickListener(v -> cancelDialog.cancel());

        //确认取消
        cancelBtn.setOnClickListener(v -> {
            performAction(CANCEL_ORDER);
            cancelDialog.cancel();
        });

        cancelDialog.setDialogView(cancelView);
        cancelDialog.show();
    }

    /**
     * The trimmed code must not be empty, so input of only spaces trims to "" and shows a toast
     * while the dialog stays open. Touching outside does not close it, so the code is either
     * submitted or the dialog is closed by sendCardSms.
     */
    private void showCodeInputDialog() {
        codeDialog = BottomNormalDialog.getInstance(context);
        View verifyCodeView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_code_input, null, false);

        EditText codeInput = verifyCodeView.findViewById(R.id.et_code_input);
        TextView commitBtn = verifyCodeView.findViewById(R.id.tv_commit_btn);

        commitBtn.setOnClickListener(v -> {
            verifyCode = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast(context, "验证码不能为空");
                return;
            }

            performAction(SUBMIT_ORDER_PAYMENT);
            codeDialog.cancel();
        });

        codeDialog.setDialogView(verifyCodeView);
        codeDialog.setCanceledOnTouchOutside(false);
        codeDialog.show();
    }

    @Override
    protected void loadData() {
        // First load for the tab; page is still 1 here, so loadOrders clears and sets
        // totalElements.
        performAction(LOAD_ORDERS);
    }

    @Override
    protected void initData() {
        // The lists must exist before initView, since the adapter is built around orderInfos and
        // payTypes is filled later by the dialogs.
        orderBeans = new ArrayList<>();
        payTypes = new ArrayList<>();
        orderInfos = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getInt(KEY_ORDER_TYPE);
        }

        apiService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();

    }

    @Override
    protected void initView(View rootView) {
        initRefresh();
        initOrderList();
        initLoadingDialog();
    }


    /**
     * Removes the child only if it is attached, so calling this twice does not queue a second
     * removal.
     */
    public void hideGuessFragment() {
        if (guessFragment.isAdded()) {
            mGuessLayout.setVisibility(View.GONE);
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(guessFragment)
                    .commit();
        }
    }

    public void showGuessFragment() {
        if (!guessFragment.isAdded()) {
            mGuessLayout.setVisibility(View.VISIBLE);
            // The visible hint is set before the add transaction, so the child starts out as
            // visible.
            guessFragment.setUserVisibleHint(true);
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_guess, guessFragment)
                    .commit();
        }
    }

    /**
     * Marks the selected order as received; the row is removed only when the server returns a
     * non-null record, and the loading dialog closes in every case.
     */
    private void confirmReceipt(String corsToken) {
        loadingDialog.show();

        // The order id is read when the CORS token has arrived, so it uses the row recorded by the
        // click that started this action.
        int orderId = orderInfos.get(selectedPosition).getOrderId();

        Observable<PersonalOrderBean.ContentBean> observable = apiService
                .confirmOrderReceipt(corsToken, userToken, orderId);
        Observer<PersonalOrderBean.ContentBean> observer = new Observer<PersonalOrderBean.ContentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(PersonalOrderBean.ContentBean content) {
                if (content != null) {
                    ToastUtils.showToast(context, "");
                    orderInfos.remove(selectedPosition);
                    orderAdapter.notifyDataSetChanged();
                }

                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logError(t);
                ToastUtils.showErrorToast(context, t);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the user's bank cards and rebuilds the payment entries as the two fixed types
     * followed by one entry per card. The dialog is shown in onComplete, or in onError with the
     * entries left by showPayTypeDialog; a null list also keeps those entries.
     */
    private void loadPayTypes(String corsToken) {

        Observable<List<CardInfoBean>> observable = apiService.getBankCards(corsToken, userToken);
        Observer<List<CardInfoBean>> observer = new Observer<List<CardInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                payDialog.show();
            }

            @Override
            public void onNext(List<CardInfoBean> beans) {
                if (beans != null) {
                    payTypes.clear();

                    PayType wechatPay = new PayType("", "WE_CHAT", "亿万用户的选择，更快更安全", R.mipmap.ic_pay_wechat);
                    PayType alipay = new PayType("", "", "", R.mipmap.ic_pay_alipay);

                    payTypes.add(wechatPay);
                    payTypes.add(alipay);
                    for (CardInfoBean card : beans) {
                        payTypes.add(new PayType(card));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logError(t);
                ToastUtils.showToast(context, "");
                payDialog.show();
            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shows the logistics dialog for the selected order, using the first goods item's image, title
     * and brand with a line such as "Express:123" built from the express name and tracking id.
     */
    private void loadLogistics(String corsToken) {
        // Captured here so the callback describes this order even if selectedPosition changes
        // before the reply arrives.
        OrderInfo orderInfo = orderInfos.get(selectedPosition);

        Observable<LogisticsInfo2> observable = apiService.getLogisticsInfo(corsToken, userToken, orderInfo.getOrderId());
        Observer<LogisticsInfo2> observer = new Observer<LogisticsInfo2>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(LogisticsInfo2 logistics) {
                if (logistics != null) {
                    LogisticsDialog logisticsDialog = LogisticsDialog.getInstance(context);

                    OrderInfo.OrderGoods orderGoods = orderInfo.getGoodsList().get(0);
                    String logisticsId = logistics.getOrderLogistics();
                    String expressName = logistics.getExpress().getName();

                    GoodsInfo goodsInfo = new GoodsInfo(
                            orderGoods.getImage(),
                            orderGoods.getTitle(),
                            orderGoods.getTrademark(),
                            expressName + ":" + logisticsId);

                    logisticsDialog.bindGoodsInfo(goodsInfo);
                    logisticsDialog.updateProcesses(logistics.getProcess());
                    logisticsDialog.show();
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logError(t);
                // An HTTP 404 is taken to mean the order has no logistics yet and gets its own
                // message; other errors get the generic error toast.
                if (t instanceof HttpException) {
                    int responseCode = ((HttpException) t).code();
                    if (responseCode == 404) {
                        ToastUtils.showToast(context, "暂无物流信息");
                        return;
                    }
                }

                ToastUtils.showErrorToast(context, t);
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Requests one page of 10 orders for the tab's status name. On page 1 the lists are cleared
     * and totalElements is recorded before appending. onComplete stops load-more once the raw
     * count reaches the total: with 23 orders the third page brings the count to 23, so no more
     * data is shown; with 25 it stays open.
     */
    private void loadOrders(String corsToken) {
        Observable<PersonalOrderBean>
                observable = apiService.getPersonalOrders(corsToken,
                userToken, page, 10, getOrderTypeName());
        Observer<PersonalOrderBean> observer = new Observer<PersonalOrderBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(PersonalOrderBean result) {
                if (result != null) {

                    if (page == 1) {
                        orderBeans.clear();
                        orderInfos.clear();
                        totalElements = result.getTotalElements();
                    }

                    List<PersonalOrderBean.ContentBean> beanList
                            = result.getContent();

                    orderBeans.addAll(beanList);

                    bindOrders(beanList);
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logError(t);
                // Rolls back the increment made by load-more so the failed page is asked for
                // again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                mLoadingView.setVisibility(View.GONE);

                if (page == 1) {
                    mRefreshLayout.finishRefresh();

                    if (orderBeans.size() >= totalElements) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (orderBeans.size() >= totalElements) {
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
     * Sends the payment request for the selected order with the stored pay type. The JSON body
     * holds cardId and smsCode only for "UNION_PAY"; for other types it is an empty JSON object
     * "{}". The reply is a raw string parsed according to the pay type.
     */
    private void requestPayment(String corsToken) {
        loadingDialog.show();

        int orderId = orderInfos.get(selectedPosition).getOrderId();

        Map<String, Object> params = new HashMap<>();

        if (payType.equals("UNION_PAY")) {
            params.put("cardId", cardId);
            params.put("smsCode", verifyCode);
        }

        Gson gson = GsonUtils.createDefaultGson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json
        );

        Observable<String> observable = apiService
                .payOrder(corsToken, userToken, orderId, payType, body);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String data) {
                loadingDialog.cancel();
                verifyCode = null;

                FragmentActivity activity = getActivity();
                // Copies the server's prepay fields into a WxOrderInfo and hands it to PayHelper;
                // payResultListener then removes the row on success.
                if (payType.equals("WE_CHAT")) {
                    OrderWeChatResult result = gson.fromJson(data, OrderWeChatResult.class);
                    OrderWeChatResult.DataBean dataBean = result.getData();

                    WxPayManager payManager
                            = WxPayManager.getInstance(activity, "");

                    WxOrderInfo orderInfo = new WxOrderInfo();
                    orderInfo.setAppId(dataBean.getAppId());
                    orderInfo.setPartnerId(dataBean.getPartnerId());
                    orderInfo.setPrepayId(dataBean.getPrepayId());
                    orderInfo.setSign(dataBean.getSign());
                    orderInfo.setNonceStr(dataBean.getNonceStr());
                    orderInfo.setPackageValue(dataBean.getPackageValue());
                    orderInfo.setTimeStamp(dataBean.getTimeStamp());

                    PayHelper.pay(
                            payManager, activity, orderInfo,
                            payResultListener
                    );
                }

                if (payType.equals("")) {
                    // The reply's data field is the complete order string passed unchanged to
                    // AlipayPayer.
                    OrderAlipayReuslt result = gson.fromJson(data, OrderAlipayReuslt.class);

                    AlipayPayer alipayPayer = new AlipayPayer();
                    AlipayOrder orderInfo = new AlipayOrder();
                    orderInfo.setOrderString(result.getData());

                    PayHelper.pay(
                            alipayPayer, activity, orderInfo,
                            payResultListener
                    );
                }

                if (payType.equals("UNION_PAY")) {
                    // This branch only shows a toast; payResultListener is not called, so the paid
                    // row stays in the list until the next refresh.
                    ToastUtils.showToast(context, "");
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logError(t);
                verifyCode = null;
                ToastUtils.showErrorToast(context, t);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Asks the server to remind the seller to ship the selected order; a returned code above 0
     * counts as success, and 0 or a negative code shows the failure message.
     */
    private void remindDelivery(String corsToken) {
        loadingDialog.show();

        int orderId = orderInfos.get(selectedPosition).getOrderId();

        Observable<Integer> observable = apiService.remindDelivery(corsToken, userToken, orderId);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Integer code) {
                if (code > 0) {
                    ToastUtils.showToast(context, "提醒发货成功");
                } else {
                    ToastUtils.showToast(context, "提醒发货失败");
                }

                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logError(t);
                ToastUtils.showErrorToast(context, t);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Asks the server to send an SMS code for the stored card phone and number. A null reply or an
     * error closes the code dialog, so the user has to pick a pay type again.
     */
    private void sendCardSms(String corsToken) {
        Observable<CardSms> observable = apiService
                .openUnionPaymentSms(corsToken, userToken, cardPhone, cardNum);
        Observer<CardSms> observer = new Observer<CardSms>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CardSms sms) {
                if (sms != null) {
                    ToastUtils.showToast(context, "验证码发送成功");
                } else {
                    ToastUtils.showToast(context, "");
                    codeDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logError(t);
                ToastUtils.showRequestFailedToast(context);
                codeDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 先获取 CORS token，再执行对应的请求
     */
    private void performAction(final int action) {

        CorsConfigLoader loader = CorsConfigLoader
                .create("https://test.mall-order.example", new CorsConfigLoader.CorsConfigCallback() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CorsBean corsBean) {
                        if (corsBean != null) {
                            String corsToken = corsBean.getToken();

                            // Each action calls exactly one request method, and an unknown code
                            // gets the token but triggers nothing.
                            if (action == LOAD_ORDERS) {
                                loadOrders(corsToken);
                            }
                            if (action == LOAD_ORDER_LOGISTICS) {
                                loadLogistics(corsToken);
                            }
                            if (action == CANCEL_ORDER) {
                                cancelOrder(corsToken);
                            }
                            if (action == CONFIRM_ORDER_RECEIPT) {
                                confirmReceipt(corsToken);
                            }
                            if (action == LOAD_PAY_TYPE_LIST) {
                                loadPayTypes(corsToken);
                            }
                            if (action == SUBMIT_ORDER_PAYMENT) {
                                requestPayment(corsToken);
                            }
                            if (action == REMIND_DELIVERY) {
                                remindDelivery(corsToken);
                            }
                            if (action == OPEN_UNION_PAY_SMS) {
                                sendCardSms(corsToken);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.logError(t);
                        if (action == LOAD_ORDERS) {
                            if (page > 1) {
                                page--;
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            mLoadingView.setVisibility(View.GONE);
                        }
                    }
                });
        loader.deliverDefaultCors();
    }

    /**
     * Turns each server order into an OrderInfo with one OrderGoods per commodity, appends them to
     * orderInfos and refreshes the adapter. Spec, quantity and commission come from the goods
     * entry whose id matches the commodity; image, brand and model come from the commodity's vo.
     */
    private void bindOrders(List<PersonalOrderBean.ContentBean> beanList) {
        List<OrderInfo> infos = new ArrayList<>();

        for (PersonalOrderBean.ContentBean bean : beanList) {
            List<PersonalOrderBean.ContentBean.CommodityBean> commoditys = bean.getCommodity();
            List<PersonalOrderBean.ContentBean.GoodsBean> goods = bean.getGoods();
            //订单信息
            int orderId = bean.getId();
            int addressId = bean.getAddressId();
            String orderStatus = bean.getStatus();
            String orderTime = bean.getCreateTime();
            PersonalOrderBean.ContentBean.LogisticsBean logisticsBean = bean.getLogistics();
            String logisticsId = logisticsBean == null ? null : logisticsBean.getOrderLogistics();

            int goodsId;
            String goodsImage;
            String goodsTrademark;
            String goodsTitle;
            String goodsSpec;
            int goodsQuantity;
            float goodsCommission;
            float goodsPrice;
            String goodsModel;
            List<OrderInfo.OrderGoods> goodsInfos = new ArrayList<>();
            //轮询订单中所有商品信息
            for (PersonalOrderBean.ContentBean.CommodityBean commodity : commoditys) {
                PersonalOrderBean.ContentBean.CommodityBean.VoBean infoBean = commodity.getVo();
                goodsId = infoBean.getId();
                goodsTitle = infoBean.getProductName();
                goodsPrice = infoBean.getSellingPrice();

                //默认值，佣金为 -1 表示未匹配到商品
                goodsSpec = null;
                // When no goods entry matches, the item keeps a null spec and quantity 1.
                goodsQuantity = 1;
                goodsCommission = -1;

                //通过商品的编号找 brokerage、spec、quantity 这三个信息
                for (PersonalOrderBean.ContentBean.GoodsBean goodsBean : goods) {
                    int sourceId = goodsBean.getGoodsId();
                    if (goodsId == sourceId) {
                        List<PersonalOrderBean.ContentBean.GoodsBean.SpecsBean> specs = goodsBean.getSpecs();
                        StringBuilder builder = new StringBuilder();

                        if (specs != null && !specs.isEmpty()) {
                            for (int i = 0; i < specs.size(); i++) {
                                // Only the first two spec names are kept, each followed by a
                                // space, so ["Gold", "18K", "Large"] gives "Gold 18K "; a null or
                                // empty list gives "".
                                if (i <= 1) {
                                    builder.append(specs.get(i).getName());
                                    builder.append(" ");
                                }
                            }
                        }

                        goodsSpec = builder.toString();
                        goodsQuantity = goodsBean.getNumber();

                        Float distributionMoney = goodsBean.getDistributionMoney();
                        // A stored distribution amount overrides any calculation.
                        if (distributionMoney != null) {
                            goodsCommission = distributionMoney;
                            break;
                        }
                        goodsCommission = 0;
                        Float brokerage = goodsBean.getBrokerage();
                        List<Float> commissionRate = goodsBean.getCommissionRate();
                        Float distributionRatio = goodsBean.getDistributionRatio();
                        if (brokerage == null) {
                            if (commissionRate != null && !commissionRate.isEmpty()) {
                                // Without brokerage, commission is the first rate times the ratio
                                // times the price, for example 0.1 × 0.5 × 200 = 10; with no rates
                                // it stays 0.
                                goodsCommission = commissionRate.get(0) * distributionRatio * goodsPrice;
                            }
                            break;
                        }
                        // 佣金比例存在
                        if (commissionRate != null && !commissionRate.isEmpty()) {
                            // With brokerage, commission is the first rate times the brokerage,
                            // for example 0.1 × 50 = 5; with no rates it stays 0.
                            goodsCommission = commissionRate.get(0) * brokerage;
                        }
                        break;
                    } else {
                        goodsCommission = -1;
                    }
                }

                // Fallback for an unmatched commodity, calculated from the vo: first level × price
                // × ratio, for example 0.05 × 200 × 0.5 = 5.
                if (goodsCommission == -1) {
                    float distributionRatio = infoBean.getDistributionRatio();
                    goodsCommission = infoBean.getFirstLevel() * goodsPrice * distributionRatio;
                }

                //商品展示图片：取 type 为 1 的外链图片
                List<PersonalOrderBean.ContentBean.CommodityBean.VoBean.OuterLinksBean>
                        outerLinks = infoBean.getOuterLinks();
                if (outerLinks != null && !outerLinks.isEmpty()) {
                    // Uses the first outer link of type 1 as the image; if there are no links or
                    // none has that type, the image is null.
                    outerLinks = Stream.of(outerLinks).filter(
                            oLink ->
                                    oLink.getType() == 1).toList();
                    if (outerLinks != null && !outerLinks.isEmpty()) {
                        goodsImage = outerLinks.get(0).getImgUrl();
                    } else {
                        goodsImage = null;
                    }
                } else {
                    goodsImage = null;
                }

                goodsTrademark = infoBean.getBrandName();
                goodsModel = infoBean.getProductNumber();

                goodsInfos.add(new OrderInfo.OrderGoods(
                        goodsId, goodsImage, goodsTrademark, goodsTitle,
                        goodsSpec, goodsQuantity, goodsCommission, goodsPrice,
                        goodsModel
                ));

                // This is true only on the last commodity, so each order is added once with all
                // its goods, while an order with an empty commodity list gets no row.
                if (goodsInfos.size() == commoditys.size()) {
                    OrderInfo info = new OrderInfo(
                            orderId, orderTime, orderStatus, logisticsId, addressId,
                            goodsInfos
                    );

                    infos.add(info);
                }

            }
        }

        // Appends rather than replaces, because loadOrders has already cleared the list when page
        // is 1.
        orderInfos.addAll(infos);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels the selected order; the reason chosen in the dialog is not part of this request. The
     * row is removed only when the server returns a non-null record, and the loading dialog closes
     * in every case.
     */
    private void cancelOrder(String corsToken) {
        loadingDialog.show();

        int orderId = orderInfos.get(selectedPosition).getOrderId();

        Observable<PersonalOrderBean.ContentBean> observable
                = apiService.cancelOrder(corsToken, userToken, orderId);
        Observer<PersonalOrderBean.ContentBean> observer = new Observer<PersonalOrderBean.ContentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(PersonalOrderBean.ContentBean contentBean) {
                if (contentBean != null) {
                    ToastUtils.showToast(context, "");

                    orderInfos.remove(selectedPosition);
                    orderAdapter.notifyDataSetChanged();
                }

                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logError(t);
                ToastUtils.showErrorToast(context, t);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
