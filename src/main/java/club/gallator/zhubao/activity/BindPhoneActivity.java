/*
 * Binds a phone number to the signed-in user's account. The code button validates the number and
 * starts a 60-second countdown that locks the button. It then fetches a request token through
 * CorsConfigLoader and asks the server to send an SMS code. The confirm button validates phone,
 * code and invite code, fetches a token the same way and calls the bind endpoint; fetchToken's
 * type code, 2 or 10, picks which follow-up call gets the token. Failures on the SMS path cancel
 * the timer and restore the button through resetCodeButton, while a successful bind leads either
 * to the password page or to storing the login and restarting at the main screen.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * Screen for attaching a phone number and invite code to the stored account, driven by two buttons
 * whose clicks both arrive in onClick.
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_verification_code)
    EditText mCodeEt;
    @BindView(R.id.tv_code_btn)
    TextView mCodeBtn;
    @BindView(R.id.et_invite_code)
    EditText mInviteCodeEt;

    /**
     * Obtained once in onCreate; every network call in this class goes through it.
     */
    private ApiService api;
    /**
     * Countdown length in seconds; times 1000 it gives the 60000 ms timer length, and each reset
     * path sets it back to 60.
     */
    int countdownSeconds = 60;
    /**
     * Kept so the failure paths and onDestroy can cancel the running countdown; null until the
     * code button is first pressed with a valid number.
     */
    private CountDownTimer countDownTimer;
    /**
     * Stored user token, read once in onCreate and sent with the per-request token in bindPhone.
     */
    private String userToken;

    /**
     * Both buttons share this handler; BindPhoneActivity_ViewBinding attaches the listeners that
     * call it.
     */
    @OnClick({R.id.tv_code_btn, R.id.tv_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code_btn:
                String phoneNum = mPhoneEt.getText().toString();

                // Validation runs before the countdown so an invalid number never locks the
                // button. startCountdown assigns countDownTimer synchronously, before fetchToken
                // runs, so the failure paths that cancel the timer find it set.
                if (!checkPhone(phoneNum)) {
                    return;
                }
                //开始倒计时
                startCountdown();
                //获取验证码
                fetchToken(2);
                break;
            case R.id.tv_confirm_btn:
                // Reuses the phoneNum variable declared in the first case, since all cases of a
                // switch share one scope.
                phoneNum = mPhoneEt.getText().toString();
                String verification = mCodeEt.getText().toString().trim();
                String inviteCode = mInviteCodeEt.getText().toString().trim();
                // The blank check comes before the format check, so an empty phone or code gets
                // the combined toast; the invite code is required as well.
                if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(verification)) {
                    ToastUtils.showToast(context, "手机号或者验证码不能为空");
                    return;
                }
                if (!checkPhone(phoneNum)) {
                    return;
                }
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtils.showToast(context, "邀请码不能为空");
                    return;
                }
                //获取用于绑定手机号的Token
                fetchToken(10);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api and userToken must be set here before any click can reach fetchToken or bindPhone.
        api = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
    }

    @Override
    protected void onDestroy() {
        //停止倒计时
        if (countDownTimer != null) {
            // Cancelling stops further ticks from updating mCodeBtn once the activity is being
            // destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * “验证码”倒计时处理
     */
    private void startCountdown() {
        // The button is disabled at once, before the Observable is built, so a second tap cannot
        // start another timer.
        mCodeBtn.setClickable(false);
        mCodeBtn.setBackgroundResource(R.drawable.bg_setting_btn);
        // No scheduler is set, so this create block runs synchronously on the calling main thread
        // during subscribe. The timer is created and started there and receives the emitter,
        // through which its values reach onNext and onComplete below.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            // 60 * 1000 = 60000 ms total, ticking every 1000 ms.
            countDownTimer = new BindPhoneTimer(this, countdownSeconds * 1000, 1000, emitter);
            countDownTimer.start();
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Added to the same disposables collection that every subscription in this class
                // uses.
                disposables.add(d);
                mCodeBtn.setClickable(false);
                mCodeBtn.setTextColor(Color.WHITE);
                mCodeBtn.setBackgroundResource(R.drawable.bg_black);
            }

            @Override
            public void onNext(Integer second) {
                // A value of 42 renders as "42S(重新获取)" on the button.
                mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", second));
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {
                // Completion marks the end of the countdown and restores the button.
                resetCodeButton();
            }
        });
    }

    /**
     * 检查手机号
     */
    public boolean checkPhone(String phoneNum) {
        // Empty input gets its own toast before the format check, so the user learns which of the
        // two failures happened; returns true only when both checks pass.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(context, "请输入手机号");
            return false;
        }
        if (!isValidPhone(phoneNum)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 重置“验证码”按钮
     */
    public void resetCodeButton() {
        // Resetting the counter too means the next startCountdown runs for the full 60 seconds;
        // failure paths cancel the timer before calling this.
        countdownSeconds = 60;
        mCodeBtn.setText("获取验证码");
        mCodeBtn.setClickable(true);
        mCodeBtn.setTextColor(Color.BLACK);
        mCodeBtn.setBackgroundResource(R.drawable.text_register);
    }

    /**
     * 获取Token：2 发送验证码，10 绑定手机号
     */
    private void fetchToken(int typeCode) {
        // Builds a loader for a fixed base address and then asks it for the default config. The
        // token it carries goes to the call chosen by typeCode: 2 sends the SMS code, 10 binds the
        // phone.
        CorsConfigLoader loader = CorsConfigLoader.create(
                "https://test.member.example",
                new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CorsBean corsBean) {
                        // A null bean on the SMS path undoes the countdown; for type 10 nothing
                        // further happens, and neither case shows a toast.
                        if (corsBean != null) {
                            String token = corsBean.getToken();
                            if (typeCode == 2) {
                                //获取验证码
                                sendVerificationCode(token);
                            }
                            if (typeCode == 10) {
                                //绑定手机号
                                bindPhone(token);
                            }
                        } else if (typeCode == 2) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            resetCodeButton();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both types toast the failure, but only the SMS path has a countdown to
                        // undo.
                        LogUtils.logException(e);
                        ToastUtils.showRequestFailedToast(context);
                        if (typeCode == 2) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            resetCodeButton();
                        }
                    }
                });
        // Nothing is requested until this call; the callback above then receives the result.
        loader.deliverDefaultCors();
    }

    private void bindPhone(String token) {
        // The fields are read and checked again because the token arrives asynchronously and the
        // inputs may have changed since the click.
        String phoneNum = mPhoneEt.getText().toString();
        String verification = mCodeEt.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(verification)) {
            ToastUtils.showToast(context, "手机号或者验证码不能为空");
            return;
        }

        if (!checkPhone(phoneNum)) {
            return;
        }

        // Sends the request token, the stored user token, the phone, the literal true, the trimmed
        // code and the trimmed invite code.
        Observable<LoginInfo> thirdObservable = api.bindPhone(
                token,
                userToken,
                phoneNum,
                true,
                verification,
                mInviteCodeEt.getText().toString().trim());

        final Observer<LoginInfo> loginObserver = new Observer<LoginInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(LoginInfo info) {
                if (info != null) {
                    // An empty or all-space password sends the user to SetPasswordActivity without
                    // calling UserDaoHelper.save. Otherwise the login is saved and MainActivity
                    // starts in a cleared task. info.getUser() and its password must be non-null
                    // for this check.
                    if (TextUtils.isEmpty(info.getUser().getPassword().trim())) {
                        //密码为空，跳转到设置密码页面
                        ActivityJumper.with(context, SetPasswordActivity.class).startAndFinish();
                        return;
                    }
                    //存储用户信息
                    UserDaoHelper.save(info);
                    // 跳转至主界面并销毁当前页面
                    ActivityJumper
                            .with(context, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .startAndFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
            }

            @Override
            public void onComplete() {

            }
        };

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where views and toasts are touched.
        thirdObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginObserver);
    }

    private boolean isValidPhone(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // Whole-string match: a 1, then one digit from 3 to 9, then exactly nine digits, 11 in
        // all. "13812345678" passes; "12812345678" fails on the second digit, and a 10-digit
        // number fails on length.
        String regex = "[1][3456789]\\d{9}";
        return number.matches(regex);
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode(String token) {
        // The trimmed phone and a fixed template name are sent together with the token.
        String phoneNum = mPhoneEt.getText().toString().trim();
        Observable<Boolean> observable = api.sendSmsVerification(token, phoneNum, "REGISTER_SMS_TEMPLATE");
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A false reply is handled like an error: the countdown is stopped and the button
                // re-enabled so the user can request again.
                if (aBoolean) {
                    ToastUtils.showToast(context, "验证码发送成功");
                } else {
                    ToastUtils.showToast(context, "验证码发送失败，请重试");
                    countdownSeconds = 60;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    resetCodeButton();
                }

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                // A request failure undoes the countdown the same way as a false reply, after
                // logging and a failure toast.
                countdownSeconds = 60;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                resetCodeButton();
            }

            @Override
            public void onComplete() {
            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
