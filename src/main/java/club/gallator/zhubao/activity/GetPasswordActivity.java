/*
 * Runs the retrieve-password screen: the user enters a phone number, asks for an SMS code, then
 * moves on with the number and code to SetPasswordActivity. Asking for a code first checks the
 * number and starts a 60-second button countdown. Only then does it fetch a token through
 * CorsConfigLoader, whose success callback sends the SMS through ApiService. The timer and the
 * button state are shared by these paths: a failed send cancels the timer and restores the button
 * through resetCodeButton. Subscriptions go into the inherited disposables, and onDestroy cancels
 * any running timer.
 */
package club.gallator.zhubao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
 * @Desc 找回密码页面
 */
public class GetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.tv_login_btn)
    TextView mBackLoginBtn;
    @BindView(R.id.tv_code_btn)
    TextView mCodeBtn;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_verification_code)
    EditText mCodeEt;
    /**
     * Length of the code-button countdown in seconds, read when startCountdown builds the timer,
     * so 60 gives 60000 ms in 1000 ms ticks; the failure paths and resetCodeButton put it back to
     * 60.
     */
    int countdownSeconds = 60;
    /**
     * Set in onCreate from HttpManager, so sendVerificationCode can use it only after onCreate has
     * run.
     */
    private ApiService verifyService;
    /**
     * Holds the timer of the latest countdown so the failure handlers and onDestroy can cancel it;
     * null until the code button is first pressed.
     */
    private CountDownTimer countDownTimer;

    /**
     * One handler for all three buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.tv_confirm_btn, R.id.tv_login_btn, R.id.tv_code_btn})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_login_btn:
                finish();
                break;
            case R.id.tv_confirm_btn:   // 确定按钮
                // The phone is taken untrimmed while the code is trimmed, so a number with
                // surrounding spaces fails the whole-string match in checkPhone.
                String phone = mPhoneEt.getText().toString();
                String verificationCode = mCodeEt.getText().toString().trim();

                // Empty fields get one combined message here, so on this path checkPhone's own
                // empty-number message never shows.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.showToast(context, "手机号或者验证码不能为空");
                    return;
                }

                if (!checkPhone(phone)) return;

                // Hands the number, the trimmed code and set_pwd_type 1 on to SetPasswordActivity;
                // the code is not checked against the server on this screen.
                ActivityJumper.with(context, SetPasswordActivity.class)
                        .putExtra("phone_num", phone) // 手机号码
                        .putExtra("set_pwd_type", 1)                  // 密码类型
                        .putExtra("verification_code", verificationCode) // 验证码
                        .startAndFinish();
                break;
            case R.id.tv_code_btn: // 验证码按钮
                // The countdown starts before the request, so the button is disabled at once and
                // repeat taps are blocked while the token and SMS calls run; type 2 is the only
                // type that leads to sending the SMS.
                if (!checkPhone(mPhoneEt.getText().toString())) return;
                startCountdown();   // 开启计时
                requestVerifyToken(2);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyService = HttpManager.getInstance().getApiService();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops the timer from ticking and updating mCodeBtn after the
        // activity is gone; the field is null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_password;
    }

    // 请求验证码
    private void requestVerifyToken(final int type) {
        // Two-step request: this callback receives a CorsBean whose token is then passed to
        // sendVerificationCode. A null bean is ignored; an error logs, shows a toast and stops the
        // countdown started by the click, putting the button back.
        CorsConfigLoader loader = CorsConfigLoader.create("https://test.member.shop.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    // 类型 2 表示发送短信验证码
                    if (type == 2) {
                        sendVerificationCode(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                resetCodeButton();
            }
        });
        loader.deliverDefaultCors();
    }

    // 验证码发送
    private void sendVerificationCode(String verifyToken) {
        String phone = mPhoneEt.getText().toString().trim();
        // The phone is read again here, trimmed, at send time, so an edit made after pressing the
        // button changes which number gets the SMS.
        Observable<Boolean> observable = verifyService.sendSmsVerification(verifyToken, phone, "RETRIEVE_PASSWORD_SMS_TEMPLATE");
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Boolean smsResult) {
                // A false result undoes the countdown: the timer is cancelled and the button
                // restored, so the user can ask again at once.
                if (smsResult) {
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
                // A request error is handled the same way as a false result.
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

        // The request runs on the io scheduler and results come back on the main thread, where the
        // toasts and button changes must run.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 校验手机号码
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;
        // Eleven digits in all: a 1, then one of 3 to 9, then nine digits. matches() needs the
        // whole string to fit, so ten digits, a second digit of 2 or a trailing space all fail.
        String telRegex = "[1][3456789]\\d{9}";//"[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3456789中的一个，"\\d{9}"代表后面是可以是0～9的数字0～9，有9位。
        return phone.matches(telRegex);
    }


    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The button is disabled and restyled before the timer exists, so it cannot be tapped
        // twice.
        mCodeBtn.setClickable(false);
        mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
        // No scheduler is given, so the timer is created and started on the calling main thread,
        // right after onSubscribe has run. The timer gets this activity, the total time in ms, a
        // 1000 ms interval and the emitter that feeds onNext and onComplete below.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            countDownTimer = new GetPasswordTimer(this, countdownSeconds * 1000, 1000, emitter);
            countDownTimer.start();
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                mCodeBtn.setClickable(false);
                mCodeBtn.setTextColor(Color.WHITE);
                mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
            }

            @Override
            public void onComplete() {
                resetCodeButton();
            }

            @Override
            public void onNext(Integer integer) {
                // Shows the number the timer emits followed by the re-fetch hint, so 42 appears as
                // 42S and the hint.
                mCodeBtn.setText(
                        String.format(
                                Locale.getDefault(),
                                "%dS(重新获取)", integer
                        )
                );
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                resetCodeButton();
            }
        });
    }

    /**
     * 校验手机号
     *
     * @param phoneNum 手机号码
     * @return 手机号是否有效
     */
    public boolean checkPhone(String phoneNum) {
        // Shared by both buttons: shows a message and returns false for an empty or malformed
        // number, and returns true otherwise.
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
     * 重置验证码按钮
     */
    public void resetCodeButton() {
        // Puts the countdown length back to 60 and restores the button's label, clickability, text
        // colour and background, undoing what startCountdown set.
        countdownSeconds = 60;
        mCodeBtn.setText("获取验证码");
        mCodeBtn.setClickable(true);
        mCodeBtn.setTextColor(getResources().getColor(R.color.color_C6876E));
        mCodeBtn.setBackgroundResource(R.drawable.bg_rounded_rectangle_gold_15);
    }
}
