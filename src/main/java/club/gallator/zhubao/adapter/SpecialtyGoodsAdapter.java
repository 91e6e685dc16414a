/*
 * Shows goods beans as cards with an image, a name, a purchase count and a price, and passes taps
 * to a listener. One view type, fixed in the constructor, applies to every row. onCreateViewHolder
 * uses it to choose between a half-screen card and the layout's own width, and onBindViewHolder
 * fills the card from the bean at the given position. The list is kept by reference, so callers
 * that change it must also call the RecyclerView notify methods.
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
import club.gallator.zhubao.bean.SpecialtyGoodsBean;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.ScreenUtils;

public class SpecialtyGoodsAdapter extends RecyclerView.Adapter<SpecialtyGoodsAdapter.SpecialtyGoodsHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SpecialtyGoodsBean.DataBean> goodsList;
    /**
     * getItemViewType returns this for every row; the value 1 makes each card half the screen
     * width.
     */
    private int viewType;

    /**
     * Read when a tap happens, so a listener set after holders exist still receives taps; while
     * null, taps are ignored.
     */
    private OnItemSelectListener itemClickListener;

    public SpecialtyGoodsAdapter(Context context, List<SpecialtyGoodsBean.DataBean> goodsList, int viewType) {
        this.context = context;
        this.goodsList = goodsList;
        this.viewType = viewType;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // goodsList must not be null; with an empty list, no rows appear.
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialtyGoodsHolder holder, int position) {
        SpecialtyGoodsBean.DataBean goodsBean = goodsList.get(position);
        List<SpecialtyGoodsBean.DataBean.OuterLinksBean> outerLinksList = goodsBean.getOuterLinks();
        String imgUrl = null;
        // When the bean has no outer links, or none of type 1, imgUrl remains null and is passed
        // to ImageLoader unchanged.
        if (outerLinksList != null && !outerLinksList.isEmpty()) {
            // 取第一个type为1的外链图片
            List<SpecialtyGoodsBean.DataBean.OuterLinksBean> typeOneList = Stream.of(outerLinksList).filter(outerLinksBean -> (outerLinksBean.getType() == 1)).toList();
            if (typeOneList != null && !typeOneList.isEmpty())
                imgUrl = typeOneList.get(0).getImgUrl();
        }
        ImageLoader.loadWithOptions(context, imgUrl, ImageLoader.placeholderOptions(), holder.mGoodsImg);
        holder.mGoodsName.setText(goodsBean.getProductName());

        int sellCount = goodsBean.getCount();
        // The count is formatted with Locale.getDefault(), so its digits follow the device locale.
        holder.mSaleCount.setText(String.format(Locale.getDefault(), "%d人已购买", sellCount));

        int level = 1;
        holder.mUserLevel.setText(String.format(Locale.getDefault(), "可获赠WT%d", level));
        // Hidden on every bind, so this text never shows, including on recycled holders.
        holder.mUserLevel.setVisibility(View.GONE);

        // Always printed with no decimal places, and the fraction is rounded half up. For example,
        // 99.5 shows as ¥100 and 99.4 as ¥99.
        holder.mGoodsPrice.setText(String.format(Locale.getDefault(), "¥%.0f", goodsBean.getSellingPrice()));
    }

    @NonNull
    @Override
    public SpecialtyGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent but not attaching gives the view layout params from parent. The
        // width change below depends on those params being non-null.
        View view = layoutInflater.inflate(R.layout.item_specialty_goods, parent, false);
        if (viewType == 1) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The first element of getScreenSize minus 36 dp, halved with integer division. For
            // example, 1080 px minus 108 px gives 972, so each card is 486 px wide.
            layoutParams.width = (ScreenUtils.getScreenSize(context)[0] - DensityUtils.dp2px(context, 36)) / 2;
            view.setLayoutParams(layoutParams);
        }
        return new SpecialtyGoodsHolder(view);
    }

    // 设置item点击回调接口
    public void setOnItemClickListener(OnItemSelectListener listener) {
        itemClickListener = listener;
    }

    class SpecialtyGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_specialty_goods_img)
        RoundedImageView mGoodsImg;
        @BindView(R.id.tv_specialty_goods_name)
        TextView mGoodsName;
        @BindView(R.id.tv_specialty_goods_sale_count)
        TextView mSaleCount;
        @BindView(R.id.tv_specialty_goods_level)
        TextView mUserLevel;
        @BindView(R.id.tv_specialty_goods_price)
        TextView mGoodsPrice;

        public SpecialtyGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // getLayoutPosition is evaluated per tap, giving the row's index in the current
            // layout.
            itemView.setOnClickListener(view -> {
                if (itemClickListener != null)
                    itemClickListener.onItemSelected(itemView, getLayoutPosition());
            });
        }
    }
}
