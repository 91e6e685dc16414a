/*
 * Drives a login screen that signs a user in by account and password, by phone number and SMS
 * code, or through a social account authorised via UMShareAPI. Every server call first goes
 * through fetchTokenAndLogin, which loads a token from CorsConfigLoader and then, based on an
 * integer type, calls sendSmsCode, doLogin or thirdPartyLogin with it. The login request that
 * doLogin sends follows the visibility of mCodeBtn, which the mode toggle in clickListener sets
 * together with loginMode. On submit the login button is disabled and given a loading drawable,
 * and the login observers restore it; the SMS button is locked by a countdown that resetCodeButton
 * undoes. On success the returned LoginInfo is saved through UserDaoHelper before the user moves
 * on.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.LoginInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.LoadingIndicatorUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.Locale;
import java.util.Map;

import retrofit2.HttpException;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText mUsernameEt;
    @BindView(R.id.et_password)
    EditText mPasswordEt;
    @BindView(R.id.tv_code_btn)
    TextView mCodeBtn;
    @BindView(R.id.et_verification_code)
    EditText mCodeEt;
    @BindView(R.id.tv_code_login_btn)
    TextView mLoginModeBtn;
    @BindView(R.id.tv_login)
    TextView mLoginBtn;

    /**
     * Length of the SMS resend lock in seconds; startCountDown turns it into milliseconds, and
     * every path that ends or aborts the countdown sets it back to 60.
     */
    int countdownSeconds = 60;

    /**
     * Values passed to fetchTokenAndLogin; besides these two, 4 means an SMS-code login and 5 a
     * social-account login, so a new type must not reuse 1, 2, 4 or 5.
     */
    private static final int LOGIN_MODE_PASSWORD = 1;
    private static final int LOGIN_MODE_CODE = 2;

    private static final String PASSWORD_LOGIN_LABEL = "账号密码登录";
    private static final String CODE_LOGIN_LABEL = "验证码登录";

    /**
     * Read only by the tv_login branch to choose which fields to validate; doLogin itself looks at
     * mCodeBtn visibility, so the toggle must keep both in step.
     */
    private int loginMode = LOGIN_MODE_PASSWORD;

    /**
     * Held so that onDestroy and a failed SMS send can cancel a running countdown; null until the
     * first code request.
     */
    private CountDownTimer countDownTimer;
    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({
            R.id.tv_code_btn,
            R.id.tv_code_login_btn,
            R.id.tv_login,
            R.id.tv_register,
            R.id.tv_forget_pwd_btn,
            R.id.tv_term_service,
            R.id.tv_term_privacy,
            R.id.tv_login_wechat,
            R.id.tv_login_qq,
            R.id.tv_login_sina
    })
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_code_btn:
                // The number is trimmed and validated before anything else, so an invalid number
                // neither locks the button nor requests a code.
                if (!checkPhoneInput(mUsernameEt.getText().toString().trim())) return;
                // The countdown starts before the token and SMS requests return; if the send
                // fails, sendSmsCode resets the button so the user can try again at once.
                startCountDown();
                fetchTokenAndLogin(LOGIN_MODE_CODE);
                break;
            case R.id.tv_code_login_btn:
                // The toggle's label names the mode it switches to, so the label text, not
                // loginMode, decides the direction: a label equal to PASSWORD_LOGIN_LABEL means
                // code mode is showing and the tap moves to password mode.
                if (PASSWORD_LOGIN_LABEL.equals(mLoginModeBtn.getText().toString())) {
                    loginMode = LOGIN_MODE_PASSWORD;
                    // The username is cleared because the two modes expect different input (free
                    // text versus a phone number), and a value typed for one would fail the
                    // other's checks.
                    mUsernameEt.setText("");
                    mUsernameEt.setInputType(InputType.TYPE_CLASS_TEXT);
                    mUsernameEt.setHint("请输入账号");
                    mLoginModeBtn.setText(CODE_LOGIN_LABEL);
                    mPasswordEt.setVisibility(View.VISIBLE);
                    mCodeEt.setVisibility(View.GONE);
                    mCodeBtn.setVisibility(View.GONE);
                } else {
                    loginMode = LOGIN_MODE_CODE;
                    mUsernameEt.setText("");
                    mUsernameEt.setInputType(InputType.TYPE_CLASS_PHONE);
                    mUsernameEt.setHint("请输入手机号");
                    mLoginModeBtn.setText(PASSWORD_LOGIN_LABEL);
                    mCodeEt.setVisibility(View.VISIBLE);
                    mCodeBtn.setVisibility(View.VISIBLE);
                    mPasswordEt.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_login:
                String username;
                // Empty fields stop here with a toast, before any token is fetched or the button
                // is disabled.
                if (loginMode == LOGIN_MODE_PASSWORD){
                    username = mUsernameEt.getText().toString();
                    String password = mPasswordEt.getText().toString();
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                        ToastUtils.showToast(context, "账号密码不能为空");
                        return;
                    }
                    fetchTokenAndLogin(LOGIN_MODE_PASSWORD);
                } else {
                    username = mUsernameEt.getText().toString();
                    String smsCode = mCodeEt.getText().toString();
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(smsCode)) {
                        ToastUtils.showToast(context, "账号或验证码不能为空");
                        return;
                    }
                    // Unlike the code-button path, the username here is not trimmed, so
                    // surrounding spaces make the phone pattern fail.
                    if (!checkPhoneInput(username)) return;
                    // Type 4 reaches doLogin just as type 1 does; doLogin picks the SMS endpoint
                    // because mCodeBtn is visible in this mode.
                    fetchTokenAndLogin(4);
                }
                // The token fetch is asynchronous, so these lines run before any result arrives;
                // the button stays unclickable until doLogin or a failed token fetch re-enables it
                // and stops loadingDrawable.
                mLoginBtn.setClickable(false);
                loadingDrawable = LoadingIndicatorUtils.createIndicator(context);
                mLoginBtn.setCompoundDrawables(loadingDrawable, null, null, null);
                break;
            case R.id.tv_register:
                ActivityJumper
                        .with(context, RegisterActivity.class)
                        .start();
                break;
            case R.id.tv_forget_pwd_btn:
                ActivityJumper
                        .with(context, GetPasswordActivity.class)
                        .start();
                break;
            case R.id.tv_term_service:
                ActivityJumper
                        .with(context, TermActivity.class)
                        .putExtra("type_term", 1)
                        .start();
                break;
            case R.id.tv_term_privacy:
                ActivityJumper
                        .with(context, TermActivity.class)
                        .putExtra("type_term", 2)
                        .start();
                break;
            case R.id.tv_login_wechat:
                shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, shareAuthListener);
                break;
            case R.id.tv_login_qq:
                shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, shareAuthListener);
                break;
            case R.id.tv_login_sina:
                shareApi.getPlatformInfo(this, SHARE_MEDIA.SINA, shareAuthListener);
                break;
        }
    }

    /**
     * Created on each login submit and stopped by doLogin's callbacks, so it must be assigned
     * before those callbacks run.
     */
    private Circle loadingDrawable;

    private UMShareAPI shareApi;
    /**
     * Maps a finished social authorisation to the platformType and openId fields, then starts the
     * token fetch with type 5 so thirdPartyLogin can use them.
     */
    private UMAuthListener shareAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.WEIXIN))
                platformType = "WE_CHAT";

            if (platform.equals(SHARE_MEDIA.SINA))
                platformType = "MICRO_BLOG";

            if (platform.equals(SHARE_MEDIA.QQ))
                platformType = "QQ";

            // The open id is read from "openid" when that key is present and from "uid" otherwise;
            // if neither key is present, openId becomes null.
            if (data.containsKey("openid"))
                openId = data.get("openid");
            else
                openId = data.get("uid");

            fetchTokenAndLogin(5);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            LogUtils.logException(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            ToastUtils.showToast(context, "cancel");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI is what lets an authorisation that returns through
        // another activity reach shareAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = HttpManager.getInstance().getApiService();
        UMShareConfig config = new UMShareConfig();
        // The shared config is set in onCreate so it applies to any later authorisation on this
        // screen.
        config.isNeedAuthOnGetUserInfo(true);
        shareApi = UMShareAPI.get(context);
        shareApi.setShareConfig(config);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer from ticking into the views of a destroyed activity.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Sends the login request with the fetched token and routes the user based on the result. The
     * mode is read from mCodeBtn visibility: GONE means password login and VISIBLE means SMS-code
     * login. The fields are read and checked again here, since they may have changed while the
     * token was loading.
     */
    private void doLogin(String token) {
        final String username = mUsernameEt.getText().toString();
        final String password = mPasswordEt.getText().toString();
        // In password mode an empty field stops the login with a toast; the else branch covers
        // every other case, including code mode.
        if (mCodeBtn.getVisibility() == View.GONE && (TextUtils.isEmpty(username)
                || TextUtils.isEmpty(password))) {
            ToastUtils.showToast(LoginActivity.this.context, "账号密码不能为空");
            restoreLoginButton();
            return;
        } else {
            // Both apiService login calls are made below; only the one that matches the current
            // mode is given the observer at the end.
            io.reactivex.Observable<LoginInfo> passwordLogin = apiService.loginWithPassword(token, username, password);
            String smscode = mCodeEt.getText().toString();
            // Code mode requires a non-empty username and code and a valid phone number before the
            // SMS-code request is used.
            if (mCodeBtn.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(smscode)) {
                    ToastUtils.showToast(context, "手机号或验证码不能为空");
                    restoreLoginButton();
                    return;
                }
                if (!checkPhoneInput(username)) {
                    restoreLoginButton();
                    return;
                }
            }
            io.reactivex.Observable<LoginInfo> codeLogin = apiService.loginWithCode(token, username, smscode);
            io.reactivex.Observer<LoginInfo> observer = new io.reactivex.Observer<LoginInfo>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(LoginInfo loginInfo) {
                    // A null LoginInfo skips saving and navigation but still restores the login
                    // button below.
                    if (loginInfo != null) {
                        UserDaoHelper.save(loginInfo);
                        // Password logins go straight to MainActivity; the two flags start it as a
                        // new task and clear the existing one, so pressing back does not return to
                        // the login screen.
                        if (mCodeBtn.getVisibility() == View.GONE) {
                            ActivityJumper.with(LoginActivity.this.context, MainActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .startAndFinish();
                        } else {
                            // An SMS-code login whose user has no password is sent to
                            // SetPasswordActivity with set_pwd_type 2 instead of MainActivity.
                            if (TextUtils.isEmpty(loginInfo.getUser().getPassword())) {
                                ActivityJumper.with(LoginActivity.this.context, SetPasswordActivity.class)
                                        .putExtra("set_pwd_type", 2)
                                        .startAndFinish();
                            } else {
                                ActivityJumper.with(LoginActivity.this.context, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        .startAndFinish();
                            }
                        }
                    }
                    // Runs whether or not navigation happened, so the button is usable again if
                    // the activity stays open.
                    mLoginBtn.setClickable(true);
                    loadingDrawable.stop();
                    mLoginBtn.setCompoundDrawables(null, null, null, null);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logException(e);
                    ToastUtils.showErrorToast(LoginActivity.this.context, e);
                    mLoginBtn.setClickable(true);
                    loadingDrawable.stop();
                    mLoginBtn.setCompoundDrawables(null, null, null, null);
                }

                @Override
                public void onComplete() {

                }
            };
            // Uses the same visibility test as above, so the chosen request always matches the
            // validation that passed.
            if (mCodeBtn.getVisibility() == View.GONE) {
                passwordLogin.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            } else {
                codeLogin.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            }
        }
    }

    /**
     * Asks the server to send a login code to the trimmed username, using the fetched token and
     * the PHONE_LOGIN_SMS_TEMPLATE template name.
     */
    private void sendSmsCode(String token) {
        String username = mUsernameEt.getText().toString().trim();
        io.reactivex.Observable<Boolean> sms = apiService.sendSmsVerification(token, username, "PHONE_LOGIN_SMS_TEMPLATE");
        io.reactivex.Observer<Boolean> observer = new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Boolean success) {
                // A false result is handled like an error: the countdown is cancelled and the
                // button reset, so a new code can be requested right away.
                if (success) {
                    ToastUtils.showToast(context, "验证码发送成功");
                } else {
                    ToastUtils.showToast(context, "验证码发送失败，请重试");
                    countdownSeconds = 60;
                    if (countDownTimer != null) countDownTimer.cancel();
                    resetCodeButton();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                countdownSeconds = 60;
                if (countDownTimer != null) countDownTimer.cancel();
                resetCodeButton();
            }

            @Override
            public void onComplete() {

            }
        };
        sms.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Locks the code button and shows the remaining seconds until the countdown ends.
     */
    private void startCountDown() {
        mCodeBtn.setClickable(false);
        mCodeBtn.setBackgroundResource(R.drawable.bg_gold);

        // The LoginTimer is created with countdownSeconds * 1000 as its length and 1000 as its
        // step, so the default of 60 gives 60000 and 1000; it is stored in countDownTimer so it
        // can be cancelled elsewhere.
        Observable.create((io.reactivex.ObservableOnSubscribe<Integer>) emitter ->
                (countDownTimer = new LoginTimer(this, countdownSeconds * 1000, 1000L, emitter)).start())
                .subscribe(new io.reactivex.Observer<Integer>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                        mCodeBtn.setClickable(false);
                        mCodeBtn.setTextColor(Color.WHITE);
                        mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Each value delivered is shown in the label; for example, 42 gives
                        // "42S(重新获取)".
                        mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", integer));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                        resetCodeButton();
                    }

                    @Override
                    public void onComplete() {
                        // Both normal completion and an error end in resetCodeButton, which
                        // unlocks the button and restores the default count.
                        resetCodeButton();
                    }
                });
    }

    //检测手机号是否合法
    public boolean checkPhoneInput(String phone) {
        // Shows one of two toasts and returns false for empty or malformed input, so callers only
        // need to return when the result is false.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return false;
        } else if (!isPhoneValid(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Restores the code button to its idle look and sets countdownSeconds back to 60 for the next
     * countdown.
     */
    public void resetCodeButton() {
        countdownSeconds = 60;
        mCodeBtn.setText("获取验证码");
        mCodeBtn.setClickable(true);
        mCodeBtn.setTextColor(getResources().getColor(R.color.color_C6876E));
        mCodeBtn.setBackgroundResource(R.drawable.bg_rounded_rectangle_gold_15);
    }

    private void restoreLoginButton() {
        mLoginBtn.setClickable(true);
        if (loadingDrawable != null) loadingDrawable.stop();
        mLoginBtn.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Gets a fresh token from CorsConfigLoader for each request and dispatches on loginType: 2
     * sends an SMS code, 1 and 4 call doLogin, 5 calls thirdPartyLogin, and any other value does
     * nothing.
     */
    private void fetchTokenAndLogin(final int loginType){
        CorsConfigLoader
                .create("https://api.example", new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(CorsBean corsBean) {
                        // A null CorsBean ends the flow silently, with no request sent.
                        if (corsBean != null){
                            String token = corsBean.getToken();
                            if (loginType == LOGIN_MODE_CODE){
                                sendSmsCode(token);
                            }
                            if (loginType == LOGIN_MODE_PASSWORD){
                                doLogin(token);
                            }
                            if (loginType == 4) {
                                doLogin(token);
                            }
                            if (loginType == 5){ //第三方登录
                                thirdPartyLogin(token);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a token error a toast is shown and the button that started the step is
                        // restored; the chosen login or SMS step never runs.
                        ToastUtils.showErrorToast(LoginActivity.this.context, throwable);
                        if (loginType == LOGIN_MODE_PASSWORD || loginType == 4) restoreLoginButton();
                        if (loginType == LOGIN_MODE_CODE) {
                            if (countDownTimer != null) countDownTimer.cancel();
                            resetCodeButton();
                        }
                    }
                }).deliverDefaultCors();
    }

    private boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        // Matches the whole string: a 1, then one digit from 3 to 9, then nine digits, 11 digits
        // in all; "13812345678" passes, while "12812345678" fails on its second digit.
        String phoneRegex = "[1][3456789]\\d{9}";
        return phone.matches(phoneRegex);
    }

    /**
     * Set by shareAuthListener and read by thirdPartyLogin; they keep their previous values
     * between attempts.
     */
    private String platformType;
    private String openId;

    /**
     * Logs in with the social platform type and open id from shareAuthListener, then routes the
     * user according to which account details are missing.
     */
    private void thirdPartyLogin(String token) {
        io.reactivex.Observable<LoginInfo> openAccountLogin = apiService.loginByOpenAccount(token, platformType, openId);
        io.reactivex.Observer<LoginInfo> observer = new io.reactivex.Observer<LoginInfo>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                if (loginInfo != null) {
                    // LoginInfo is saved first: BindPhoneActivity and SetPasswordActivity send the
                    // stored token. A missing phone sends the user to BindPhoneActivity first; with
                    // a phone but no password, to SetPasswordActivity; when both are set,
                    // MainActivity opens as a new task.
                    String phone = loginInfo.getUser().getPhone().trim();
                    String password = loginInfo.getUser().getPassword().trim();
                    UserDaoHelper.save(loginInfo);
                    if (TextUtils.isEmpty(phone)) {
                        ActivityJumper.with(LoginActivity.this.context, BindPhoneActivity.class).startAndFinish();
                    } else if (TextUtils.isEmpty(password)){
                        ActivityJumper.with(LoginActivity.this.context, SetPasswordActivity.class).startAndFinish();
                    } else {
                        ActivityJumper.with(LoginActivity.this.context, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .startAndFinish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // An HttpException whose code() returns 404 gets a dedicated toast about an unbound
                // account; every other error gets the generic error toast.
                if (e instanceof HttpException) {
                    if (((HttpException) e).code() == 404) {
                        ToastUtils.showToast(LoginActivity.this.context, "您还未绑定账号，请登录后在个人中心绑定");
                        return;
                    }
                }
                ToastUtils.showErrorToast(LoginActivity.this.context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        // The login button is left alone in this flow, since only the tv_login branch disables it.
        openAccountLogin.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
