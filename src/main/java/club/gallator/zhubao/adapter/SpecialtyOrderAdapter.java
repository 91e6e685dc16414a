/*
 * Shows wallet income and withdrawal records in a RecyclerView, one item_wallet_goods row per
 * SpecialtyOrderItem. onCreateViewHolder inflates the row and the holder's constructor binds its
 * text views through ButterKnife; onBindViewHolder then fills a title, a label chosen by the
 * record type and a signed amount. The adapter keeps the caller's list itself, so changes to it
 * appear only after the caller notifies the adapter.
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
import club.gallator.zhubao.bean.SpecialtyOrderItem;

import java.util.List;
import java.util.Locale;

public class SpecialtyOrderAdapter extends RecyclerView.Adapter<SpecialtyOrderAdapter.SpecialtyOrderHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SpecialtyOrderItem> items;

    public SpecialtyOrderAdapter(Context context, List<SpecialtyOrderItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialtyOrderAdapter.SpecialtyOrderHolder specialtyOrderHolder, int i) {
        SpecialtyOrderItem item = items.get(i);
        // The sign is written by the prefixes below, not taken from the stored price, so a price
        // of -12.5 and one of 12.5 both print the digits 12.50.
        float price = Math.abs(item.getPrice());
        // "WITHDRAWAL".equals tolerates a null type; a withdrawal row shows a fixed title and
        // status text instead of a goods name, with a minus-prefixed amount.
        if ("WITHDRAWAL".equals(item.getType())) {//提现到佣金
            specialtyOrderHolder.mGoodsNameTv.setText("提现至佣金");
            specialtyOrderHolder.mOrderTipTv.setText("交易成功");
            // A whole amount such as 3 takes this branch and a fractional one such as 2.5 the
            // other; both print two decimals, giving "- ¥3.00" or "- ¥2.50", using the decimal
            // separator of the device locale.
            if (price % 1 == 0) {
                specialtyOrderHolder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "- ¥%.2f", price));
            } else {
                specialtyOrderHolder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "- ¥%.2f", price));
            }
        } else {
            specialtyOrderHolder.mGoodsNameTv.setText(item.getGoodsName());
            // A switch on a String throws NullPointerException for a null value, so every record
            // reaching here needs a non-null type; each listed bonus or coupon type gets its own
            // label and every other type falls to the default label.
            switch (item.getType()) {
                case "BONUS":
                    specialtyOrderHolder.mOrderTipTv.setText("分红奖");
                    break;
                case "COMMENDED":
                    specialtyOrderHolder.mOrderTipTv.setText("推荐奖");
                    break;
                case "EXCHANGE_BONUS":
                    specialtyOrderHolder.mOrderTipTv.setText("兑换奖");
                    break;
                case "EXCHANGE_COUPON":
                    specialtyOrderHolder.mOrderTipTv.setText("兑换券");
                    break;
                case "MANAGEMENT":
                    specialtyOrderHolder.mOrderTipTv.setText("管理奖");
                    break;
                case "SERVICE":
                    specialtyOrderHolder.mOrderTipTv.setText("服务奖");
                    break;
                default:
                    specialtyOrderHolder.mOrderTipTv.setText("购买商品+邀请好友购买");
                    break;
            }
            // Income amounts get a plus prefix; a stored price of -8 prints "+ ¥8.00" because
            // Math.abs already dropped the sign.
            if (price % 1 == 0) {
                specialtyOrderHolder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "+ ¥%.2f", price));
            } else {
                specialtyOrderHolder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "+ ¥%.2f", price));
            }
        }

    }

    @NonNull
    @Override
    public SpecialtyOrderAdapter.SpecialtyOrderHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_wallet_goods, viewGroup, false);
        return new SpecialtyOrderHolder(itemView);
    }

    /**
     * Its fields are filled by the generated ViewBinding when ButterKnife.bind runs in the
     * constructor, so they are ready before onBindViewHolder uses them.
     */
    class SpecialtyOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wallet_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_wallet_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.tv_wallet_goods_tip)
        TextView mOrderTipTv;
        @BindView(R.id.tv_wallet_goods_time)
        TextView mOrderTimeTv;

        public SpecialtyOrderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
