/*
 * Shows ThemeGoodsItem.DataBean products in a RecyclerView, with a separate layout for the first
 * row and one holder type for all rows. Each row shows image, name, price and a collection count
 * whose icon reflects whether the item is collected. Taps on the row go to the listener from
 * setOnItemClickListener, and taps on the collection view go to the one from
 * setOnCollectClickListener. Both listeners receive the tapped view and its layout position, which
 * indexes the goods list.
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
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.ThemeGoodsItem;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemClickListener;
import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class HomeGoodsListAdapter extends RecyclerView.Adapter<HomeGoodsListAdapter.HomeGoodsListHolder> {
    private OnItemSelectListener itemClickListener;
    /**
     * Both listeners are read at click time, so they may be set after rows exist, and a click does
     * nothing while the matching listener is null.
     */
    private OnItemClickListener collectClickListener;
    private Context context;
    private List<ThemeGoodsItem.DataBean> goods;
    private LayoutInflater inflater;

    /**
     * The goods list is held by reference; after changing it the caller must notify the adapter.
     */
    public HomeGoodsListAdapter(Context context, List<ThemeGoodsItem.DataBean> goods) {
        this.context = context;
        this.goods = goods;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeGoodsListHolder holder, int position) {
        ThemeGoodsItem.DataBean dataBean = goods.get(position);
        ImageLoader.loadWithOptions(context, dataBean.getImg(), ImageLoader.placeholderOptions(), holder.mGoodsImgView);
        holder.mGoodsNameTv.setText(dataBean.getProductName());
        float mainPrice = dataBean.getSellingPrice();
        // A whole price such as 520.0 shows as "¥ 520", and 520.5 as "¥ 520.50".
        if (mainPrice % 1 == 0) {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥\u0020%.0f", mainPrice));
        } else {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥\u0020%.2f", mainPrice));
        }
        holder.mAgentPriceTv.setVisibility(View.GONE);
        // Concatenating with an empty string turns the count into text, so setText takes a
        // CharSequence rather than treating the number as a resource id.
        holder.mCollectionTv.setText("" + dataBean.getCollect_num());
        int drawLeft = dataBean.isIs_collect() ?
                R.mipmap.ic_collection_home_checked : R.mipmap.ic_collection_home_normal;
        // The icon is set on every bind, so a recycled row never keeps the icon of the item it
        // showed before.
        holder.mCollectionTv.setCompoundDrawablesWithIntrinsicBounds(drawLeft, 0, 0, 0);
    }

    @NonNull
    @Override
    public HomeGoodsListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_home_goods_first, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_home_goods, parent, false);
        }
        // Both layouts feed the same holder, so each must contain all five bound ids or the
        // binding throws.
        return new HomeGoodsListHolder(view);
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        itemClickListener = listener;
    }

    public void setOnCollectClickListener(OnItemClickListener listener) {
        collectClickListener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 1, which selects the item_home_goods_first layout.
        if (position == 0) return 1;
        return 0;
    }

    class HomeGoodsListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.tv_collection)
        TextView mCollectionTv;
        @BindView(R.id.tv_agent_price)
        TextView mAgentPriceTv;
        public HomeGoodsListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(view, getLayoutPosition());
                }
            });
        }

        @OnClick(R.id.tv_collection)
        public void onClick(View view) {
            if (collectClickListener != null) {
                collectClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
