/*
 * Shows the detail screen for one order. The order passed in through the launching Intent fills
 * the status text, the order time and the goods list straight away. A token request, followed by a
 * personal-order call, fills the create and payment times and the buyer's avatar and name. The
 * goods list is one list object: initOrderList hands it to the adapter, and bindOrderData later
 * clears and refills it. Both network callbacks put their Disposable in the inherited disposables
 * container, and the order call stops the loading spinner once it responds or fails.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.OrderGoodsAdapter2;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.MemberOrder2;
import club.gallator.zhubao.bean.PersonalOrderInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.fragment.GuessFragment;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;//标题
    @BindView(R.id.fl_guess)
    FrameLayout mGuessLayout;
    /// 订单基本信息
    @BindView(R.id.iv_order_user_avatar)
    RoundedImageView mAvatarView;//头像
    @BindView(R.id.tv_order_user_name)
    TextView mUsernameTv;//用户名
    /**
     * Filled from the intent's order time, not from the network response.
     */
    @BindView(R.id.tv_order_time)
    TextView mOrderTimeTv;
    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTv;
    @BindView(R.id.tv_order_time_create)
    TextView mCreateTimeTv;
    @BindView(R.id.tv_order_time_pay)
    TextView mPaiedTimeTv;
    /**
     * The send and receive time views are blanked by the network response, and nothing shown here
     * gives them a value.
     */
    @BindView(R.id.tv_order_time_send)
    TextView mSendTimeTv;
    @BindView(R.id.tv_order_time_get)
    TextView mGetTimeTv;
    /**
     * Stopped and hidden by the order call on either a response or an error, or when the token
     * request fails.
     */
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    @BindView(R.id.rv_order_list)
    RecyclerView mOrderListView;//订单商品列表
    /**
     * Always hidden by bindOrderData.
     */
    @BindView(R.id.tv_order_commission)
    TextView mCommissionTv;//佣金


    /// 订单商品列表
    private OrderGoodsAdapter2 goodsAdapter;
    /**
     * Created in onCreate before initOrderList gives it to the adapter; bindOrderData clears and
     * refills this same object and then notifies the adapter.
     */
    private List<MemberOrder2.GoodsBean> goodsList;
    /**
     * Read from the "order_info" parcelable extra; bindOrderData dereferences it, so it must be
     * non-null by then.
     */
    private MemberOrder2 orderInfo;
    /**
     * Taken from orderInfo in onCreate and sent as the order id in the detail request.
     */
    private int orderId;

    /**
     * Requests the personal order detail using the token from requestToken, the stored user token
     * from UserDaoHelper and orderId. It is reached only through the token callback, after
     * onCreate has set orderId.
     */
    private void loadOrderInfo(String token) {
        Observable<PersonalOrderInfo> orderObservable = HttpManager.getInstance().getApiService().getPersonalOrderInfo(token, UserDaoHelper.getToken(), orderId);
        Observer<PersonalOrderInfo> observer = new Observer<PersonalOrderInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the inherited disposables container alongside the token request's
                // Disposable.
                disposables.add(d);
            }

            @Override
            public void onNext(PersonalOrderInfo value) {
                // The spinner is stopped before the null check, so even a null response ends the
                // loading state while leaving the text views untouched.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (value != null) {
                    String createTime = DateUtils.normalizeDateTime(value.getCreateTime());
                    mCreateTimeTv.setText(createTime);
                    String paidTime = DateUtils.normalizeDateTime(value.getPaymentTime());
                    mPaiedTimeTv.setText(paidTime);
                    // This response carries no send or receive time, so both views are set to
                    // empty text.
                    mSendTimeTv.setText("");
                    mGetTimeTv.setText("");
                    // value.getUser() is dereferenced twice here, so the response must carry a
                    // user.
                    ImageLoader.loadObjectWithOptions(context, value.getUser().getHeadPortrait(), ImageLoader.avatarOptions(), mAvatarView);
                    mUsernameTv.setText(value.getUser().getName());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is only logged and the spinner cleared; views already
                // filled by bindOrderData keep their text.
                LogUtils.logException(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };
        orderObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /// 请求token
    private void requestToken() {
        // Obtains a CorsBean whose token must be known before loadOrderInfo can build its request.
        CorsConfigLoader.create("https://test.mall-order.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean cors) {
                // A null CorsBean skips the detail request entirely.
                if (cors != null) {
                    String token = cors.getToken();
                    loadOrderInfo(token);
                } else {
                    mAnimationView.getIndeterminateDrawable().stop();
                    mAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged and the spinner cleared, and no detail request follows.
                LogUtils.logException(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        }).deliverDefaultCors();
    }

    /**
     * Adds a GuessFragment into the fl_guess container, marking it user-visible before the
     * transaction is committed.
     */
    private void showGuessFragment() {
        LazyLoadFragment lazyLoadFragment = new GuessFragment();
        lazyLoadFragment.setUserVisibleHint(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_guess, lazyLoadFragment).commit();
    }

    private void initOrderList() {
        mOrderListView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given goodsList itself, so goodsList must already exist here.
        goodsAdapter = new OrderGoodsAdapter2(context, goodsList);
        mOrderListView.setAdapter(goodsAdapter);

    }

    /**
     * Fills the status, order time and goods from orderInfo without any network call. It needs
     * orderInfo, goodsList and goodsAdapter to be set, so it runs last in onCreate.
     */
    private void bindOrderData() {
        // Clearing first means a repeated call replaces the goods rather than appending
        // duplicates.
        goodsList.clear();
        String orderStatus = orderInfo.getStatus();
        // -1 marks a status string that matches no case below. A null status would make the String
        // switch throw NullPointerException.
        int status = -1;
        switch (orderStatus) {
            case "PAYMENT":
                status = 0;
                break;
            case "TO_BE_RECEIVED":
                status = 1;
                break;
            case "WAIT_PAYMENT":
                status = 2;
                break;
            case "TO_BE_EVALUATED":
                status = 3;
                break;
            case "COMPILE":
                status = 4;
                break;
        }
        String statusStr;
        // Codes 3, 4 and -1 all fall to default, so TO_BE_EVALUATED, COMPILE and any unknown
        // status show the same success text. For example, WAIT_PAYMENT maps to 2 and shows the
        // unpaid text.
        switch (status) {
            case 0:
                statusStr = "买家已付款";
                break;
            case 1:
                statusStr = "卖家已发货";
                break;
            case 2:
                statusStr = "买家未付款";
                break;
            default:
                statusStr = "交易成功";
                break;
        }
        mOrderStatusTv.setText(statusStr);
        // This time comes from the intent's order, unlike the create and pay times set by
        // loadOrderInfo.
        mOrderTimeTv.setText(orderInfo.getTime());
        List<MemberOrder2.GoodsBean> goodsBeans = orderInfo.getGoods();
        // getGoods() must return a non-null list, because ArrayList.addAll throws on null.
        goodsList.addAll(goodsBeans);
        goodsAdapter.notifyDataSetChanged();
        mCommissionTv.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views, starting with mTitleBar, are used right after this call, so they must
        // be bound by the time it returns.
        super.onCreate(savedInstanceState);
        // Must exist before initOrderList passes it to the adapter.
        goodsList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("page_title");
            mTitleBar.setTitle(title);
            // orderId is read from orderInfo at once, so whenever an Intent is present it must
            // carry the "order_info" extra.
            orderInfo = intent.getParcelableExtra("order_info");
            orderId = orderInfo.getOrderId();
        }
        // Order matters: the adapter must exist before bindOrderData notifies it. requestToken
        // starts the network path whose callbacks fill the remaining views, while bindOrderData
        // fills the intent-based views now.
        initOrderList();
        requestToken();
        bindOrderData();
    }


}
