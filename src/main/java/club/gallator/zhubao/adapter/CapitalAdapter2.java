/*
 * Shows withdrawal records in a RecyclerView, one row per CapitalItemBean.ContentBean.
 * onCreateViewHolder inflates the row and builds a CapitalHolder whose binding fills its four text
 * views. onBindViewHolder then maps the record's status and payment channel to fixed labels,
 * prints the amount as a negative figure and shows the normalized creation time. A row click
 * reports the view and its layout position to the listener from setItemClickListener. That field
 * is read on each click, so the listener may be set or replaced after rows exist.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.CapitalItemBean;
import club.gallator.zhubao.utils.DateUtils;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class CapitalAdapter2 extends RecyclerView.Adapter<CapitalAdapter2.CapitalHolder> {

    private            Context                    context;
    private            LayoutInflater             inflater;
    /**
     * The list is stored by reference, not copied; getItemCount and binding read it directly, so
     * changes to it must be followed by a notify call on this adapter.
     */
    private List<CapitalItemBean.ContentBean> items;
    private OnItemSelectListener listener;

    public CapitalAdapter2(Context context, List<CapitalItemBean.ContentBean> items) {
        this.context = context;
        this.items   = items;
        inflater     = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CapitalHolder holder, int position) {
        CapitalItemBean.ContentBean bean = items.get(position);
        String capitalStreamStatus = bean.getCapitalStreamStatus();
        // A null status becomes an empty string, which matches no case and so gets the failure
        // label, like FAIL or any unknown status.
        if (capitalStreamStatus == null) capitalStreamStatus = "";
        switch (capitalStreamStatus) {
            case "CLOSE" :
                holder.mWithdrawTipTv.setText("交易关闭");
                break;
            case "COMPLETE" :
                holder.mWithdrawTipTv.setText("交易成功");
                break;
            case "WAI_FOR" :
                holder.mWithdrawTipTv.setText("交易进行中");
                break;
            case "REJECT" :
                holder.mWithdrawTipTv.setText("提现驳回");
                break;
            case "FAIL"  :
            default:
                holder.mWithdrawTipTv.setText("提现失败");
                break;
        }
        // 交易名称
        String paymentPass = bean.getPaymentPass();
        // A null paymentPass becomes "" so the String switch does not throw. It then falls to the
        // default, which clears the title like any unknown channel.
        if (paymentPass == null) paymentPass = "";
        switch (paymentPass) {
            case "ALI_PAY" :
                holder.mWithdrawTitleTv.setText("提现至支付宝");
                break;
            case "UNION_PAY" :
                // Only the bank channel adds a card suffix; without a card object the title keeps
                // the plain bank-card text.
                CapitalItemBean.ContentBean.UserBankCardBean userBankCard = bean.getUserBankCard();
                if (userBankCard != null) {
                    String cardNumber = String.valueOf(userBankCard.getCardNumber());
                    // Keeps the last four characters, e.g. 6222020200001234 gives 1234; a number
                    // string shorter than four characters throws here.
                    cardNumber = cardNumber.substring(cardNumber.length() - 4);
                    holder.mWithdrawTitleTv.setText(String.format(Locale.getDefault(), "提现至银行卡(%s)", cardNumber));
                } else {
                    holder.mWithdrawTitleTv.setText("提现至银行卡");
                }
                break;
            case "WE_CHAT"   :
                holder.mWithdrawTitleTv.setText("提现至微信");
                break;
            default:
                holder.mWithdrawTitleTv.setText("");
                break;
        }
        // The sign is dropped because the format already prints a minus. A whole float leaves
        // remainder 0 and prints without decimals, e.g. 12.0 shows - ¥12 while 12.5 shows -
        // ¥12.50. The default locale decides the decimal separator.
        float amount = Math.abs(bean.getMoney());
        if (amount % 1 == 0) {
            holder.mWithdrawAmountTv.setText(String.format(Locale.getDefault(), "- ¥%.0f", amount));
        } else {
            holder.mWithdrawAmountTv.setText(String.format(Locale.getDefault(), "- ¥%.2f", amount));
        }
        String time = DateUtils.normalizeDateTime(bean.getCreateTime());
        holder.mWithdrawTimeTv.setText(time);
    }

    @NonNull
    @Override
    public CapitalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_withdraw_view, parent, false);
        return new CapitalHolder(view);
    }

    class CapitalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_withdraw_title)
        TextView mWithdrawTitleTv;
        @BindView(R.id.tv_withdraw_tip)
        TextView mWithdrawTipTv;
        @BindView(R.id.tv_withdraw_amount)
        TextView mWithdrawAmountTv;
        @BindView(R.id.tv_withdraw_time)
        TextView mWithdrawTimeTv;

        public CapitalHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Fake bold is set once per holder because onBindViewHolder never changes it, so
            // recycled rows keep it.
            mWithdrawTitleTv.getPaint().setFakeBoldText(true);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // getLayoutPosition is read at click time, so it gives the row's current place
                    // in the layout rather than the position it had when bound.
                    listener.onItemSelected(view, getLayoutPosition());
                }
            });
        }
    }

    private static Pattern AMOUNT_PATTERN = Pattern.compile("[0-9]*");

    private static boolean isValidAmount(String amount) {
        String[] parts = amount.split("\\.");
        if (parts.length > 2) return false;
        amount = amount.replace(".", "");
        if (AMOUNT_PATTERN.matcher(amount).matches()) return true;
        return false;
    }

    public void setItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
