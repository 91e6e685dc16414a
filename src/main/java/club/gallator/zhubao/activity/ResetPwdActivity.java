/*
 * Lets a user request a password-reset SMS code and then go on to SetNewPwdActivity with the
 * phone, the code and a reset type. The phone field is prefilled from the first stored user in
 * onCreate. The code button starts a countdown and fetches a cors token whose success sends the
 * SMS, while the confirm button only checks input locally and passes the data on. One
 * clickListener serves both buttons by switching on the view id. The timer and countdownSeconds
 * are shared by the countdown, the SMS callbacks and resetCodeButton.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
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
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.Locale;

/**
 * 重置密码页
 */
public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.tv_confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.tv_code_btn)
    TextView mCodeBtn;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_verification_code)
    EditText mCodeEt;

    private CountDownTimer countDownTimer;
    private ApiService apiService;
    /**
     * Countdown length in seconds, turned into milliseconds in startCountDown; set back to 60 on
     * every send failure and by resetCodeButton.
     */
    int countdownSeconds = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = HttpManager.getInstance().getApiService();
        // Prefills the phone from the first stored user record; the user can still edit it before
        // pressing either button.
        String phone = UserDaoHelper.findFirst().getPhone();
        mPhoneEt.setText(phone);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_code_btn, R.id.tv_confirm_btn})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_btn:
                // Only the code is trimmed; the phone is used as typed, so a trailing space makes
                // isValidPhone reject it.
                String phone = mPhoneEt.getText().toString();
                String code = mCodeEt.getText().toString().trim();

                // The code itself is not verified on this screen; it is only forwarded to
                // SetNewPwdActivity along with set_pwd_type 1.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this.context, "手机号或者验证码不能为空");
                    return;
                }

                //校验手机号
                if (!validatePhone(phone)) {
                    return;
                }

                // 跳转到密码设置页面,重置密码
                ActivityJumper.with(context, SetNewPwdActivity.class)
                        .putExtra("phone_num", phone)
                        .putExtra("set_pwd_type", 1)
                        .putExtra("verification_code", code)
                        .start();

                break;
            case R.id.tv_code_btn:
                // The trimmed phone is validated first, since requestSmsCode sends the field's
                // trimmed text.
                if (!validatePhone(mPhoneEt.getText().toString().trim())) {
                    break;
                }
                // 开始倒计时并且调用后台接口，获取验证码
                startCountDown();
                // The countdown runs before the token request, so the button is locked at once.
                requestToken(2);

                break;
            default:
                break;
        }
    }

    /**
     * 请求接口，获取token
     */
    private void requestToken(int type) {
        // Only type 2 has a follow-up here; any other value fetches a token and stops.
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String cors = corsBean.getToken();
                    if (type == 2) {
                        // 获取验证码
                        requestSmsCode(cors);
                    }
                } else {
                    ToastUtils.showRequestFailedToast(context);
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
                countdownSeconds = 60;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                resetCodeButton();
            }
        }).deliverDefaultCors();
    }

    private void requestSmsCode(final String cors) {
        final String phoneNum = mPhoneEt.getText().toString().trim();
        // The same endpoint as sign-up, but called with the password-retrieval template name.
        io.reactivex.Observable<Boolean> observable = apiService.sendSmsVerification(cors, phoneNum, "RETRIEVE_PASSWORD_SMS_TEMPLATE");
        io.reactivex.Observer<Boolean> observer = new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Boolean result) {
                // false counts as a failed send: the timer is cancelled and the button unlocked so
                // the user can retry immediately.
                if (result) {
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

            // Errors get the generic request-failed toast rather than the throwable's own message,
            // followed by the same unlock.
            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
                ToastUtils.showRequestFailedToast(context);
                countdownSeconds = 60;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                resetCodeButton();
            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证手机号码的规则，只能是以1开头，第二位可能是3~9任意数字，第三位到第十一位为数字，位数为11位
     */
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // The whole string must match: 11 digits, a leading 1, then 3 to 9. 13900000000 passes
            // and 1390000000 (10 digits) fails.
            return phone.matches("[1][3456789]\\d{9}");
        }
    }

    private void startCountDown() {
        mCodeBtn.setClickable(false);
        mCodeBtn.setBackgroundResource(R.drawable.bg_gold);

        // The timer is created only when the observer below subscribes. ResetPwdTimer receives the
        // emitter, the only link to these handlers. With the default, 60 seconds becomes 60000 ms
        // in steps of 1000 ms.
        Observable.create((io.reactivex.ObservableOnSubscribe<Integer>) emitter -> {
            countDownTimer = new ResetPwdTimer(this, countdownSeconds * 1000, 1000L, emitter);
            countDownTimer.start();
        }).subscribe(new io.reactivex.Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                // 设置验证码按钮状态为不可点击
                mCodeBtn.setClickable(false);
                mCodeBtn.setTextColor(Color.WHITE);
                mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
            }

            @Override
            public void onComplete() {
                resetCodeButton();
            }

            @Override
            public void onNext(Integer seconds) {
                // For example, 59 is shown as "59S(重新获取)".
                mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", seconds));
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
            }
        });
    }

    /**
     * Takes the text as an argument instead of reading the field, and stores nothing; an empty
     * value is reported before a bad format.
     */
    public boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this.context, "请输入手机号");
            return false;
        } else if (!isValidPhone(phone)) {
            ToastUtils.showToast(this.context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Returns the code button to its idle label, colour and clickability, and restores
     * countdownSeconds to 60 for the next countdown.
     */
    public void resetCodeButton() {
        countdownSeconds = 60;
        mCodeBtn.setText("获取验证码");
        mCodeBtn.setClickable(true);
        mCodeBtn.setTextColor(getResources().getColor(R.color.color_C6876E));
        mCodeBtn.setBackgroundResource(R.drawable.bg_rounded_rectangle_gold_15);
    }
}
