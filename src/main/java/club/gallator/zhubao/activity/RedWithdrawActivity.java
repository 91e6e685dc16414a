/*
 * Withdraws part of the red packet balance. As the user types, the amount is capped at the balance
 * passed in by RedPacketActivity and trimmed to two decimals. withdraw then checks that the amount
 * is a positive multiple of the stored minimum, disables the button, shows a spinner on it and
 * calls doWithdraw. doWithdraw posts withdrawRed and restores the button on any reply or error.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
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
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class RedWithdrawActivity extends BaseActivity {
    @BindView(R.id.et_withdraw_count)
    EditText mWithdrawCountEt;
    @BindView(R.id.tv_withdraw_btn)
    TextView mWithdrawBtn;
    /**
     * A new one is created for each submission in withdraw and stopped in doWithdraw's callbacks.
     */
    private Circle loadingDrawable;
    /**
     * The upper limit, taken from the red_withdraw_count extra; it is 0 when the extra is absent.
     */
    private float maxAmount;

    private void doWithdraw() {
        ApiService apiService = HttpManager.getInstance().getApiService();
        String token = UserDaoHelper.getToken();
        String inputValue = mWithdrawCountEt.getText().toString().trim();
        // Parses the field again; withdraw has already checked that it is non-empty and a valid
        // multiple.
        float inputAmount = Float.valueOf(inputValue);

        Observable<CommonResult> observable = apiService.withdrawRed(JwtUtils.createJwt(), token, inputAmount);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                // Only code 1 clears the field. Otherwise the server message is shown and the
                // entry is kept for another try.
                if (result.getCode() == 1) {
                    ToastUtils.showToast(context, "提现成功");
                    mWithdrawCountEt.setText("");
                } else {
                    ToastUtils.showToast(context, result.getMsg());
                }

                //恢复提现按钮
                mWithdrawBtn.setClickable(true);
                // Stopping and removing the spinner undoes what withdraw set up. The button stays
                // unclickable until one of these callbacks runs.
                loadingDrawable.stop();
                mWithdrawBtn.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                mWithdrawBtn.setClickable(true);
                loadingDrawable.stop();
                mWithdrawBtn.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @OnClick(R.id.tv_withdraw_btn)
    public void withdraw() {
        String input = mWithdrawCountEt.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(context, "请输入提现金额!");
            return;
        }
        float inputCount = Float.valueOf(input);
        float base = PrefsUtils.getFloat(context, "red_base_amount", 50);
        // Example with base 50: 150 % 50 is 0 and passes, 120 % 50 is 20 and is refused, and 0 or
        // negative amounts are always refused.
        if (inputCount <= 0 || inputCount % base != 0) {
            if (base % 1 == 0) {
                ToastUtils.showToast(context, String.format(Locale.getDefault(), "当前金额不是%.0f元的倍数，不可提现哦", base));
            } else {
                ToastUtils.showToast(context, String.format(Locale.getDefault(), "当前金额不是%.2f元的倍数，不可提现哦", base));
            }
            return;
        }

        //防止重复点击 提现
        mWithdrawBtn.setClickable(false);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set explicitly.
        // Here x runs from 10dp to 25dp and y from 0 to 25dp.
        loadingDrawable = new Circle();
        int leftMargin = DensityUtils.dp2px(context, 10);
        int right = DensityUtils.dp2px(context, 25);
        loadingDrawable.setBounds(leftMargin, 0, right, right);
        loadingDrawable.setColor(Color.WHITE);
        loadingDrawable.start();
        mWithdrawBtn.setCompoundDrawables(loadingDrawable, null, null, null);

        doWithdraw();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxAmount = intent.getFloatExtra("red_withdraw_count", 0);
        mWithdrawCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each setText or delete below runs this watcher again on the new text, so each
                // rule is reapplied until the text settles.
                String input = editable.toString().trim();
                if (TextUtils.isEmpty(input))
                    return;
                if (".".equals(input)) {
                    mWithdrawCountEt.setText("0.");
                    mWithdrawCountEt.setSelection(2);
                    return;
                }

                Float inputAmount = Float.valueOf(input);
                if (inputAmount < 0) {
                    mWithdrawCountEt.setText("");
                }

                // Example: a maxAmount of 30 and an input of 45 rewrite the field to "30.0" and
                // move the cursor to its end.
                if (inputAmount > maxAmount) {
                    mWithdrawCountEt.setText(maxAmount + "");
                    String cappedText = mWithdrawCountEt.getText().toString().trim();
                    mWithdrawCountEt.setSelection(cappedText.length());
                }

                int dotIndex = input.indexOf(".");
                if (dotIndex < 0) {
                    return;
                }
                // 最多保留两位小数
                if (input.length() - 1 - dotIndex > 2) {
                    // Example: "12.345" has its dot at index 2 and three digits after it, so index
                    // 5 is deleted, giving "12.34". Longer tails shrink by one digit per watcher
                    // pass.
                    editable.delete(dotIndex + 3, dotIndex + 4);
                }
            }
        });
    }
}
