/*
 * Shows up to the first three image URLs of a list as rounded images. When more URLs exist, the
 * third image carries a +N tip counting the ones left out. getItemCount caps the rows at three,
 * and onBindViewHolder loads the URL for each position and decides whether that row shows the tip.
 * The full list size, not the capped count, drives the tip.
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
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

/** 文章图片列表适配器 */
public class ArticleImageAdapter extends RecyclerView.Adapter<ArticleImageAdapter.ArticleImageHoleder> {

  private Context context;
  private LayoutInflater inflater;

  private List<String> items;

  public ArticleImageAdapter(Context context, List<String> items) {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public void onBindViewHolder(@NonNull ArticleImageHoleder holder, int position) {
    // Only positions 0 to 2 are ever bound, because getItemCount caps the rows.
    ImageLoader.loadWithOptions(context,
        items.get(position),
        ImageLoader.backgroundOptions(),
        holder.mArticleImg);
    // 设置资源数量描述
    int count = items.size();
    // 要显示的第三张图片上有数量描述
    if (count > 3) {
      if (position == 2) {
        holder.mCountTv.setVisibility(View.VISIBLE);
        holder.mCountTv.setText(String.format(Locale.getDefault(), "+%d", count - 3));
      } else {
        // Hidden explicitly because a recycled holder may still show a tip from an earlier bind.
        holder.mCountTv.setVisibility(View.GONE);
      }
    }
    // 其他 图片上没有数量描述
    else {
      holder.mCountTv.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    // For example, 2 URLs give 2 rows, and 7 URLs give 3 rows.
    return items.size() <= 3 ? items.size() : 3 /* 最多显示三张图片 */;
  }

  @NonNull
  @Override
  public ArticleImageHoleder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_article_img, parent, false);
    return new ArticleImageHoleder(view);
  }

  public class ArticleImageHoleder extends RecyclerView.ViewHolder {

    @BindView(R.id.riv_article_img)
    RoundedImageView mArticleImg;
    @BindView(R.id.tv_count_tip)
    TextView mCountTv;

    public ArticleImageHoleder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
