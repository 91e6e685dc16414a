/*
 * Shows recommended products in a RecyclerView. Each row has an image, a name, a price, a collect
 * count and a collection icon whose state follows the item's is_collect flag. getItemViewType
 * returns 1 only for row 0, so onCreateViewHolder inflates item_home_goods_first for that row and
 * item_home_goods for every other row. Holders report taps on the whole row to itemClickListener
 * and taps on the collection view to collectionClickListener, each with the layout position.
 * Either listener may be null, in which case the tap is ignored.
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
import club.gallator.zhubao.bean.ThemeTopic;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemClickListener;
import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class HomeGoodsListSubAdapter extends RecyclerView.Adapter<HomeGoodsListSubAdapter.HomeGoodsListHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing it.
     * getItemCount fails if it is null.
     */
    private List<ThemeTopic.DataBean.RecommendBean> items;
    private LayoutInflater inflater;

    public HomeGoodsListSubAdapter(Context context, List<ThemeTopic.DataBean.RecommendBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeGoodsListHolder holder, int i) {
        ThemeTopic.DataBean.RecommendBean itemData = items.get(i);
        ImageLoader.loadWithOptions(context, itemData.getImgUrl(), ImageLoader.placeholderOptions(), holder.mGoodsImgView);
        holder.mGoodsNameTv.setText(itemData.getProductName());
        float sellingPrice = itemData.getSellingPrice();
        // A price with no fractional part prints without decimals, otherwise with two: 199.0 shows
        // as "¥ 199" and 199.5 as "¥ 199.50".
        if (sellingPrice % 1 == 0) {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥ %.0f", sellingPrice));
        } else {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥ %.2f", sellingPrice));
        }
        // Concatenating with an empty string turns the count into text. Passing the int straight
        // to setText would treat it as a string resource id.
        holder.mCollectionTv.setText("" + itemData.getCollect_num());
        // Both branches set an icon, so a recycled holder never keeps the previous row's collected
        // state.
        int imgRes = itemData.isIs_collect() ? R.mipmap.ic_collection_home_checked : R.mipmap.ic_collection_home_normal;
        // Sets the left drawable only; the zeros leave the other sides without a drawable.
        holder.mCollectionTv.setCompoundDrawablesWithIntrinsicBounds(imgRes, 0, 0, 0);
    }

    @NonNull
    @Override
    public HomeGoodsListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView;
        // viewType 1 comes only from getItemViewType for position 0.
        if (viewType == 1) {
            itemView = inflater.inflate(R.layout.item_home_goods_first, viewGroup, false);
        } else {
            itemView = inflater.inflate(R.layout.item_home_goods, viewGroup, false);
        }
        return new HomeGoodsListHolder(itemView);
    }

    private OnItemClickListener collectionClickListener;

    public void setCollectionClickListener(OnItemClickListener collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row gets type 1. With an empty list there is no row, so the first-row
        // layout is never inflated.
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    class HomeGoodsListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_goods_img) RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_name) TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_price) TextView mGoodsPriceTv;
        @BindView(R.id.tv_collection) TextView mCollectionTv;

        public HomeGoodsListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read at tap time, so setItemClickListener works even after
            // holders exist.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getLayoutPosition is read when the tap happens, so it reflects the row's
                        // current place even if items moved after binding.
                        itemClickListener.onItemSelected(v, getLayoutPosition());
                    }
                }
            });
        }

        @OnClick(R.id.tv_collection)
        public void onClick(View view) {
            if (collectionClickListener != null) {
                collectionClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Declared after the holder class but read by it on each tap; null leaves row taps without
     * effect.
     */
    private OnItemSelectListener itemClickListener;

    public void setItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
