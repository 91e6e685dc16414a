/*
 * Shows the detail of one money record that arrives in the launching intent under the key
 * "capital_data". onCreate reads that CapitalInfo and hands it to showInfo, which fills the views
 * bound by the fields below. From the record's numeric type (1 to 4), showInfo chooses the title,
 * the sign on the amount, the status texts and which sections to hide. Sections are only ever
 * hidden, never shown again, so each starts from the visibility the layout gives it.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CapitalInfo;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.view.TitleBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

public class CapitalInfoActivity extends BaseActivity {

    /**
     * Each field is assigned the view with the matching id when the bindings are made and set back
     * to null on unbind, so none may be read after unbinding.
     */
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.ll_user_info)
    LinearLayout mUserInfoLayout;
    @BindView(R.id.riv_user_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_username)
    TextView mUsernameTv;
    @BindView(R.id.tv_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_status)
    TextView mStatusTv;
    @BindView(R.id.tv_status_sub)
    TextView mSubStatusTv;
    @BindView(R.id.ll_goods_name)
    LinearLayout mGoodsLayout;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.ll_time)
    LinearLayout mTimeLayout;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.ll_pay_way)
    LinearLayout mPayTypeLayout;
    @BindView(R.id.tv_pay_way)
    TextView mPayWayTv;
    @BindView(R.id.ll_commission)
    LinearLayout mCommissionLayout;
    @BindView(R.id.tv_commission)
    TextView mCommissionTv;
    @BindView(R.id.ll_user_sub)
    LinearLayout mSubUserLayout;
    @BindView(R.id.riv_user_avatar_sub)
    RoundedImageView mSubAvatarView;
    @BindView(R.id.tv_username_sub)
    TextView mSubUsernameTv;

    /**
     * Layout resource for this screen, returned through the base class hook; it must contain every
     * id bound above, since each lookup is required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_capital_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the caller puts a CapitalInfo under "capital_data"; showInfo calls its
        // getters directly, so a missing extra ends in a NullPointerException.
        Intent intent = getIntent();
        CapitalInfo capitalInfo = intent.getParcelableExtra("capital_data");
        showInfo(capitalInfo);
    }

    /**
     * The four type blocks are separate ifs on one int, so at most one runs. Any other type leaves
     * only the time filled and every section as the layout set it. Each block hides the sections
     * that do not apply, sets the title, formats the amount with its own sign, and maps status and
     * payment codes to display text.
     */
    private void showInfo(CapitalInfo info) {
        int type = info.getType();

        // Time is filled before the type check and its row is never hidden, so it shows for every
        // type, including unknown ones.
        String time = DateUtils.normalizeDateTime(info.getTime());
        mTimeTv.setText(time);

        float money = info.getMoney();
        String status = info.getStatus();
        // A switch on a null String throws, so a missing status becomes "". That value falls to
        // the default branch and shows the failure texts.
        if (status == null) {
            status = "";
        }
        if (type == 1) {
            mUserInfoLayout.setVisibility(View.GONE);
            mCommissionLayout.setVisibility(View.GONE);
            mTitleBar.setTitle("佣金详情");
            // money % 1 == 0 marks a whole amount: 25.0f prints as "+¥25", while 25.5f prints as
            // "+¥25.50". The default locale picks the decimal separator.
            if (money % 1 == 0) {
                mMoneyTv.setText(String.format(Locale.getDefault(), "+¥%.0f", money));
            } else {
                mMoneyTv.setText(String.format(Locale.getDefault(),"+¥%.2f", money));
            }
            switch (status) {
                case "COMPLETE":
                    mStatusTv.setText("交易成功");
                    mSubStatusTv.setText("已放入我的佣金");
                    break;
                case "WAI_FOR":
                    mStatusTv.setText("交易中");
                    mSubStatusTv.setText("佣金结算中");
                    break;
                case "CLOSE":
                    mStatusTv.setText("交易关闭");
                    mSubStatusTv.setText("");
                    break;
                case "REJECT":
                    mStatusTv.setText("交易驳回");
                    mSubStatusTv.setText("");
                    break;
                // FAIL and any unrecognised code share the same failure texts.
                case "FAIL":
                default:
                    mStatusTv.setText("交易失败");
                    mSubStatusTv.setText("");
                    break;
            }

            mGoodsNameTv.setText(info.getGoodsName());

            // A pay type code outside the three cases leaves mPayWayTv unchanged, still showing
            // whatever the layout put there.
            String payType = info.getPayType() == null ? "" : info.getPayType();
            switch (payType) {
                case "ALI_PAY":
                    mPayWayTv.setText("支付宝支付");
                    break;
                case "WE_CHAT":
                    mPayWayTv.setText("微信支付");
                    break;
                case "UNION_PAY":
                    mPayWayTv.setText("银行卡支付");
                    break;
            }

            // In this block the counterpart user goes into the sub-user section, because the main
            // user section was hidden above.
            ImageLoader.loadWithOptions(context, info.getSubAvatar(), ImageLoader.avatarOptions(), mSubAvatarView);
            mSubUsernameTv.setText(info.getSubUsername());
        }
        // Withdrawal records hide goods, pay way, commission and both user sections. The
        // withdrawal channel appears on the sub-status line in place of a status note.
        if (type == 2) {
            mUserInfoLayout.setVisibility(View.GONE);
            mGoodsLayout.setVisibility(View.GONE);
            mCommissionLayout.setVisibility(View.GONE);
            mSubUserLayout.setVisibility(View.GONE);
            mPayTypeLayout.setVisibility(View.GONE);
            mTitleBar.setTitle("提现详情");
            if (money % 1 == 0) {
                mMoneyTv.setText(String.format(Locale.getDefault(), "+¥%.0f", money));
            } else {
                mMoneyTv.setText(String.format(Locale.getDefault(),"+¥%.2f", money));
            }
            switch (status) {
                case "COMPLETE":
                    mStatusTv.setText("交易成功");
                    break;
                case "WAI_FOR":
                    mStatusTv.setText("交易中");
                    break;
                case "CLOSE":
                    mStatusTv.setText("交易关闭");
                    break;
                // Only this block uses withdrawal-specific text for REJECT; the other blocks share
                // one rejection text.
                case "REJECT":
                    mStatusTv.setText("提现驳回");
                    break;
                case "FAIL":
                default:
                    mStatusTv.setText("交易失败");
                    break;
            }

            // Unknown or missing withdrawal codes leave the sub-status line as the layout set it.
            String payType = info.getWithdrawType() == null ? "" : info.getWithdrawType();
            switch (payType) {
                case "ALI_PAY":
                    mSubStatusTv.setText("提现至支付宝");
                    break;
                case "WE_CHAT":
                    mSubStatusTv.setText("提现至微信");
                    break;
                case "UNION_PAY":
                    mSubStatusTv.setText("提现至银行卡");
                    break;
            }
        }
        // Sales records keep the main user and commission sections but hide the sub-user section,
        // and the amount carries no sign.
        if (type == 3) {
            mSubUserLayout.setVisibility(View.GONE);
            mTitleBar.setTitle("销售额详情");
            if (money % 1 == 0) {
                mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.0f", money));
            } else {
                mMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", money));
            }

            switch (status) {
                case "COMPLETE":
                    mStatusTv.setText("交易成功");
                    mSubStatusTv.setText("购买成功");
                    break;
                case "WAI_FOR":
                    mStatusTv.setText("交易中");
                    mSubStatusTv.setText("购买进行中");
                    break;
                case "CLOSE":
                    mStatusTv.setText("交易关闭");
                    mSubStatusTv.setText("");
                    break;
                case "REJECT":
                    mStatusTv.setText("交易驳回");
                    mSubStatusTv.setText("");
                    break;
                case "FAIL":
                default:
                    mStatusTv.setText("交易失败");
                    mSubStatusTv.setText("购买失败");
                    break;
            }

            mGoodsNameTv.setText(info.getGoodsName());

            String payType = info.getPayType() == null ? "" : info.getPayType();
            switch (payType) {
                case "ALI_PAY":
                    mPayWayTv.setText("支付宝支付");
                    break;
                case "WE_CHAT":
                    mPayWayTv.setText("微信支付");
                    break;
                case "UNION_PAY":
                    mPayWayTv.setText("银行卡支付");
                    break;
            }

            // Here the sub avatar and sub name go into the main user section rather than the
            // sub-user one.
            ImageLoader.loadWithOptions(context, info.getSubAvatar(), ImageLoader.avatarOptions(), mAvatarView);
            mUsernameTv.setText(info.getSubUsername());
            // The commission always shows two decimals, unlike the trimmed amount above; for
            // example, 12.0 prints as "¥12.00".
            mCommissionTv.setText(String.format(Locale.getDefault(),"¥%.2f", info.getAgentPrice()));
        }
        // Purchase records prefix the amount with a minus sign and hide commission and both user
        // sections, while keeping goods and pay way.
        if (type == 4) {
            mUserInfoLayout.setVisibility(View.GONE);
            mCommissionLayout.setVisibility(View.GONE);
            mSubUserLayout.setVisibility(View.GONE);
            mTitleBar.setTitle("购买额详情");
            if (money % 1 == 0) {
                mMoneyTv.setText(String.format(Locale.getDefault(), "-¥%.0f", money));
            } else {
                mMoneyTv.setText(String.format(Locale.getDefault(),"-¥%.2f", money));
            }
            switch (status) {
                case "COMPLETE":
                    mStatusTv.setText("交易成功");
                    mSubStatusTv.setText("购买成功");
                    break;
                case "WAI_FOR":
                    mStatusTv.setText("交易中");
                    mSubStatusTv.setText("购买进行中");
                    break;
                case "CLOSE":
                    mStatusTv.setText("交易关闭");
                    mSubStatusTv.setText("");
                    break;
                case "REJECT":
                    mStatusTv.setText("交易驳回");
                    mSubStatusTv.setText("");
                    break;
                case "FAIL":
                default:
                    mStatusTv.setText("交易失败");
                    mSubStatusTv.setText("购买失败");
                    break;
            }

            mGoodsNameTv.setText(info.getGoodsName());

            String payType = info.getPayType() == null ? "" : info.getPayType();
            switch (payType) {
                case "ALI_PAY":
                    mPayWayTv.setText("支付宝支付");
                    break;
                case "WE_CHAT":
                    mPayWayTv.setText("微信支付");
                    break;
                case "UNION_PAY":
                    mPayWayTv.setText("银行卡支付");
                    break;
            }
        }
    }

}
