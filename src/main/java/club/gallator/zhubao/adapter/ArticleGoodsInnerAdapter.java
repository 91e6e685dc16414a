/*
 * Shows the goods inside an article as RecyclerView rows built from item_article_goods_inner. Each
 * row shows the image, product name, product content and selling price of one bean.
 * onCreateViewHolder inflates a row and its holder binds views through ButterKnife. Clicks go to
 * the listener set by setListener, which is read at click time. The list given to the constructor
 * is kept by reference and sets the row count.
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
import club.gallator.zhubao.bean.RecommendInfoBean;
import club.gallator.zhubao.utils.ImageLoader;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

/** 文章内商品列表适配器 */
public class ArticleGoodsInnerAdapter extends RecyclerView.Adapter<ArticleGoodsInnerAdapter.ArticleGoodsInnerHolder> {

  private Context context;
  private LayoutInflater inflater;

  /**
   * Shared with the caller by reference. getItemCount and onBindViewHolder both read it directly.
   */
  private List<RecommendInfoBean.DataBean.GoodsBean> items;

  private OnItemSelectListener listener;

  public ArticleGoodsInnerAdapter(Context context, List<RecommendInfoBean.DataBean.GoodsBean> items) {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ArticleGoodsInnerHolder holder, int position) {
    RecommendInfoBean.DataBean.GoodsBean goodsBean = items.get(position);
    // 设置商品的图片
    ImageLoader.loadWithOptions(context,
        goodsBean.getImgUrl(),
        ImageLoader.placeholderOptions(),
        holder.mGoodsImgView);
    // 设置商品的品牌
    holder.mGoodsTrademarkTv.setText(goodsBean.getProductName());
    // 设置商品的描述
    holder.mGoodsTitleTv.setText(goodsBean.getProductContent());
    // 设置商品的售价
    float price = goodsBean.getSellingPrice();
    // 没有小数，不设置小数点
    if (price % 1 == 0) {
      holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
    }
    // 有小数，保留两位小数点
    else {
      holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
    }
    // 本布局不显示代理售价
    holder.mGoodsAgentPriceTv.setVisibility(View.GONE);
  }

  @NonNull
  @Override
  public ArticleGoodsInnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself. The parent only supplies
    // layout params.
    View view = inflater.inflate(R.layout.item_article_goods_inner, parent, false);
    return new ArticleGoodsInnerHolder(view);
  }

  class ArticleGoodsInnerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_community_goods_img)
    ImageView mGoodsImgView;
    @BindView(R.id.tv_community_goods_trademark)
    TextView mGoodsTrademarkTv;
    @BindView(R.id.tv_community_goods_title)
    TextView mGoodsTitleTv;
    @BindView(R.id.tv_community_goods_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_community_goods_agent_price)
    TextView mGoodsAgentPriceTv;

    public ArticleGoodsInnerHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The layout position is read at click time. A null listener means the click does nothing.
      itemView.setOnClickListener(view -> {
        if (listener != null)
          listener.onItemSelected(view, getLayoutPosition());
      });
    }
  }

  public void setListener(OnItemSelectListener listener) {
    this.listener = listener;
  }
}
