/*
 * Takes a new password entered twice and submits it either as a first-time password setup or as a
 * password reset, chosen by the set_pwd_type extra. A click on the confirm button checks the two
 * fields, disables the button, shows a loading drawable on it, and fetches a token from
 * CorsConfigLoader. The member API request runs only when that token arrives. A successful setup
 * saves the returned login info and opens MainActivity with is_register set. A successful reset
 * wipes every DAO table and all preferences and sends the user back to LoginActivity.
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
import club.gallator.zhubao.app.JewelleryApp;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.LoginInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LoadingIndicatorUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import org.greenrobot.greendao.AbstractDao;

/**
 * 设置新密码
 */
public class SetNewPwdActivity extends BaseActivity {

  @BindView(R.id.et_password_new)
  EditText mNewPwdEt;

  @BindView(R.id.et_password_confirm)
  EditText mConfirmPwdEt;

  @BindView(R.id.tv_confirm_btn)
  TextView mConfirmBtn;

  /**
   * 2 selects the setup request (register); any other value selects resetPassword.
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
    // A missing extra defaults to 2, so the register path runs.
    setPwdType = intent.getIntExtra("set_pwd_type", 2);
    phoneNum = intent.getStringExtra("phone_num");
    verificationCode = intent.getStringExtra("verification_code");
    // The stored token is used as the account name for the setup request.
    userToken = UserDaoHelper.getToken();
    memberApi = HttpManager.getInstance().getApiService();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_set_new_pwd;
  }

  @OnClick(R.id.tv_confirm_btn)
  public void setNewPwd() {
    // Kept in a field because resetPassword reads it later, once the token request returns.
    newPassword = mNewPwdEt.getText().toString().trim();
    String confirmPwd = mConfirmPwdEt.getText().toString().trim();
    // Both values are trimmed first, so input made only of spaces counts as empty.
    if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPwd)) {
      ToastUtils.showToast(context, "密码不能为空");
      return;
    }
    if (!newPassword.equals(confirmPwd)) {
      ToastUtils.showToast(context, "输入的密码不同");
      return;
    }
    // Disabling clicks stops a second tap from starting another token request while this one runs;
    // the request callbacks turn clicks back on.
    mConfirmBtn.setClickable(false);
    loadingDrawable = LoadingIndicatorUtils.createIndicator(context);
    mConfirmBtn.setCompoundDrawables(loadingDrawable, null, null, null);
    fetchCorsToken();
  }

  /** 调用重设密码接口 */
  private void resetPassword(String corsToken) {
    // The phone number and verification code come from the intent; newPassword is the value saved
    // at the last confirm tap.
    io.reactivex.Observable<LoginInfo> observable = memberApi.retrievePassword(
        corsToken, phoneNum, true, newPassword, verificationCode);
    io.reactivex.Observer<LoginInfo> observer = new io.reactivex.Observer<LoginInfo>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(LoginInfo loginInfo) {
        if (loginInfo != null) {
          // 修改密码后,需要重新登录
          ToastUtils.showToast(context, "修改成功，请重新登录");
          // Every table in the DAO session is emptied and all preferences are cleared, so no data
          // from the earlier session survives the reset.
          for (AbstractDao dao : JewelleryApp.getDaoSession().getAllDaos()) {
            dao.deleteAll();
          }
          PrefsUtils.clear(context);
          // 设置不为第一次启动
          PrefsUtils.put(context, "isFirstLaunch", false);
          // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back cannot return to
          // screens of the old session.
          ActivityJumper.with(context, LoginActivity.class)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .startAndFinish();
        }
        // The button is restored whether or not a body came back, after the navigation call.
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
    // Reads the field again instead of newPassword; both hold the same trimmed text unless the
    // field changed after the tap.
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
          // is_register is added only on this path, not after a reset.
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
          // The type is checked only here, after the token arrives, so both requests share one
          // token fetch.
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
    // Starts the loader; the callbacks above run on its result and add its handle to disposables.
    corsTokenLoader.deliverDefaultCors();
  }
}
