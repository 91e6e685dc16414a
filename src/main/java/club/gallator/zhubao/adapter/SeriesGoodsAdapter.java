/*
 * Renders GoodsNormal items as item_goods_view rows. Each row shows the image, name and selling
 * price, the weight when it passes a check, and the share count. When showRanking is set, rows 0
 * to 2 also show first-, second- and third-place icons. The agent price view is hidden on every
 * bind, and touches on the edit checkbox are swallowed. Taps on the row go to itemClickListener
 * with the layout position. Views that are shown for some items and not others get their
 * visibility set on every bind, because RecyclerView reuses holders across positions.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.StringCheckUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

public class SeriesGoodsAdapter extends RecyclerView.Adapter<SeriesGoodsAdapter.SeriesGoodsHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference; the row count and contents follow this list.
     */
    private List<GoodsNormal> goods;

    private OnItemSelectListener itemClickListener;

    /**
     * Set only through the three-argument constructor, so the two-argument constructor leaves
     * ranking icons off.
     */
    private boolean showRanking = false;

    public SeriesGoodsAdapter(Context context, List<GoodsNormal> goods) {
        this.context = context;
        this.goods = goods;

        inflater = LayoutInflater.from(context);
    }

    public SeriesGoodsAdapter(Context context, List<GoodsNormal> goods, boolean showRanking) {
        this.showRanking = showRanking;

        this.context = context;
        this.goods = goods;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesGoodsHolder holder, int position) {
        GoodsNormal normal = goods.get(position);

        ImageLoader.loadWithOptions(context, normal.getImg(), ImageLoader.placeholderOptions(), holder.mGoodsImg);

        holder.mGoodsTitleTv.setText(normal.getProductName());

        float price = normal.getSellingPrice();
        // A whole price drops the decimals: 2680.0 shows as "售价:¥2680", while 2680.5 shows as
        // "售价:¥2680.50".
        if (price % 1 == 0) {
            holder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
        } else
            holder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));

        // The agent price view is hidden on every bind, whatever the item holds.
        holder.mAgentPriceTv.setVisibility(View.GONE);

        // 显示属性
        String weight = normal.getWeight();
        // The weight is shown only when isNumberWithUnit accepts it and it is not the text "null"
        // in any case, even with surrounding spaces. A weight of "5.2" that passes the check shows
        // as "克重:5.2g".
        if (StringCheckUtils.isNumberWithUnit(weight) && !"null".equals(weight.trim().toLowerCase())) {
            holder.mGoodsAttrTv.setVisibility(View.VISIBLE);
            holder.mGoodsAttrTv.setText(String.format(Locale.getDefault(), "克重:%sg", weight));
        } else {
            // Hiding the view explicitly matters for reused holders; otherwise a row with no
            // weight could keep a previous row's visible weight.
            holder.mGoodsAttrTv.setVisibility(View.GONE);
        }

        // %d needs an integral value; a share count of 12 shows as "分享:12次".
        holder.mGoodsShareTv.setText(String.format(Locale.getDefault(), "分享:%d次", normal.getShare()));

        // 显示排名图标
        if (showRanking) {
            // The position is the one at bind time, so the icons follow list order only as long as
            // rows are rebound after the list is reordered.
            switch (position) {
                case 0:
                    holder.mRankingView.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(context, R.mipmap.ic_no_1, holder.mRankingView);
                    break;

                case 1:
                    holder.mRankingView.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(context, R.mipmap.ic_no_2, holder.mRankingView);
                    break;

                case 2:
                    holder.mRankingView.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(context, R.mipmap.ic_no_3, holder.mRankingView);
                    break;

                // From position 3 on the icon is hidden, which also clears any icon left on a
                // reused holder.
                default:
                    holder.mRankingView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public SeriesGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_view, parent, false);

        return new SeriesGoodsHolder(view);
    }

    public void setOnItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class SeriesGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_img)
        RoundedImageView mGoodsImg;

        @BindView(R.id.tv_goods_name)
        TextView mGoodsTitleTv;

        @BindView(R.id.tv_goods_agent_price)
        TextView mAgentPriceTv;

        @BindView(R.id.tv_goods_price)
        TextView mPriceTv;

        @BindView(R.id.cb_edit)
        CheckBox mEditBtn;

        @BindView(R.id.tv_goods_attr)
        TextView mGoodsAttrTv;

        @BindView(R.id.tv_goods_share)
        TextView mGoodsShareTv;

        @BindView(R.id.iv_ranking)
        ImageView mRankingView;

        public SeriesGoodsHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this, view);
            // getLayoutPosition is read at click time, so the listener gets the row's current
            // position.
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(view, getLayoutPosition());
                }
            });
        }

        @OnTouch(R.id.cb_edit)
        public boolean consumeEditTouch() {
            // Returning true for every event consumes all touches on the checkbox, so it never
            // toggles and a press on it does not reach the row's click listener.
            return true;
        }
    }
}
