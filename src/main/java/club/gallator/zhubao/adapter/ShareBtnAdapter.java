/*
 * Adapter that shows a list of share buttons, each row an icon and a title taken from a ShareBtn.
 * Every row uses one view type fixed at construction, and that type picks the row layout. A click
 * on a row is passed, with the row's current position, to the listener set through
 * setOnItemClickListener. setTextColor changes the title color that later binds apply.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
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
import club.gallator.zhubao.bean.ShareBtn;

import network.callback.OnItemSelectListener;

import java.util.List;

public class ShareBtnAdapter extends RecyclerView.Adapter<ShareBtnAdapter.BtnHolder> {

    private LayoutInflater inflater;

    private Context context;

    private List<ShareBtn> btns;

    private OnItemSelectListener clickListener;

    private int viewType;

    private int textColor;
    private int textSizeRes;

    public ShareBtnAdapter(Context context, List<ShareBtn> btns, int type) {
        this.context = context;
        this.btns = btns;
        this.inflater = LayoutInflater.from(context);
        this.viewType = type;
        // Default title color, resolved from a resource id once here; setTextColor replaces it.
        this.textColor = context.getResources().getColor(R.color.black);
        this.textSizeRes = R.dimen.text_m;
    }

    @Override
    public int getItemCount() {
        return btns.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows share one layout and the holders are
        // interchangeable.
        return this.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull BtnHolder holder, int position) {
        ShareBtn btn = btns.get(position);
        holder.mBtnTitleView.setTextColor(this.textColor);
        holder.mBtnIconView.setImageResource(btn.getBtnImg());
        holder.mBtnTitleView.setText(btn.getBtnTitle());
    }

    @NonNull
    @Override
    public BtnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (1 == viewType) {
            view = inflater.inflate(R.layout.item_share_btn, parent, false);
        }

        if (2 == viewType) {
            view = inflater.inflate(R.layout.item_share_btn2, parent, false);
        }

        return view == null ? null : new BtnHolder(view);
    }

    public void setTextColor(int colorRes) {
        // Takes a color resource id, not a color value. Nothing is redrawn here, so only rows
        // bound afterwards get the new color.
        this.textColor = context.getResources().getColor(colorRes);
    }

    class BtnHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_btn_icon)
        ImageView mBtnIconView;

        @BindView(R.id.tv_btn_title)
        TextView mBtnTitleView;

        public BtnHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // The position is read at click time, not bind time, so it matches the row's place
                // in the current layout.
                int position = getLayoutPosition();
                if (clickListener != null) {
                    clickListener.onItemSelected(itemView, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemSelectListener clickListener) {
        this.clickListener = clickListener;
    }
}
