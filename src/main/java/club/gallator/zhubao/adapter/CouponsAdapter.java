/*
 * Shows a list of coupons as rows that give the amount, the validity dates, and either the
 * spending threshold or the expired label. Each bind reads one bean from the list held as given. A
 * row click sends the row view and its current layout position to a listener that the holder reads
 * at click time, so it can be set at any point.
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
import club.gallator.zhubao.bean.CouponsBean;
import club.gallator.zhubao.utils.DateUtils;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.CouponsHolder> {
    private Context                       context;
    private LayoutInflater                inflater;
    private OnItemSelectListener          itemClickListener;
    /**
     * Fixed at construction; when true, every row's type label is replaced by the expired label.
     */
    private boolean                       expired;
    /**
     * Held as given, not copied; changes the caller makes later appear only after a notify call on
     * this adapter.
     */
    private List<CouponsBean.ContentBean> coupons;

    public CouponsAdapter(Context context, List<CouponsBean.ContentBean> coupons, boolean expired) {
        this.context = context;
        this.coupons = coupons;
        this.expired = expired;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CouponsHolder holder, int position) {
        CouponsBean.ContentBean bean = coupons.get(position);

        float amount = bean.getMoney();
        // A whole amount drops the decimals: 50.0 shows as ¥50, while 49.5 shows as ¥49.50.
        if (amount % 1 == 0) {
            holder.mCounonsAmountTv.setText(String.format(Locale.getDefault(), "¥%.0f", amount));
        } else {
            holder.mCounonsAmountTv.setText(String.format(Locale.getDefault(), "¥%.2f", amount));
        }

        String activationDatetime = bean.getActivationDatetime();
        String expireDatetime = bean.getExpireDatetime();

        String activationDate = DateUtils.getDatePart(activationDatetime);
        String expireDate = DateUtils.getDatePart(expireDatetime);

        // Both dates are cut from the stored datetime strings by DateUtils and joined as "start -
        // end".
        holder.mCouponsDateTv.setText(String.format(Locale.getDefault(), "%s - %s", activationDate, expireDate));

        float useAmount = bean.getMoreThanAmountAvailable();
        // Any threshold under 0.01, negative values included, counts as none and gets the fixed
        // label; otherwise the same whole-number rule as the amount applies, so 100.0 gives
        // 满¥100可用.
        if (useAmount == 0 || useAmount < 0.01) {
            holder.mCouponsTypeTv.setText("无门槛优惠券");
        } else {
            if (useAmount % 1 == 0) {
                holder.mCouponsTypeTv.setText(String.format(Locale.getDefault(), "满¥%.0f可用", useAmount));
            } else {
                holder.mCouponsTypeTv.setText(String.format(Locale.getDefault(), "满¥%.2f可用", useAmount));
            }
        }
        // Takes precedence over the threshold text; with expired false, the branch above has
        // already written fresh text, so a recycled row never keeps a stale label.
        if (expired) {
            holder.mCouponsTypeTv.setText("已过期");
        }


    }

    @NonNull
    @Override
    public CouponsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params come from it.
        View view = inflater.inflate(R.layout.item_coupons, parent, false);
        return new CouponsHolder(view);
    }

    class CouponsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_coupons_name)
        TextView mCouponsNameTv;

        @BindView(R.id.tv_coupons_amount)
        TextView mCounonsAmountTv;

        @BindView(R.id.tv_coupons_date)
        TextView mCouponsDateTv;

        @BindView(R.id.tv_coupons_type)
        TextView mCouponsTypeTv;


        public CouponsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // This runs once per holder; onBindViewHolder sets the expired text again on every
            // bind after writing the threshold text.
            if (expired) {
                mCouponsTypeTv.setText("已过期");
            }

            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The position is read at click time, so it matches the row as currently laid
                    // out rather than the row this holder was first built for.
                    itemClickListener.onItemSelected(itemView, getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.itemClickListener = listener;
    }
}
