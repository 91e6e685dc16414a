/*
 * Shows one personal order's details and lets the user act on it: pay, cancel, confirm receipt,
 * remind delivery, track shipping, invoice, comment, buy again or contact support. onCreate takes
 * the order from an OrderInfo parcel or a bare id, sets up the views, then asks the server for the
 * full detail. Each server call goes through dispatchAction, which first obtains a cors token and
 * then routes to the request method for the given action code. The requests run on the io
 * scheduler, deliver on the main thread and add their Disposable to the inherited disposables
 * collection. Shared fields link the steps: loadOrderDetail rebuilds orderInfo for the button
 * handlers, and the pay-type choice stores payType, cardId and smsCode for submitPayment.
 */
package club.gallator.zhubao.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.OrderInfoGoodsAdapter;
import club.gallator.zhubao.adapter.PayTypeAdapter;
import club.gallator.zhubao.base.BaseActivity;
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
import club.gallator.zhubao.bean.PersonalOrderInfo;
import club.gallator.zhubao.bean.StoreInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.dialog.LoadingDialog;
import club.gallator.zhubao.dialog.LogisticsDialog;
import club.gallator.zhubao.fragment.GuessFragment;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hyphenate.helpdesk.callback.Callback;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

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

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人订单详情
 */
public class PersonalOrderInfoActivity extends BaseActivity {

    // 派发任务类型
    private static final int GET_ORDER_DETAIL = 1286;
    /**
     * Action codes for dispatchAction. Its callback compares the requested code against each
     * constant with ==, so every value must differ from the others or one click would start two
     * requests.
     */
    private static final int GET_LOGISTICS = 1283;
    private static final int CANCEL_ORDER = 1284;
    private static final int CONFIRM_RECEIPT = 1285;
    private static final int LOAD_PAY_TYPES = 771;
    private static final int SUBMIT_PAYMENT = 1287;
    private static final int REMIND_DELIVERY = 1288;
    private static final int SEND_SMS_CODE = 2;

    /**
     * ButterKnife fills these view fields from the view ids. onCreate touches several of them
     * right after super.onCreate, so binding must already have happened by then.
     */
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    // 动画图标
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    // 收货地址 layout
    @BindView(R.id.cl_user_address)
    ConstraintLayout mUserAddressLayout;

    // 物流
    @BindView(R.id.cl_logistics)
    ConstraintLayout mLogisticsLayout;

    // 订单提货取码
    @BindView(R.id.cl_pickup_layout)
    ConstraintLayout mPickupLayout;

    // 时间布局
    @BindView(R.id.cl_time_layout)
    ConstraintLayout mTimeLayout;

    // 分割线
    @BindView(R.id.line_order)
    View mLineView;
    // 主布局
    @BindView(R.id.ll_main_layout)
    LinearLayout mMainLayout;

    // 订单状态
    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTv;
    // 订单创建时间
    @BindView(R.id.tv_order_time)
    TextView mOrderTimeTv;
    // 订单收货人信息
    @BindView(R.id.tv_order_user_info)
    TextView mUserInfoTv;
    // 收货地址
    @BindView(R.id.tv_order_user_address)
    TextView mUserAddressTv;
    // 物流状态
    @BindView(R.id.tv_order_logistics_info)
    TextView mLogisticsInfoTv;
    // 物流时间
    @BindView(R.id.tv_order_logistics_time)
    TextView mLogisticsTimeTv;

    // 商品清单
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;

    // 商品清单总价格
    @BindView(R.id.tv_order_price_all)
    TextView mOrderPriceAllTv;
    // 商品实际支付价格
    @BindView(R.id.tv_order_price_actual)
    TextView mActualPriceTv;
    // 商品价格
    @BindView(R.id.tv_order_price)
    TextView mOrderPriceTv;
    // 优惠金额
    @BindView(R.id.tv_order_coupons)
    TextView mOrderCouponsTv;
    // 订单创建时间
    @BindView(R.id.tv_order_time_create)
    TextView mCreateTimeTv;
    // 订单支付时间
    @BindView(R.id.tv_order_time_pay)
    TextView mPaiedTimeTv;
    // 订单发货时间
    @BindView(R.id.tv_order_time_send)
    TextView mSendTimeTv;
    // 订单收货时间
    @BindView(R.id.tv_order_time_get)
    TextView mGetTimeTv;
    // 订单取货时间
    @BindView(R.id.tv_order_get_time)
    TextView mOrderGetTime;
    // 订单编号
    @BindView(R.id.tv_order_serial)
    TextView mOrderSerialTv;
    // 订单操作按钮
    @BindView(R.id.fl_order_btns)
    FrameLayout mOrderBtns;
    // 待付款按钮
    @BindView(R.id.btns_pay)
    LinearLayout mPayBtns;
    // 待发货按钮
    @BindView(R.id.btns_send)
    LinearLayout mSendBtns;
    // 待收货按钮
    @BindView(R.id.btns_get)
    LinearLayout mGetBtns;
    // 待评论按钮
    @BindView(R.id.btns_comment)
    LinearLayout mCommentBtns;
    // 所有按钮
    @BindView(R.id.btns_all)
    LinearLayout mAllBtns;
    // 创作文章
    @BindView(R.id.tv_order_comment_goods)
    TextView mCreateArticleBtn;
    // 取货码
    @BindView(R.id.tv_order_pickup_code)
    TextView mOrderPickupCodeTv;
    // 二维码
    @BindView(R.id.iv_qrcode)
    ImageView mQrCodeView;
    // 前往导航
    @BindView(R.id.tv_navigation)
    TextView mNavigationTv;
    // 用户头像
    @BindView(R.id.iv_order_user_avatar)
    RoundedImageView mAvatarView;
    // 用户名
    @BindView(R.id.tv_order_user_name)
    TextView mUsernameTv;
    // 自提的地址信息
    @BindView(R.id.tv_store_address)
    TextView mStoreAddressTv;


    /**
     * Set once in onCreate from HttpManager and used by every request method except
     * loadOrderDetail and the QR step, which do not read this field.
     */
    private ApiService orderApi;
    // 用户token
    private String userToken;

    /**
     * Holds this activity so the WeChat and Alipay branches of submitPayment can pass it to
     * WxPayManager and PayHelper.pay from inside an anonymous observer.
     */
    private PersonalOrderInfoActivity activity;

    /**
     * Backing list of the pay-type adapter. showPayTypeDialog appends the WeChat and Alipay
     * entries, and loadPayTypes clears it and refills it with those two plus one entry per bound
     * bank card. The adapter receives this same list object.
     */
    private List<PayType> payTypes;

    // 支付类型 dialog
    private BottomNormalDialog payTypeDialog;

    /**
     * Created in showPayTypeDialog. Its listener is where a selection writes payType and cardId
     * before any payment request starts.
     */
    private PayTypeAdapter payTypeAdapter;


    private float ratio;
    // 订单id
    private int orderId;

    // 选择的支付方式
    private String payType;

    private int mode;

    // 订单商品列表
    private List<OrderInfo.OrderGoods> orderGoodsList;

    // 取消订单的理由
    private final String[] cancelReasons = {"",
            "",
            "",
            ""};
    // 选择的取消理由
    private String cancelReason = null;

    // 物流对话框
    private LogisticsDialog logisticsDialog;

    private OrderInfo orderInfo;


    /**
     * Passed to PayHelper.pay for the WeChat and Alipay flows. A successful payment opens
     * PaySuccessActivity; failure and user cancel each show a toast and stay on this screen.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast(context, "");
            ActivityJumper.with(context, PaySuccessActivity.class).start();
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
     * Filled from the chosen PayType when its type is UNION_PAY and read by sendSmsCode to request
     * the verification code for that card.
     */
    private String cardPhone;
    private String cardNum;
    /**
     * Built by showCodeInputDialog. sendSmsCode closes it when the code request fails or returns
     * nothing.
     */
    private BottomNormalDialog codeInputDialog;
    /**
     * Taken from whatever pay type the user picks and sent as cardId in the submitPayment body,
     * even for non-card payments.
     */
    private int cardId;
    /**
     * Set by the code dialog's commit button, then cleared again in submitPayment's error path.
     * For WeChat or Alipay it is normally still null, and Gson by default leaves null map values
     * out of the JSON body.
     */
    private String smsCode;
    /**
     * Kept as a field so loadOrderDetail can call notifyDataSetChanged after refilling
     * orderGoodsList.
     */
    private OrderInfoGoodsAdapter goodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a fixed order. Lists are created first, then views and dialogs,
        // and the detail request comes last, because its response touches the adapter and loading
        // views.
        super.onCreate(savedInstanceState);
        // Must exist before initGoodsList, which hands this list to the adapter when no parcel was
        // supplied.
        orderGoodsList = new ArrayList<>();
        Intent intent = getIntent();
        // With a parcel the id comes from it; otherwise the bare "order_id" extra is used. If
        // neither is present, orderId is -1 and that value is sent in every request.
        orderInfo = intent.getParcelableExtra("order_info");
        if (orderInfo != null) {
            orderId = orderInfo.getOrderId();
        } else {
            orderId = intent.getIntExtra("order_id", -1);
        }
        // The API service and user token are read once here and reused by most request methods.
        orderApi = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
        activity = this;
        payTypes = new ArrayList<>();
        initTitleBar();
        initGoodsList();
        loadUserInfo();
        // The loading dialog has to exist before any dispatched action; cancelOrder,
        // confirmReceipt, remindDelivery and submitPayment all show it.
        initLoadingDialog();
        // Starts the detail fetch. Its response fills the screen and replaces orderInfo with one
        // built from the server data.
        dispatchAction(GET_ORDER_DETAIL);

        // The create-article button is hidden as soon as the screen is built. Its click case is
        // still wired in btnClick.
        mCreateArticleBtn.setVisibility(View.GONE);
    }


    @OnClick({R.id.tv_order_cancel,// 取消订单
            R.id.tv_order_comment_goods,// 创作文章
            R.id.tv_order_comment,// 查看评价
            R.id.tv_order_pay,// 立即付款
            R.id.tv_order_invoice,// 申请发票
            R.id.tv_order_remind_delivery,// 提醒发货
            R.id.tv_order_check_logistics,// 查看物流
            R.id.tv_order_confirm_goods, // 确认收货
            R.id.tv_order_buy_again, // 再次购买
            R.id.tv_order_help, // 联系客服
            R.id.cl_logistics
    })
    public void btnClick(View view) {
        // One handler serves every order action button. Cases that read orderInfo need it non-null
        // with at least one goods item, which holds once a parcel was passed or buildOrderGoods
        // has built it from a non-empty commodity list.
        switch (view.getId()) {
            case R.id.tv_order_cancel:
                // 取消订单
                showCancelOrderDialog();
                break;
            case R.id.tv_order_buy_again:
                // 再次购买
                ActivityJumper.with(context, GoodsInfoActivity.class).putExtra("goods_id", orderInfo.getGoodsList().get(0).getGoodsId()).start();
                break;
            case R.id.tv_order_help:// 联系客服
                // 未登录客服账号时先登录
                if (ChatHelper.getInstance().isHelpdeskLoggedIn()) {
                    // 以前登录过，直接进入
                    ActivityJumper.with(context, CustomerServiceActivity.class)
                            .putExtra("kefu_title", "")
                            .start();
                } else {
                    // The helpdesk credentials come from preferences under these two keys. If they
                    // were never stored, the login call gets whatever PrefsUtils returns for a
                    // missing key.
                    String kefu_name = PrefsUtils.getString(context, "kefu_name");
                    String kefu_password = PrefsUtils.getString(context, "kefu_pwd");
                    ChatHelper.getInstance().loginHelpdesk(kefu_name, kefu_password, new Callback() {
                        @Override
                        public void onSuccess() {
                            ActivityJumper.with(context, CustomerServiceActivity.class)
                                    .putExtra("kefu_title", "")
                                    .start();
                        }

                        @Override
                        public void onError(int i, String s) {
                            // A failed login shows the message string from the helpdesk SDK and
                            // does not open the chat screen.
                            ToastUtils.showToast(context, s);
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }
                    });
                }
                break;
            case R.id.tv_order_invoice:// 申请发票页
                // The invoice page gets both the order id and the address id carried by the
                // current orderInfo.
                int addressId = orderInfo.getAddressId();
                ActivityJumper.with(context, InvoiceHeaderActivity.class)
                        .putExtra("order_id", orderId)
                        .putExtra("address_id", addressId).start();
                break;
            case R.id.tv_order_pay:// 立即付款
                // 立即支付
                showPayTypeDialog();
                dispatchAction(LOAD_PAY_TYPES);
                break;
            case R.id.tv_order_comment:
                // The comment page is opened for the first goods item and this order's id.
                int goodsId = orderInfo.getGoodsList().get(0).getGoodsId();
                ActivityJumper.with(context, CommentActivity.class)
                        .putExtra("goods_id", goodsId)
                        .putExtra("order_id", orderId)
                        .start();
                break;
            case R.id.tv_order_comment_goods:
                // Converts every goods item of the order into a PayGoods and passes the list to
                // the article template screen as a parcelable list.
                List<OrderInfo.OrderGoods> goodsList = orderInfo.getGoodsList();
                ArrayList<PayGoods> payGoodsList = new ArrayList<>();
                for (OrderInfo.OrderGoods orderGoods : goodsList) {
                    payGoodsList.add(new PayGoods(
                            orderGoods.getGoodsId(),
                            orderGoods.getImage(),
                            orderGoods.getPrice(),
                            orderGoods.getAgentPrice(),
                            orderGoods.getTrademark(),
                            orderGoods.getTitle()));
                }
                ActivityJumper.with(context, ArticleTemplateActivity.class).putParcelableList("order_info", payGoodsList).start();
                break;
            case R.id.tv_order_remind_delivery:
                // 提醒发货
                dispatchAction(REMIND_DELIVERY);
                break;
            case R.id.cl_logistics:
            case R.id.tv_order_check_logistics:
                // 查看物流
                dispatchAction(GET_LOGISTICS);
                break;
            case R.id.tv_order_confirm_goods:
                // 确认收货
                dispatchAction(CONFIRM_RECEIPT);
                break;
        }
    }


    @OnClick(R.id.tv_navigation)
    public void toNavigation() {

    }


    @OnClick(R.id.tv_order_id_copy_btn)
    public void copyOrderSerial() {
        // Copies whatever serial text is on screen. loadOrderDetail sets it from the order number,
        // so before the detail loads this is the layout's initial text.
        String orderSerial = mOrderSerialTv.getText().toString().trim();
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", orderSerial);
        // getSystemService can return null. In that case nothing is copied but a toast is still
        // shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.showCopySuccessToastWithText(context, "订单号复制成功");
        } else {
            ToastUtils.showCopySuccessToastWithText(context, "");
        }
    }


    /**
     * 初始化商品列表
     */
    private void initGoodsList() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
        // The divider thickness is 5dp converted to pixels for the current screen density.
        int width = DensityUtils.dpToPx(context, 5.0F);
        int color = getResources().getColor(R.color.color_E7E7E7);
        mGoodsListView.addItemDecoration(new DefaultItemDecoration(color, -1, width));
        // The adapter keeps whichever list it is given here. Without a parcel it shares
        // orderGoodsList, which loadOrderDetail later clears, refills and notifies. With a parcel
        // it holds the parcel's own goods list.
        if (orderInfo == null) {
            goodsAdapter = new OrderInfoGoodsAdapter(context, orderGoodsList);
        } else {
            goodsAdapter = new OrderInfoGoodsAdapter(context, orderInfo.getGoodsList());
        }
        mGoodsListView.setAdapter(goodsAdapter);
        // When a parcel was passed, the logistics dialog is bound at once to the first goods item
        // and the parcel's logistics number. loadOrderDetail binds it again after the server data
        // arrives.
        logisticsDialog = LogisticsDialog.getInstance(context);
        if (orderInfo != null) {
            OrderInfo.OrderGoods orderGoods = orderInfo.getGoodsList().get(0);
            GoodsInfo goodsInfo = new GoodsInfo(orderGoods.getImage(),
                    orderGoods.getTitle(), orderGoods.getTrademark(), orderInfo.getLogisticsNum());
            logisticsDialog.bindGoodsInfo(goodsInfo);
        }
    }


    private void initGuessFragment() {
        LazyLoadFragment f = new GuessFragment();
        f.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_guess, f).commit();
    }


    private LoadingDialog loadingDialog;

    /**
     * The dialog cannot be dismissed by back or an outside tap, so it stays up until a request
     * callback calls cancel on it.
     */
    private void initLoadingDialog() {
        loadingDialog = LoadingDialog.getInstance(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示支付类型
     */
    private void showPayTypeDialog() {
        // A new bottom dialog and content view are built on each call, with two fixed entries
        // appended to payTypes. The list is later replaced by loadPayTypes.
        payTypeDialog = BottomNormalDialog.getInstance(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pay_type, null, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_pay_type_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The "WE_CHAT" type string must match the check in submitPayment, which decides how the
        // server response is parsed.
        PayType wxType = new PayType("", "WE_CHAT", "亿万用户的选择，更快更安全", R.mipmap.ic_pay_wechat);
        PayType aliType = new PayType("", "", "",
                R.mipmap.ic_pay_alipay);
        payTypes.add(wxType);
        payTypes.add(aliType);
        payTypeAdapter = new PayTypeAdapter(context, payTypes);
        recyclerView.setAdapter(payTypeAdapter);

        // Choosing an entry closes the dialog and stores its type and card id. A UNION_PAY card
        // first requests an SMS code and opens the code dialog. Any other type submits the payment
        // immediately.
        payTypeAdapter.setListener(payType -> {
            payTypeDialog.cancel();
            PersonalOrderInfoActivity.this.payType = payType.getType();
            cardId = payType.getCardId();
            if (PersonalOrderInfoActivity.this.payType.equals("UNION_PAY")) {
                cardPhone = payType.getCardPhone();
                cardNum = payType.getCardNum();
                // The SMS request is asynchronous, so showCodeInputDialog on the next line creates
                // codeInputDialog before sendSmsCode's callbacks can try to cancel it.
                dispatchAction(SEND_SMS_CODE);
                showCodeInputDialog();
            } else {
                dispatchAction(SUBMIT_PAYMENT);
            }
        });

        payTypeDialog.setDialogView(contentView);
    }

    private void initTitleBar() {
        mTitleBar.setTitle("");
    }

    private void loadUserInfo() {
        // The avatar and name come from the first stored login record. If there is none, both
        // views keep their layout defaults.
        LoginRecord record = UserDaoHelper.findFirst();
        if (record != null) {
            String avatarUrl = record.getHeadPortrait();
            ImageLoader.loadWithOptions(context, avatarUrl, ImageLoader.avatarOptions(), mAvatarView);
            mUsernameTv.setText(record.getName());
        }
    }


    /**
     * 输入验证码 dialog
     */
    private void showCodeInputDialog() {
        codeInputDialog = BottomNormalDialog.getInstance(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_code_input, null, false);
        EditText etCodeInput = contentView.findViewById(R.id.et_code_input);
        TextView tvCommitBtn = contentView.findViewById(R.id.tv_commit_btn);
        // The entered code is trimmed. If it is empty, a toast is shown and the dialog stays open.
        // Otherwise the payment is submitted and the dialog closes.
        tvCommitBtn.setOnClickListener(v -> {
            smsCode = etCodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.showToast(context, "验证码不能为空");
                return;
            }
            dispatchAction(SUBMIT_PAYMENT);
            codeInputDialog.cancel();
        });
        codeInputDialog.setDialogView(contentView);
        // Outside taps do not close the dialog, so the user has to either submit a code or use
        // back.
        codeInputDialog.setCanceledOnTouchOutside(false);

        codeInputDialog.show();
    }


    /**
     * 加载店铺信息，根据id
     *
     * @param id 店铺id
     */
    private void loadStoreInfo(int id) {
        // This request needs no cors token, only the store id. It fills the pickup address by
        // joining the address and the detailed address with no separator, so "A" and "B" show as
        // "AB". Errors are ignored and leave the text unchanged.
        Observable<StoreInfo> observable = orderApi.getStoreInfo(id);
        Observer<StoreInfo> observer = new Observer<StoreInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(StoreInfo storeInfo) {
                if (storeInfo != null) {
                    StoreInfo.DataBean data = storeInfo.getData();
                    if (data != null) {
                        String address = data.getAddress() + data.getDetailedAddress();
                        mStoreAddressTv.setText(address);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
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
     * Makes exactly one of five button groups visible: 1 shows the receive group, 2 the send
     * group, 3 the comment group, 5 the pay group and 6 the all group. Any other code leaves
     * visibility unchanged; loadOrderDetail only passes the five handled codes.
     */
    private void updateButtonVisibility(int type) {
        switch (type) {
            // 待收货
            case 1:
                mPayBtns.setVisibility(View.GONE);
                mGetBtns.setVisibility(View.VISIBLE);
                mSendBtns.setVisibility(View.GONE);
                mCommentBtns.setVisibility(View.GONE);
                mAllBtns.setVisibility(View.GONE);
                break;
            case 2:
                mPayBtns.setVisibility(View.GONE);
                mGetBtns.setVisibility(View.GONE);
                mSendBtns.setVisibility(View.VISIBLE);
                mCommentBtns.setVisibility(View.GONE);
                mAllBtns.setVisibility(View.GONE);
                break;
            case 3:
                mPayBtns.setVisibility(View.GONE);
                mGetBtns.setVisibility(View.GONE);
                mSendBtns.setVisibility(View.GONE);
                mCommentBtns.setVisibility(View.VISIBLE);
                mAllBtns.setVisibility(View.GONE);
                break;
            case 5:
                mPayBtns.setVisibility(View.VISIBLE);
                mGetBtns.setVisibility(View.GONE);
                mSendBtns.setVisibility(View.GONE);
                mCommentBtns.setVisibility(View.GONE);
                mAllBtns.setVisibility(View.GONE);
                break;
            case 6:
                mPayBtns.setVisibility(View.GONE);
                mGetBtns.setVisibility(View.GONE);
                mSendBtns.setVisibility(View.GONE);
                mCommentBtns.setVisibility(View.GONE);
                mAllBtns.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * 取消订单
     *
     * @param token 凭证
     */
    private void cancelOrder(String token) {
        // Shows the blocking dialog, then posts the cancel with the cors token, user token and
        // order id. A non-null result shows a toast and closes the screen. Both success and error
        // dismiss the loading dialog.
        loadingDialog.show();
        Observable<PersonalOrderBean.ContentBean> observable = orderApi.cancelOrder(token, userToken, orderId);
        Observer<PersonalOrderBean.ContentBean> observer = new Observer<PersonalOrderBean.ContentBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(PersonalOrderBean.ContentBean contentBean) {
                if (contentBean != null) {
                    ToastUtils.showToast(context, "");
                    finish();
                }
                // finish does not end this method, so the dialog is still dismissed here after a
                // successful cancel.
                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 确认收货
     *
     * @param token 凭证
     */
    private void confirmReceipt(String token) {
        // Same flow as cancelOrder but against the confirm-receipt endpoint. A non-null result
        // closes the screen so the caller can show the updated order.
        loadingDialog.show();
        Observable<PersonalOrderBean.ContentBean> observable = orderApi.confirmOrderReceipt(token, userToken, orderId);
        Observer<PersonalOrderBean.ContentBean> observer = new Observer<PersonalOrderBean.ContentBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(PersonalOrderBean.ContentBean contentBean) {
                if (contentBean != null) {
                    ToastUtils.showToast(context, "");
                    finish();
                }
                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // 提醒发货
    private void remindDelivery(String token) {
        // The server answers with a count. Any value above 0 counts as a successful reminder,
        // while 0 or a negative value shows the failure toast.
        loadingDialog.show();
        Observable<Integer> observable = orderApi.remindDelivery(token, userToken, orderId);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Integer integer) {
                if (integer > 0) {
                    ToastUtils.showToast(context, "提醒发货成功");
                } else {
                    ToastUtils.showToast(context, "提醒发货失败");
                }
                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    // 生成取货码二维码并显示
    public void showPickupQrCode(final String content) {
        // The QR bitmap is encoded on the io scheduler and shown on the main thread. It is an 82dp
        // square with the highest error-correction level, UTF-8 text and a one-module margin.
        Observable<Bitmap> observable = Observable.create(emitter -> {
            int size = DensityUtils.dpToPx(context, 82.0F);
            BarcodeEncoder encoder = new BarcodeEncoder();
            Map<EncodeHintType, Object> hints = new HashMap<>(3);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            try {
                emitter.onNext(encoder.encodeBitmap(content, BarcodeFormat.QR_CODE, size, size, hints));
            } catch (WriterException e) {
                e.printStackTrace();
                // If encoding fails, onError only logs the error, so the pickup layout and code
                // text are not shown.
                emitter.onError(e);
            }
        });
        Observer<Bitmap> observer = new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                // The pickup section is made visible only once a bitmap exists, and the plain code
                // text is shown next to the image.
                mPickupLayout.setVisibility(View.VISIBLE);
                mOrderPickupCodeTv.setText(content);
                ImageLoader.loadBitmap(context, bitmap, mQrCodeView);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * 显示取消订单的 dialog
     */
    public void showCancelOrderDialog() {
        BottomNormalDialog cancelDialog = BottomNormalDialog.getInstance(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_cancel_order, null, false);

        RadioGroup rgCancelReason = contentView.findViewById(R.id.rg_cancel_reason);
        TextView tvHoldBtn = contentView.findViewById(R.id.tv_hold_btn);
        TextView tvCancelBtn = contentView.findViewById(R.id.tv_cancel_btn);


        // Each of the four radio buttons stores the reason at the matching index of cancelReasons.
        // Any other id leaves the previous choice in place.
        rgCancelReason.setOnCheckedChangeListener((group, checkedId) -> {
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
                default:
                    break;
            }
        });

        tvHoldBtn.setOnClickListener(v -> cancelDialog.cancel());

        // Confirming starts the cancel request through dispatchAction and closes the dialog right
        // away. The keep button just closes it.
        tvCancelBtn.setOnClickListener(v -> {
            dispatchAction(CANCEL_ORDER);
            cancelDialog.cancel();
        });

        cancelDialog.setDialogView(contentView);
        cancelDialog.show();
    }


    /**
     * 根据不同的操作派发任务
     */
    private void dispatchAction(final int action) {
        // Each action first obtains a cors token through CorsConfigLoader. Only after that does
        // the callback route the token to the request method that matches the action code.
        CorsConfigLoader loader = CorsConfigLoader.create("https://test.mall-order.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean response) {
                // A null response or a loader error starts no request. For LOAD_PAY_TYPES that
                // means the pay dialog is never shown, and for SUBMIT_PAYMENT the loading dialog
                // is never raised.
                if (response != null) {
                    String cors = response.getToken();
                    if (action == GET_ORDER_DETAIL) {
                        loadOrderDetail(cors);
                    }
                    if (action == GET_LOGISTICS) {
                        loadLogistics(cors);
                    }
                    if (action == CANCEL_ORDER) {
                        cancelOrder(cors);
                    }
                    if (action == CONFIRM_RECEIPT) {
                        confirmReceipt(cors);
                    }
                    if (action == LOAD_PAY_TYPES) {
                        loadPayTypes(cors);
                    }
                    if (action == SUBMIT_PAYMENT) {
                        submitPayment(cors);
                    }
                    if (action == REMIND_DELIVERY) {
                        remindDelivery(cors);
                    }
                    if (action == SEND_SMS_CODE) {
                        sendSmsCode(cors);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }
        });
        loader.deliverDefaultCors();
    }


    /**
     * 加载订单详情
     *
     * @param token 凭证
     */
    private void loadOrderDetail(String token) {
        // Gets the API service and user token afresh instead of using the fields; both come from
        // the same sources onCreate used.
        Observable<PersonalOrderInfo> observable = HttpManager.getInstance().getApiService().getPersonalOrderInfo(token, UserDaoHelper.getToken(), orderId);
        Observer<PersonalOrderInfo> observer = new Observer<PersonalOrderInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(PersonalOrderInfo orderDetail) {
                // The loading spinner is stopped and hidden on both success and error, so the
                // screen never stays in its loading state after a response.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (orderDetail != null) {
                    // 订单状态
                    int type = -1;
                    String statusInfo = "";
                    String status = orderDetail.getStatus();
                    // The server status is mapped to an intermediate code: PAYMENT 0,
                    // TO_BE_RECEIVED 1, WAIT_PAYMENT 2, TO_BE_EVALUATED 3, COMPILE 4. An unknown
                    // status keeps -1.
                    switch (status) {
                        case "PAYMENT":
                            type = 0;
                            break;
                        case "TO_BE_RECEIVED":
                            type = 1;
                            break;
                        case "WAIT_PAYMENT":
                            type = 2;
                            break;
                        case "TO_BE_EVALUATED":
                            type = 3;
                            break;
                        case "COMPILE":
                            type = 4;
                    }
                    // The intermediate code is turned into a button-group code for
                    // updateButtonVisibility. For example WAIT_PAYMENT gives 2, then 5, which
                    // shows the pay buttons and hides logistics. Both 4 and -1 fall to the default
                    // and give 6.
                    switch (type) {
                        case 0:
                            // 订单自提码
                            String pickupCode = orderDetail.getCarryCode();
                            // Both pickup cases draw the QR code and load the store address only
                            // when the order carries a pickup code.
                            if (pickupCode != null) {
                                showPickupQrCode(pickupCode);
                                int storeId = orderDetail.getStoreId();
                                loadStoreInfo(storeId);
                            }
                            type = 2;
                            statusInfo = "";
                            break;
                        case 1:
                            mOrderGetTime.setVisibility(View.VISIBLE);
                            // 订单自提码
                            pickupCode = orderDetail.getCarryCode();
                            if (pickupCode != null) {
                                showPickupQrCode(pickupCode);
                                int storeId = orderDetail.getStoreId();
                                loadStoreInfo(storeId);
                            }

                            type = 1;
                            statusInfo = "";
                            break;
                        case 2:
                            // 对待付款的物流隐藏
                            type = 5;
                            // These views are hidden for unpaid orders, but the logistics block
                            // further down runs later and shows the line and logistics row again
                            // if the response includes logistics.
                            mLineView.setVisibility(View.GONE);
                            mLogisticsLayout.setVisibility(View.GONE);
                            mTimeLayout.setVisibility(View.GONE);
                            statusInfo = "";
                            break;
                        case 3:
                            type = 3;
                            statusInfo = "";
                            break;
                        default:
                            type = 6;
                            statusInfo = "";
                            break;
                    }
                    updateButtonVisibility(type);
                    mOrderStatusTv.setText(statusInfo);


                    // 创建时间
                    String createTime = orderDetail.getCreateTime();
                    // The full normalized creation time is kept for the time section below, while
                    // the header shows only the date part.
                    String formattedCreateTime = DateUtils.normalizeDateTime(createTime);
                    String orderTime = DateUtils.getDatePart(createTime);
                    mOrderTimeTv.setText(orderTime);

                    PersonalOrderInfo.ReceivingAddressBean receivingAddressBean = orderDetail.getReceivingAddress();

                    // Without a receiving address the whole address section is hidden. Its text
                    // views are then never filled.
                    if (receivingAddressBean != null) {
                        String userName = receivingAddressBean.getName();
                        String phone = receivingAddressBean.getPhone();
                        String userAddress = receivingAddressBean.getFullAddressIntro() + receivingAddressBean.getDetailedAddress();
                        mUserInfoTv.setText(String.format(Locale.getDefault(), "", userName, phone));
                        mUserAddressTv.setText(userAddress);
                    } else {// 隐藏收货地址布局
                        mUserAddressLayout.setVisibility(View.GONE);
                    }

                    // 购买的商品数据
                    buildOrderGoods(orderDetail);
                    // 物流信息
                    LogisticsInfo2 logisticsInfo = orderDetail.getLogistics();
                    if (logisticsInfo == null) {
                        mLineView.setVisibility(View.GONE);
                        mLogisticsLayout.setVisibility(View.GONE);
                    } else {
                        orderInfo.setLogisticsNum(logisticsInfo.getOrderLogistics());
                        // 进度
                        List<LogisticsInfo2.ProcessBean> process = logisticsInfo.getProcess();
                        mLineView.setVisibility(View.VISIBLE);
                        mLogisticsLayout.setVisibility(View.VISIBLE);
                        if (process != null && !process.isEmpty()) {
                            // The process list is reversed in place and its new first item is
                            // shown, which is the last entry the server sent. For example [a, b,
                            // c] becomes [c, b, a] and c is displayed.
                            Collections.reverse(process);
                            LogisticsInfo2.ProcessBean processBean = process.get(0);
                            mLogisticsInfoTv.setText(processBean.getAcceptStation());
                            mLogisticsTimeTv.setText(processBean.getAcceptTime());
                        } else {
                            // With logistics but no progress entries, a fixed message is shown
                            // together with the logistics creation time.
                            mLogisticsInfoTv.setText("您的订单开始处理");
                            String creatTime = logisticsInfo.getCreateTime();
                            mLogisticsTimeTv.setText(DateUtils.normalizeDateTime(creatTime));
                        }

                    }

                    // After the server data is in, the logistics dialog is bound again with the
                    // updated number and the goods list is replaced and refreshed from orderInfo.
                    if (orderInfo != null) {
                        OrderInfo.OrderGoods orderGoods = orderInfo.getGoodsList().get(0);
                        GoodsInfo goodsInfo = new GoodsInfo(orderGoods.getImage(),
                                orderGoods.getTitle(), orderGoods.getTrademark(), orderInfo.getLogisticsNum());
                        logisticsDialog.bindGoodsInfo(goodsInfo);

                        orderGoodsList.clear();
                        orderGoodsList.addAll(orderInfo.getGoodsList());
                        goodsAdapter.notifyDataSetChanged();
                    }

                    // 销售价
                    float purchasePrice = orderDetail.getPurchasePrice();
                    // This check picks between two format calls depending on whether the amount
                    // has a fractional part. For example 12.0f % 1 is 0.0 and takes the first
                    // branch, while 12.5f % 1 is 0.5 and takes the second.
                    boolean purchasePriceIsWhole = (purchasePrice % 1) == 0;
                    if (purchasePriceIsWhole) {
                        mOrderPriceAllTv.setText(String.format(Locale.getDefault(), "", purchasePrice));
                        mActualPriceTv.setText(String.format(Locale.getDefault(), "", purchasePrice));
                    } else {
                        mOrderPriceAllTv.setText(String.format(Locale.getDefault(), "", purchasePrice));
                        mActualPriceTv.setText(String.format(Locale.getDefault(), "", purchasePrice));
                    }
                    //商品价格
                    float totalPrice = orderDetail.getTotalPrice();
                    boolean totalPriceIsWhole = (totalPrice % 1) == 0;
                    if (totalPriceIsWhole) {
                        mOrderPriceTv.setText(String.format(Locale.getDefault(), "", totalPrice));
                    } else {
                        mOrderPriceTv.setText(String.format(Locale.getDefault(), "", totalPrice));
                    }

                    // A missing coupon amount is treated as 0. That counts as whole, so it takes
                    // the first format branch.
                    Float couponAmount = orderDetail.getCouponIdMoney();
                    if (couponAmount == null) {
                        couponAmount = 0f;
                    }
                    boolean couponAmountIsWhole = (couponAmount % 1) == 0;
                    if (couponAmountIsWhole) {
                        mOrderCouponsTv.setText(String.format(Locale.getDefault(), "", couponAmount));
                    } else {
                        mOrderCouponsTv.setText(String.format(Locale.getDefault(), "", couponAmount));
                    }


                    mCreateTimeTv.setText(formattedCreateTime);
                    // The payment time shows only its date part. The send and receive times are
                    // blanked below whatever the layout held.
                    String formattedPayTime = DateUtils.getDatePart(orderDetail.getPaymentTime());
                    mPaiedTimeTv.setText(formattedPayTime);
                    // 发货、收货时间不显示
                    mSendTimeTv.setText("");
                    mGetTimeTv.setText("");
                    // 订单编号
                    mOrderSerialTv.setText(orderDetail.getOrderNumber());
                }

            }

            @Override
            public void onError(Throwable t) {
                // On failure only the spinner is removed, and every detail view keeps its layout
                // default.
                LogUtils.logException(t);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Asks the server to send an SMS code for the chosen card's phone and number. A null result or
     * an error closes the code dialog, so the user has to pick the card again.
     */
    private void sendSmsCode(String cors) {
        Observable<CardSms> observable = orderApi.openUnionPaymentSms(cors, userToken, cardPhone, cardNum);
        Observer<CardSms> observer = new Observer<CardSms>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(CardSms cardSms) {
                if (cardSms != null) {
                    ToastUtils.showToast(context, "验证码发送成功");
                } else {
                    ToastUtils.showToast(context, "");
                    codeInputDialog.cancel();
                }

            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showRequestFailedToast(context);
                codeInputDialog.cancel();
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // 加载用户绑定的银行卡，用于选择进行支付
    private void loadPayTypes(String cors) {
        // 获取用户银行卡信息
        Observable<List<CardInfoBean>> observable = orderApi.getBankCards(cors, userToken);
        // Loads the bank cards bound to the user. The pay dialog is shown from onComplete, so it
        // opens only after the list has been rebuilt.
        Observer<List<CardInfoBean>> observer = new Observer<List<CardInfoBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onComplete() {
                payTypeDialog.show();
            }

            @Override
            public void onNext(List<CardInfoBean> cardInfoBeans) {
                // The list is rebuilt as WeChat, Alipay, then one entry per card. For example two
                // cards give four entries.
                if (cardInfoBeans != null) {
                    payTypes.clear();
                    PayType wxType = new PayType("", "WE_CHAT", "亿万用户的选择，更快更安全", R.mipmap.ic_pay_wechat);
                    PayType aliType = new PayType("", "", "",
                            R.mipmap.ic_pay_alipay);
                    payTypes.add(wxType);
                    payTypes.add(aliType);
                    for (CardInfoBean card : cardInfoBeans) {
                        payTypes.add(new PayType(card));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showToast(context, "");
                // 即使 获取银行卡信息 失败也可以使用其余通道支付
                payTypeDialog.show();
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 提交支付
     *
     * @param cors 凭证
     */
    private void submitPayment(String cors) {
        loadingDialog.show();
        // The body is a JSON object holding cardId and smsCode. For example cardId 7 and code
        // "123456" become {"cardId":7,"smsCode":"123456"}, and a null smsCode is left out by
        // Gson's default settings.
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("smsCode", smsCode);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The chosen type is sent along with the order id. The response is read as a raw JSON
        // string because its shape depends on the channel.
        Observable<String> observable = orderApi.payOrder(cors, userToken, orderId, payType, body);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(String responseJson) {
                loadingDialog.cancel();
                // 微信支付
                if (payType.equals("WE_CHAT")) {
                    // For WeChat the response's data object is copied field by field into a
                    // WxOrderInfo, which PayHelper.pay hands to the WeChat SDK with payCallback.
                    OrderWeChatResult result = gson.fromJson(responseJson, OrderWeChatResult.class);
                    OrderWeChatResult.DataBean data = result.getData();
                    WxPayManager wxPayManager = WxPayManager.getInstance(activity, "");
                    WxOrderInfo wxOrderInfo = new WxOrderInfo();
                    wxOrderInfo.setAppId(data.getAppId());
                    wxOrderInfo.setPartnerId(data.getPartnerId());
                    wxOrderInfo.setPrepayId(data.getPrepayId());
                    wxOrderInfo.setSign(data.getSign());
                    wxOrderInfo.setNonceStr(data.getNonceStr());
                    wxOrderInfo.setPackageValue(data.getPackageValue());
                    wxOrderInfo.setTimeStamp(data.getTimeStamp());
                    PayHelper.pay(wxPayManager, PersonalOrderInfoActivity.this.activity, wxOrderInfo, payCallback);
                }

                // 支付宝支付
                if (payType.equals("")) {
                    // The second branch reads the response's data as an order string for the
                    // Alipay payer. It uses the same callback, so it ends on the same success and
                    // failure screens.
                    OrderAlipayReuslt alipayReuslt = gson.fromJson(responseJson, OrderAlipayReuslt.class);
                    AlipayPayer alipayPayer = new AlipayPayer();
                    AlipayOrder alipayOrder = new AlipayOrder();
                    alipayOrder.setOrderString(alipayReuslt.getData());
                    PayHelper.pay(alipayPayer, PersonalOrderInfoActivity.this.activity, alipayOrder, payCallback);
                }

                // 银联支付
                if (payType.equals("UNION_PAY")) {
                    // A UNION_PAY card payment is finished on the server once it has the SMS code,
                    // so only a toast is shown here and payCallback is not involved.
                    ToastUtils.showToast(context, "");
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                // The stored code is cleared after a failure, so a later submit does not reuse it.
                smsCode = null;
                ToastUtils.showErrorToast(context, t);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadLogistics(String cors) {
        // Fetches fresh tracking data and opens the logistics dialog. It needs orderInfo with at
        // least one goods item for the header.
        Observable<LogisticsInfo2> observable = orderApi.getLogisticsInfo(cors, userToken, orderId);
        Observer<LogisticsInfo2> observer = new Observer<LogisticsInfo2>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(LogisticsInfo2 logisticsInfo) {
                if (logisticsInfo != null) {
                    LogisticsDialog logisticsDialog = LogisticsDialog.getInstance(context);
                    OrderInfo.OrderGoods orderGoods = orderInfo.getGoodsList().get(0);
                    String logisticsNum = logisticsInfo.getOrderLogistics();
                    String express = logisticsInfo.getExpress().getName();
                    // The dialog header shows the express name and number joined by a colon. For
                    // example name "X" and number "42" give "X:42".
                    GoodsInfo goodsInfo = new GoodsInfo(orderGoods.getImage(),
                            orderGoods.getTitle(), orderGoods.getTrademark(), express + ":" + logisticsNum);
                    logisticsDialog.bindGoodsInfo(goodsInfo);
                    List<LogisticsInfo2.ProcessBean> processBeans = logisticsInfo.getProcess();
                    logisticsDialog.updateProcesses(processBeans);
                    logisticsDialog.show();

                    mLineView.setVisibility(View.VISIBLE);
                    mLogisticsLayout.setVisibility(View.VISIBLE);
                    // Unlike loadOrderDetail, this path does not reverse the list. The summary row
                    // shows the first entry exactly as the server sent it.
                    if (processBeans != null && !processBeans.isEmpty()) {
                        LogisticsInfo2.ProcessBean processBean = processBeans.get(0);
                        mLogisticsInfoTv.setText(processBean.getAcceptStation());
                        mLogisticsTimeTv.setText(processBean.getAcceptTime());
                    } else {
                        mLogisticsInfoTv.setText("您的订单开始处理");
                        String creatTime = logisticsInfo.getCreateTime();
                        mLogisticsTimeTv.setText(DateUtils.normalizeDateTime(creatTime));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Joins each commodity with its matching goods entry by goods id to build the display rows,
     * then replaces orderInfo with a new OrderInfo holding all rows and the detail's id.
     */
    private void buildOrderGoods(PersonalOrderInfo orderDetail) {
        List<PersonalOrderInfo.CommodityBean> commodityBeans = orderDetail.getCommodity();
        List<PersonalOrderInfo.GoodsBean> goodsBeans = orderDetail.getGoods();
        // This local id shadows the field and comes from the detail response.
        int orderId = orderDetail.getId();
        List<OrderInfo.OrderGoods> orderGoodsList = new ArrayList<>();
        for (PersonalOrderInfo.CommodityBean commodityBean : commodityBeans) {
            PersonalOrderBean.ContentBean.CommodityBean.VoBean voBean = commodityBean.getVo();
            int id = voBean.getId();
            String productName = voBean.getProductName();
            float sellingPrice = voBean.getSellingPrice();
            float commission = -1;
            String spec = null;
            String image = null;
            int number = 1;

            for (PersonalOrderInfo.GoodsBean goodsBean : goodsBeans) {
                if (id == goodsBean.getGoodsId()) {
                    List<PersonalOrderBean.ContentBean.GoodsBean.SpecsBean> specsBeans = goodsBean.getSpecs();
                    StringBuilder specBuilder = new StringBuilder();
                    if (specsBeans != null && !specsBeans.isEmpty()) {
                        for (int j = 0; j < specsBeans.size(); j++) {
                            // Only the first two spec names are used, each followed by a space.
                            // For example ["Gold", "18K", "Large"] gives "Gold 18K ".
                            if (j <= 1) {
                                specBuilder.append(specsBeans.get(j).getName()).append(" ");
                            }
                        }
                    }
                    spec = specBuilder.toString();
                    number = goodsBean.getNumber();

                    // A stored distribution amount is used as-is. Otherwise the commission is
                    // rate[0] times distributionRatio times sellingPrice when there is no
                    // brokerage, for example 0.1 × 0.5 × 200 = 10. With a brokerage it is rate[0]
                    // times brokerage, for example 0.1 × 30 = 3. It is 0 when no rates exist.
                    Float distributionMoney = goodsBean.getDistributionMoney();
                    if (distributionMoney != null) {
                        commission = distributionMoney;
                    } else {
                        commission = 0;
                        Float brokerage = goodsBean.getBrokerage();
                        List<Float> commissionRates = goodsBean.getCommissionRate();
                        Float distributionRatio = goodsBean.getDistributionRatio();
                        if (brokerage == null) {
                            if (commissionRates != null && !commissionRates.isEmpty()) {
                                commission = commissionRates.get(0) * distributionRatio * sellingPrice;
                            }
                        } else {
                            if (commissionRates != null && !commissionRates.isEmpty()) {
                                commission = commissionRates.get(0) * brokerage;
                            }
                        }
                    }
                    break;
                } else {
                    // Each non-matching goods entry resets commission to -1. The match breaks the
                    // loop, so -1 survives only when no entry matches or the goods list is empty.
                    commission = -1;
                }
            }

            // The -1 marker selects the commodity's own fallback: firstLevel times sellingPrice
            // times its distributionRatio, for example 0.1 × 200 × 0.5 = 10.
            if (commission == -1) {
                float distributionRatio = voBean.getDistributionRatio();
                commission = voBean.getFirstLevel() * sellingPrice * distributionRatio;
            }

            List<PersonalOrderBean.ContentBean.CommodityBean.VoBean.OuterLinksBean> outerLinks = voBean.getOuterLinks();
            if (outerLinks != null && !outerLinks.isEmpty()) {
                // The image is the first outer link of type 1. Without one, image stays null.
                List<PersonalOrderBean.ContentBean.CommodityBean.VoBean.OuterLinksBean> imgLinks = Stream.of(outerLinks)
                        .filter(outerLinksBean -> outerLinksBean.getType() == 1)
                        .toList();
                if (imgLinks != null && !imgLinks.isEmpty()) {
                    image = imgLinks.get(0).getImgUrl();
                }
            }
            String trademark = voBean.getBrandName();
            String productNumber = voBean.getProductNumber();

            orderGoodsList.add(new OrderInfo.OrderGoods(id, image, trademark, productName, spec, number, commission, sellingPrice, productNumber));
            // The new OrderInfo is built when the list has one row per commodity, that is after
            // the last commodity. If there are no commodities, orderInfo is left unchanged.
            if (orderGoodsList.size() == commodityBeans.size()) {
                orderInfo = new OrderInfo(orderId, null, null, null, -1, orderGoodsList);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
