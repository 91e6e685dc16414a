/*
 * Shows the user's commission balance, lets them choose a payout way and an optional card, and
 * submits a withdrawal. Every network step first calls fetchWithToken, which gets a fresh token
 * and then, by the task code it was given, runs loadAgentProfile, loadCards or submitWithdraw.
 * The profile sets commission, which the amount watcher uses as its ceiling and for the
 * remaining-balance line. The cards fill the list behind the dialog, whose clicks set
 * selectedCardId, bankName and cardNumber, while the radio group sets withdrawType; both feed
 * submitWithdraw, whose success opens WithdrawInfoActivity.
 */
package club.gallator.zhubao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.CardPayAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.AgentProfile;
import club.gallator.zhubao.bean.CardInfoBean;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.WithdrawInfo;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawActivity extends BaseActivity {

  /**
   * Balance from the last loaded profile; it is 0 until loadAgentProfile succeeds, so until then
   * the watcher caps any entry at "0.0".
   */
  private float commission;

  @BindView(R.id.tv_withdraw_amount)
  TextView mCurrentCommissionTv;

  @BindView(R.id.rg_withdraw_way_group)
  RadioGroup mWithdrawWayGroup;

  @BindView(R.id.et_withdraw_count)
  EditText mCountEt;

  @BindView(R.id.tv_withdraw_remaining)
  TextView mRemainingTv;

  @BindView(R.id.tv_withdraw_get_btn)
  TextView mWithdrawBtn;

  private ApiService agentService;
  private String userToken;

  private BottomNormalDialog cardDialog;

  private CardPayAdapter cardAdapter;
  /**
   * The same list object handed to CardPayAdapter; loadCards refills it in place and selectCards
   * checks it for emptiness.
   */
  private List<CardInfoBean> cards;

  /**
   * Set only by a card dialog click and copied into the WithdrawInfo on success; they stay null if
   * no card was ever picked.
   */
  private String bankName;
  private String cardNumber;

  /**
   * Set when the card option is tapped while cards is empty, so loadCards opens the dialog once
   * the list arrives and then clears it.
   */
  private boolean pendingCardSelect;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_withdraw;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Init data
    cards = new ArrayList<>();

    // Init api service
    agentService = HttpManager.getInstance().getApiService();

    // Get user token
    userToken = UserDaoHelper.getToken();

    // Init card choose dialog
    setupCardDialog();

    // Register amount input change listener
    setupAmountWatcher();

    // Register check way listener
    setupWayListener();

    // Load and show current user remaining amount
    fetchWithToken(1026);

    // Load and show cards list
    fetchWithToken(771);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs each time the activity returns to the foreground, so the balance and card list are
    // reloaded then too.
    fetchWithToken(1026);
    fetchWithToken(771);
  }

  /**
   * init card dialog
   */
  private void setupCardDialog() {
    cardDialog = BottomNormalDialog.getInstance(context);
    View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_select_cards, null, false);
    RecyclerView cardList = dialogView.findViewById(R.id.rv_cards_list);
    cardList.setLayoutManager(new LinearLayoutManager(context));
    cardList.addItemDecoration(
        new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2), -1, 1));
    cardAdapter = new CardPayAdapter(context, cards);
    cardList.setAdapter(cardAdapter);
    // The clicked position indexes cards directly; picking a card only records it and closes the
    // dialog, it does not change withdrawType.
    cardAdapter.setItemClickListener((view, position) -> {
      selectedCardId = cards.get(position).getId();
      bankName = cards.get(position).getName();
      cardNumber = cards.get(position).getCardNumber();
      cardDialog.cancel();
    });
    cardDialog.setDialogView(dialogView);
  }

  /**
   * Set edittext of withdraw amount watch listener
   */
  private void setupAmountWatcher() {
    mCountEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each setText or delete below fires this method again; the nested pass sees an in-range
        // value and stops, so the chain ends after one extra call.
        String input = s.toString().trim();
        if (TextUtils.isEmpty(input)) {
          return;
        }

        Float money;
        try {
          money = Float.valueOf(input);
        } catch (NumberFormatException e) {
          return;
        }
        // 如果输入的数值大于最大提现数值则置为最大提现数值
        if (money > commission) {
          // Example: commission 88.5 and typed 100 gives "88.5", and the remaining line below then
          // shows 0.00.
          mCountEt.setText(String.valueOf(commission));
          // 设置光标的位置在文本的末尾
          String sendText = mCountEt.getText().toString().trim();
          mCountEt.setSelection(sendText.length());
        }
        //  如果输入的数值小于最小提现数值则置为最小提现数值
        if (money < 0) {
          mCountEt.setText(String.valueOf(0));
          // 设置光标的位置在文本的末尾
          String sendText = mCountEt.getText().toString().trim();
          mCountEt.setSelection(sendText.length());
        }

        // 设置输入金额实时显示剩余的提现金额
        String count = mCountEt.getText().toString().trim();
        // Reads the field again because the clamps above may have replaced the text; e.g.
        // commission 88.5 and entry 20 give a remaining of ¥68.50.
        float residue = commission - Float.valueOf(count);
        String showResidue = String.format(Locale.getDefault(), "提现后余额仅剩¥%.2f", residue);
        mRemainingTv.setText(showResidue);

        // 控制提现的输入内容为整数或者小数点后只显示两位小数
        int index = input.indexOf(".");
        if (index < 0) {
          return;
        }
        // 控制并保证小数点后只有两位数
        if (input.length() - 1 - index > 2) {
          s.delete(index + 3, index + 4);
        }
      }
    });
  }

  /**
   * Register check event
   */
  private void setupWayListener() {
    // The Alipay and default WE_CHAT branches clear selectedCardId so no card id is sent; the card
    // branch keeps any earlier pick.
    mWithdrawWayGroup.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_withdraw_alipay:
          withdrawType = "ALI_PAY";
          selectedCardId = null;
          break;
        case R.id.rb_withdraw_card:
          withdrawType = "UNION_PAY";
          // 这里不置空已选中的银行卡
          break;
        default:
          withdrawType = "WE_CHAT";
          selectedCardId = null;
          break;
      }
    });
  }

  /**
   * Request the Cors token.
   */
  private void fetchWithToken(final int taskCode) {
    String baseUrl = "https://account.example";
    CorsConfigLoader.create(baseUrl, new CorsConfigLoader.CorsConfigCallback() {
      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onSuccess(CorsBean corsBean) {
        if (corsBean != null) {
          String token = corsBean.getToken();
          if (taskCode == 1026) {
            loadAgentProfile(token);
          }
          if (taskCode == 771) {
            loadCards(token);
          }
          if (taskCode == 1028) {
            submitWithdraw(token);
          }
        } else if (taskCode == 1028) {
          mWithdrawBtn.setClickable(true);
          loadingDrawable.stop();
          mWithdrawBtn.setCompoundDrawables(null, null, null, null);
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        if (taskCode == 1028) {
          ToastUtils.showErrorToast(WithdrawActivity.this.context, e);
          mWithdrawBtn.setClickable(true);
          loadingDrawable.stop();
          mWithdrawBtn.setCompoundDrawables(null, null, null, null);
        }
      }
    }).deliverDefaultCors();
  }

  /**
   * Load and show current user remaining amount
   */
  private void loadAgentProfile(String token) {
    Observable<AgentProfile> agent = agentService.getAgentProfile(token, userToken);
    Observer<AgentProfile> subscriber = new Observer<AgentProfile>() {

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(AgentProfile profile) {
        if (profile != null) {
          commission = profile.getCommissionBalance();
          // 整数时不显示小数，否则保留两位小数
          if (commission % 1.0f == 0) {
            mCurrentCommissionTv.setText(
                String.format(Locale.getDefault(), "¥%.0f", commission));
          } else {
            mCurrentCommissionTv.setText(
                String.format(Locale.getDefault(), "¥%.2f", commission));
          }
          // Resets the remaining line to the full balance, since no typed amount is counted
          // against it here.
          String showResidue = String.format(Locale.getDefault(), "提现后余额仅剩¥%.2f", commission);
          mRemainingTv.setText(showResidue);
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
    agent.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
  }

  /**
   * Load bank cards
   */
  private void loadCards(String token) {
    Observable<List<CardInfoBean>> request = agentService.getBankCards(token, userToken);
    Observer<List<CardInfoBean>> subscriber = new Observer<List<CardInfoBean>>() {

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(List<CardInfoBean> data) {
        if (data != null) {
          // 只过滤出储蓄卡，排除信用卡
          data = Stream.of(data).filter(
              cardInfoBean -> cardInfoBean.getCardType()
                  .equals("SAVINGS_DEPOSIT_CARD")).toList();
          // cards is cleared and refilled rather than replaced, so the list object given to the
          // adapter stays the same; notifyDataSetChanged then redraws it.
          cards.clear();
          cards.addAll(data);
          cardAdapter.notifyDataSetChanged();

          //  如果已经弹出了银行卡选择弹窗但是银行卡列表信息为空的情况下需要再次加载数据之后重新弹出弹窗
          if (pendingCardSelect) {
            pendingCardSelect = false;
            cardDialog.show();
          }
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
    request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
  }

  private String withdrawType = "WE_CHAT";
  private Integer selectedCardId = null;

  private Circle loadingDrawable;
  /**
   * Amount accepted by the last click, sent once the token arrives.
   */
  private float withdrawAmount;

  @OnClick(R.id.rb_withdraw_card)
  public void selectCards() {
    // Reached through the card radio button's click, alongside setupWayListener's checked-change
    // handling of the same view; an empty list defers the dialog to loadCards via
    // pendingCardSelect.
    if (cards.isEmpty()) {
      pendingCardSelect = true;
      fetchWithToken(771); //  加载银行卡列表数据
    } else {
      cardDialog.show();
    }
  }

  /**
   * The way withdraw.
   */
  @OnClick(R.id.tv_withdraw_get_btn)
  public void withdraw() {
    String data = mCountEt.getText().toString().trim();
    // An empty field becomes "0" so it meets the same rejection as zero.
    if (TextUtils.isEmpty(data) || ".".equals(data)) {
      data = "0";
    }
    Float amount = Float.valueOf(data);
    // Intercept the amount <= 0
    if (amount <= 0f) {
      ToastUtils.showToast(context, "提现金额需大于0");
      return;
    }
    // The button stays disabled until submitWithdraw's observer answers; the drawable bounds make
    // it 15dp wide and 25dp tall.
    mWithdrawBtn.setClickable(false);
    loadingDrawable = new Circle();
    int left = DensityUtils.dpToPx(context, 10.0f);
    int size = DensityUtils.dpToPx(context, 25.0f);
    loadingDrawable.setBounds(left, 0, size, size);
    loadingDrawable.setColor(Color.WHITE);
    loadingDrawable.start();
    mWithdrawBtn.setCompoundDrawables(loadingDrawable, null, null, null);
    withdrawAmount = amount;
    // 获取Cors网络请求Token值
    fetchWithToken(1028);
  }

  /**
   * Observable user withdraw
   */
  private void submitWithdraw(String token) {
    // Sends the amount checked at the click; selectedCardId is null unless the card way kept a pick.
    float amount = withdrawAmount;
    Observable<Float> request = agentService.withdrawAgentCash(token, userToken, amount, withdrawType,
        selectedCardId);
    Observer<Float> subscriber = new Observer<Float>() {

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(Float s) {
        // A positive returned value is taken as success; zero or a negative value shows the
        // failure toast.
        if (s > 0.0f) {
          // 当前提现成功时需要重新加载显示提现金额
          fetchWithToken(1026);

          WithdrawInfo result = new WithdrawInfo();
          result.setBankName(bankName);
          result.setCardNum(cardNumber);
          // Records the amount checked at the click, the current withdrawType and the card
          // details from the dialog, stamped with System.currentTimeMillis().
          result.setMoney(amount);
          result.setTime(System.currentTimeMillis());
          result.setType(withdrawType);
          ActivityJumper.with(context, WithdrawInfoActivity.class)
              .putExtra("withdraw_result", result).start();
        } else {
          ToastUtils.showToast(context, "提现失败");
        }
        // Restores the button on both outcomes, as onError does below.
        mWithdrawBtn.setClickable(true);
        loadingDrawable.stop();
        mWithdrawBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showErrorToast(WithdrawActivity.this.context, e);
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
