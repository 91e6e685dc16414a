/*
 * Runs a bank-card binding screen: the user picks a card type, fills in the form, requests an SMS
 * code and then submits. Both button handlers check the input and then call fetchCorsToken with a
 * step number. Its success callback passes the fetched token to sendSmsCode for step 2 or to
 * submitCard for step 769, so neither request starts until that token arrives. The cardType field,
 * switched by the radio group set up in onCreate, decides which fields are shown and required.
 * startCountdown, sendSmsCode and resetCodeButton share the code button and countdownSeconds, and
 * every subscription goes into the inherited disposables.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CardInfoBean;
import club.gallator.zhubao.bean.CardSms;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CardBindActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitlebar;
    @BindView(R.id.et_card_user)
    EditText mUsernameEt;
    @BindView(R.id.et_card_num)
    EditText mCardNumEt;
    @BindView(R.id.tv_card_add_btn)
    TextView mCommitBtn;
    @BindView(R.id.rg_card_types)
    RadioGroup mCardTypeGroup;
    @BindView(R.id.et_card_date)
    EditText mCardDateEt;
    @BindView(R.id.et_card_safe_code)
    EditText mSafeCodeEt;
    @BindView(R.id.et_card_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_verification_code)
    EditText mCodeEt;
    @BindView(R.id.tv_et_verification_code_btn)
    TextView mCodeBtn;
    @BindView(R.id.line_date)
    View mDateLine;
    @BindView(R.id.line_safe_code)
    View mSafeCodeLine;

    private ApiService apiService;

    /**
     * Countdown length in seconds; startCountdown multiplies it by 1000 for the timer, and every
     * reset path sets it back to 60.
     */
    int countdownSeconds = 60;

    /**
     * Kept so that onDestroy and the SMS failure paths can cancel a running countdown; it stays
     * null until startCountdown first subscribes.
     */
    private CountDownTimer countDownTimer;

    /**
     * Holds either SAVINGS_DEPOSIT_CARD or CREDIT_CARD; it starts as the former, so only the
     * shorter field set is required until the radio group changes it.
     */
    private String cardType = "SAVINGS_DEPOSIT_CARD";

    /**
     * Created anew on each addCard and stopped by submitCard's error or completion callback; null
     * before the first submit.
     */
    private Circle loadingDrawable;

    /**
     * Read once in onCreate and sent with the fetched token on both requests.
     */
    private String authToken;

    /**
     * Checks the form, disables the submit button, puts a spinner on it and then starts the submit
     * chain with fetchCorsToken(769). A credit card also needs the expiry and security code; any
     * empty required field shows one toast and stops here.
     */
    @OnClick(R.id.tv_card_add_btn)
    public void addCard() {
        String cardNumber = mCardNumEt.getText().toString().trim();
        String name = mUsernameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String smsCode = mCodeEt.getText().toString().trim();

        if (cardType.equals("SAVINGS_DEPOSIT_CARD")) {
            if (TextUtils.isEmpty(cardNumber) ||
                    TextUtils.isEmpty(name) ||
                    TextUtils.isEmpty(phone) ||
                    TextUtils.isEmpty(smsCode)) {
                ToastUtils.showToast(context, "银行卡信息不能为空");
                return;
            }

        } else {
            String expired = mCardDateEt.getText().toString().trim();
            String cvn2 = mSafeCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(cardNumber) ||
                    TextUtils.isEmpty(name) ||
                    TextUtils.isEmpty(phone) ||
                    TextUtils.isEmpty(smsCode) ||
                    TextUtils.isEmpty(cvn2) ||
                    TextUtils.isEmpty(expired)) {
                ToastUtils.showToast(context, "银行卡信息不能为空");
                return;
            }
        }

        if (!validatePhone(phone)) {
            return;
        }

        // Blocking clicks stops a second submit while the token fetch and the card request are in
        // flight.
        mCommitBtn.setClickable(false);
        loadingDrawable = new Circle();
        // With these bounds the spinner sits 10dp in from the left, is 15dp wide (25dp minus 10dp)
        // and 25dp tall.
        int left = DensityUtils.dipToPx(context, 10.0F);
        int size = DensityUtils.dipToPx(context, 25.0F);
        loadingDrawable.setBounds(left, 0, size, size);
        loadingDrawable.setColor(Color.WHITE);
        loadingDrawable.start();

        // Set as the left compound drawable; passing four nulls removes it again once the request
        // ends.
        mCommitBtn.setCompoundDrawables(loadingDrawable, null, null, null);

        fetchCorsToken(769);
    }

    /**
     * Posts the JSON body with the fetched token and the stored authToken. A non-zero integer
     * reply sets result code 882 and closes the screen, and a zero reply leaves it open. Both the
     * error and the completion callbacks re-enable the button and remove the spinner.
     */
    private void submitCard(String token) {
        String params = buildCardInfoJson();
        if (params != null) {
            MediaType mt = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mt, params);
            io.reactivex.Observable<Integer> observable = apiService.updateBankCard(token, authToken, body);
            io.reactivex.Observer<Integer> observer = new io.reactivex.Observer<Integer>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Integer updated) {
                    System.out.println(updated);
                    if (updated != 0) {
                        setResult(882);
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logException(e);
                    ToastUtils.showErrorToast(context, e);
                    mCommitBtn.setClickable(true);
                    loadingDrawable.stop();
                    mCommitBtn.setCompoundDrawables(null, null, null, null);
                }

                @Override
                public void onComplete() {
                    mCommitBtn.setClickable(true);
                    loadingDrawable.stop();
                    mCommitBtn.setCompoundDrawables(null, null, null, null);
                }
            };
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Needs a valid phone number and a non-empty card number. The countdown starts before the
     * token is fetched, so the button locks at once; it unlocks when sendSmsCode fails or when the
     * countdown completes.
     */
    @OnClick(R.id.tv_et_verification_code_btn)
    public void getVerificationCode() {
        if (!validatePhone(mPhoneEt.getText().toString().trim())) {
            return;
        }
        String cardNum = mCardNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.showToast(context, "银行卡不能为空");
            return;
        }

        //发送按钮点击后，开始倒计时。
        startCountdown();

        fetchCorsToken(2);
    }

    /**
     * authToken and apiService are set before any click can start a request. The radio listener
     * keeps cardType and the visibility of the expiry and security-code fields and their divider
     * lines in step. Any checked id other than rb_card_type_1 counts as a credit card.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authToken = UserDaoHelper.getToken();
        setupTitleBar();

        apiService = HttpManager.getInstance().getApiService();
        mCardTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_card_type_1) {
                cardType = "SAVINGS_DEPOSIT_CARD";
                mCardDateEt.setVisibility(View.GONE);
                mSafeCodeEt.setVisibility(View.GONE);
                mDateLine.setVisibility(View.GONE);
                mSafeCodeLine.setVisibility(View.GONE);
            } else {
                cardType = "CREDIT_CARD";
                mCardDateEt.setVisibility(View.VISIBLE);
                mSafeCodeEt.setVisibility(View.VISIBLE);

                mDateLine.setVisibility(View.VISIBLE);
                mSafeCodeLine.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Cancelling the timer stops further ticks from updating the code button after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_bind;
    }

    /**
     * Adds a space after each group of four digits unless the group ends the string. For example,
     * 1234567890 becomes "1234 5678 90" and 12345678 becomes "1234 5678".
     */
    private String formatCardNumber(String num) {
        String regex = "\\d{4}(?!$)";
        String replacement = "$0 ";
        return num.replaceAll(regex, replacement);
    }

    /**
     * Requests an SMS code for the current phone number and card number. A non-null reply only
     * shows a success toast. A null reply or an error cancels the countdown and restores the code
     * button, so the user can retry at once.
     */
    private void sendSmsCode(String token) {
        String mobile = mPhoneEt.getText().toString().trim();
        String cardNumbers = mCardNumEt.getText().toString().trim();
        io.reactivex.Observable<CardSms> observable = apiService.openUnionPaymentSms(token, authToken, mobile, cardNumbers);
        io.reactivex.Observer<CardSms> observer = new io.reactivex.Observer<CardSms>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CardSms sms) {
                if (sms != null) {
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
            public void onComplete() {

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
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void setupTitleBar() {
        mTitlebar.setTitle("绑定银行卡");
    }

    /**
     * Locks the code button and runs a CardBindTimer for countdownSeconds * 1000 ms with 1000 ms
     * ticks, handing it the emitter. Each emitted integer is written into the button label through
     * the %dS format, and completion restores the button through resetCodeButton.
     */
    private void startCountdown() {
        mCodeBtn.setClickable(false);

        mCodeBtn.setBackgroundResource(R.drawable.bg_tip);

        Observable.create((io.reactivex.ObservableOnSubscribe<Integer>) emitter -> {
            // The timer is built inside the subscription, so countDownTimer is only assigned once
            // the observer below has subscribed.
            countDownTimer = new CardBindTimer(CardBindActivity.this, countdownSeconds * 1000, 1000L, emitter);

            countDownTimer.start();
        }).subscribe(new io.reactivex.Observer<Integer>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
                // Repeats the locked state set just before subscribing and also turns the text
                // black.
                mCodeBtn.setClickable(false);
                mCodeBtn.setTextColor(Color.BLACK);
                mCodeBtn.setBackgroundResource(R.drawable.bg_tip);
            }

            @Override
            public void onNext(Integer integer) {
                mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", integer));
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {
                resetCodeButton();
            }
        });
    }

    /**
     * Builds a CardInfoBean for the selected cardType and serialises it with the instance from
     * GsonUtils; submitCard sends the result as the request body only when it is not null.
     */
    private String buildCardInfoJson() {
        Gson gson = GsonUtils.createGson();

        String cardNumber = mCardNumEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String name = mUsernameEt.getText().toString().trim();
        String smsCode = mCodeEt.getText().toString().trim();
        String cvn2 = mSafeCodeEt.getText().toString().trim();
        String expired = mCardDateEt.getText().toString().trim();

        CardInfoBean cardInfo = new CardInfoBean();

        // Savings cards carry no expiry or security code; only the credit branch copies those two
        // fields.
        if (cardType.equals("SAVINGS_DEPOSIT_CARD")) {
            cardInfo.setCardNumber(cardNumber);
            cardInfo.setCardType("SAVINGS_DEPOSIT_CARD");
            cardInfo.setName(name);
            cardInfo.setPhone(phone);
            cardInfo.setSmsCode(smsCode);
        } else {
            cardInfo.setCardNumber(cardNumber);
            cardInfo.setCardType("CREDIT_CARD");
            cardInfo.setCvn2(cvn2);
            cardInfo.setName(name);
            cardInfo.setPhone(phone);
            cardInfo.setSmsCode(smsCode);
            cardInfo.setExpired(expired);
        }
        // A user object is always attached, with none of its fields set here.
        CardInfoBean.UserBean userBean = new CardInfoBean.UserBean();
        cardInfo.setUser(userBean);

        return gson.toJson(cardInfo);
    }

    /**
     * Shows a toast for an empty or malformed number and returns false; every caller stops on
     * false, so the toast is the only feedback.
     */
    public boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return false;
        }
        if (!isValidPhone(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        }

        return true;
    }

    /**
     * Fetches a token through CorsConfigLoader and routes it by step: 769 goes to submitCard, 2
     * goes to sendSmsCode, and any other value is dropped. A null response or an error means the
     * follow-up request never starts; for step 769 it also shows a toast and restores the submit
     * button, and an error for step 2 stops the countdown and resets the code button.
     */
    private void fetchCorsToken(int step) {
        CorsConfigLoader loader = CorsConfigLoader.create("https://test.member.example",
            new CorsConfigLoader.CorsConfigCallback() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    // Uses the activity's disposables, so this fetch shares one container with the
                    // requests it triggers.
                    CardBindActivity.this.disposables.add(d);
                }

                @Override
                public void onSuccess(CorsBean response) {
                    if (response != null) {
                        String token = response.getToken();
                        if (step == 769) {
                            submitCard(token);
                        }
                        if (step == 2) {
                            sendSmsCode(token);
                        }
                    } else if (step == 769) {
                        ToastUtils.showRequestFailedToast(context);
                        mCommitBtn.setClickable(true);
                        loadingDrawable.stop();
                        mCommitBtn.setCompoundDrawables(null, null, null, null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.logException(e);
                    if (step == 769) {
                        ToastUtils.showErrorToast(context, e);
                        mCommitBtn.setClickable(true);
                        loadingDrawable.stop();
                        mCommitBtn.setCompoundDrawables(null, null, null, null);
                    }
                    if (step == 2) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        resetCodeButton();
                    }
                }
            });
        loader.deliverDefaultCors();
    }

    /**
     * Accepts exactly 11 digits that start with 1 and have 3 to 9 as the second digit. For
     * example, 15912345678 passes, while 12912345678 and any 10-digit number fail.
     */
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            return phone.matches("[1][3456789]\\d{9}");
        }
    }

    /**
     * Puts the code button back in its idle state: default label, clickable, R.color.black_9 text
     * and the bg_code_input background. It also resets countdownSeconds to 60 so the next
     * countdown runs at full length.
     */
    public void resetCodeButton() {
        countdownSeconds = 60;
        mCodeBtn.setText("获取验证码");
        mCodeBtn.setClickable(true);
        mCodeBtn.setTextColor(getResources().getColor(R.color.black_9));
        mCodeBtn.setBackgroundResource(R.drawable.bg_code_input);
    }

}
