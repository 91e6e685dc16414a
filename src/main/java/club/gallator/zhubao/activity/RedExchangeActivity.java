/*
 * Lets the user enter an amount to exchange, keeps it at or under a ceiling passed in the starting
 * intent, and submits it to the server. A text watcher rewrites out-of-range input as the user
 * types. The button handler checks that the field is not empty, disables the button and shows a
 * spinning drawable on it, and then calls doWithdraw. doWithdraw sends the request and handles the
 * result on the main thread. Both the success and the error path re-enable the button and remove
 * the drawable, and success also clears the field and opens SuccessActivity.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;

import app.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 提现页面
 */
public class RedExchangeActivity extends BaseActivity {

    @BindView(R.id.et_withdraw_count)
    EditText mWithdrawCountEt;
    @BindView(R.id.tv_withdraw_btn)
    TextView mWithdrawBtn;

    /**
     * Read from the intent extra and defaults to 0 when the extra is absent; in that case any
     * positive input is rewritten to "0.0".
     */
    private float maxWithdrawCount;//最大提现额度

    /**
     * A new drawable is created on each tap in withdraw; the request callbacks stop it, so it must
     * be assigned before doWithdraw runs.
     */
    private Circle progressDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_exchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxWithdrawCount = getIntent().getFloatExtra("RED_EXCHANGE_COUNT", 0);
        mWithdrawCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = s.toString();
                if (!TextUtils.isEmpty(inputStr)) {
                    // The whole field is parsed on each change. For example, with a ceiling of 50,
                    // typing "60" gives 60 > 50, so the field becomes "50.0".
                    Float num;
                    try {
                        num = Float.valueOf(inputStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (num < 0) {
                        mWithdrawCountEt.setText("");
                    }
                    if (num > maxWithdrawCount) {
                        // This setText fires onTextChanged again with the capped value, which
                        // equals the ceiling and passes both checks, so the rewrite happens only
                        // once.
                        mWithdrawCountEt.setText(maxWithdrawCount + "");
                        String cappedText = mWithdrawCountEt.getText().toString().trim();
                        // Places the caret at the end of the new text, for example at 4 for
                        // "50.0", because setText moves it back to the start.
                        mWithdrawCountEt.setSelection(cappedText.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.tv_withdraw_btn)
    public void withdraw() {
        // Only emptiness and a lone "." are checked here, because the text watcher has already
        // bounded the value.
        String input = mWithdrawCountEt.getText().toString().trim();
        if (TextUtils.isEmpty(input) || ".".equals(input)) {
            ToastUtils.showToast(context, "请输入兑换金额!");
            return;
        }
        // The button stays disabled until a response or an error arrives, so repeated taps cannot
        // send duplicate requests.
        mWithdrawBtn.setClickable(false);

        progressDrawable = new Circle();
        // The bounds span left 10dp, top 0, right 25dp and bottom 25dp, which gives a drawable
        // 15dp wide and 25dp tall. setCompoundDrawables uses these bounds exactly as set.
        progressDrawable.setBounds(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 25), DensityUtils.dp2px(context, 25));
        progressDrawable.setColor(Color.WHITE);
        progressDrawable.start();
        mWithdrawBtn.setCompoundDrawables(progressDrawable, null, null, null);
        doWithdraw();
    }

    private void doWithdraw() {
        // The amount is parsed again from the field at send time, and the call carries both a
        // freshly generated JWT and the stored user token.
        HttpManager.getInstance()
                .getApiService()
                .applyRedExchange(JwtUtils.generateToken(), UserDaoHelper.getToken(), Float.valueOf(mWithdrawCountEt.getText().toString().trim()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the inherited disposables container so it
                        // can be disposed together with the activity's other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        // A code of 1 counts as success; for any other code the server's message
                        // is shown as a toast.
                        if (commonResult.getCode() == 1) {
                            // Clearing the field triggers the watcher with empty text, which it
                            // skips.
                            mWithdrawCountEt.setText("");
                            ActivityJumper.with(context, SuccessActivity.class)
                                    .putExtra("page_title", "线下兑换")
                                    .putExtra("page_tip", "等待提货")
                                    .start();
                        } else {
                            ToastUtils.showToast(context, commonResult.getMsg());
                        }
                        // These cleanup steps are repeated in onError so that the button never
                        // stays disabled with a spinner after either outcome.
                        mWithdrawBtn.setClickable(true);
                        progressDrawable.stop();
                        mWithdrawBtn.setCompoundDrawables(null, null, null, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers network or parsing failures: the exception is logged and shown,
                        // then the same UI state as onNext is restored.
                        LogUtils.logException(e);
                        ToastUtils.showErrorToast(context, e);
                        mWithdrawBtn.setClickable(true);
                        progressDrawable.stop();
                        mWithdrawBtn.setCompoundDrawables(null, null, null, null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
