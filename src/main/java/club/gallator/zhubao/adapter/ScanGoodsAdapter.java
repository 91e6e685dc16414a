/*
 * Displays a list of GoodsNormal as item_goods_scan rows, each showing the image, product name and
 * price. There are two optional callbacks, set after construction. A tap on the row calls
 * itemClickListener.onItemSelected, and lifting a finger off the buy button calls
 * buyClickListener.onItemClick. Both receive the holder's layout position. The listener fields are
 * read when each event happens, so a listener set after rows exist still takes effect, and a null
 * listener means the event is ignored.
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
import club.gallator.zhubao.bean.GoodsNormal;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemClickListener;
import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

// 扫码购物页面的商品信息视图
public class ScanGoodsAdapter extends RecyclerView.Adapter<ScanGoodsAdapter.ScanGoodsHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference; the row count and contents follow this list.
     */
    private List<GoodsNormal> goods;

    /**
     * Null until setOnItemClickListener is called; row taps are dropped while it is null.
     */
    private OnItemSelectListener itemClickListener;

    /**
     * Null until setOnBuyClickListener is called; the buy button still consumes touches while it
     * is null.
     */
    private OnItemClickListener buyClickListener;

    public ScanGoodsAdapter(Context context, List<GoodsNormal> goods) {
        this.context = context;
        this.goods = goods;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScanGoodsHolder holder, int position) {
        GoodsNormal normal = goods.get(position);

        // Uses placeholderOptions rather than the avatar options used for user images.
        ImageLoader.loadWithOptions(context, normal.getImg(), ImageLoader.placeholderOptions(), holder.mGoodsImg);
        holder.mGoodsTitle.setText(normal.getProductName());

        float price = normal.getSellingPrice();
        // price % 1 is zero only for whole values: 1280.0 shows as "¥1280", while 99.5 gives a
        // remainder of 0.5 and shows as "¥99.50".
        if (price % 1 == 0) {
            // Because the default locale is used, %.2f may print a comma as the decimal separator
            // in some locales.
            holder.mGoodsPrice.setText(String.format(Locale.getDefault(), "¥%.0f", price));
        } else
            holder.mGoodsPrice.setText(String.format(Locale.getDefault(), "¥%.2f", price));
    }

    @NonNull
    @Override
    public ScanGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_scan, parent, false);

        return new ScanGoodsHolder(view);
    }

    public void setOnItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnBuyClickListener(OnItemClickListener buyClickListener) {
        this.buyClickListener = buyClickListener;
    }

    class ScanGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_img)
        RoundedImageView mGoodsImg;

        @BindView(R.id.tv_goods_title)
        TextView mGoodsTitle;

        @BindView(R.id.tv_goods_price)
        TextView mGoodsPrice;

        public ScanGoodsHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this, view);
            // getLayoutPosition is read at click time, so it gives the row's current position, not
            // the position it had when the holder was created.
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(view, getLayoutPosition());
                }
            });
        }

        /**
         * Handled on touch rather than on click, so the listener fires for every touch event,
         * including down, move and up. Only the up event calls buyClickListener, so one press
         * calls it once.
         */
        @OnTouch(R.id.tv_goods_buy_btn)
        public boolean onBuyClick(View view, MotionEvent event) {
            if (buyClickListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                buyClickListener.onItemClick(view, getLayoutPosition());
            }
            // Returning true on ACTION_DOWN is what makes the button receive the later move and up
            // events; without it, the up event that triggers the callback would never arrive.
            return true;
        }
    }
}
