/*
 * Lists payment methods and keeps at most one of them checked. checkedStates maps positions to
 * checked flags. A click in PayTypeHolder clears the map, marks the clicked position, tells the
 * listener and redraws all rows. onBindViewHolder then reads each row's flag back into its view.
 * Nothing is checked until the first click.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.PayType;
import club.gallator.zhubao.view.PayItemView;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PayType> payTypes;
    /**
     * Keyed by adapter position, not by PayType, so a flag stays with the position if payTypes is
     * changed.
     */
    private SparseBooleanArray checkedStates;
    private OnPayTypeSelectedListener listener;

    public PayTypeAdapter(Context context, List<PayType> payTypes) {
        this.context = context;
        this.payTypes = payTypes;
        inflater = LayoutInflater.from(context);
        checkedStates = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        return this.payTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PayTypeHolder holder, int i) {
        PayType payType = this.payTypes.get(i);
        int iconValue = payType.getIcon();
        String pType = payType.getType();
        // A nonzero icon value takes precedence; zero means the icon comes from the card icon link
        // instead.
        if (iconValue != 0) {
            holder.mPayTypeView.setPayIcon(iconValue);
        } else {
            String iconLink = payType.getCardIcon();
            holder.mPayTypeView.setPayIcon(iconLink);
        }
        // Only UNION_PAY rows show the masked card number in place of the description; pType must
        // be non-null for equals.
        if (pType.equals("UNION_PAY")) {
            holder.mPayTypeView.setPayDesc(maskCardNumber(payType.getCardNum()));
        } else {
            holder.mPayTypeView.setPayDesc(payType.getDescription());
        }
        holder.mPayTypeView.setPayName(payType.getTitle());
        // Positions absent from the array read as false, so rows start unchecked.
        holder.mPayTypeView.setPayChecked(checkedStates.get(i, false));
    }

    @NonNull
    @Override
    public PayTypeAdapter.PayTypeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_pay_type, viewGroup, false);
        return new PayTypeHolder(view);
    }

    /**
     * Keeps the first and last four characters: 6222021234567890 becomes 6222 **** **** 7890.
     * Input shorter than four characters throws StringIndexOutOfBoundsException.
     */
    private String maskCardNumber(String num) {
        return num.substring(0, 4) + " **** **** " + num.substring(num.length() - 4);
    }

    class PayTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.piv_pay_mode)
        PayItemView mPayTypeView;

        public PayTypeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mPayTypeView.setOnClickListener(view -> {
                int index = getLayoutPosition();
                // Clearing before put leaves exactly one checked position.
                checkedStates.clear();
                checkedStates.put(index, true);
                // Updates the clicked row at once, before the full refresh below rebinds it.
                mPayTypeView.setPayChecked(true);
                if(listener != null) {
                    // The listener gets the PayType at the clicked position.
                    listener.onPayTypeSelected(payTypes.get(index));
                }
                // Rebinding every row is what unchecks the row that was checked before.
                notifyDataSetChanged();
            });
        }
    }

    public void setListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(PayType payType);
    }

}
