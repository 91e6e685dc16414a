/*
 * Lists PayGoods entries in a RecyclerView, each row an item_article_goods layout holding one
 * GoodsItemView. onBindViewHolder copies the image, trademark, title, price and agent price of the
 * entry into that view. Each holder reports long presses through the adapter's own
 * OnItemLongClickListener, which is set by setListener and read when the press happens.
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
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.view.GoodsItemView;

import java.util.List;

/** 文章添加商品列表适配器 */
public class ArticleGoodsAddAdapter extends RecyclerView.Adapter<ArticleGoodsAddAdapter.ArticleGoodsAddHolder> {

  private Context context;
  private LayoutInflater inflater;

  /**
   * Kept by reference, so the rows follow this list's size and contents. It must not be null.
   */
  private List<PayGoods> items;

  private OnItemLongClickListener listener;

  public ArticleGoodsAddAdapter(Context context, List<PayGoods> items) {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ArticleGoodsAddHolder holder, int position) {
    // All five values are set on every bind, so a recycled row never keeps data from an earlier
    // entry.
    PayGoods payGoods = items.get(position);
    // 设置商品的图片
    holder.mGoodsView.setGoodsImage(payGoods.getImage());
    // 设置商品的品牌
    holder.mGoodsView.setGoodsTrademark(payGoods.getTrademark());
    // 设置商品的描述
    holder.mGoodsView.setGoodsTitle(payGoods.getTitle());
    // 设置商品的价格
    holder.mGoodsView.setGoodsPrice(payGoods.getPrice());
    // 设置商品的代理价
    holder.mGoodsView.setGoodsAgentPrice(payGoods.getAgentPrice());
  }

  @NonNull
  @Override
  public ArticleGoodsAddHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_article_goods, parent, false);
    return new ArticleGoodsAddHolder(view);
  }

  class ArticleGoodsAddHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.giv_goods_item)
    GoodsItemView mGoodsView;

    public ArticleGoodsAddHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The listener is called only if one is set. Either way, the lambda returns false, so the
      // long press is reported as not consumed.
      itemView.setOnLongClickListener(view -> {
        if (listener != null)
          listener.onItemLongClick(view, getLayoutPosition());
        return false;
      });
    }
  }

  public void setListener(OnItemLongClickListener listener) {
    this.listener = listener;
  }

  /**
   * Long-press callback. position is the holder's layout position at the moment of the press.
   */
  public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
  }
}
