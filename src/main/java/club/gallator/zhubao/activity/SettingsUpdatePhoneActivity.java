/*
 * Changes the account's phone number in two steps, each preceded by a fresh CORS token from
 * withCors. The code button validates the number, starts a countdown on itself and requests an SMS
 * code. The confirm button sends the number and code to bindPhone and saves the returned user
 * info. Each subscription goes into the inherited disposables. Any token or request failure logs,
 * shows a request-failed toast and resets the code button.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * Changes the account's phone number (Settings › account): an SMS code to the new number, then
 * bindPhone; the returned login replaces the stored one.
 */
public class SettingsUpdatePhoneActivity extends BaseActivity {
    private EditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mCodeBtn;

    private ApiService api;
    int countdownSeconds = 60;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_update_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = HttpManager.getInstance().getApiService();
        mPhoneEt = findViewById(R.id.et_phone);
        mCodeEt = findViewById(R.id.et_verification_code);
        mCodeBtn = findViewById(R.id.tv_code_btn);
        mCodeBtn.setOnClickListener(v -> {
            String phone = mPhoneEt.getText().toString().trim();
            // Requires 11 digits: a 1, then a digit from 3 to 9, then nine more. For example,
            // 13812345678 passes and 12812345678 fails.
            if (!phone.matches("[1][3456789]\\d{9}")) {
                ToastUtils.showToast(context, "请输入正确的手机号");
                return;
            }
            // The countdown starts before the token and SMS requests, so the button locks at once.
            // A false reply or any failure calls stopCountdown to unlock it.
            startCountdown();
            withCors(token -> call(api.sendSmsVerification(token, phone, "REGISTER_SMS_TEMPLATE"), sent -> {
                if (!sent) {
                    ToastUtils.showToast(context, "验证码发送失败，请重试");
                    stopCountdown();
                }
            }));
        });
        findViewById(R.id.tv_confirm_btn).setOnClickListener(v -> {
            String phone = mPhoneEt.getText().toString().trim();
            String code = mCodeEt.getText().toString().trim();
            // Both fields must be non-empty after trimming, so input of only spaces counts as
            // empty.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                ToastUtils.showToast(context, "手机号或者验证码不能为空");
                return;
            }
            // Two tokens go out: the CORS token from withCors and the stored login token from
            // UserDaoHelper.
            withCors(token -> call(api.bindPhone(token, UserDaoHelper.getToken(), phone, true, code, null), info -> {
                UserDaoHelper.save(info);
                ToastUtils.showToast(context, "手机号修改成功");
                finish();
            }));
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the timer from running on after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void startCountdown() {
        mCodeBtn.setClickable(false);
        // The timer receives the emitter, and each emitted value becomes a seconds label on the
        // button. Completion of the stream runs stopCountdown, while errors are only logged.
        disposables.add(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            // With countdownSeconds at 60, this is 60 * 1000 = 60000 ms in total, with a 1000 ms
            // interval.
            countDownTimer = new SettingsUpdatePhoneTimer(this, countdownSeconds * 1000, 1000, emitter);
            countDownTimer.start();
        }).subscribe(second -> mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", second)),
                LogUtils::logException, this::stopCountdown));
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countdownSeconds = 60;
        mCodeBtn.setText("获取验证码");
        mCodeBtn.setClickable(true);
    }

    /**
     * Each call fetches a new token. next runs on the main thread, and any exception it throws is
     * only logged rather than reaching onError.
     */
    private void withCors(Consumer<String> next) {
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                try {
                    next.accept(corsBean.getToken());
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                stopCountdown();
            }
        }).deliverDefaultCors();
    }

    /**
     * Runs the request on the IO scheduler and delivers the result to onResult on the main thread.
     * The shared error path also unlocks the code button.
     */
    private <T> void call(Observable<T> request, Consumer<T> onResult) {
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, e -> {
                    LogUtils.logException(e);
                    ToastUtils.showRequestFailedToast(context);
                    stopCountdown();
                }));
    }
}
