/*
 * Shows the user's red packet balance, split into a withdrawable amount and a frozen amount that
 * can only be exchanged, along with scrollable rule text and two record pages in a ViewPager that
 * stays in step with a RadioGroup tab bar. Every onResume fires three independent requests.
 * loadRedAmount fills balance, frozenBalance and their labels; requestWithRetry calls
 * updateRedPacket; loadRedRule shows the rules and stores the withdrawal minimum and per-count
 * reward in preferences. doWithdraw reads that stored minimum, so it falls back to 50 until
 * loadRedRule has succeeded once. The withdraw and exchange buttons pass the current balances to
 * the next screen as Intent extras.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.RedAmount;
import club.gallator.zhubao.bean.RedDate;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.fragment.RedRecordFragment;
import club.gallator.zhubao.fragment.RedWithdrawRecordFragment;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RedPacketActivity extends BaseActivity {
    @BindView(R.id.tv_red_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_red_withdraw)
    TextView mWithdrawBtn;
    @BindView(R.id.rg_red_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.vp_red_container)
    ViewPager mRedContainer;
    @BindView(R.id.tv_wallet_rule)
    TextView mRuleTv;
    @BindView(R.id.tv_red_freeze_money)
    TextView mFreezeMoneyTv;

    private float balance = 0; //可提现部分
    private float frozenBalance = 0; //不可提现部分(可兑换)
    private ApiService apiService;
    private String userToken;
    /**
     * Counts failed updateRedPacket attempts. It is only ever incremented, so the retry limit in
     * requestWithRetry covers every onResume of this activity instance.
     */
    private int retryCount;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_red_withdraw) //提现
    public void doWithdraw() {
        // This is the minimum saved by loadRedRule, with 50 used when no rule has been stored yet.
        // Example: a balance of 30 against a stored 50 shows the toast and does not navigate.
        float baseWithDraw = PrefsUtils.getFloat(context, "red_base_amount", 50);
        if (balance < baseWithDraw) {
            // Whole values print without decimals and others with two, so 50 shows as 50 and 0.5
            // as 0.50. The same test formats the balance labels in loadRedAmount.
            if (baseWithDraw % 1 == 0) {
                ToastUtils.showToast(context, String.format(Locale.getDefault(), "您的余额不足%.0f元，无法提现", baseWithDraw));
            } else {
                ToastUtils.showToast(context, String.format(Locale.getDefault(), "您的余额不足%.2f元，无法提现", baseWithDraw));
            }
            return;
        }

        // RedWithdrawActivity reads this extra as the upper limit for the amount the user enters.
        ActivityJumper.with(context, RedWithdrawActivity.class)
                .putExtra("red_withdraw_count", balance)
                .start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service and token are fetched once here and reused by every request started from
        // onResume.
        apiService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
        // ScrollingMovementMethod lets the rule text scroll inside its own bounds.
        mRuleTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While a finger is down or moving on the rule text, the parent is told not to intercept,
        // so the gesture scrolls the text instead of the enclosing view. Lifting the finger hands
        // interception back.
        mRuleTv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 按下
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // 移动
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 拿起
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event unconsumed, so the TextView still performs the
            // scrolling itself.
            return false;
        });
        initTabListener();
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running these in onResume rather than onCreate refreshes the balances on return from the
        // withdraw or exchange screens. The three requests run concurrently, with no ordering
        // between them.
        loadRedAmount();
        requestWithRetry();
        loadRedRule();
    }

    @OnClick(R.id.tv_red_exchange_btn) //兑换
    public void toExchange() {
        // RedExchangeActivity receives the frozen, exchange-only amount under this key.
        ActivityJumper.with(context, RedExchangeActivity.class)
                .putExtra("RED_EXCHANGE_COUNT", frozenBalance)
                .start();
    }

    /**
     * Fragment order defines the page indexes: 0 is the red packet record and 1 the withdrawal
     * record. This must match the tab ids in initTabListener and the RadioGroup child order used
     * in onPageSelected.
     */
    private void initViewPager() {
        RedRecordFragment redRecordFragment = new RedRecordFragment();
        RedWithdrawRecordFragment recordFragment = new RedWithdrawRecordFragment();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(redRecordFragment);
        fragments.add(recordFragment);

        NormalPageAdapter adapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mRedContainer.setAdapter(adapter);
        mRedContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a swiped page to the tab at the same child index. Checking it fires the tab
                // listener, whose setCurrentItem then names the page already shown.
                int id = mTabContainer.getChildAt(position).getId();
                mTabContainer.check(id);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initTabListener() {
        // Tab taps drive the pager, and ids other than the two tabs are ignored.
        mTabContainer.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_red_tab_left:
                    mRedContainer.setCurrentItem(0);
                    break;

                case R.id.rb_red_tab_right:
                    mRedContainer.setCurrentItem(1);
                    break;

                default:
                    break;
            }
        });
    }

    private void requestWithRetry() {
        // A fresh JWT is built for every attempt, including retries. The response body is never
        // inspected; only failures change anything.
        Observable<CommonResult> observable = apiService.updateRedPacket(JwtUtils.createJwt(), userToken);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // Resubscribes on error. That allows the first call plus at most three retries per
                // activity instance, after which errors only reach LogUtils.logException.
                retryCount++;
                if (retryCount <= 3) {
                    requestWithRetry();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // Network work runs on the io scheduler and callbacks on the main thread, which the
        // observers need because they touch views. Every request in this class uses the same
        // chain.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadRedAmount() {
        Observable<RedAmount> observable = apiService.getRedAmount(JwtUtils.createJwt(), userToken);
        Observer<RedAmount> observer = new Observer<RedAmount>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RedAmount redAmount) {
                // Only code 1 counts as success. Any other code shows the server message and
                // leaves the previous balances and labels as they were.
                if (redAmount.getCode() == 1) {
                    RedAmount.DataBean data = redAmount.getData();
                    if (data != null) {
                        // Either amount may be null on its own; a null amount becomes 0 and is
                        // shown as ¥0.
                        Float red_amount = data.getRed_amount();
                        Float red_frozen_amount = data.getRed_frozen_amount();
                        //红包可提现
                        if (red_amount == null) {
                            balance = 0;
                            mMoneyTv.setText("¥0");
                        } else {
                            balance = red_amount;
                            // Example: 12.0 shows as ¥12 and 12.5 as ¥12.50.
                            if (balance % 1 == 0) {
                                mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", balance));
                            } else {
                                mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", balance));
                            }
                        }

                        //红包可兑换(自动冻结部分)
                        if (red_frozen_amount == null) {
                            frozenBalance = 0;
                            mFreezeMoneyTv.setText("备用：¥0");
                        } else {
                            // frozenBalance is what toExchange passes on, and it is never compared
                            // against the withdrawal minimum.
                            frozenBalance = red_frozen_amount;
                            if (red_frozen_amount % 1 == 0) {
                                mFreezeMoneyTv.setText(String.format(Locale.getDefault(), "备用：¥%.0f", red_frozen_amount));
                            } else {
                                mFreezeMoneyTv.setText(String.format(Locale.getDefault(), "备用：¥%.2f", red_frozen_amount));
                            }
                        }

                    }
                } else {
                    ToastUtils.showToast(context, redAmount.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadRedRule() {
        // The rule request sends only the JWT, without the user token. Its errors are ignored,
        // which keeps the previous text and stored values.
        Observable<RedDate> observable = apiService.getRedDate(JwtUtils.createJwt());
        Observer<RedDate> observer = new Observer<RedDate>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RedDate redDate) {
                if (redDate != null) {
                    RedDate.DataBean data = redDate.getData();
                    if (data != null) {
                        // Surrounding whitespace is trimmed, then each literal backslash-n pair is
                        // turned into a real line break before display.
                        String red_rule = data.getRed_rule().trim().replace("\\n", "\n");
                        mRuleTv.setText(red_rule);
                        // The validate_rule amount becomes the withdrawal minimum and required
                        // multiple, and the reward's own amount is stored next to it.
                        float baseValue = data.getValidate_rule().getAmount();
                        float ownPerCount = data.getReward_amount().getOwn();
                        // doWithdraw here and RedWithdrawActivity.withdraw read this key, so a new
                        // rule takes effect on their next check.
                        PrefsUtils.put(context, "red_base_amount", baseValue);
                        PrefsUtils.put(context, "red_own_per_count", ownPerCount);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
