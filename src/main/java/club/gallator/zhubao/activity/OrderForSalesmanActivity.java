/*
 * Shows one order to a salesman from a pickup code passed in the intent and lets them confirm the
 * pickup. Both actions first obtain a token through CorsConfigLoader in dispatchOrderAction, which
 * then calls loadOrderInfo for 0x506 or pickUpOrder for 0x505 with that token. onCreate starts the
 * detail load, and the confirm button starts the pickup. Each request runs on the IO scheduler, is
 * delivered on the main thread and has its Disposable added to the base class's disposables. A
 * non-null pickup reply opens PickUpSuccessActivity.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.PersonalOrderInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class OrderForSalesmanActivity extends BaseActivity {

  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;

  @BindView(R.id.iv_order_user_avatar)
  RoundedImageView mUserAvatarView;
  @BindView(R.id.tv_order_user_name)
  TextView mUserNameTv;
  @BindView(R.id.tv_order_time)
  TextView mOrderTimeTv;
  @BindView(R.id.tv_order_status)
  TextView mOrderStatusTv;
  @BindView(R.id.tv_order_get_time)
  TextView mOrderGetTimeTv;


  @BindView(R.id.tv_order_user_info)
  TextView mUserInfoTv;
  @BindView(R.id.tv_order_user_address)
  TextView mUserAddressTv;
  @BindView(R.id.cl_user_address)
  ConstraintLayout mUserAddressLayout;


  @BindView(R.id.rv_goods_list)
  RecyclerView mGoodsListView;


  @BindView(R.id.tv_order_price)
  TextView mPriceTv;
  @BindView(R.id.tv_order_coupons)
  TextView mCouponsTv;
  @BindView(R.id.tv_order_price_all)
  TextView mPriceAllTv;
  @BindView(R.id.tv_order_price_actual)
  TextView mPriceActualTv;

  @BindView(R.id.tv_order_time_create)
  TextView mCreateTimeTv;
  @BindView(R.id.tv_order_confirm_btn)
  TextView mOrderConfirmBtn;


  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;

  /**
   * The pickup code the screen is started with ("pickup_code"), sent with the pickup request.
   */
  private String pickupCode;
  /**
   * Sent to look up the order: the same pickup code, as a number.
   */
  private int pickupCodeNumber;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra yields 0, so the pickup code then becomes "0".
    pickupCodeNumber = getIntent().getIntExtra("pickup_code", 0);
    // Both fields hold the same number; pickUpGoods takes the string form.
    pickupCode = String.valueOf(pickupCodeNumber);
    // The details load as soon as the screen is created.
    dispatchOrderAction(0x506);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_for_salesman;
  }

  @OnClick(R.id.tv_order_confirm_btn)
  public void onOrderConfirm() {
    // Each tap fetches a fresh token before the pickup request is sent.
    dispatchOrderAction(0x505);
  }

  // 0x506: 加载订单详情, 0x505: 确认提货
  private void dispatchOrderAction(final int orderAction) {
    // The token is used only when the callback's result is non-null; an action other than 0x506 or
    // 0x505 gets a token and does nothing with it.
    CorsConfigLoader
            .create("https://test.mall-order.example", new CorsConfigLoader.CorsConfigCallback() {
              @Override
              public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
              }

              @Override
              public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                  final String corsToken = corsBean.getToken();
                  if (orderAction == 0x506) {
                    loadOrderInfo(corsToken);
                  }
                  if (orderAction == 0x505) {
                    pickUpOrder(corsToken);
                  }

                }

              }

              @Override
              public void onError(Throwable e) {
                // A token failure stops the spinner and shows the error, because neither request
                // will run.
                LogUtils.logException(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                ToastUtils.showErrorToast(context, e);
              }
            })
            .deliverDefaultCors();
  }

  private void loadOrderInfo(final String corsToken) {
    Observable<PersonalOrderInfo> observable = HttpManager.getInstance().getApiService()
            .getOrderInfo(corsToken,
                    UserDaoHelper.getToken(), pickupCodeNumber);

    Observer<PersonalOrderInfo> observer = new Observer<PersonalOrderInfo>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onNext(PersonalOrderInfo orderInfo) {
        // The spinner is hidden before the null check, so it also goes away when no order comes
        // back.
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);

        if (orderInfo != null) {
          mOrderStatusTv.setText("正在交易");
          String normalIsoDateTime = orderInfo.getCreateTime();
          // The raw create time feeds two views: the value from getDatePart goes to the header
          // time, and the normalized value goes to the creation time at the bottom.
          String normalIsoDateTimeFixed = DateUtils.normalizeDateTime(normalIsoDateTime);

          String normalIsoDate = DateUtils.getDatePart(normalIsoDateTime);

          mOrderTimeTv.setText(normalIsoDate);


          PersonalOrderInfo.ReceivingAddressBean receivingAddressBean = orderInfo
                  .getReceivingAddress();

          if (receivingAddressBean != null) {

            String receiverName = receivingAddressBean.getName();
            String receiverPhone = receivingAddressBean.getPhone();

            // The intro and the detailed address are joined with no separator.
            String fullAddress = receivingAddressBean.getFullAddressIntro() +
                    receivingAddressBean.getDetailedAddress();


            mUserInfoTv.setText(String.format(Locale.getDefault(),
                    "收货人:%s %s", receiverName, receiverPhone));

            mUserAddressTv.setText(fullAddress);

          }


          double purchasePrice = orderInfo.getPurchasePrice();

          // Whole amounts drop the decimals, so 128.0 shows as ¥128 and 99.5 as ¥99.50; the
          // default locale decides the decimal mark. The same amount fills the price, total and
          // paid fields.
          if (purchasePrice % 1 == 0) {
            mPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", purchasePrice));
            mPriceAllTv.setText(String.format(Locale.getDefault(), "¥%.0f", purchasePrice));
            mPriceActualTv.setText(String.format(Locale.getDefault(), "¥%.0f", purchasePrice));
          } else {
            mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", purchasePrice));
            mPriceAllTv.setText(String.format(Locale.getDefault(), "¥%.2f", purchasePrice));
            mPriceActualTv.setText(String.format(Locale.getDefault(), "¥%.2f", purchasePrice));
          }


          Float couponPrice = orderInfo.getCouponIdMoney();

          // A missing coupon amount is shown as -¥0.
          if (couponPrice == null) {
            couponPrice = 0f;
          }

          if (couponPrice % 1 == 0) {
            mCouponsTv.setText(String.format(Locale.getDefault(), "-¥%.0f", couponPrice));
          } else {
            mCouponsTv.setText(String.format(Locale.getDefault(), "-¥%.2f", couponPrice));
          }


          mCreateTimeTv.setText(normalIsoDateTimeFixed);
        }
      }

      @Override
      public void onError(Throwable e) {
        // Load failures are only logged; unlike a token failure, they show no toast.
        LogUtils.logException(e);
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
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


  private void pickUpOrder(final String corsToken) {

    // The pickup request sends the code as a string, while the detail request sends it as an int.
    Observable<PersonalOrderInfo> observable = HttpManager.getInstance().getApiService()
            .pickUpGoods(corsToken,
                    UserDaoHelper.getToken(), pickupCode);

    Observer<PersonalOrderInfo> observer = new Observer<PersonalOrderInfo>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onNext(PersonalOrderInfo orderInfo) {

        // Only a non-null reply counts as success, and it opens PickUpSuccessActivity through
        // startAndFinish.
        if (orderInfo != null) {
          // 跳转提货成功提示
          ActivityJumper.with(context, PickUpSuccessActivity.class)
                  .startAndFinish();
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);

        // Failures are logged and shown as a toast; nothing else changes, so the confirm button
        // can be tapped again.
        ToastUtils.showErrorToast(context, e);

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
