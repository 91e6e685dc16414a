/*
 * Lists capital-stream records in a RecyclerView, and the type fixed at construction chooses what
 * each row says. onBindViewHolder runs four independent blocks keyed on that type. Each block maps
 * the record's stream status to a label, fills the name line and formats the amount as a yuan
 * price. The creation time is set for every row afterward. Type 1 rows read as receipts, type 2 as
 * withdrawals naming the payout channel, type 3 as purchases with the buyer's name and avatar, and
 * type 4 as WeChat payments. For a type outside 1 to 4, only the time view is written, and the
 * other views keep what a recycled holder last showed.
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
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class CapitalAdapter extends RecyclerView.Adapter<CapitalAdapter.CapitalHolder> {
    /**
     * `[0-9]*` also matches the empty string, so isNumeric accepts text that is empty once its dot
     * is removed.
     */
    private static Pattern numberPattern  = Pattern.compile("[0-9]*");

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, and read directly by getItemCount and onBindViewHolder.
     */
    private List<CapitalItemBean.ContentBean> items;

    private int type; // list kind (1 to 4), picks the labels shown for each item

    /**
     * Null until setOnItemClickListener is called, and clicks are ignored while it stays null.
     */
    private OnItemSelectListener itemClickListener;

    public CapitalAdapter(Context context, List<CapitalItemBean.ContentBean> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CapitalHolder holder, int position) {
        CapitalItemBean.ContentBean contentBean = items.get(position);

        // Type 1 rows always show the fixed name 收款 and the amount with its sign kept.
        if (1 == type) {

            // A switch on a null String throws NullPointerException, so a null status is turned
            // into "" and falls to the default label, the same as FAIL.
            switch (contentBean.getCapitalStreamStatus()==null?"":contentBean.getCapitalStreamStatus()) {
                case "FAIL":
                    holder.mCapitalStatus.setText("失败");
                    break;
                case "REJECT":
                    holder.mCapitalStatus.setText("驳回");
                    break;
                case "COMPLETE":
                    holder.mCapitalStatus.setText("成功");
                    break;
                case "WAI_FOR":
                    holder.mCapitalStatus.setText("进行中");
                    break;
                case "CLOSE":
                    holder.mCapitalStatus.setText("关闭");
                    break;
                default:
                    holder.mCapitalStatus.setText("失败");
                    break;
            }

            holder.mNameTv.setText("收款");

            float price = contentBean.getMoney();

            // The remainder test drops decimals for whole amounts, so 50.0 shows "¥50" and 50.5
            // shows "¥50.50".
            if (price%1==0) {
                holder.mPriceTv.setText(String.format(Locale.getDefault(),"¥%.0f", price));
            } else {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
            }
        }

        // Type 2 uses its own failure labels, and an unknown or null status shows the same text as
        // FAIL.
        if (2 == type) {
            switch (contentBean.getCapitalStreamStatus()==null?"":contentBean.getCapitalStreamStatus()) {
                case "FAIL":
                    holder.mCapitalStatus.setText("提现失败");
                    break;
                case "REJECT":
                    holder.mCapitalStatus.setText("提现驳回");
                    break;
                case "COMPLETE":
                    holder.mCapitalStatus.setText("成功");
                    break;
                case "WAI_FOR":
                    holder.mCapitalStatus.setText("进行中");
                    break;
                case "CLOSE":
                    holder.mCapitalStatus.setText("关闭");
                    break;
                default:
                    holder.mCapitalStatus.setText("提现失败");
                    break;
            }
            // A null payment pass becomes "", which falls to default. When the value matches no
            // case, the name view is cleared.
            switch (contentBean.getPaymentPass()==null?"":contentBean.getPaymentPass()) {
                case "ALI_PAY":
                    holder.mNameTv.setText("提现至支付宝");
                    break;
                case "UNION_PAY":
                    CapitalItemBean.ContentBean.UserBankCardBean bankCard =
                            contentBean.getUserBankCard();
                    if (bankCard!=null) {
                        // The last four characters of the card number are shown, so
                        // "6222000011112345" yields "提现至银行卡(2345)". A number text shorter than
                        // four characters makes substring throw StringIndexOutOfBoundsException.
                        String number = String.valueOf(bankCard.getCardNumber());
                        String tail = number.substring(number.length()-4);
                        holder.mNameTv.setText(String.format(Locale.getDefault(),
                                "提现至银行卡(%s)", tail));
                    } else {
                        holder.mNameTv.setText("提现至银行卡");
                    }
                    break;
                case "WE_CHAT":
                    holder.mNameTv.setText("提现至微信");
                    break;
                default:
                    holder.mNameTv.setText("");
                    break;
            }

            // The sign is dropped for display, so a stored -100.5 shows as "¥100.50".
            float price = Math.abs(contentBean.getMoney());
            if (price%1==0) {
                holder.mPriceTv.setText(String.format(Locale.getDefault(),"¥%.0f", price));
            } else {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
            }
        }


        // Type 3 is the only block that changes the avatar's visibility, so other types leave it
        // as the layout or a recycled row set it.
        if (3 == type) {
            switch (contentBean.getCapitalStreamStatus()==null?"":contentBean.getCapitalStreamStatus()) {
                case "FAIL":
                    holder.mCapitalStatus.setText("失败");
                    break;
                case "REJECT":
                    holder.mCapitalStatus.setText("驳回");
                    break;
                case "COMPLETE":
                    holder.mCapitalStatus.setText("购买成功");
                    break;
                case "WAI_FOR":
                    holder.mCapitalStatus.setText("进行中");
                    break;
                case "CLOSE":
                    holder.mCapitalStatus.setText("交易关闭");
                    break;
                default:
                    holder.mCapitalStatus.setText("失败");
                    break;
            }
            holder.mAvatar.setVisibility(View.VISIBLE);

            // The user arrives as a plain Object, so it is written to JSON and read back as a
            // UserBean. The resulting name and avatar stay null when that fails to yield one.
            Object user = contentBean.getUser();
            Gson gson = GsonUtils.createDefaultGson();
            String userStr = gson.toJson(user);
            String avatar=null;
            String name=null;
            // JSON text that is just a number cannot become a UserBean, so it is skipped. A null
            // user becomes the JSON text null, which Gson reads back as null and the next check
            // catches.
            if (userStr!=null && !isNumeric(userStr)) {
                CapitalItemBean.ContentBean.UserBean userBean = gson.fromJson(userStr,
                        CapitalItemBean.ContentBean.UserBean.class);
                if (userBean != null) {
                    avatar = userBean.getHeadPortrait();
                    name = userBean.getName();
                }
            }
            // The price stays 0 when the record has no order, and the row then shows "¥0".
            float price = 0f;
            CapitalItemBean.ContentBean.OrderBean order = contentBean.getOrder();
            if (order !=null) {
                price = order.getTotalPrice();
            }
            // A null name leaves the name view empty.
            holder.mNameTv.setText(name);
            ImageLoader.loadWithOptions(context, avatar,
                    ImageLoader.avatarOptions(), holder.mAvatar);

            if (price%1==0) {
                holder.mPriceTv.setText(String.format(Locale.getDefault(),"¥%.0f", price));
            } else {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
            }
        }

        // Type 4 rows always read 微信支付 and show the amount with its sign kept.
        if (4 == type) {
            switch (contentBean.getCapitalStreamStatus()==null?"":contentBean.getCapitalStreamStatus()) {
                case "FAIL":
                    holder.mCapitalStatus.setText("失败");
                    break;
                case "REJECT":
                    holder.mCapitalStatus.setText("驳回");
                    break;
                case "COMPLETE":
                    holder.mCapitalStatus.setText("购买成功");
                    break;
                case "WAI_FOR":
                    holder.mCapitalStatus.setText("进行中");
                    break;
                case "CLOSE":
                    holder.mCapitalStatus.setText("交易关闭");
                    break;
                default:
                    holder.mCapitalStatus.setText("失败");
                    break;
            }
            holder.mNameTv.setText("微信支付");
            float price = contentBean.getMoney();

            if (price%1==0) {
                holder.mPriceTv.setText(String.format(Locale.getDefault(),"¥%.0f", price));
            } else {
                holder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
            }
        }

        // This runs for every type, including values outside 1 to 4.
        String time= DateUtils.normalizeDateTime(contentBean.getCreateTime());
        holder.mTimeTv.setText(time);
    }

    @NonNull
    @Override
    public CapitalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_capital_view, parent, false);
        return new CapitalHolder(itemView);
    }

    /**
     * Returns true when the text has at most one dot and only digits otherwise. "12.5" splits into
     * two parts, becomes "125" and matches. "1.2.3" splits into three parts and is rejected. "-5"
     * fails the pattern, while "" matches.
     */
    private static boolean isNumeric(String str){
        if (str.split("\\.").length > 2) {
            return false;
        }
        // Removing the single allowed dot lets the digits-only pattern handle both whole and
        // fractional numbers.
        str =str.replace(".","");
        return numberPattern.matcher(str).matches();
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        itemClickListener = listener;
    }

    class CapitalHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_capital_avatar)
        RoundedImageView mAvatar;
        @BindView(R.id.tv_capital_type)
        TextView mCapitalStatus;
        @BindView(R.id.tv_capital_name)
        TextView mNameTv;
        @BindView(R.id.tv_capital_price)
        TextView mPriceTv;
        @BindView(R.id.tv_capital_time)
        TextView mTimeTv;

        public CapitalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener receives the row's root view and its position at click time.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }
    }
}
