/*
 * Binds each order line from a SpecialtySubUserOrder page to a row. The row shows the product
 * name, price, image, up to two spec names, quantity and an optional distribution fee. The adapter
 * keeps the caller's list instead of copying it, so whoever changes that list must notify the
 * adapter. Rows are inflated from item_lower_order_goods, and their views are bound in the
 * holder's constructor.
 */
package club.gallator.zhubao.activity;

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
import club.gallator.zhubao.bean.SpecialtySubUserOrder;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpecialtySubUserOrderAdapter extends RecyclerView.Adapter<SpecialtySubUserOrderAdapter.SpecialtySubUserOrderHolder> {
  private Context context;
  private LayoutInflater inflater;
  /**
   * Held by reference and read directly by onBindViewHolder and getItemCount.
   */
  private List<SpecialtySubUserOrder.PageBean.ContentBean> items;

  public SpecialtySubUserOrderAdapter(Context context, List<SpecialtySubUserOrder.PageBean.ContentBean> items) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
  }

  @NonNull
  @Override
  public SpecialtySubUserOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_lower_order_goods, parent, false);
    return new SpecialtySubUserOrderHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull SpecialtySubUserOrderHolder holder, int position) {
    SpecialtySubUserOrder.PageBean.ContentBean content = items.get(position);
    SpecialtySubUserOrder.PageBean.ContentBean.CommodityBean.VoBean commodityVo = content.getCommodity().getVo();
    // 商品名字
    String productName = commodityVo.getProductName();
    // 商品价格
    float price = content.getPrice();

    holder.mGoodsTitleTv.setText(productName);
    // A price of 12.5 shows as 售价:¥12.50; the default locale decides the decimal separator.
    holder.mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));

    // 商品图片
    List<SpecialtySubUserOrder.PageBean.ContentBean.CommodityBean.VoBean.OuterLinksBean> links = commodityVo.getOuterLinks();
    // With no links at all a null url is loaded, so a recycled row does not keep the previous
    // item's picture.
    if (links != null && !links.isEmpty()) {
      // Only links of type 1 count, and the first one wins. If links exist but none has type 1,
      // imageUrl stays null and a null url is loaded, as in the empty case.
      List<SpecialtySubUserOrder.PageBean.ContentBean.CommodityBean.VoBean.OuterLinksBean> results = Stream
          .of(links)
          .filter(linksBean -> linksBean.getType() == 1)
          .toList();
      String imageUrl = null;
      if (results != null && !results.isEmpty()) {
        SpecialtySubUserOrder.PageBean.ContentBean.CommodityBean.VoBean.OuterLinksBean linksBean = results.get(0);
        imageUrl = linksBean.getImgUrl();
      }
      ImageLoader.loadImage(context, imageUrl, ImageLoader.defaultOptions(), holder.mGoodsImageView);
    } else {
      ImageLoader.loadImage(context, null, ImageLoader.defaultOptions(), holder.mGoodsImageView);
    }
    // 商品参数
    List<SpecialtySubUserOrder.PageBean.ContentBean.SpecsBean> specs = content.getSpecs();
    StringBuilder builder = new StringBuilder();
    if (specs != null && !specs.isEmpty()) {
      List<SpecialtySubUserOrder.PageBean.ContentBean.SpecsBean> specsList = new ArrayList<>();
      // At most the first two specs are shown. Specs A, B and C give "A B " with a trailing space,
      // and a single spec A gives "A ".
      if (specs.size() > 2) {
        specsList.addAll(specs.subList(0, 2));
      } else {
        specsList.addAll(specs);
      }
      for (SpecialtySubUserOrder.PageBean.ContentBean.SpecsBean bean : specsList) {
        String specName = bean.getName();
        builder.append(specName).append(" ");
      }
    }
    String attr = builder.toString();
    // The text is set even when it is empty, so a recycled row never keeps the previous item's
    // specs.
    holder.mGoodsAttrTv.setText(attr);
    // 商品数量
    int number = content.getNumber();
    // A number of 3 shows as X3.
    holder.mGoodsCountTv.setText(String.format(Locale.getDefault(), "X%d", number));
    // 分销费用
    Float money = content.getDistributionMoney();
    // The boxed Float lets null mean "no fee", which hides the view. Any non-null value, including
    // 0, is shown, for example "+ ¥0.00". Setting visibility in both branches stops recycled rows
    // from keeping the previous state.
    if (money != null) {
      holder.mAgentPriceTv.setVisibility(View.VISIBLE);
      holder.mAgentPriceTv.setText(String.format(Locale.getDefault(), "+ ¥%.2f", money));
    } else {
      holder.mAgentPriceTv.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class SpecialtySubUserOrderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_sales_order_goods_img) RoundedImageView mGoodsImageView;
    @BindView(R.id.tv_sales_order_goods_title) TextView mGoodsTitleTv;
    @BindView(R.id.tv_sales_order_good_attr) TextView mGoodsAttrTv;
    @BindView(R.id.tv_sales_order_goods_count) TextView mGoodsCountTv;
    @BindView(R.id.tv_sales_order_agent_price) TextView mAgentPriceTv;
    @BindView(R.id.tv_sales_order_goods_price) TextView mGoodsPriceTv;
    @BindView(R.id.tv_order_time) TextView mTimeTv;

    public SpecialtySubUserOrderHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
