/*
 * Shows series entries in a RecyclerView, each row an image and a title, using a single row
 * layout. onBindViewHolder fills a holder from the list entry at its position. Each holder
 * forwards row taps to the optional itemClickListener along with the layout position. The list is
 * kept by reference, so the caller changes it and then notifies the adapter.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.SeriesBean;
import club.gallator.zhubao.utils.ImageLoader;

import network.callback.OnItemSelectListener;

import java.util.List;

public class HomeSeriesAdapter extends RecyclerView.Adapter<HomeSeriesAdapter.HomeAdHolder> {

    private Context context;
    /**
     * Must not be null, because getItemCount calls size on it.
     */
    private List<SeriesBean.DataBean> seriesList;
    private LayoutInflater inflater;

    public HomeSeriesAdapter(Context context, List<SeriesBean.DataBean> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdHolder holder, int i) {
        SeriesBean.DataBean seriesItem = seriesList.get(i);
        // Loads the entry's image into the view with the shared placeholder options.
        ImageLoader.loadWithOptions(context, seriesItem.getImg(), ImageLoader.placeholderOptions(), holder.mAdImage);
        holder.mSeriesTitleTv.setText(seriesItem.getName());
    }

    @NonNull
    @Override
    public HomeAdHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_home_ad, viewGroup, false);
        return new HomeAdHolder(itemView);
    }

    class HomeAdHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_home_series) ImageView mAdImage;
        @BindView(R.id.tv_series_title) TextView mSeriesTitleTv;

        public HomeAdHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes the captured itemView instead of v. Both are the same view,
                        // because the listener is set on itemView.
                        itemClickListener.onItemSelected(itemView, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Null leaves row taps without effect; the field is read on each tap.
     */
    private OnItemSelectListener itemClickListener;

    public void setItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
