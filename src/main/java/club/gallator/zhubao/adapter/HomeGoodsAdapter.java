/*
 * Shows GoodsNormal products in a RecyclerView with two view types: normal product cards and, when
 * layoutStyle is 1, a "more" card in the last position. getItemViewType picks the type, and
 * onCreateViewHolder inflates the matching layout. In style 1, onCreateViewHolder also fixes each
 * card's width so about two and a half cards fit across the screen. onBindViewHolder fills only
 * product cards. Both holder kinds report taps, with their layout position, to the listener from
 * setOnItemClickListener.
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
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.ScreenUtils;

public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.HomeGoodsBaseHolder> {
    private OnItemSelectListener listener;
    private Context context;
    private List<GoodsNormal> goods;
    private LayoutInflater inflater;
    /**
     * Only the value 1 changes behaviour; any other value gives plain product cards at the width
     * set in the layout.
     */
    private int layoutStyle;

    public HomeGoodsAdapter(Context context, List<GoodsNormal> goods, int layoutStyle) {
        this.context = context;
        this.goods = goods;
        this.layoutStyle = layoutStyle;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // in layout style 1 the last item is shown as the "more" entry
        if (layoutStyle == 1 && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeGoodsBaseHolder holder, int position) {
        // The "more" holder is a plain HomeGoodsBaseHolder, so its list entry is skipped and
        // nothing is bound to it.
        if (holder instanceof HomeGoodsItemHolder) {
            GoodsNormal goodsNormal = goods.get(position);
            ImageLoader.loadWithOptions(context, goodsNormal.getImg(), ImageLoader.placeholderOptions(), ((HomeGoodsItemHolder)holder).mGoodsImgView);
            ((HomeGoodsItemHolder)holder).mGoodsNameTv.setText(goodsNormal.getProductName());
            float mainPrice = goodsNormal.getSellingPrice();
            // A whole price such as 99.0 shows as "售价:¥ 99", while 99.9 shows as "售价:¥ 99.90".
            if (mainPrice % 1 == 0) {
                ((HomeGoodsItemHolder)holder).mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥\u0020%.0f", mainPrice));
            } else {
                ((HomeGoodsItemHolder)holder).mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥\u0020%.2f", mainPrice));
            }
            ((HomeGoodsItemHolder)holder).mAgentPriceTv.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public HomeGoodsBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_goods_more, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_goods_home, parent, false);
        }
        if (layoutStyle == 1) {
            // The params come from the parent because the view was inflated with it, so they are
            // not null here.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Example: a 1080-pixel-wide screen with 108 subtracted gives (1080 - 108) / 2.5 =
            // 388.8, which is truncated to 388.
            params.width = (int) ((ScreenUtils.getScreenSize(context)[0] - DensityUtils.dp2px(context, 36.0F)) / 2.5);
            view.setLayoutParams(params);
        }
        if (viewType != 1) {
            return new HomeGoodsItemHolder(view);
        } else {
            return new HomeGoodsBaseHolder(view);
        }
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    class HomeGoodsBaseHolder extends RecyclerView.ViewHolder {
        public HomeGoodsBaseHolder(@NonNull View itemView) {
            super(itemView);
            // Binding with this reaches the subclass binding when the holder is a
            // HomeGoodsItemHolder. For a plain base holder ButterKnife finds no fields to bind.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemSelected(view, getLayoutPosition());
                }
            });
        }
    }

    class HomeGoodsItemHolder extends HomeGoodsBaseHolder {
        @BindView(R.id.riv_goods_img)
        RoundedImageView mGoodsImgView;
        @BindView(R.id.tv_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_goods_price)
        TextView mGoodsPriceTv;
        @BindView(R.id.tv_agent_price)
        TextView mAgentPriceTv;
        public HomeGoodsItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
