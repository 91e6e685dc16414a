/*
 * Takes a new password entered twice and submits it as a first-time setup or as a reset, picked by
 * the set_pwd_type extra. The confirm button checks the fields, disables itself behind a loading
 * drawable, and fetches a token from CorsConfigLoader before either request is sent. Both outcomes
 * log the user straight in: the returned login info is saved and MainActivity opens on a cleared
 * task. is_register is added only for setup, and failures log the error, show a toast and restore
 * the button.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.LoginInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LoadingIndicatorUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

/** 设置新密码 */
public class SetPasswordActivity extends BaseActivity {

  @BindView(R.id.et_password_new)
  EditText mNewPwdEt;

  @BindView(R.id.et_password_confirm)
  EditText mConfirmPwdEt;

  @BindView(R.id.tv_confirm_btn)
  TextView mConfirmBtn;

  /**
   * 2 selects register; any other value selects resetPassword.
   */
  private int setPwdType;
  private String phoneNum;
  private String verificationCode;
  private String newPassword;
  private ApiService memberApi;
  private String userToken;
  private Circle loadingDrawable;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // A missing extra defaults to 2, which means setup.
    setPwdType = intent.getIntExtra("set_pwd_type", 2);
    phoneNum = intent.getStringExtra("phone_num");
    verificationCode = intent.getStringExtra("verification_code");
    // The stored token is passed as the account name to the setup request.
    userToken = UserDaoHelper.getToken();
    memberApi = HttpManager.getInstance().getApiService();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_set_password;
  }

  @OnClick(R.id.tv_confirm_btn)
  public void setNewPwd() {
    // Saved in a field for resetPassword, which runs later, after the token request returns.
    newPassword = mNewPwdEt.getText().toString().trim();
    String confirmPwd = mConfirmPwdEt.getText().toString().trim();
    // Trimming comes first, so fields holding only spaces are treated as empty.
    if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPwd)) {
      ToastUtils.showToast(context, "密码不能为空");
      return;
    }
    if (!newPassword.equals(confirmPwd)) {
      ToastUtils.showToast(context, "输入的密码不同");
      return;
    }
    // Blocks repeat taps while requests run; each request callback re-enables the button.
    mConfirmBtn.setClickable(false);
    loadingDrawable = LoadingIndicatorUtils.createIndicator(context);
    mConfirmBtn.setCompoundDrawables(loadingDrawable, null, null, null);
    fetchCorsToken();
  }

  /** 调用重设密码接口 */
  private void resetPassword(String corsToken) {
    // The phone number and code come from the intent; the password is the value saved at the last
    // tap.
    io.reactivex.Observable<LoginInfo> observable = memberApi.retrievePassword(
        corsToken, phoneNum, true, newPassword, verificationCode);
    io.reactivex.Observer<LoginInfo> observer = new io.reactivex.Observer<LoginInfo>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(LoginInfo loginInfo) {
        // The reset result is saved as the current login, so the user lands on MainActivity
        // without logging in again.
        if (loginInfo != null) {
          // 登录后,跳转到首页界面
          UserDaoHelper.save(loginInfo);
          // NEW_TASK with CLEAR_TASK removes every earlier screen from the back stack.
          ActivityJumper.with(context, MainActivity.class)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .startAndFinish();
        }
        // Restores the button even when the body is null, after any navigation has started.
        mConfirmBtn.setClickable(true);
        loadingDrawable.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showErrorToast(context, e);
        mConfirmBtn.setClickable(true);
        loadingDrawable.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override
      public void onComplete() {
      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /** 调用注册接口 */
  private void register(String corsToken) {
    // Re-reads the field rather than using newPassword, so later edits to the field would be sent
    // here.
    String password = mNewPwdEt.getText().toString().trim();
    io.reactivex.Observable<LoginInfo> observable = memberApi.setPassword(corsToken, userToken, password, true);
    io.reactivex.Observer<LoginInfo> observer = new io.reactivex.Observer<LoginInfo>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(LoginInfo loginInfo) {
        if (loginInfo != null) {
          // 登录后,跳转到首页界面
          UserDaoHelper.save(loginInfo);
          // Only this path adds is_register, which tells MainActivity apart from a reset.
          ActivityJumper.with(context, MainActivity.class)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .putExtra("is_register", true)
              .startAndFinish();
        }
        mConfirmBtn.setClickable(true);
        loadingDrawable.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showErrorToast(context, e);
        mConfirmBtn.setClickable(true);
        loadingDrawable.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override
      public void onComplete() {
      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void fetchCorsToken() {
    String requestUrl = "https://test.member.example";
    CorsConfigLoader corsTokenLoader = CorsConfigLoader.create(requestUrl, new CorsConfigLoader.CorsConfigCallback() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onSuccess(CorsBean corsBean) {
        if (corsBean != null) {
          String corsToken = corsBean.getToken();
          // set_pwd_type is read only here, once the token is known.
          if (setPwdType == 2) {
            register(corsToken);
          } else {
            resetPassword(corsToken);
          }
        } else {
          mConfirmBtn.setClickable(true);
          loadingDrawable.stop();
          mConfirmBtn.setCompoundDrawables(null, null, null, null);
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showRequestFailedToast(context);
        mConfirmBtn.setClickable(true);
        loadingDrawable.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }
    });
    // Starts the loader; its callbacks above choose and run the request.
    corsTokenLoader.deliverDefaultCors();
  }
}
