/*
 * Checkout screen: it takes the goods passed in the launching intent, computes and shows the
 * amounts due, and lets the user choose store pickup or mail delivery, a store or address, a
 * courier and optional insurance, a coupon, a red packet deduction, an invoice header and a
 * payment method before placing the order. Most server calls go through requestAndDispatch, which
 * first fetches a per-request token through CorsConfigLoader and then routes to one load method by
 * request code. Responses arrive on the main thread and update shared fields (payTotal, expressId,
 * addressId, the list fields) that later handlers and buildOrderJson read. payTotal is adjusted
 * step by step by calculatePrice, the red packet and coupon handlers, while the insurance price is
 * only added when a total is displayed. Every subscription is added to disposables, and
 * submitOrder finally hands the server reply to the WeChat or Alipay payer through
 * paymentCallback.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.CardPayAdapter;
import club.gallator.zhubao.adapter.PayGoodsAdapter;
import club.gallator.zhubao.adapter.StoreWheelAdapter;
import club.gallator.zhubao.adapter.LogisticsWheelAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.AddressBean;
import club.gallator.zhubao.bean.CardInfoBean;
import club.gallator.zhubao.bean.CardSms;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.CouponsBean;
import club.gallator.zhubao.bean.GoodsAttr;
import club.gallator.zhubao.bean.InsuredPriceBean;
import club.gallator.zhubao.bean.InvoiceHeader;
import club.gallator.zhubao.bean.LogisticsInfo2;
import club.gallator.zhubao.bean.OrderAlipayReuslt;
import club.gallator.zhubao.bean.OrderPreview;
import club.gallator.zhubao.bean.OrderRequestBean;
import club.gallator.zhubao.bean.OrderWeChatResult;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.bean.StoreList;
import club.gallator.zhubao.dao.helper.ShoppingBagHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.dialog.LoadingDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.PayItemView;
import club.gallator.zhubao.view.TitleBarNormal;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;
import app.pay.PayHelper;
import app.pay.alipay.AlipayOrder;
import app.pay.alipay.AlipayPayer;
import e.a.b.f.callback.PayCallback;
import e.a.b.f.wxpay.WxOrderInfo;
import e.a.b.f.wxpay.WxPayManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayActivity extends BaseActivity {

    /**
     * View fields injected by ButterKnife from the ids in the activity layout; none of them may be
     * touched before binding has run.
     */
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rg_pickup_type)
    RadioGroup mPickUpTypeRg;
    @BindView(R.id.tv_pay_user_info)
    TextView mUserInfoTv;
    @BindView(R.id.tv_pay_user_address)
    TextView mDefaultAddressTv;
    @BindView(R.id.rv_pay_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.tv_pay_goods_price_all)
    TextView mPriceAllTv;
    @BindView(R.id.tv_pay_goods_price_real)
    TextView mRealPriceTv;
    @BindView(R.id.tv_pay_goods_freight)
    TextView mFreightTv;
    @BindView(R.id.tv_pay_price)
    TextView mPayPriceTv;
    @BindView(R.id.tv_pay_order_num)
    TextView mOrderNumTv;
    @BindView(R.id.piv_pay_mode_alipay)
    PayItemView mAlipayItem;
    @BindView(R.id.piv_pay_mode_card)
    PayItemView mCardPayItem;
    @BindView(R.id.piv_pay_mode_wechat)
    PayItemView mWechatPayItem;
    @BindView(R.id.piv_pay_coupons)
    PayItemView mCouponsView;
    @BindView(R.id.et_pay_msg)
    EditText mPayMsgEt;
    @BindView(R.id.tv_pay_invoice)
    TextView mInvoiceTv;
    @BindView(R.id.tv_pay_btn)
    TextView mPayBtn;
    @BindView(R.id.ll_pay_way)
    LinearLayout mPayWayLayout;

    @BindView(R.id.line_coupons)
    View mCouponsLine;// 优惠券 / 红包 分割线

    @BindView(R.id.piv_pay_red)
    PayItemView mRedPacketView;// 红包

    @BindView(R.id.ll_pay_preference)
    LinearLayout mPayPreferenceLayout;// 整个红包+优惠券布局

    @BindView(R.id.ll_pay_store_layout)
    LinearLayout mPayStoreItemView;// 自提门店布局

    @BindView(R.id.ll_pay_store)
    LinearLayout mPayStoreLayout;// 自提门店整个布局

    @BindView(R.id.ll_pay_express)
    LinearLayout mExpressLayout;// 快递布局

    @BindView(R.id.tv_pay_store)
    TextView mPayStoreTv;// 自提门店

    @BindView(R.id.tv_pay_store_address)
    TextView mStoreAddressTv;// 自提地址

    @BindView(R.id.tv_pay_express)
    TextView mExpressTv;// 快递名称

    @BindView(R.id.cb_pay_express_insurance)
    CheckBox mExpressInsuranceCb;// 物流保险多选按钮

    @BindView(R.id.tv_pay_express_insurance)
    TextView mExpressInsuranceTv;// 显示保险价格

    @BindView(R.id.cl_pay_user_info)
    ConstraintLayout mUserInfoLayout;// 收货地址布局 - 邮递时使用

    /**
     * Shown while an order request is in flight so the user cannot leave or tap again; submitOrder
     * cancels it on reply or error.
     */
    private LoadingDialog loadingDialog;// 正在下单
    private Gson gson;

    /**
     * Replaced in onCreate by the intent extra; the launching intent must carry a non-empty list,
     * since several methods read element 0 for the store id.
     */
    private List<PayGoods> goodsList;
    /**
     * Filled by loadCoupons only when at least one fetched coupon qualifies; choiceCoupons opens
     * the selector only when this is non-empty.
     */
    private List<CouponsBean.ContentBean> couponList;
    /**
     * Shared by reference with CardPayAdapter, so loadCards clears and refills it in place instead
     * of replacing it.
     */
    private List<CardInfoBean> cardList;
    /**
     * Shared by reference with StoreWheelAdapter, so loadStores refills it in place.
     */
    private List<StoreList.DataBean> storeList;
    /**
     * Shared by reference with LogisticsWheelAdapter; loadExpress refills it and uses element 0 as
     * the default courier.
     */
    private List<LogisticsInfo2.ExpressBean> expressList;// 快递列表数据

    private CardPayAdapter cardAdapter;

    /**
     * Rebuilt by showCardDialog on each call, which also creates a new cardAdapter bound to
     * cardList.
     */
    private BottomNormalDialog cardDialog;
    private BottomNormalDialog codeDialog;
    private BottomNormalDialog storeDialog;// 自提门店选择
    private BottomNormalDialog expressDialog;// 快递选择对话框
    /**
     * Activity reference used as the Activity argument of the payment managers from inside
     * anonymous observers.
     */
    private PayActivity activity;

    private ApiService orderApi;
    /**
     * Sent together with the per-request token from CorsConfigLoader on every orderApi call.
     */
    private String sessionToken;

    /**
     * Accumulated once by calculatePrice; loadInsurance uses it as the base when the insurance is
     * proportional.
     */
    private float goodsTotal = 0.0f;// 商品总金额
    /**
     * Running amount due without insurance: calculatePrice sets it, the red packet response
     * subtracts from it and each coupon choice swaps the old discount for the new one; insurance
     * is added only in the displayed total.
     */
    private float payTotal = 0.0f;// 支付总金额
    /**
     * Added into payTotal by calculatePrice; the freight label shows an amount only when it
     * exceeds 0.01.
     */
    private float freight = 0;// 邮费金额
    /**
     * Null until a default address loads or one is picked; doPay and selectExpress refuse to
     * continue while it is null.
     */
    private Integer addressId = null;// 收货地址id, 邮递时使用

    /**
     * Stays -1 until a card row is tapped; sent in the bank card payload of buildOrderJson.
     */
    private int cardId = -1;// 银行卡ID
    /**
     * Set by the three pay-mode click handlers; doPay and submitOrder branch on it to choose the
     * SMS step or the payment library.
     */
    private String paymentMode = "WE_CHAT";// 默认微信支付
    /**
     * -1 means no coupon, and buildOrderJson then omits the coupon map.
     */
    private int couponId = -1;// 优惠券id
    /**
     * Amount of the coupon currently applied, kept so choosing another coupon can add it back
     * before subtracting the new one.
     */
    private float couponMoney = 0.0f;// 已减去的优惠券金额
    /**
     * Card number and phone come from the tapped card row and feed sendSmsCode; smsCode comes from
     * the code dialog and feeds buildOrderJson.
     */
    private String cardNumber, cardPhone, smsCode;// 银行卡号，银行卡手机号，银行卡短信验证码
    /**
     * Null means no invoice; when set, submitOrder flags the request and buildOrderJson adds the
     * invoice block.
     */
    private InvoiceHeader invoiceHeader;// 开票抬头

    /**
     * Switched by the radio group listener; doPay and buildOrderJson choose between store and
     * address checks from it.
     */
    private int deliveryMode = 1;// 1 自提, 2 邮递, 默认自提

    // 自提门店信息
    private int storeIndex;// 自提对话框 选中Index
    /**
     * storeIndex above follows the store wheel while it scrolls and is also the default position
     * loadStores selects; selectedStore must be non-null before a pickup order can be placed.
     */
    private StoreList.DataBean selectedStore;

    // 快递对话框 选中Index 默认是0
    private int tempExpressIndex;// 对话框临时index
    /**
     * tempExpressIndex above follows the courier wheel; this one changes only when a different
     * courier is confirmed.
     */
    private int expressIndex;

    /**
     * Null until loadExpress picks a default; cleared when a new address arrives, and doPay blocks
     * mail orders while it is null.
     */
    private Integer expressId;// 快递方式Id
    /**
     * County of the chosen address, sent to the courier list and insurance price queries.
     */
    private int countyId;// 区县 id

    private int pendingIndex = -1;

    /**
     * Set when the card mode is tapped before cards have loaded, so loadCards opens the dialog
     * once the list arrives.
     */
    private boolean showCardDialogOnLoad;
    /**
     * Set when the store row is tapped before stores have loaded, so loadStores opens the store
     * dialog on arrival.
     */
    private boolean showStoreDialogOnLoad = false;// 显示门店选择对话框
    /**
     * Mirrors the insurance checkbox through checkInsurance; display code adds insurancePrice only
     * while it is true.
     */
    private boolean insuranceChecked = false;// 是否选中物流保险
    private float insurancePrice;// 物流保险价格

    /**
     * Read from the intent and forwarded to the success and order screens.
     */
    private boolean isAgentGoods;// 代购商品
    /**
     * Controls both the red packet query and whether buildPreviewJson and buildOrderJson ask to
     * use the red packet.
     */
    private boolean redPacketEnabled;// 是否有红包

    /**
     * Boxed because the preview reply may carry no amount; it stays 0 until that reply arrives, so
     * calculatePrice in onCreate subtracts nothing.
     */
    private Float redPacketMoney = 0.0F;// 可抵扣的红包金额

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Sets up the lists, the API and session token, then the views, then starts the coupon,
     * address, card, store and red packet requests, which run independently and may answer in any
     * order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        goodsList = new ArrayList<>();
        couponList = new ArrayList<>();
        cardList = new ArrayList<>();
        storeList = new ArrayList<>();
        expressList = new ArrayList<>();
        orderApi = HttpManager.getInstance().getApiService();
        sessionToken = UserDaoHelper.getToken();
        Intent intent = this.getIntent();
        // The empty list created above is replaced here by the list passed in the intent.
        goodsList = intent.getParcelableArrayListExtra("goods_list");// 页面传递的数据

        // 默认有红包
        redPacketEnabled = true;

        isAgentGoods = intent.getBooleanExtra("is_agent_goods", false);
        gson = new Gson();
        initTitleBar();
        initMessageWatcher();
        initGoodsList();
        // Runs before any request, so payTotal starts as the goods total plus freight.
        calculatePrice();
        // Must run before the card request is dispatched, because loadCards calls
        // cardAdapter.notifyDataSetChanged and the adapter is created here.
        showCardDialog();// 初始化银行卡选择对话框
        initLoadingDialog();
        initPickUpType();// 自提与邮递

        // Coupons are filtered against payTotal as it stands when their reply arrives.
        requestAndDispatch(REQ_COUPONS_CODE);// 优惠券
        requestAndDispatch(REQ_ADDRESS_CODE);// 默认收货地址
        requestAndDispatch(REQ_CARDS_CODE);// 获得银行卡数据
        loadStores();// 自提门店列表

        // Shows the red packet row and its separator and asks the server how much of the red
        // packet the order can use.
        if (redPacketEnabled) {
            // 查询红包
            mCouponsLine.setVisibility(View.VISIBLE);
            mRedPacketView.setVisibility(View.VISIBLE);
            requestAndDispatch(REQ_RED_PACKET);
        } else {
            // 没有红包
            mCouponsLine.setVisibility(View.GONE);
            mRedPacketView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载红包，需要提交商品信息，才能知道抵消的备用金信息
     *
     * @param token 接口访问token
     */
    private void loadRedPacket(String token) {
        // Sends a preview of the order to learn the red packet amount; on a non-zero amount it
        // lowers payTotal and refreshes the payable labels.
        String json = buildPreviewJson();
        RequestBody orderBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Each orderApi call takes the token from CorsConfigLoader and the stored session token.
        Observable<OrderPreview> orderPreview = orderApi.getOrderPreview(token, sessionToken, orderBody);
        Observer<OrderPreview> observer = new Observer<OrderPreview>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(OrderPreview orderPreview) {
                if (orderPreview != null) {
                    OrderPreview.EnvelopeBean envelope = orderPreview.getEnvelope();
                    if (envelope != null) {
                        redPacketMoney = envelope.getMoney();
                        // A missing or zero amount leaves payTotal untouched and shows that no red
                        // packet is usable.
                        if (redPacketMoney == null || redPacketMoney == 0) {
                            mRedPacketView.setPayInfoMore("");
                            mRedPacketView.setPayDesc("当前无可用红包");
                        } else {
                            // Whole amounts are shown without decimals, others with two: 5.0
                            // becomes ¥5 and 5.5 becomes ¥5.50.
                            if (redPacketMoney % 1 == 0) {
                                mRedPacketView.setPayInfoMore(String.format(Locale.getDefault(), "", redPacketMoney));
                                mRedPacketView.setPayDesc(String.format(Locale.getDefault(), "当前可抵扣 ¥%.0f", redPacketMoney));
                            } else {
                                mRedPacketView.setPayInfoMore(String.format(Locale.getDefault(), "", redPacketMoney));
                                mRedPacketView.setPayDesc(String.format(Locale.getDefault(), "当前可抵扣 ¥%.2f", redPacketMoney));
                            }
                            // 减去随心备用金
                            payTotal -= redPacketMoney;
                            // The labels shown here use payTotal alone, without the insurance
                            // price.
                            if (payTotal % 1 == 0) {
                                mRealPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                                mPayPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                            } else {
                                mRealPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                                mPayPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure payTotal keeps the undiscounted value and a default message is shown.
                LogUtils.logException(e);
                ToastUtils.showErrorToastOrDefault(context, e, "获取可抵扣备用金失败");
            }

            @Override
            public void onComplete() {

            }
        };
        orderPreview.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 构建预览订单Json, 用于查询红包
     *
     * @return json
     */
    private String buildPreviewJson() {
        // Preview body listing each product id with its quantity, without specs, plus the red
        // packet request when enabled.
        OrderRequestBean orderRequestBean = new OrderRequestBean();
        List<Integer> productIds = new ArrayList<>();
        List<OrderRequestBean.GoodsBean> productList = new ArrayList<>();
        // 按照 productId 数量提交
        for (PayGoods item : goodsList) {
            int productId = item.getId();
            productIds.add(productId);
            OrderRequestBean.GoodsBean goodsBean = new OrderRequestBean.GoodsBean();
            goodsBean.setNumber(item.getCount());
            goodsBean.setProductId(productId);
            productList.add(goodsBean);
        }
        orderRequestBean.setGoods(productList);

        // 使用红包
        if (redPacketEnabled) {
            // Asks the server to apply the red packet so the preview reply carries the deductible
            // amount.
            OrderRequestBean.RedEnvelopePlaceBean redEnvelopePlaceBean = new OrderRequestBean.RedEnvelopePlaceBean();
            redEnvelopePlaceBean.setUse(true);
            orderRequestBean.setRedEnvelopePlace(redEnvelopePlaceBean);
        }
        return gson.toJson(orderRequestBean);
    }

    /**
     * 请求快递物流保险
     *
     * @param token api 请求 token
     */
    private void loadInsurance(String token) {

        // Insurance price for the chosen courier, county and store; the store id comes from the
        // first goods item.
        int storeId = goodsList.get(0).getStoreId();
        Observable<InsuredPriceBean> obsApi = orderApi.getInsuredPrice(token, sessionToken, expressId,// 快递ID
                countyId,// 区县 ID
                storeId);// 店铺ID

        Observer<InsuredPriceBean> observer = new Observer<InsuredPriceBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(InsuredPriceBean bean) {

                if (bean != null) {
                    // 如果服务器返回 useProportion=true
                    if (bean.isUseProportion()) {
                        // 按照比例计算
                        insurancePrice = goodsTotal * bean.getPrice();
                    } else {
                        // When the price is proportional it is a factor on goodsTotal, for example
                        // 200 × 0.01 = 2.0; otherwise the returned value is used as is.
                        insurancePrice = bean.getPrice();
                    }

                    // A zero price hides the checkbox; in both branches the box is reset to
                    // unchecked, which fires checkInsurance when it was checked and drops the
                    // insurance from the total.
                    if (insurancePrice == 0f) {
                        mExpressInsuranceTv.setText("");
                        mExpressInsuranceCb.setVisibility(View.GONE);// 隐藏多选
                        mExpressInsuranceCb.setChecked(false);// 没被选中
                    } else {
                        mExpressInsuranceTv.setText(String.format(Locale.getDefault(), "", insurancePrice));
                        mExpressInsuranceCb.setVisibility(View.VISIBLE);// 显示多选
                        mExpressInsuranceCb.setChecked(false);// 没被选中
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the insurance text is cleared and the checkbox hidden but keeps its
                // space (INVISIBLE).
                LogUtils.logException(e);
                mExpressInsuranceTv.setText("");
                mExpressInsuranceCb.setVisibility(View.INVISIBLE);// 隐藏多选
                mExpressInsuranceCb.setChecked(false);// 没被选中

            }

            @Override
            public void onComplete() {

            }
        };
        obsApi.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Shared by both payment libraries; every outcome finishes this screen, going to
     * PaySuccessActivity on success and to the personal order list on failure or cancel.
     */
    private PayCallback paymentCallback = new PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast(context, "");
            ActivityJumper.with(context, PaySuccessActivity.class)
                    .putExtra("is_agent_goods", isAgentGoods)
                    .startAndFinish();
        }

        @Override
        public void onFailure() {
            ToastUtils.showToast(context, "");
            ActivityJumper.with(context, PersonalOrderActivity.class)
                    .putExtra("is_agent_goods", isAgentGoods)
                    .startAndFinish();
        }

        @Override
        public void cancel() {
            ToastUtils.showToast(context, "");
            ActivityJumper.with(context, PersonalOrderActivity.class)
                    .putExtra("is_agent_goods", isAgentGoods)
                    .startAndFinish();
        }
    };

    /**
     * Unchecks every pay item in the pay-way layout, checks the tapped one and records the mode.
     */
    @OnClick(R.id.piv_pay_mode_alipay)
    public void alipayChecked(View view) {
        clearPayChecked();
        PayItemView itemView = (PayItemView) view;
        itemView.setPayChecked(true);
        paymentMode = "";
    }

    /**
     * Besides selecting card mode this opens the card picker, loading cards first when none are
     * held yet.
     */
    @OnClick(R.id.piv_pay_mode_card)
    public void cardPayChecked(View view) {
        clearPayChecked();
        PayItemView itemView = (PayItemView) view;
        itemView.setPayChecked(true);

        // Rebuilds the dialog and adapter around the current cardList before showing it.
        showCardDialog();

        // With no cards yet, the flag makes loadCards show the dialog after loading, or send the
        // user to bind a card if the reply is empty.
        if (cardList.isEmpty()) {
            // 卡列表加载完成后显示
            showCardDialogOnLoad = true;
            requestAndDispatch(REQ_CARDS_CODE);
        } else {
            cardDialog.show();
        }
        // The mode is set even before a card is chosen; doPay checks cardNumber before going
        // further.
        paymentMode = "UNION_PAY";
    }

    /**
     * 查看物流保险选项卡
     */
    @OnCheckedChanged(R.id.cb_pay_express_insurance)
    public void checkInsurance(CompoundButton compoundButton, boolean isChecked) {
        // Shows payTotal plus insurancePrice while checked and payTotal alone when unchecked,
        // without changing payTotal, so toggling is reversible: 90 and 2 show 92, then 90 again.
        insuranceChecked = isChecked;
        if (isChecked) {
            float realPrice = payTotal + insurancePrice;

            if (realPrice % 1 == 0) {
                mRealPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
                mPayPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
            } else {
                mRealPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
                mPayPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
            }
        } else {
            // 没有使用物流保险
            float realPrice =  payTotal;
            if (realPrice % 1 == 0) {
                mRealPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
                mPayPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
            } else {
                mRealPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
                mPayPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
            }
        }
    }

    /**
     * Opens the address list for a choice; the reply is read in onActivityResult under request
     * code 996.
     */
    @OnClick(R.id.cl_pay_user_info)
    public void choiceAddress() {
        ActivityJumper.with(context, AddressActivity.class)
                .putExtra("address_request", true)
                .startForResult(996);
    }

    /**
     * Passes the current payTotal to the coupon selector; the choice returns under request code
     * 995.
     */
    @OnClick(R.id.piv_pay_coupons)
    public void choiceCoupons() {
        if (!couponList.isEmpty()) { // 优惠券不为空
            ActivityJumper.with(context, CouponsSelectorActivity.class)
                    .putExtra("order_price", payTotal)
                    .startForResult(995);
        }
    }

    /**
     * Validates the delivery choice first, then the payment method, and only then starts the order
     * or the SMS step.
     */
    @OnClick(R.id.tv_pay_btn)
    public void doPay() {

        // Pickup needs a store; mail needs both an address and a courier.
        if (deliveryMode == 1) {
            // 自提时需检测是否选择门店
            if (selectedStore == null) {
                ToastUtils.showToast(context, "请先选择自提门店地址");
                return;
            }
        } else {
            // 非自提
            //是否有收货地址
            if (addressId == null) {
                ToastUtils.showToast(context, "请先添加收货地址");
                return;
            }
            //是否选择快递
            if (expressId == null) {
                ToastUtils.showToast(context, "");
                return;
            }
        }

        // Card payment requests an SMS code and opens the code dialog; the order itself is placed
        // from that dialog's commit button.
        if (paymentMode.equals("UNION_PAY")) {
            // 银行卡
            if (cardNumber == null || TextUtils.isEmpty(cardNumber)) {
                ToastUtils.showToast(context, "请选择支付银行卡");
                return;
            }
            requestAndDispatch(REQ_SMS_CODE);
            showCodeDialog();
        } else {
            // Other payment modes fetch a token and submit the order at once.
            requestAndDispatch(REQ_ORDER_CODE);
        }
    }

    /**
     * 开具发票
     */
    @OnClick(R.id.rl_pay_invoice)
    public void needInvoice() {
        // Opens the invoice header chooser; the header returns under request code 994.
        ActivityJumper.with(context, InvoiceHeaderActivity.class)
                .startForResult(994);
    }

    /**
     * Each request code is matched with its own result code before the extra is read, so data is
     * assumed non-null whenever a pair matches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new address updates the labels, address and county ids, then reloads couriers and
        // resets the courier and insurance state.
        if (requestCode == 996 && resultCode == 886) {
            AddressBean addressBean = data.getParcelableExtra("address_data");
            if (addressBean != null) {
                String realAddress = addressBean.getFullAddressIntro();
                String detailedAddress = addressBean.getDetailedAddress();
                mUserInfoTv.setText(String.format(Locale.getDefault(), "", addressBean.getName(), addressBean.getPhone()));
                mDefaultAddressTv.setText(String.format(Locale.getDefault(), "", realAddress, detailedAddress));
                addressId = addressBean.getId();// 地址ID
                countyId = addressBean.getCountyId();// 区县id
                // 加载快递信息
                requestAndDispatch(REQ_EXPRESS_CODE);

                // 清除，重新获取
                expressId = null;
                //不选择物流保险
                insuranceChecked = false;
                // The express reply is delivered by a later main-thread callback, so this reset
                // runs before loadExpress can assign the new default.
                mExpressTv.setText("");
                mExpressTv.setClickable(true);
                mExpressInsuranceTv.setText("");
                mExpressInsuranceCb.setVisibility(View.INVISIBLE);
            }
        }

        // Swaps the applied coupon into payTotal and redraws the totals.
        if (requestCode == 995 && resultCode == 885) {
            CouponsBean.ContentBean contentBean = data.getParcelableExtra("coupons_data");
            if (contentBean != null) {
                float price = contentBean.getMoney();
                couponId = contentBean.getId();// 优惠Id
                if (price % 1 == 0) {
                    mCouponsView.setPayInfoMore(String.format(Locale.getDefault(), "", price));
                } else {
                    mCouponsView.setPayInfoMore(String.format(Locale.getDefault(), "", price));
                }
                mCouponsView.setPayDesc("邀请好友可得5元优惠券");
                // Example: payTotal 90 with a 10 coupon applied, then a 20 coupon is picked: 90 +
                // 10 − 20 = 80, and couponMoney becomes 20.
                payTotal += couponMoney - price;  // 加回上一张优惠券，减去这一张
                couponMoney = price;
                float realprice = payTotal;
                // Insurance counts only for mail delivery with the box checked.
                if (deliveryMode == 2 && insuranceChecked) {// 邮递并且选中了保险才可加上保险价格
                    realprice += insurancePrice;
                }
                if (realprice % 1 == 0) {
                    mRealPriceTv.setText(String.format(Locale.getDefault(), "", realprice));// 显示未付真实价格
                    mPayPriceTv.setText(String.format(Locale.getDefault(), "", realprice));
                } else {
                    mRealPriceTv.setText(String.format(Locale.getDefault(), "", realprice));// 显示未付真实价格
                    mPayPriceTv.setText(String.format(Locale.getDefault(), "", realprice));
                }
            }
        }

        if (requestCode == 994 && resultCode == 884) {
            invoiceHeader = data.getParcelableExtra("invoice_data");
            if (invoiceHeader != null) {
                mInvoiceTv.setText(invoiceHeader.getHeaderName());
            }
        }

        // After binding a card the list is reloaded; showCardDialogOnLoad is still set from the
        // earlier empty reply, so the picker opens if cards now exist.
        if (requestCode == REQ_CARD_BIND_CODE && resultCode == 882) {
            // 返回绑定卡,重新加载卡信息
            requestAndDispatch(REQ_CARDS_CODE);
        }
    }

    /**
     * Only direct children of the pay-way layout that are PayItemView are unchecked; other views
     * are skipped.
     */
    private void clearPayChecked() {
        // 清除选中状态
        int childCount = mPayWayLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mPayWayLayout.getChildAt(i);
            if (view instanceof PayItemView) {
                PayItemView itemView = (PayItemView) view;
                itemView.setPayChecked(false);
            }
        }
    }

    /**
     * Builds the full order body: goods with specs, coupon, message, payment mode and card data,
     * invoice, delivery details and red packet use.
     */
    private String buildOrderJson() {

        OrderRequestBean orderRequestBean = new OrderRequestBean();
        List<Integer> productIds = new ArrayList<>();
        List<OrderRequestBean.GoodsBean> productList = new ArrayList<>();
        // 按照 productId 数量提交
        for (PayGoods item : goodsList) {
            int productId = item.getId();
            productIds.add(productId);
            OrderRequestBean.GoodsBean goodsBean = new OrderRequestBean.GoodsBean();
            goodsBean.setNumber(item.getCount());
            goodsBean.setProductId(productId);

            // The sort below reorders the goods item's own attribute list in place, by ascending
            // id.
            List<GoodsAttr> attrs = item.getAttrs();
            // 规格按照id排序后提交
            Collections.sort(attrs, (o1, o2) -> o1.getId() - o2.getId());

            List<OrderRequestBean.GoodsBean.SpecsBean> specs = new ArrayList<>();
            for (GoodsAttr attr : attrs) {
                int id = attr.getId();
                String value = attr.getValue();
                OrderRequestBean.GoodsBean.SpecsBean spec = new OrderRequestBean.GoodsBean.SpecsBean();
                spec.setName(value);
                spec.setIdSpec(id);
                // Each spec gets a fresh random id in the range 0 to 999998.
                spec.setId(new Random().nextInt(999999));
                specs.add(spec);
            }
            goodsBean.setSpecs(specs);
            productList.add(goodsBean);
        }

        // 添加优惠券
        if (couponId != -1) {
            List<Integer> idList = new ArrayList<>();
            idList.add(couponId);
            Map<String, List<Integer>> couponMap = new HashMap<>();
            // The coupon map is keyed by the first goods item's store id as text, with the single
            // chosen coupon id as its value.
            couponMap.put(String.valueOf(goodsList.get(0).getStoreId()), idList);
            orderRequestBean.setCouponId(couponMap);
        }

        orderRequestBean.setGoods(productList);
        orderRequestBean.setLeavingMessage(mPayMsgEt.getText().toString().trim());
        orderRequestBean.setPaymentPass(paymentMode);
        // Card payment also sends the selected card id and the SMS code typed in the code dialog.
        if (paymentMode.equals("UNION_PAY")) {
            OrderRequestBean.PaymentBankCardBean bankCardBean = new OrderRequestBean.PaymentBankCardBean();
            bankCardBean.setCardId(cardId);
            bankCardBean.setSmsCode(smsCode);
            orderRequestBean.setPaymentBankCard(bankCardBean);// 设置银行支付参数
        }

        if (invoiceHeader != null) {
            OrderRequestBean.InvoiceInformationBean invoiceBean = new OrderRequestBean.InvoiceInformationBean();
            invoiceBean.setRise(invoiceHeader.getHeaderName());// 抬头
            // Header type 1 is sent as a company with its tax code; any other type is sent as an
            // individual without one.
            boolean isCompany = invoiceHeader.getHeaderType() == 1;// 公司
            invoiceBean.setInvoiceAscription(isCompany ? "COMPANIES" : "INDIVIDUALS");// 发票类型
            if (isCompany) {
                invoiceBean.setDutyParagraph(invoiceHeader.getCompanyCode());
            }
            orderRequestBean.setInvoiceInformation(invoiceBean);// 发票信息
        }
        orderRequestBean.setScenes("ON_LINE");// 支付场景
        // Pickup sends only the carry flag; mail sends the address id and, when a courier is set,
        // its id and the insurance choice.
        if (deliveryMode == 1) {
            // 自提
            orderRequestBean.setSinceCarry(true);
        } else {
            // 邮递
            if (expressId != null) {// 快递ID为null时不提交
                orderRequestBean.setExpressId(expressId);//快递id
                orderRequestBean.setExpressInsurance(insuranceChecked);
            }
            orderRequestBean.setSinceCarry(false);
            orderRequestBean.setReceivingAddressId(addressId);// 收货地址ID
        }

        // 使用红包
        if (redPacketEnabled && redPacketMoney != null && redPacketMoney != 0) {
            // Unlike the preview, the order asks for the red packet only when a non-zero amount
            // came back.
            OrderRequestBean.RedEnvelopePlaceBean redEnvelopePlaceBean = new OrderRequestBean.RedEnvelopePlaceBean();
            redEnvelopePlaceBean.setUse(true);// 抵扣可用余额
            orderRequestBean.setRedEnvelopePlace(redEnvelopePlaceBean);
        }

        return gson.toJson(orderRequestBean);
    }

    /**
     * 提交商品
     *
     * @param token 接口访问token
     */
    private void submitOrder(String token) {
        // The pay button is disabled and the loading dialog shown so the order cannot be sent
        // twice; both are restored when a non-null reply or an error arrives.
        mPayBtn.setClickable(false);
        loadingDialog.show();
        String orderJson = buildOrderJson();
        RequestBody orderBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderJson);
        // The boolean tells the server whether an invoice is attached.
        Observable<String> orderObs = orderApi.placeOrder(token, sessionToken, invoiceHeader != null, orderBody);
        Observer<String> observer = new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String json) {
                // On a reply, cart rows for these goods are deleted, then the reply is parsed by
                // payment mode and payment is started or skipped.
                if (json != null) {

                    // 删除指定商品
                    for (PayGoods item : goodsList) {
                        // Only goods that came from the shopping bag carry a bag id; the others
                        // are left alone.
                        Long bagId = item.getBagId();
                        if (bagId != null) {
                            ShoppingBagHelper.deleteByIds(new Long[]{bagId});
                        }
                    }

                    // 微信支付
                    if (paymentMode.equals("WE_CHAT")) {
                        // The reply is parsed as a WeChat result; when no further payment is
                        // needed the success screen opens straight away.
                        OrderWeChatResult weChatResult = gson.fromJson(json, OrderWeChatResult.class);
                        boolean alt = weChatResult.isAltPayment();// false 需要继续发起支付, true表示不需要发起支付
                        if (alt) {
                            ToastUtils.showToast(context, "");
                            ActivityJumper.with(context, PaySuccessActivity.class).putExtra("is_agent_goods", isAgentGoods).startAndFinish();
                        } else {
                            // Otherwise the prepay fields of the reply are copied into a
                            // WxOrderInfo and passed with paymentCallback to PayHelper.
                            OrderWeChatResult.DataBean wechatData = weChatResult.getData();
                                WxPayManager wxPayManager = WxPayManager.getInstance(activity, "");
                                WxOrderInfo wxOrderInfo = new WxOrderInfo();
                                wxOrderInfo.setAppId(wechatData.getAppId());
                                wxOrderInfo.setPartnerId(wechatData.getPartnerId());
                                wxOrderInfo.setPrepayId(wechatData.getPrepayId());
                                wxOrderInfo.setSign(wechatData.getSign());
                                wxOrderInfo.setNonceStr(wechatData.getNonceStr());
                                wxOrderInfo.setPackageValue(wechatData.getPackageValue());
                                wxOrderInfo.setTimeStamp(wechatData.getTimeStamp());
                                PayHelper.pay(wxPayManager, activity, wxOrderInfo, paymentCallback);
                        }

                    }

                    // 支付宝 paymentMode = 空字符串
                    if (paymentMode.equals("")) {
                        // The Alipay reply's data is the order string handed to AlipayPayer
                        // through PayHelper.
                        OrderAlipayReuslt pResult = gson.fromJson(json, OrderAlipayReuslt.class);
                        boolean alt = pResult.isAltPayment();// false 需要继续发起支付, true表示不需要发起支付
                        if (alt) {
                            ToastUtils.showToast(context, "");
                            ActivityJumper.with(context, PaySuccessActivity.class).putExtra("is_agent_goods", isAgentGoods).startAndFinish();
                        } else {
                            AlipayPayer alipayManager = new AlipayPayer();
                            AlipayOrder alipayOrder = new AlipayOrder();
                            alipayOrder.setOrderString(pResult.getData());
                            PayHelper.pay(alipayManager, activity, alipayOrder, paymentCallback);
                        }
                    }

                    // Card payment shows only a toast here and opens no payment library.
                    if (paymentMode.equals("UNION_PAY")) {
                        ToastUtils.showToast(context, "银联下单接口测试成功");
                    }
                    // The button and dialog are restored here even while a payment library is
                    // still running.
                    mPayBtn.setClickable(true);
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error toast is shown and the button re-enabled, so the user can try again.
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                mPayBtn.setClickable(true);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };
        orderObs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /***
     * 计算商品最终支付总价
     */
    private void calculatePrice() {
        // 获得总金额
        for (int i = 0; i < goodsList.size(); i++) {
            // Adds price × count per item, for example 99.5 × 2 + 10 × 1 = 209.0; it runs once, so
            // goodsTotal starts from 0.
            PayGoods goods = goodsList.get(i);
            float price = goods.getPrice();
            int count = goods.getCount();
            goodsTotal += price * count;
        }

        if (goodsTotal % 1 == 0) {
            mPriceAllTv.setText(String.format(Locale.getDefault(), "", goodsTotal));
        } else {
            mPriceAllTv.setText(String.format(Locale.getDefault(), "", goodsTotal));
        }

        // redPacketMoney is still 0 when this runs from onCreate.
        payTotal = goodsTotal + freight - redPacketMoney;// 实际支付 + 邮费

        // 显示邮费
        if (freight > 0.01) {
            // The 0.01 threshold treats any tiny float remainder as no freight.
            mFreightTv.setText(String.format(Locale.getDefault(), "", freight));
        } else {
            mFreightTv.setText("");
        }

        if (payTotal % 1 == 0) {
            mRealPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
            mPayPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
        } else {
            mRealPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
            mPayPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
        }
    }

    private void initLoadingDialog() {
        // The dialog ignores both the back key and outside taps while showing.
        loadingDialog = LoadingDialog.getInstance(context);
        loadingDialog.setCancelable(false);// 取消不可点击后退
        loadingDialog.setCanceledOnTouchOutside(false);// 点击外部不可消失
    }

    private void initGoodsList() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
        mGoodsListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2)));
        // The adapter gets the same goodsList that the price and order methods read.
        PayGoodsAdapter adapter = new PayGoodsAdapter(context, goodsList);
        mGoodsListView.setAdapter(adapter);
    }

    private void initTitleBar() {
        mTitleBar.setTitle("");
        mTitleBar.setOnBackBtnClickListener(v -> finish());
    }

    private void initMessageWatcher() {
        mPayMsgEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this single edit, not the total
                // length, so the toast appears only when one edit inserts more than 200 characters
                // at once, for example a paste.
                Log.i("result", "onTextChanged: " + count);
                if (count > 200) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置自提或者邮递选择器
     */
    private void initPickUpType() {
        // Each radio change swaps the address, store and courier layouts and redraws the total,
        // adding insurance only for mail with the box checked.
        mPickUpTypeRg.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_type_pickup:// 自提
                    deliveryMode = 1;
                    mUserInfoLayout.setVisibility(View.GONE);// 收货地址 user info - 设置为不显示
                    mPayStoreLayout.setVisibility(View.VISIBLE);// 自提布局 - 设置为显示
                    mExpressLayout.setVisibility(View.GONE);// 快递布局 - 设置为不显示

                    // 显示价格改变
                    if (payTotal % 1 == 0) {
                        // Pickup shows payTotal without insurance even when the box is still
                        // checked.
                        mRealPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                        mPayPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                    } else {
                        mRealPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                        mPayPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                    }

                    break;
                case R.id.rb_type_mail:// 邮递
                    deliveryMode = 2;
                    mUserInfoLayout.setVisibility(View.VISIBLE);// 收货地址 user info - 设置为显示
                    mPayStoreLayout.setVisibility(View.GONE);// 自提布局 - 设置为不显示
                    mExpressLayout.setVisibility(View.VISIBLE);// 快递布局 - 设置为显示

                    // 显示价格改变
                    if (insuranceChecked) {
                        float realPrice = payTotal + insurancePrice;
                        if (realPrice % 1 == 0) {
                            mRealPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
                            mPayPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
                        } else {
                            mRealPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
                            mPayPriceTv.setText(String.format(Locale.getDefault(), "", realPrice));
                        }
                    } else {
                        if (payTotal % 1 == 0) {
                            mRealPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                            mPayPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                        } else {
                            mRealPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                            mPayPriceTv.setText(String.format(Locale.getDefault(), "", payTotal));
                        }
                    }
                    break;
            }
        });
    }

    /**
     * 短信验证码对话框
     */
    private void showCodeDialog() {
        // Builds a fresh code dialog each time; the commit button saves the trimmed code into
        // smsCode, refuses an empty one, submits the order and closes the dialog.
        codeDialog = BottomNormalDialog.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_code_input, null, false);
        EditText codeText = view.findViewById(R.id.et_code_input);
        TextView commitView = view.findViewById(R.id.tv_commit_btn);
        // smsCode must be set before REQ_ORDER_CODE is dispatched, because buildOrderJson reads it
        // when the token arrives.
        commitView.setOnClickListener(v -> {
            // 提交验证码并下单
            smsCode = codeText.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.showToast(context, "验证码不能为空");
                return;
            }
            requestAndDispatch(REQ_ORDER_CODE);
            codeDialog.cancel();
        });
        codeDialog.setDialogView(view);
        //点击屏幕外不能取消
        codeDialog.setCanceledOnTouchOutside(false);
        codeDialog.show();
    }

    /**
     * 自提门店选择
     */
    public void showStoreDialog() {
        // Builds a wheel over storeList; confirming copies the store at storeIndex into
        // selectedStore and the store labels.
        storeDialog = BottomNormalDialog.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_store, null, false);
        TextView confirmTv = view.findViewById(R.id.tv_confirm_btn);
        confirmTv.setOnClickListener(v -> {
            //确定
            if (!storeList.isEmpty()) {
                selectedStore = storeList.get(storeIndex);
                mPayStoreTv.setText(selectedStore.getName());
                mStoreAddressTv.setText(selectedStore.getAddress() + selectedStore.getDetailedAddress());
            }
            storeDialog.cancel();
        });

        WheelView wheelView = view.findViewById(R.id.wheel_view);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new StoreWheelAdapter(storeList));
        // storeIndex changes as the wheel scrolls, even if the dialog is then closed without
        // confirming.
        wheelView.setOnItemSelectedListener(index -> storeIndex = index);

        // The wheel is positioned on storeIndex only when that index lies inside the list.
        if (!storeList.isEmpty() && storeList.size() > storeIndex) {
            wheelView.setCurrentItem(storeIndex);
        }
        storeDialog.setDialogView(view);
        storeDialog.show();
    }

    /**
     * Request codes routed by requestAndDispatch; each value is distinct, so exactly one load
     * method runs per call.
     */
    private static final int REQ_COUPONS_CODE = 1025;
    private static final int REQ_CARDS_CODE = 771;
    private static final int REQ_ADDRESS_CODE = 520;
    private static final int REQ_ORDER_CODE = 1281;
    private static final int REQ_SMS_CODE = 2;
    private static final int REQ_EXPRESS_CODE = 2817;// 快递
    private static final int REQ_INSURANCE_PRICE_CODE = 2818;// 快递物流保险
    private static final int REQ_RED_PACKET = 1290;// 获取随心备用金

    private void requestAndDispatch(int reqCode) {
        // Order submission uses its own base address; every other request uses the other one.
        String url = reqCode == REQ_ORDER_CODE ? "https://order.test.example" : "https://member.test.example";
        // The loader yields a CorsBean whose token is passed to the load method matching reqCode.
        CorsConfigLoader corsConfig = CorsConfigLoader.create(url, new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null CorsBean means no request is made.
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    if (reqCode == REQ_COUPONS_CODE) {
                        loadCoupons(token);
                    }
                    if (reqCode == REQ_ORDER_CODE) {
                        submitOrder(token);
                    }
                    if (reqCode == REQ_ADDRESS_CODE) {
                        loadDefaultAddress(token);
                    }
                    if (reqCode == REQ_CARDS_CODE) {
                        loadCards(token);
                    }
                    if (reqCode == REQ_SMS_CODE) {
                        sendSmsCode(token);
                    }
                    if (reqCode == REQ_EXPRESS_CODE) {
                        loadExpress(token);
                    }
                    if (reqCode == REQ_INSURANCE_PRICE_CODE) {
                        loadInsurance(token);
                    }
                    if (reqCode == REQ_RED_PACKET) {
                        loadRedPacket(token);// 随心备用金
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Token errors are only logged: the target request never starts and no message is
                // shown.
                LogUtils.logException(throwable);

            }
        });

        corsConfig.deliverDefaultCors();
    }

    /**
     * 获得银行卡列表，用于下单
     *
     * @param token 接口访问token
     */
    private void loadCards(String token) {
        // Loads the bound cards into cardList and, when a tap is waiting, shows the picker or
        // sends the user to bind a card.
        Observable<List<CardInfoBean>> obs = orderApi.getBankCards(token, sessionToken);
        Observer<List<CardInfoBean>> observer = new Observer<List<CardInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<CardInfoBean> cards) {
                if (cards != null) {
                    // Clearing and refilling in place keeps the adapter's list reference valid.
                    cardList.clear();
                    cardList.addAll(cards);
                    cardAdapter.notifyDataSetChanged();

                    if (showCardDialogOnLoad) {
                        if (!cards.isEmpty()) {
                            // The flag is cleared only once cards exist, so an empty reply keeps
                            // it set for the reload after binding.
                            showCardDialogOnLoad = false;
                            cardDialog.show();
                        } else {
                            ToastUtils.showToast(context, "您还未绑卡，请先绑定银行卡");
                            ActivityJumper.with(context, CardBindActivity.class).startForResult(REQ_CARD_BIND_CODE);
                        }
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
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void showCardDialog() {
        // Creates the card picker and a new adapter over cardList; tapping a row records the card
        // and shows its masked number.
        cardDialog = BottomNormalDialog.getInstance(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_select_cards, null, false);
        RecyclerView cardsList = dialogView.findViewById(R.id.rv_cards_list);
        cardsList.setLayoutManager(new LinearLayoutManager(context));
        cardsList.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2), -1, 1));
        cardAdapter = new CardPayAdapter(context, cardList);
        cardsList.setAdapter(cardAdapter);
        cardAdapter.setItemClickListener((v, position) -> {
            // 选中卡信息
            CardInfoBean cardInfoBean = cardList.get(position);
            // cardId and cardPhone are kept for the order and SMS calls, cardNumber for both the
            // SMS call and the check in doPay.
            cardId = cardInfoBean.getId();// 记录选中卡ID
            cardPhone = cardInfoBean.getPhone();// 记录选中卡绑定银行卡手机号
            mCardPayItem.setPayName(cardInfoBean.getName());
            cardNumber = cardInfoBean.getCardNumber();
            // Keeps the first and last four digits, so 1234567890123456 shows as 1234 **** ****
            // 3456; the number must have at least four characters.
            String maskedNumber = cardNumber.substring(0, 4)
                    + " **** **** "
                    + cardNumber.substring(cardNumber.length() - 4);
            mCardPayItem.setPayDesc(maskedNumber);
            cardDialog.cancel();// 隐藏
        });

        cardDialog.setDialogView(dialogView);
    }

    private void loadCoupons(String token) {
        // Fetches coupons with the status and paging values given here and decides whether the
        // coupon row is usable.
        Observable<CouponsBean> obs = orderApi.getCouponsByUseStatus(token, sessionToken, "POSITIVE", 1, 10);
        Observer<CouponsBean> observer = new Observer<CouponsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CouponsBean couponsBean) {
                if (couponsBean != null) {
                    List<CouponsBean.ContentBean> couponsList = couponsBean.getContent();
                    // A coupon qualifies when its minimum spend is no more than payTotal, for
                    // example a 100 threshold qualifies at payTotal 120.
                    List<CouponsBean.ContentBean> availableCoupons = Stream.of(couponsList).filter((CouponsBean.ContentBean item) -> item.getMoreThanAmountAvailable() <= payTotal).toList();
                    if (availableCoupons != null && !availableCoupons.isEmpty()) {
                        mCouponsView.setPayInfoMore("");
                        mCouponsView.setPayDesc("邀请好友可得5元优惠券");
                        couponList.clear();
                        // When any coupon qualifies, the whole fetched list is stored, which
                        // enables choiceCoupons.
                        couponList.addAll(couponsList);
                    } else {
                        mCouponsView.setPayInfoMore("");
                        mCouponsView.setPayDesc("当前无可用优惠券");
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
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadDefaultAddress(String token) {
        // Loads the default address; on success it fills the address labels and ids and then loads
        // couriers for that county.
        Observable<AddressBean> obs = orderApi.getDefaultAddress(token, sessionToken, true);
        Observer<AddressBean> observer = new Observer<AddressBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AddressBean address) {
                if (address != null) {
                    String realAddress = address.getFullAddressIntro();
                    mUserInfoTv.setText(String.format(Locale.getDefault(), "", address.getName(), address.getPhone()));
                    String detailedAddress = address.getDetailedAddress();
                    mDefaultAddressTv.setText(String.format(Locale.getDefault(), "", realAddress, detailedAddress));
                    addressId = address.getId();// 地址ID
                    countyId = address.getCountyId();

                    // 加载快递信息
                    requestAndDispatch(REQ_EXPRESS_CODE);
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
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 加载快递列表
     *
     * @param token 接口访问 token
     */
    private void loadExpress(String token) {

        // Lists couriers for the county and the first goods item's store, selects the first one
        // and then asks for its insurance price.
        int storeId = goodsList.get(0).getStoreId();
        Observable<List<LogisticsInfo2.ExpressBean>> obsLogistic = orderApi.getOpenExpressList(token, sessionToken, countyId, storeId);

        Observer<List<LogisticsInfo2.ExpressBean>> observer = new Observer<List<LogisticsInfo2.ExpressBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<LogisticsInfo2.ExpressBean> list) {

                // With no courier available the courier label stops responding to taps and the
                // insurance box is hidden; expressId is left as it was.
                if (list == null || list.isEmpty()) {
                    mExpressTv.setText("该地区没有支持的快递");
                    mExpressTv.setClickable(false);
                    mExpressInsuranceTv.setText("");
                    mExpressInsuranceCb.setVisibility(View.INVISIBLE);// 隐藏多选
                } else {
                    expressList.clear();
                    expressList.addAll(list);
                    // 默认显示第一个快递
                    LogisticsInfo2.ExpressBean expressBean = expressList.get(0);
                    // The first courier becomes the default without opening the dialog.
                    expressId = expressBean.getId();
                    String expressName = expressBean.getName();
                    mExpressTv.setText(expressName);
                    mExpressTv.setClickable(true);
                    // 请求物流保险
                    requestAndDispatch(REQ_INSURANCE_PRICE_CODE);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToastOrDefault(context, e, "");
            }

            @Override
            public void onComplete() {

            }
        };
        obsLogistic.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void sendSmsCode(String token) {
        // 发送验证码
        Observable<CardSms> obs = orderApi.openUnionPaymentSms(token, sessionToken, cardPhone, cardNumber);
        Observer<CardSms> observer = new Observer<CardSms>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CardSms cardSms) {
                // A non-null reply only confirms the send; the order waits for the code dialog's
                // commit.
                if (cardSms != null) {
                    ToastUtils.showToast(context, "验证码发送成功");
                } else {
                    // A null reply closes the code dialog; codeDialog exists here because doPay
                    // shows it right after dispatching this request.
                    ToastUtils.showToast(context, "");
                    codeDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                // 发送验证码出现异常
                codeDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Builds a wheel over expressList; confirming a different courier updates the label and
     * expressId, asks for the new insurance price and unchecks the insurance box.
     */
    public void showExpressDialog() {
        expressDialog = BottomNormalDialog.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_express, null, false);
        TextView confirmTv = view.findViewById(R.id.tv_confirm_btn);
        confirmTv.setOnClickListener(v -> {
            // 确定
            // 如果选中index与上次不同且list不为空
            if (!expressList.isEmpty() && expressIndex != tempExpressIndex) {
                // 选中新快递临时index
                expressIndex = tempExpressIndex;
                LogisticsInfo2.ExpressBean expressBean = expressList.get(tempExpressIndex);
                String name = expressBean.getName();
                mExpressTv.setText(name);
                expressId = expressBean.getId();// 快递ID

                // 重新请求快递物流保费
                requestAndDispatch(REQ_INSURANCE_PRICE_CODE);
                // 用户已经手动选择过 状态切换为不默认选中
                mExpressInsuranceCb.setChecked(false);
            }
            expressDialog.cancel();// 隐藏
        });

        WheelView wheelView = view.findViewById(R.id.wheel_view);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new LogisticsWheelAdapter(expressList));
        wheelView.setOnItemSelectedListener(index -> tempExpressIndex = index);
        // The wheel opens on the last confirmed courier.
        if (!expressList.isEmpty() && expressList.size() > tempExpressIndex) {
            wheelView.setCurrentItem(expressIndex);
        }
        expressDialog.setDialogView(view);
        expressDialog.show();
    }

    /**
     * 点击使用快递物流保险
     */
    @OnClick(R.id.tv_pay_express_insurance)
    public void checkInsurance() {
        mExpressInsuranceCb.setChecked(!insuranceChecked);
    }

    /**
     * 选择快递
     */
    @OnClick(R.id.tv_pay_express)
    public void selectExpress() {
        if (addressId == null) {
            ToastUtils.showToast(context, "请先添加收货地址");
            return;
        }
        showExpressDialog();
    }

    /**
     * 选择自提门店
     */
    @OnClick(R.id.ll_pay_store_layout)
    public void selectStore() {
        if (!storeList.isEmpty()) {
            showStoreDialog();
        } else {
            // 门店加载完成后显示
            showStoreDialogOnLoad = true;
            loadStores();
        }
    }

    /**
     * Fetches the store list without a CorsConfigLoader token; on success it refills storeList,
     * opens a waiting picker and selects the store at storeIndex by default.
     */
    private void loadStores() {
        Observable<StoreList> obs = orderApi.getStoreList();
        Observer<StoreList> observer = new Observer<StoreList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            // The parameter shadows the storeList field, hence the PayActivity.this qualifier when
            // the field is meant.
            @Override
            public void onNext(StoreList storeList) {
                if (storeList != null) {
                    List<StoreList.DataBean> list = storeList.getData();
                    if (list != null) {
                        PayActivity.this.storeList.clear();// 清空列表数据
                        PayActivity.this.storeList.addAll(list);
                        if (showStoreDialogOnLoad) {
                            showCardDialogOnLoad = false;
                            showStoreDialog();
                        }

                        // 默认显示选中的门店信息
                        if (!list.isEmpty()) {
                            // The default store is the one at storeIndex, which is 0 until the
                            // wheel is moved.
                            selectedStore = storeList.getData().get(storeIndex);
                            String storeName = selectedStore.getName();
                            mPayStoreTv.setText(storeName);
                            mStoreAddressTv.setText(selectedStore.getAddress() + selectedStore.getDetailedAddress());
                        }
                    } else {
                        // A reply without a data list leaves the previous stores in place and only
                        // shows a toast.
                        ToastUtils.showToast(context, "");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 微信支付
     *
     * @param view 微信选择布局
     */
    @OnClick(R.id.piv_pay_mode_wechat)
    public void wechatPayChecked(View view) {
        // Same pattern as the other pay items: uncheck all, check this one, record WeChat mode.
        clearPayChecked();
        PayItemView itemView = (PayItemView) view;
        itemView.setPayChecked(true);
        paymentMode = "WE_CHAT";
    }

   /**
    * Request code for the card binding screen; onActivityResult reloads cards when it returns
    * under result code 882.
    */
   private static final int REQ_CARD_BIND_CODE = 992;// 绑定可用银行卡
}
