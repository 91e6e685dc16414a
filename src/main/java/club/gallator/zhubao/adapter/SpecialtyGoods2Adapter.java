/*
 * Shows a list of goods beans as cards with an image, a name and a price, and passes taps to a
 * listener. The constructor fixes one view type for every row. onCreateViewHolder uses that type
 * to decide whether to size the card to half the screen, and onBindViewHolder fills the card from
 * the bean at the given position. The list reference is kept exactly as passed in, so a caller
 * that changes the list must also call the RecyclerView notify methods.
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

public class SpecialtyGoods2Adapter extends RecyclerView.Adapter<SpecialtyGoods2Adapter.SpecialtyGoodsHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SpecialtyGoodsBean.DataBean> goodsList;
    /**
     * getItemViewType returns this for every position, so all holders share one layout mode; the
     * value 1 selects the half-width card.
     */
    private int viewType;

    /**
     * Read on each tap rather than captured when the holder is built, so setting it after rows
     * exist still takes effect; while null, taps do nothing.
     */
    private OnItemSelectListener itemClickListener;

    public SpecialtyGoods2Adapter(Context context, List<SpecialtyGoodsBean.DataBean> goodsList, int viewType) {
        this.context = context;
        this.goodsList = goodsList;
        this.viewType = viewType;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // goodsList must be non-null; an empty list simply shows no rows.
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
        // imgUrl stays null when the bean has no outer links or none of type 1. That null is
        // handed on to ImageLoader unchanged.
        if (outerLinksList != null && !outerLinksList.isEmpty()) {
            // 取第一个type为1的外链图片
            List<SpecialtyGoodsBean.DataBean.OuterLinksBean> typeOneList = Stream.of(outerLinksList).filter(outerLinksBean -> (outerLinksBean.getType() == 1)).toList();
            if (typeOneList != null && !typeOneList.isEmpty())
                imgUrl = typeOneList.get(0).getImgUrl();
        }
        ImageLoader.loadWithOptions(context, imgUrl, ImageLoader.placeholderOptions(), holder.mGoodsImgView);
        holder.mGoodsNameTv.setText(goodsBean.getProductName());
        float sellingPrice = goodsBean.getSellingPrice();
        // 判断小数点位数
        if (sellingPrice % 1 == 0) {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", sellingPrice));
        } else {
            holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", sellingPrice));
        }
        // Hidden on every bind, so a recycled holder never shows the agent price view.
        holder.mAgentPriceTv.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public SpecialtyGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching still gives the view layout params from
        // parent. The half-width branch below needs those params to be non-null.
        View view = layoutInflater.inflate(R.layout.item_goods_home, parent, false);
        if (viewType == 1) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The screen width (first element of getScreenSize) minus 36 dp, halved with integer
            // division. On a 1080 px screen where 36 dp is 108 px, each card is (1080 - 108) / 2 =
            // 486 px wide.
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
        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.tv_agent_price)
        TextView mAgentPriceTv;

        public SpecialtyGoodsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at tap time, so the reported index is the row's place in the
            // current layout, not its position when the holder was created.
            itemView.setOnClickListener(view -> {
                if (itemClickListener != null)
                    itemClickListener.onItemSelected(itemView, getLayoutPosition());
            });
        }
    }
}
