/*
 * Shows the result of a withdrawal request passed in the Intent extra "withdraw_result". For
 * UNION_PAY it reports a submitted request with an estimated arrival 24 hours after initiation and
 * the bank name with the card's last four digits. Any other type is shown as already arrived,
 * labeled Alipay for ALI_PAY and WeChat otherwise. The amount is shown without decimals when it is
 * whole.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.WithdrawInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WithdrawInfoActivity extends BaseActivity {

    @BindView(R.id.tv_withdraw_status)
    TextView mStatusTv;

    @BindView(R.id.tv_withdraw_tip)
    TextView mTipTv;

    @BindView(R.id.tv_withdraw_arrive_time_title)
    TextView mArriveTimeTitleTv;

    @BindView(R.id.tv_withdraw_initiate_time)
    TextView mInitiateTimeTv;

    @BindView(R.id.tv_withdraw_arrive_time)
    TextView mArriveTimeTv;

    @BindView(R.id.tv_payment_account)
    TextView mAccountTv;

    @BindView(R.id.tv_withdrawal_amount)
    TextView mAmountTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_info;
    }

    /**
     * Bound to the finish button through the generated view binding, and simply closes the screen.
     */
    @OnClick(R.id.tv_withdraw_finish_btn)
    public void finishClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no extra, the views keep their layout defaults.
        WithdrawInfo withdrawInfo = intent.getParcelableExtra("withdraw_result");
        if (withdrawInfo != null) {
            long initiateTime = withdrawInfo.getTime();
            // Formats in the device locale as year-month-day hour:minute, and the same formatter
            // is reused for the arrival time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            String initTimeStr = simpleDateFormat.format(new Date(initiateTime));
            mInitiateTimeTv.setText(initTimeStr);
            // 提现方式（UNION_PAY：银行卡, ALI_PAY：支付宝, 其他：微信）
            String type = withdrawInfo.getType();
            // The type must be non-null here, because equals is called on it directly.
            if (type.equals("UNION_PAY")) {
                mStatusTv.setText("提现申请提交成功");
                mTipTv.setText("提现后24小时内到账，若未及时到账请联系客服人员");
                mArriveTimeTitleTv.setText("预计到账：");
                // 86400000 ms is 24 hours, so a withdrawal initiated at 10:30 shows an estimated
                // arrival at 10:30 the next day.
                String arrivalTime = simpleDateFormat.format(new Date(initiateTime + 86400000));
                mArriveTimeTv.setText(arrivalTime);
                String bankName = withdrawInfo.getBankName();
                String cardNum = withdrawInfo.getCardNum();
                // Keeps the last four characters, so a card number ending 1234 shows as
                // BankName(1234). The card number needs at least four characters or substring
                // throws.
                String end = cardNum.substring(cardNum.length() - 4);
                mAccountTv.setText(String.format(Locale.getDefault(), "%s(%s)", bankName, end));
            } else {
                // Non-bank withdrawals are shown as already credited, with the arrival time equal
                // to the initiation time.
                mStatusTv.setText("提现成功");
                mTipTv.setText("您的提现已到账");
                mArriveTimeTitleTv.setText("到账时间：");
                mArriveTimeTv.setText(initTimeStr);
                if (type.equals("ALI_PAY")) {
                    mAccountTv.setText("支付宝");
                } else {
                    mAccountTv.setText("微信");
                }
            }
            // 金额
            float money = withdrawInfo.getMoney();
            // A whole amount such as 50.0 shows as ¥50, while 50.5 shows as ¥50.50.
            if (money % 1 == 0) {
                mAmountTv.setText(String.format(Locale.getDefault(), "¥%.0f", money));
            } else {
                mAmountTv.setText(String.format(Locale.getDefault(), "¥%.2f", money));
            }
        }
    }

}
