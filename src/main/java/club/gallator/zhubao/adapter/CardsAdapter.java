/*
 * Lists bank cards the same way as CardAdapter but on top of BaseSwipeAdapter. The base class asks
 * createContentHolder for each row's content holder and calls bindData to fill it. bindData shows
 * the bank name, a masked number and a type label. The inflater used here is inherited from the
 * base class, which receives the context in the constructor.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.CardInfoBean;

import com.brarolix.swiperecyclerview.adapter.BaseSwipeAdapter;

import java.util.List;

public class CardsAdapter extends BaseSwipeAdapter<CardsAdapter.CardsHolder> {

    /**
     * Held by reference and read directly by getItemCount and bindData, so edits to it need a
     * notify call on this adapter.
     */
    private List<CardInfoBean> cards;

    public CardsAdapter(Context context, List<CardInfoBean> cards) {
        super(context);
        this.cards = cards;
    }

    /**
     * The savings label is the default, so SAVINGS_DEPOSIT_CARD and unknown codes share it; a null
     * code throws in the String switch.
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

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    @Override
    public CardsHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to parent; the base class receives this holder as the content
        // part of a row.
        View view = inflater.inflate(R.layout.item_card_view, parent, false);
        return new CardsHolder(view);
    }

    @Override
    public void bindData(CardsHolder holder, int position) {
        CardInfoBean cardInfo = cards.get(position);
        String cardNumber = cardInfo.getCardNumber();
        String bankName   = cardInfo.getName();
        String cardType   = cardInfo.getCardType();
        holder.mCardBankName.setText(bankName);
        holder.mCardNum.setText(formatCardNumber(cardNumber));
        holder.mCardType.setText(getCardTypeName(cardType));
    }

    /**
     * E.g. 6222020200001234 becomes 6222 **** **** 1234; fewer than four characters throws, and
     * four to seven characters make the kept ends overlap.
     */
    private String formatCardNumber(String cardNumber) {
        return cardNumber.substring(0, 4) + " **** **** " + cardNumber
                .substring((cardNumber.length() - 4));
    }

    class CardsHolder extends BaseViewHolder {
        @BindView(R.id.iv_card_bank_logo)
        ImageView mCardBankLogo;
        @BindView(R.id.tv_card_bank_name)
        TextView  mCardBankName;
        @BindView(R.id.tv_card_type)
        TextView  mCardType;
        @BindView(R.id.tv_card_num)
        TextView  mCardNum;

        public CardsHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
