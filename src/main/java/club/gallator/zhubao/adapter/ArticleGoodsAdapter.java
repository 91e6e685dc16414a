/*
 * Shows a list of related goods as RecyclerView rows, one item_goods_view row per list entry.
 * onCreateViewHolder inflates a row, and its holder binds the views through ButterKnife and
 * forwards row clicks to the listener given to setListener. onBindViewHolder fills the image,
 * name, price, weight and share count from the bean at that position. The list from the
 * constructor is kept by reference, so the row count follows it. The listener field is read at
 * click time, so it can be set after holders exist.
 */
package club.gallator.zhubao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.RecommendInfoBean;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.StringCheckUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import network.callback.OnItemSelectListener;

import java.util.List;
import java.util.Locale;

/** 文章推荐商品列表适配器 */
public class ArticleGoodsAdapter extends RecyclerView.Adapter<ArticleGoodsAdapter.ArticleGoodsHolder> {

  private Context context;
  private LayoutInflater inflater;

  /**
   * Kept by reference and read by both getItemCount and onBindViewHolder, so it must not be null.
   */
  private List<RecommendInfoBean.DataBean.RelateGoodsBean> items;

  private OnItemSelectListener listener;

  public ArticleGoodsAdapter(Context context, List<RecommendInfoBean.DataBean.RelateGoodsBean> items) {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ArticleGoodsHolder holder, int position) {
    // Every view that can be hidden is given its visibility again here, so a recycled holder does
    // not keep the state of an earlier item.
    RecommendInfoBean.DataBean.RelateGoodsBean goodsBean = items.get(position);
    // 设置商品图片
    ImageLoader.loadWithOptions(context,
        goodsBean.getImgUrl(),
        ImageLoader.placeholderOptions(),
        holder.mGoodsImg);
    // 设置商品名称
    holder.mGoodsTitleTv.setText(goodsBean.getProductName());
    // 设置商品售价
    float price = goodsBean.getSellingPrice();
    // 没有小数，不设置小数点
    if (price % 1 == 0) {
      holder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
    }
    // 有小数，保留两位小数点
    else {
      holder.mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
    }
    // 本布局不显示代理售价
    holder.mAgentPriceTv.setVisibility(View.GONE);
    // 设置商品克重
    String weight = goodsBean.getWeight();
    // The weight row shows only when the text passes isNumberWithUnit and, trimmed and
    // lower-cased, is not the word null. Any other value hides the row.
    if (StringCheckUtils.isNumberWithUnit(weight)
        && !"null".equals(weight.trim().toLowerCase())) {
      holder.mGoodsAttrTv.setVisibility(View.VISIBLE);
      // The weight text goes in unchanged, with g added after it.
      holder.mGoodsAttrTv.setText(String.format(Locale.getDefault(), "克重:%sg", weight));
    } else {
      holder.mGoodsAttrTv.setVisibility(View.GONE);
    }
    // 设置商品被分享的次数
    holder.mGoodsShareTv.setText(String.format(Locale.getDefault(), "分享:%d次", goodsBean.getShare()));
  }

  @NonNull
  @Override
  public ArticleGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
    // only so the row's layout params resolve against it.
    View view = inflater.inflate(R.layout.item_goods_view, parent, false);
    return new ArticleGoodsHolder(view);
  }

  public void setListener(OnItemSelectListener listener) {
    this.listener = listener;
  }

  class ArticleGoodsHolder extends RecyclerView.ViewHolder {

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

    public ArticleGoodsHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // getLayoutPosition is read when the click happens, so it gives the holder's current place,
      // not its place when it was created. If the listener is null, the click is ignored.
      itemView.setOnClickListener(view -> {
        if (listener != null)
          listener.onItemSelected(view, getLayoutPosition());
      });
    }
  }
}
