/*
 * Shows a list of packages in a RecyclerView, with an image, a name and a combined cash and 金贝
 * price on each row. onCreateViewHolder inflates the row layout, and the holder binds its views
 * through ButterKnife and installs a click handler. onBindViewHolder then fills those views from
 * the item at the given position. The package list and the click listener are the only shared
 * state, and both are read at the moment they are used, so the listener can be set before or after
 * rows exist.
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
import club.gallator.zhubao.bean.RecommendInfoBean;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class BusinessItemAdapter extends RecyclerView.Adapter<BusinessItemAdapter.BusinessItemHolder> {

    private Context context;
    /**
     * Kept by reference rather than copied, so getItemCount and onBindViewHolder always read the
     * caller's current list.
     */
    private List<RecommendInfoBean.DataBean.PackageBean> packages;
    private LayoutInflater inflater;

    /**
     * Null until setOnItemClickListener is called, and row clicks are ignored while it stays null.
     */
    private OnItemSelectListener itemClickListener;

    public BusinessItemAdapter(Context context, List<RecommendInfoBean.DataBean.PackageBean> packages) {
        this.context =context;
        this.packages = packages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessItemHolder holder, int position) {
        RecommendInfoBean.DataBean.PackageBean packageBean = packages.get(position);
        ImageLoader.loadWithOptions(context, packageBean.getImg(),
                ImageLoader.placeholderOptions(), holder.mGoodsImgView);
        holder.mGoodsNameTv.setText(packageBean.getName());
        // Both amounts are taken as Float so the remainder test below can tell whole numbers from
        // fractional ones.
        Float cash = Float.valueOf(packageBean.getCash());
        Float treasure = Float.valueOf(packageBean.getTreasure());

        String cashStr;
        String treasureStr;

        // A whole amount prints with no decimals and any other with two, so 12.0 becomes "12" and
        // 12.5 becomes "12.50".
        if (cash%1==0) {
            cashStr = String.format(Locale.getDefault(),"%.0f",cash);
        } else {
            cashStr = String.format(Locale.getDefault(),"%.2f",cash);
        }

        if (treasure%1==0) {
            treasureStr = String.format(Locale.getDefault(),"%.0f", treasure);
        } else {
            treasureStr = String.format(Locale.getDefault(),"%.2f",treasure);
        }
        // For example, cash 99 and treasure 10.5 produce "¥99+10.50个金贝".
        holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(),"¥%s+%s个金贝", cashStr, treasureStr));
    }

    @NonNull
    @Override
    public BusinessItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_business_package, parent, false);
        return new BusinessItemHolder(itemView);
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        itemClickListener = listener;
    }

    class BusinessItemHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_price)
        TextView mGoodsPriceTv;

        public BusinessItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is looked up when the click happens, so it matches the row's current
            // place even after items move.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(v, getLayoutPosition());
                }
            });
        }
    }
}
