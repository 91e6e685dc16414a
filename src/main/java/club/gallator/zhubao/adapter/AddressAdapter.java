/*
 * Shows a list of AddressBean entries in a RecyclerView, one item_address_view row each, with a
 * default badge, name, phone and combined address. Tapping a whole row reports through
 * clickListener, and lifting a finger on a row's delete or edit button reports through
 * touchListener; both pass the row's layout position and are skipped while null. The list is
 * stored as given, so any change the caller makes to it changes what getItemCount and
 * onBindViewHolder read.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.AddressBean;

import network.callback.OnItemClickListener;
import network.callback.OnItemSelectListener;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    /**
     * Receives the delete and edit button taps; clickListener receives whole-row taps.
     */
    private OnItemClickListener touchListener;
    private OnItemSelectListener clickListener;
    private Context context;
    private List<AddressBean> addresses;
    private LayoutInflater inflater;

    public AddressAdapter(Context context, List<AddressBean> addresses) {
        this.context = context;
        this.addresses = addresses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction on, since it is read here with no check.
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        AddressBean address = addresses.get(position);
        // Visibility is set in both directions because holders are reused, and GONE rather than
        // INVISIBLE also frees the badge's space.
        holder.mAddressDefaultTip.setVisibility(address.isSetDefault() ? View.VISIBLE : View.GONE);

        holder.mUsernameTv.setText(address.getName());
        holder.mPhoneTv.setText(address.getPhone());
        // The two parts are joined with nothing between them, so "A" and "B" show as "AB".
        String fullAddress = address.getFullAddressIntro() + address.getDetailedAddress();
        holder.mAddressTv.setText(fullAddress);
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_address_view, parent, false);

        return new AddressHolder(view);
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address_default)
        TextView mAddressDefaultTip;
        @BindView(R.id.tv_address_name)
        TextView mUsernameTv;
        @BindView(R.id.tv_address_tel)
        TextView mPhoneTv;
        @BindView(R.id.tv_address_address)
        TextView mAddressTv;


        public AddressHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The position is read when the click happens rather than when the holder is built,
            // since a reused holder shows a different row each time it is bound.
            view.setOnClickListener(v -> {
                if (clickListener != null)
                    clickListener.onItemSelected(view, getLayoutPosition());
            });
        }

        @OnTouch({R.id.tv_address_delete_btn, R.id.tv_address_edit_btn})
        public boolean onBtnClick(View view, MotionEvent event) {
            // Only the finger-up event fires the listener, so a press or a drag within the button
            // reports nothing.
            if (touchListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                touchListener.onItemClick(view, getLayoutPosition());
            }
            // Returning true on the down event is what lets the button receive the rest of the
            // gesture, including the up event checked above.
            return true;
        }
    }

    /**
     * Holders read both listener fields on each event, so setting them after rows exist still
     * takes effect.
     */
    public void setTouchListener(OnItemClickListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setClickListener(OnItemSelectListener clickListener) {
        this.clickListener = clickListener;
    }
}
