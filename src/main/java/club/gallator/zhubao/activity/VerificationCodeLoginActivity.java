/*
 * Shows a login screen whose clickable views all go through clickListener. The login view checks
 * that both fields are filled and then opens LoginActivity. The forget-password view opens
 * GetPasswordActivity. A click on login_forget_passward_tv starts a one-minute countdown. While
 * the countdown runs, the inner timer keeps the login view and that trigger view unclickable and
 * shows the seconds left on the trigger; when it ends, it re-enables both and puts the label back.
 * The view fields are filled in by VerificationCodeLoginActivity_ViewBinding before any click can
 * reach the handler.
 */
package club.gallator.zhubao.activity;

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
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.ToastUtils;

@Deprecated
public class VerificationCodeLoginActivity extends BaseActivity {

    /**
     * Countdown length and step in milliseconds: 60 000 with a 1000 step gives about sixty ticks,
     * each shown as whole seconds left.
     */
    private int totalMillis = 60 * 1000;
    private int tickMillis = 1000;

    /**
     * Created on the first countdown and reused by every later one, so only one timer instance
     * ever drives the label.
     */
    private CodeCountDownTimer countDownTimer;

    @BindView(R.id.et_username)
    EditText mUsernameEt;
    @BindView(R.id.et_password)
    EditText mPasswordEt;

    @BindView(R.id.tv_login)
    TextView mLoginBtn;
    @BindView(R.id.login_forget_passward_tv)
    TextView mForgetPwdBtn;

    private void sendVerificationCode(String mobile, int type) {
        startCountDown();
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(totalMillis, tickMillis);
        }
        countDownTimer.start();
    }

    @OnClick({R.id.tv_register, R.id.login_forget_passward_tv, R.id.tv_verification_code, R.id.tv_forget_password, R.id.tv_login})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                String usr = mUsernameEt.getText().toString();
                String pwd = mPasswordEt.getText().toString();
                // Either field empty shows a toast and returns before any navigation. Text made
                // only of spaces counts as filled, because TextUtils.isEmpty only checks length.
                if (TextUtils.isEmpty(usr) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(this, "账号密码不能为空");
                    return;
                }

                ActivityJumper.with(context, LoginActivity.class).start();
                break;

            case R.id.login_forget_passward_tv:
            {
                String mobile = mUsernameEt.getText().toString();
                sendVerificationCode(mobile, 7);
            }
            break;

            case R.id.tv_forget_password:

                ActivityJumper.with(context, GetPasswordActivity.class).start();
                break;

            default:

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code_login;
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mLoginBtn.setClickable(true);
            mForgetPwdBtn.setClickable(true);
            // Restores the label that onTick overwrote with the seconds count.
            mForgetPwdBtn.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Both views are disabled on every tick, not once at start, so they stay unclickable
            // for the whole run until onFinish re-enables them.
            mLoginBtn.setClickable(false);
            mForgetPwdBtn.setClickable(false);
            // Integer division floors the value: 59 999 ms left shows "59s".
            mForgetPwdBtn.setText((millisUntilFinished / 1000L) + "s");
        }
    }

}
