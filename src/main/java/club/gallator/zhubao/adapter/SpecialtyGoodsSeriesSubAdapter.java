/*
 * Shows a list of sub-series as image-only rows and passes taps to a listener. Every row uses the
 * same layout, and onBindViewHolder loads the background image of the entry at the given position.
 * The list is held by reference, so changes to it need the RecyclerView notify methods before they
 * show.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.SpecialtyGoodsSeriesSub;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;

public class SpecialtyGoodsSeriesSubAdapter extends RecyclerView.Adapter<SpecialtyGoodsSeriesSubAdapter.SpecialtyGoodsSeriesHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Must be non-null; an empty list produces no rows.
     */
    private List<SpecialtyGoodsSeriesSub> seriesSubList;

    /**
     * Read when a tap happens, so a listener set after holders are created still works; while
     * null, taps do nothing.
     */
    private OnItemSelectListener itemClickListener;

    public SpecialtyGoodsSeriesSubAdapter(Context context, List<SpecialtyGoodsSeriesSub> seriesSubList) {
        this.context = context;
        this.seriesSubList = seriesSubList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return seriesSubList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialtyGoodsSeriesHolder holder, int position) {
        SpecialtyGoodsSeriesSub seriesSub = seriesSubList.get(position);
        // The background image string is passed to ImageLoader unchanged, together with the
        // placeholder options.
        ImageLoader.loadWithOptions(context, seriesSub.getBackgroundImage(), ImageLoader.placeholderOptions(), holder.mSeriesImgView);
    }

    @NonNull
    @Override
    public SpecialtyGoodsSeriesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row takes layout params from parent.
        View view = layoutInflater.inflate(R.layout.item_specialty_goods_series, parent, false);
        return new SpecialtyGoodsSeriesHolder(view);
    }

    // 设置item点击回调接口
    public void setOnItemClickListener(OnItemSelectListener listener) {
        itemClickListener = listener;
    }

    class SpecialtyGoodsSeriesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_series_img)
        RoundedImageView mSeriesImgView;

        public SpecialtyGoodsSeriesHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // view is the tapped itemView. The position comes from the current layout at the
                // moment of the tap.
                if (itemClickListener != null)
                    itemClickListener.onItemSelected(view, getLayoutPosition());
            });
        }
    }
}
