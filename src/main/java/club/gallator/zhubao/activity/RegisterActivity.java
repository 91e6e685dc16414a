/*
 * Drives phone-number sign-up. The code button and the register button both validate the phone,
 * then fetch a cors token through requestToken, and its type argument (2 or 3) picks whether the
 * token goes to requestSmsCode or to register. Sending a code also starts a countdown that locks
 * the code button and relabels it on each value. Any failed send cancels the timer and restores
 * the button through resetCodeButton. Registering disables the register button and shows a loading
 * drawable on it, saves the returned LoginInfo through UserDaoHelper, then moves on to
 * SetPasswordActivity.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.Locale;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText mPhoneEt;
    @BindView(R.id.et_invite)
    EditText mInviteCodeEt;
    @BindView(R.id.et_verification_code)
    EditText mVerificationCodeEt;
    @BindView(R.id.tv_code_btn)
    TextView mCodeBtn;
    @BindView(R.id.tv_register_btn)
    TextView mRegisterBtn;

    /**
     * Countdown length in seconds; startCountDown multiplies it by 1000, so the default 60 becomes
     * 60000. Every send failure and resetCodeButton put it back to 60.
     */
    int countdownSeconds = 60;
    private ApiService apiService;
    /**
     * Set as a side effect of validatePhone; register sends this value instead of rereading the
     * field, which is why it calls validatePhone just before building the request.
     */
    private String phone;
    /**
     * Kept so onDestroy and the send-failure handlers can cancel it; replaced each time
     * startCountDown's source is subscribed.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created for each register attempt in doRegister and stopped in both register callbacks, so
     * those callbacks rely on doRegister having run first.
     */
    private Circle loadingDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once here; every request method below uses this instance.
        apiService = HttpManager.getInstance().getApiService();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested; cancelling stops the timer from ticking against
        // the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_code_btn)
    public void getCode() {
        //校验手机号
        if (!validatePhone()) {
            return;
        }
        // The countdown starts before the token request, so the button is locked at once, before
        // any network reply.
        startCountDown();
        requestToken(2);
    }

    /**
     * Reads the phone straight from the field rather than from the phone field, and sends it with
     * the sign-up template name.
     */
    private void requestSmsCode(final String cors) {
        final String phoneNum = mPhoneEt.getText().toString().trim();
        io.reactivex.Observable<Boolean> observable = apiService.sendSmsVerification(cors, phoneNum, "REGISTER_SMS_TEMPLATE");
        io.reactivex.Observer<Boolean> observer = new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Boolean result) {
                // A false result is handled like an error: the countdown is stopped and the button
                // unlocked so the user can ask for a code again at once.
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

            // On a network or server error, showErrorToast reports the throwable, then the same
            // unlock as a false result runs.
            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
                ToastUtils.showErrorToast(context, throwable);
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
        // Null and empty both return false before matches runs.
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // matches requires the whole string to fit, so exactly 11 digits: 13900000000 passes,
            // 12900000000 fails on the second digit, and a 12-digit string fails on length.
            return phone.matches("[1][3456789]\\d{9}");
        }
    }

    // 点击注册按钮
    @OnClick(R.id.tv_register_btn)
    public void doRegister() {
        // register repeats these same checks after the token arrives, reading the fields again.
        String inviteCode = mInviteCodeEt.getText().toString().trim();
        String verificationCode = mVerificationCodeEt.getText().toString().trim();
        //邀请码
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.showToast(this.context, "请输入邀请码");
            return;
        }
        //验证码
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showToast(this.context, "请输验证码");
            return;
        }
        //校验手机号
        if (!validatePhone()) {
            return;
        }
        // Locking the button before the asynchronous request keeps a second tap from starting
        // another registration; the register callbacks unlock it.
        mRegisterBtn.setClickable(false);
        this.loadingDrawable = LoadingIndicatorUtils.createIndicator(context);
        mRegisterBtn.setCompoundDrawables(loadingDrawable, null, null, null);
        // 请求接口
        requestToken(3);
    }

    /**
     * Runs only from requestToken's success with type 3. The fields are read again here, so edits
     * made while the token was loading are what get sent.
     */
    private void register(String cors) {
        String inviteCode = mInviteCodeEt.getText().toString().trim();
        String verificationCode = mVerificationCodeEt.getText().toString().trim();
        //邀请码
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.showToast(this.context, "请输入邀请码");
            restoreRegisterButton();
            return;
        }
        //验证码
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showToast(this.context, "请输入验证码");
            restoreRegisterButton();
            return;
        }
        //校验手机号
        if (!validatePhone()) {
            restoreRegisterButton();
            return;
        }
        // this.phone was refreshed by the validatePhone call just above.
        io.reactivex.Observable<LoginInfo> observable = apiService.registerByPhone(cors, this.phone, inviteCode, true, verificationCode);
        io.reactivex.Observer<LoginInfo> observer = new io.reactivex.Observer<LoginInfo>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(LoginInfo result) {
                // A null result skips saving and navigation. The user record is stored before the
                // jump to SetPasswordActivity.
                if (null != result) {
                    UserDaoHelper.save(result);
                    ActivityJumper.with(RegisterActivity.this.context, SetPasswordActivity.class).startAndFinish();
                }
                // This runs for both a null and a non-null result, so the button is unlocked and
                // the spinner cleared in every outcome that is not an error.
                mRegisterBtn.setClickable(true);
                loadingDrawable.stop();
                mRegisterBtn.setCompoundDrawables(null, null, null, null);

            }

            @Override
            public void onError(Throwable throwable) {
                // Same restore as on success, so a failed request leaves the button usable for
                // another try.
                LogUtils.logException(throwable);
                ToastUtils.showErrorToast(context, throwable);
                mRegisterBtn.setClickable(true);
                loadingDrawable.stop();
                mRegisterBtn.setCompoundDrawables(null, null, null, null);
            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 验证码倒数
    private void startCountDown() {
        // Locked here synchronously; the subscribe handler below sets the same state again and
        // also turns the text white.
        mCodeBtn.setClickable(false);
        mCodeBtn.setBackgroundResource(R.drawable.bg_gold);

        // The timer is built inside the source, so it is created only when the observer below
        // subscribes. The emitter handed to RegisterTimer is the only link between the timer and
        // these handlers.
        Observable.create((io.reactivex.ObservableOnSubscribe<Integer>) emitter -> {
            // countdownSeconds * 1000 converts seconds to milliseconds: 60 becomes 60000, with a
            // 1000 ms step.
            countDownTimer = new RegisterTimer(this, countdownSeconds * 1000, 1000L, emitter);
            countDownTimer.start();
        }).subscribe(new io.reactivex.Observer<Integer>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
                // 设置验证码按钮状态为不可点击
                mCodeBtn.setClickable(false);
                mCodeBtn.setTextColor(Color.WHITE);
                mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
            }

            @Override
            public void onComplete() {
                // When the source completes, the button returns to its idle label, colour and
                // clickability.
                resetCodeButton();
            }

            @Override
            public void onNext(Integer seconds) {
                // For example, 59 is shown as "59S(重新获取)"; the default locale only affects how the
                // digits are formatted.
                mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", seconds));
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
                resetCodeButton();
            }
        });
    }

    /**
     * Stores the trimmed text in phone even when the check fails. It shows one toast per failure,
     * and an empty field is reported before a bad format.
     */
    public boolean validatePhone() {
        phone = mPhoneEt.getText().toString().trim();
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
     * Unlocks the register button and removes its spinner when a register attempt stops before
     * its request.
     */
    private void restoreRegisterButton() {
        mRegisterBtn.setClickable(true);
        loadingDrawable.stop();
        mRegisterBtn.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Shared reset used by timer completion and by every send failure. It also restores
     * countdownSeconds so the next countdown starts at 60 again.
     */
    public void resetCodeButton(){
        countdownSeconds = 60;
        mCodeBtn.setText("获取验证码");
        mCodeBtn.setClickable(true);
        mCodeBtn.setTextColor(getResources().getColor(R.color.color_C6876E));
        mCodeBtn.setBackgroundResource(R.drawable.bg_rounded_rectangle_gold_15);
    }

    /**
     * 请求接口，获取token
     */
    private void requestToken(int type) {
        // The type flag picks the follow-up: 2 sends an SMS code and 3 registers. Any other value
        // fetches a token and does nothing with it.
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null bean is ignored, with no toast and no follow-up call.
                if (corsBean != null) {
                    String cors = corsBean.getToken();
                    if (type == 2) {
                        // 获取验证码
                        requestSmsCode(cors);
                    }
                    if (type == 3) {
                        // 注册
                        register(cors);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                // Each path restores its own button here.
                if (type == 2) {
                    // 获取验证码
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    resetCodeButton();
                }
                if (type == 3) {
                    restoreRegisterButton();
                }
            }
        }).deliverDefaultCors();
    }

    /**
     * Closes this screen only; onDestroy still cancels any running timer.
     */
    @OnClick(R.id.tv_login_btn)
    public void backLogin() {
        // 直接销毁当前页
        finish();
    }
}
