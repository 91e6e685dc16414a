/*
 * Shows a list of series as image-only rows and passes taps to a listener. onCreateViewHolder
 * inflates the same layout for every row, and onBindViewHolder loads the background image of the
 * series at the given position. The list is kept by reference, so callers that change it must also
 * call the RecyclerView notify methods.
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
import club.gallator.zhubao.bean.SpecialtyGoodsSeries;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;

public class SpecialtyGoodsSeriesAdapter extends RecyclerView.Adapter<SpecialtyGoodsSeriesAdapter.SpecialtyGoodsSeriesHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Used as passed in; it must be non-null, and an empty list shows no rows.
     */
    private List<SpecialtyGoodsSeries> seriesList;

    /**
     * Read on each tap, so a listener set after holders exist still takes effect; while null, taps
     * are ignored.
     */
    private OnItemSelectListener itemClickListener;

    public SpecialtyGoodsSeriesAdapter(Context context, List<SpecialtyGoodsSeries> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialtyGoodsSeriesHolder holder, int position) {
        SpecialtyGoodsSeries series = seriesList.get(position);
        // The background image string goes to ImageLoader as is, using the placeholder options.
        ImageLoader.loadWithOptions(context, series.getBackgroundImage(), ImageLoader.placeholderOptions(), holder.mSeriesImgView);
    }

    @NonNull
    @Override
    public SpecialtyGoodsSeriesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent but not attaching gives the row layout params taken from parent.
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
            // view here is the tapped itemView. The reported position is read at tap time from the
            // current layout.
            itemView.setOnClickListener(view -> {
                if (itemClickListener != null)
                    itemClickListener.onItemSelected(view, getLayoutPosition());
            });
        }
    }
}
