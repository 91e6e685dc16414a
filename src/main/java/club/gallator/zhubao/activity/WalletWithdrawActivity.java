/*
 * Lets the user withdraw from a wallet balance passed in by the launching intent. onCreate reads
 * the ceiling and installs a watcher that keeps the typed amount between zero and that ceiling. A
 * click runs withdraw, which checks the 100 minimum, disables the button and puts a drawable on
 * it, then requestToken fetches a token and hands it to submitWithdraw. submitWithdraw posts the
 * amount checked at the click with that token and UserDaoHelper's token, and its observer
 * restores the button on either outcome.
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
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;

import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WalletWithdrawActivity extends BaseActivity {

    @BindView(R.id.et_withdraw_count)
    EditText mWithdrawCountEt;

    @BindView(R.id.tv_withdraw_btn)
    TextView mWithdrawBtn;

    /**
     * Ceiling for the input field, read from the "specialty_withdraw_amount" extra; it stays 0.0
     * when the extra is absent, so any positive entry is then clamped to "0.0".
     */
    private float maxAmount = 0.0f;

    /**
     * Amount accepted by the last click, sent once the token arrives.
     */
    private float withdrawAmount;

    /**
     * Created anew on each accepted click; the submit observer stops it, so it must be set before
     * the request can answer.
     */
    private Circle loadingDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        // Must be read before the watcher below can fire, since the watcher compares every edit
        // against it.
        maxAmount = data.getFloatExtra("specialty_withdraw_amount", 0.0f);

        // 限制输入框输入金额的最大值和最小值
        mWithdrawCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Calling setText inside this callback fires the watcher again; the nested pass sees
            // exactly the ceiling, which is not greater than maxAmount, so the recursion stops
            // after one step. Example: maxAmount 250.5 and typed 300 gives "250.5" with the cursor
            // after the last digit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content) && !".".equals(content)) {
                    Float amount = Float.valueOf(content);
                    // 如果输入的数值小于0.0，则清空数据
                    if (amount < 0.0f) {
                        mWithdrawCountEt.setText("");
                    }
                    // 如果输入的金额大于最大金额，则设置为最大金额 & 同时光标置于最后一位
                    if (amount > maxAmount) {
                        // Concatenating a float prints a trailing ".0" for whole values, so a
                        // ceiling of 500 shows as "500.0".
                        mWithdrawCountEt.setText(maxAmount + "");
                        String input = mWithdrawCountEt.getText().toString().trim();
                        // setText moves the cursor to the start; placing it at the text length
                        // lets typing continue at the end.
                        mWithdrawCountEt.setSelection(input.length());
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
        String count = mWithdrawCountEt.getText().toString().trim();
        if (TextUtils.isEmpty(count) || ".".equals(count)) {
            ToastUtils.showToast(context, "请输入提现金额!");
            return;
        }
        Float amount = Float.valueOf(count);
        // Any amount under 100 is refused before any request, e.g. 99.5 shows the toast and
        // returns while 100 goes on.
        if (amount <= 0.0f || amount < 100.0f) {
            ToastUtils.showToast(context, "当前不够100元，不可提现哦!");
            return;
        }
        withdrawAmount = amount;
        // The button stays unclickable until the submit observer's onNext or onError puts it back,
        // which blocks a second withdrawal while one is in flight.
        mWithdrawBtn.setClickable(false);
        loadingDrawable = new Circle();
        int left = DensityUtils.dpToPx(context, 10.0f);
        int size = DensityUtils.dpToPx(context, 25.0f);
        // Bounds run from 10dp to 25dp horizontally and 0 to 25dp vertically, converted to pixels,
        // so the drawable is 15dp wide and 25dp tall.
        loadingDrawable.setBounds(left, 0, size, size);
        loadingDrawable.setColor(Color.WHITE);
        loadingDrawable.start();
        mWithdrawBtn.setCompoundDrawables(loadingDrawable, null, null, null);
        requestToken();
    }

    /**
     * Fetches a fresh token through CorsConfigLoader and only then submits; a null CorsBean ends
     * the chain without a submit.
     */
    private void requestToken() {
        String url = "https://shop.example";
        CorsConfigLoader.create(url, new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    submitWithdraw(token);
                } else {
                    mWithdrawBtn.setClickable(true);
                    loadingDrawable.stop();
                    mWithdrawBtn.setCompoundDrawables(null, null, null, null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
                ToastUtils.showErrorToast(WalletWithdrawActivity.this.context, throwable);
                mWithdrawBtn.setClickable(true);
                loadingDrawable.stop();
                mWithdrawBtn.setCompoundDrawables(null, null, null, null);
            }
        }).deliverDefaultCors();
    }

    /**
     * Sends the amount validated at click time, so edits made while the token is pending do not
     * change what is posted.
     */
    private void submitWithdraw(String token) {
        Observable<Float> request = HttpManager.getInstance().getApiService()
                .withdrawAccountBalance(token, UserDaoHelper.getToken(), withdrawAmount);
        Observer<Float> subscriber = new Observer<Float>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Float s) {
                // A non-null result counts as success; clearing the field fires the watcher with
                // empty text, which it leaves alone.
                if (s != null) {
                    ToastUtils.showToast(WalletWithdrawActivity.this.context, "提现成功");
                    mWithdrawCountEt.setText("");
                }
                // Runs whether or not the result was null, so the button always comes back after a
                // response.
                mWithdrawBtn.setClickable(true);
                loadingDrawable.stop();
                mWithdrawBtn.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged and shown through ToastUtils, then the button is restored the
                // same way as in onNext.
                LogUtils.logException(e);
                ToastUtils.showErrorToast(WalletWithdrawActivity.this.context, e);
                mWithdrawBtn.setClickable(true);
                loadingDrawable.stop();
                mWithdrawBtn.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onComplete() {

            }
        };
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
