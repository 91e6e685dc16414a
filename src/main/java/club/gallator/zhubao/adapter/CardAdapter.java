/*
 * Lists bank cards in a RecyclerView, one row per CardInfoBean, with no click handling.
 * onCreateViewHolder inflates the card row and binds its views. onBindViewHolder writes three
 * values into the row: the bank name, a masked number from formatCardNumber and a type label from
 * getCardTypeName.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.CardInfoBean;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    private Context       context;
    private LayoutInflater inflater;
    /**
     * Stored by reference; callers that change the list must notify this adapter so getItemCount
     * and binding stay in step.
     */
    private List<CardInfoBean> cards;

    public CardAdapter(Context context, List<CardInfoBean> cards) {
        this.context  = context;
        this.cards    = cards;
        this.inflater = LayoutInflater.from(context);
    }

    private void setCardBackgroundColor(CardHolder holder, int color) {
        GradientDrawable drawable = (GradientDrawable) holder.itemView.getBackground();
        drawable.setColor(color);
    }

    private void setCardTextColor(CardHolder holder, int color) {
        holder.mCardBankName.setTextColor(color);
        holder.mCardType.setTextColor(color);
        holder.mCardNum.setTextColor(color);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        CardInfoBean cardInfo = cards.get(position);
        String cardNumber = cardInfo.getCardNumber();
        String bankName   = cardInfo.getName();
        String cardType   = cardInfo.getCardType();
        holder.mCardBankName.setText(bankName);
        holder.mCardNum.setText(formatCardNumber(cardNumber));
        holder.mCardType.setText(getCardTypeName(cardType));
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_card_view, parent, false);
        return new CardHolder(view);
    }

    class CardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_card_bank_logo)
        ImageView mCardBankLogo;
        @BindView(R.id.tv_card_bank_name)
        TextView  mCardBankName;
        @BindView(R.id.tv_card_type)
        TextView mCardType;
        @BindView(R.id.tv_card_num)
        TextView mCardNum;

        public CardHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Maps a type code to its label. PREPAID_CARD and CREDIT_CARD get their own labels, while
     * SAVINGS_DEPOSIT_CARD and any unknown code keep the savings label set first. A null code
     * throws, because a String switch calls hashCode on it.
     */
    private String getCardTypeName(String card) {
        String cardName = "储蓄卡";
        switch (card) {
            case "PREPAID_CARD":
                cardName = "储值卡";
                break;
            case "CREDIT_CARD":
                cardName = "信用卡";
                break;
            case "SAVINGS_DEPOSIT_CARD":
                break;
            default:
        }
        return cardName;
    }

    /**
     * Keeps the first and last four characters around a fixed mask, e.g. 6222020200001234 gives
     * 6222 **** **** 1234. The number must have at least four characters, and with four to seven
     * the two parts overlap, e.g. 1234 gives 1234 **** **** 1234.
     */
    private String formatCardNumber(String cardNumber) {
        return cardNumber.substring(0, 4) + " **** **** " + cardNumber
                .substring((cardNumber.length() - 4));
    }
}
