/*
 * Builds a product card from layout_goods_item and fills its image, trademark, title and price
 * views from XML attributes or from setter calls. Each constructor funnels into the three-argument
 * one. That constructor inflates the layout and binds the fields first, then reads the styled
 * attributes and pushes them through the same public setters a caller would use. Every setter
 * touches a bound view, so none of them may run before initView.
 */
package club.gallator.zhubao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

public class GoodsItemView extends ConstraintLayout {
  /**
   * Kept for the image loader call in setGoodsImage. It is assigned before initView so that the
   * constructor's setter calls can use it.
   */
  private Context mContext;
  @BindView(R.id.iv_goods_item_img)
  RoundedImageView mGoodsImgView;
  @BindView(R.id.tv_goods_item_trademark)
  TextView mGoodsTrademarkTv;
  @BindView(R.id.tv_goods_item_title)
  TextView mGoodsTitleTv;
  @BindView(R.id.tv_goods_item_price)
  TextView mGoodsPriceTv;
  @BindView(R.id.tv_goods_item_agent_price)
  TextView mGoodsAgentPriceTv;

  public GoodsItemView(Context context) {
    this(context, null);
  }

  public void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_item, this);
    // inflate with this as root attaches the layout and returns this, so the binding searches the
    // card's own children; the returned unbinder is not kept.
    ButterKnife.bind(this, view);
  }

  public void setGoodsAgentPrice(float agentPrice) {
    // Hides the agent price text view whatever value is passed.
    mGoodsAgentPriceTv.setVisibility(GONE);
  }

  public void setGoodsAgentPriceColor(int color) {
    mGoodsAgentPriceTv.setTextColor(color);
  }

  public void setGoodsImage(String imgUrl) {
    ImageLoader.loadImageWithOptions(mContext, imgUrl, ImageLoader.getDefaultOptions(), mGoodsImgView);
  }

  public void setGoodsPrice(float price) {
    // A whole number leaves no remainder and prints without decimals: 12.0 gives 12 after the
    // prefix, while 12.5 takes the other branch and gives 12.50.
    if (price % 1 == 0) {
      mGoodsPriceTv.setText(String.format(Locale.getDefault(), "\u552e\u4ef7:\u00a5%.0f", price));
    } else {
      mGoodsPriceTv.setText(String.format(Locale.getDefault(), "\u552e\u4ef7:\u00a5%.2f", price));
    }
  }

  public void setGoodsPriceColor(int color) {
    mGoodsPriceTv.setTextColor(color);
  }

  public void setGoodsTitle(String title) {
    mGoodsTitleTv.setText(title);
  }

  public void setGoodsTitleColor(int color) {
    mGoodsTitleTv.setTextColor(color);
  }

  public void setGoodsTrademark(String trademark) {
    mGoodsTrademarkTv.setText(trademark);
  }

  public void setGoodsTrademarkColor(int color) {
    mGoodsTrademarkTv.setTextColor(color);
  }

  public GoodsItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    initView(context);
    //get attrs
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoodsItemView, defStyleAttr, 0);
    String img = typedArray.getString(R.styleable.GoodsItemView_goodsImg);
    String trademark = typedArray.getString(R.styleable.GoodsItemView_goodsTrademark);
    String title = typedArray.getString(R.styleable.GoodsItemView_goodsTitle);
    // Prices are read as int and widened to float by setGoodsPrice, so prices from XML always take
    // the no-decimals branch. A missing attribute gives 0.
    int price = typedArray.getInt(R.styleable.GoodsItemView_goodsPrice, 0);
    int agentPrice = typedArray.getInt(R.styleable.GoodsItemView_goodsAgentPrice, 0);
    // Text colours default to the black resource, except agent price, which defaults to
    // color_FD362C.
    int trademarkColor = typedArray.getColor(R.styleable.GoodsItemView_goodsTrademarkColor, getResources().getColor(R.color.black));
    int titleColor = typedArray.getColor(R.styleable.GoodsItemView_goodsTitleColor, getResources().getColor(R.color.black));
    int priceColor = typedArray.getColor(R.styleable.GoodsItemView_goodsPriceColor, getResources().getColor(R.color.black));
    int agentPriceColor = typedArray.getColor(R.styleable.GoodsItemView_goodsAgentPriceColor, getResources().getColor(R.color.color_FD362C));
    //set attrs
    setGoodsImage(img);
    setGoodsTrademark(trademark);
    setGoodsTrademarkColor(trademarkColor);
    setGoodsTitle(title);
    setGoodsTitleColor(titleColor);
    setGoodsPrice(price);
    setGoodsPriceColor(priceColor);
    setGoodsAgentPrice(agentPrice);
    setGoodsAgentPriceColor(agentPriceColor);

    // Returns the TypedArray to the framework, so it must not be read after this line.
    typedArray.recycle();
  }
}
