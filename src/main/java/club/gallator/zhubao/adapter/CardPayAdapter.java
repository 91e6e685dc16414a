/*
 * Lists cards as clickable single-line rows, one per CardInfoBean. onBindViewHolder shows each
 * card's name followed by the last four characters of its number in parentheses. A row click
 * passes the row view and its layout position to the listener set through setItemClickListener.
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
import club.gallator.zhubao.bean.CardInfoBean;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class CardPayAdapter extends RecyclerView.Adapter<CardPayAdapter.CardPayHolder> {

    private Context                  context;
    /**
     * Held by reference; the adapter only reads it, so callers that modify it must notify the
     * adapter afterwards.
     */
    private List<CardInfoBean>       cards;
    private OnItemSelectListener     listener;
    private LayoutInflater           inflater;

    public CardPayAdapter(Context context, List<CardInfoBean> cards) {
        this.context  = context;
        this.cards    = cards;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardPayHolder holder, int position) {
        CardInfoBean card = cards.get(position);
        String cardName = card.getName();
        String cardNumber = card.getCardNumber();
        // A number ending in 1234 gives Name(1234); a number shorter than four characters throws
        // here.
        cardNumber = cardNumber.substring(cardNumber.length() - 4);
        cardName = String.format(Locale.getDefault(), "%s(%s)", cardName, cardNumber);
        holder.mCardTv.setText(cardName);
    }

    @NonNull
    @Override
    public CardPayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_card_pay, parent, false);
        return new CardPayHolder(view);
    }

    class CardPayHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_card)
        TextView mCardTv;

        public CardPayHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                // The listener field is read on each click, so one set later still applies to
                // existing rows; while it is null, clicks do nothing.
                if (listener != null) {
                    // getLayoutPosition is taken at click time, matching the row's current place
                    // rather than the position it was bound at.
                    listener.onItemSelected(view, getLayoutPosition());
                }
            });
        }
    }


    public void setItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
