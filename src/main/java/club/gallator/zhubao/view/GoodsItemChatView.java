/*
 * Shows a goods card inflated from layout_goods_item, with an image, a trademark, a title, a sale
 * price and an agent price, bound with ButterKnife. The three-argument constructor reads the XML
 * attributes and passes them through the public setters, so values from XML and from code are
 * shown the same way. The agent-price view always ends up hidden: setGoodsAgentPrice sets it GONE
 * whatever price is passed, and the constructor hides it again at the end.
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

public class GoodsItemChatView extends ConstraintLayout {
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

    /**
     * Called by the constructor. It must run before any setter, because they all write to the
     * bound fields.
     */
    public void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_goods_item, this);
        ButterKnife.bind(this, rootView);
    }

    public void setGoodsAgentPrice(float price) {
        mGoodsAgentPriceTv.setVisibility(GONE);
    }

    public void setGoodsAgentPriceColor(int color) {
        mGoodsAgentPriceTv.setTextColor(color);
    }

    public void setGoodsImage(String url) {
        // Uses mContext, which the constructor sets before initView.
        ImageLoader.loadWithOptions(mContext, url, ImageLoader.goodsImageOptions(), mGoodsImgView);
    }

    public void setGoodsPrice(float price) {
        // Whole prices get no decimals, for example 12.0 shows "售价:¥12" and 12.5 shows "售价:¥12.50",
        // both with the ¥ sign.
        if (price % 1.0 == 0) {
            // The format uses the default locale, so in a locale with a decimal comma 12.5 shows
            // as "售价:¥12,50".
            mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
        } else {
            mGoodsPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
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

    public GoodsItemChatView(Context context) {
        this(context, null);
    }

    public GoodsItemChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsItemChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);

        // attrs is null when the view is created from code, and every default below then applies.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoodsItemChatView, defStyleAttr, 0);
        String goodsImgStr = typedArray.getString(R.styleable.GoodsItemChatView_goodsImg);
        String goodsTrademarkStr = typedArray.getString(R.styleable.GoodsItemChatView_goodsTrademark);
        String goodsTitleStr = typedArray.getString(R.styleable.GoodsItemChatView_goodsTitle);
        // Prices are read as ints, so XML can give whole amounts only, and setGoodsPrice always
        // takes its no-decimal branch; with no attribute the card shows "售价:¥0".
        int goodsAgentPrice = typedArray.getInt(R.styleable.GoodsItemChatView_goodsAgentPrice, 0);
        int goodsSellPrice = typedArray.getInt(R.styleable.GoodsItemChatView_goodsPrice, 0);
        int goodsTrademarkColor = typedArray.getColor(R.styleable.GoodsItemChatView_goodsTrademarkColor,
                getResources().getColor(R.color.black));
        int goodsTitleColor = typedArray.getColor(R.styleable.GoodsItemChatView_goodsTitleColor,
                getResources().getColor(R.color.black));
        int goodsSellPriceColor = typedArray.getColor(R.styleable.GoodsItemChatView_goodsPriceColor,
                getResources().getColor(R.color.black));
        // The agent price has its own default color resource; the other three texts default to
        // black.
        int goodsAgentPriceColor = typedArray.getColor(R.styleable.GoodsItemChatView_goodsAgentPriceColor,
                getResources().getColor(R.color.color_FF0C00));

        // Each text is set before its color, through the same setters callers use.
        setGoodsImage(goodsImgStr);
        setGoodsTrademark(goodsTrademarkStr);
        setGoodsTrademarkColor(goodsTrademarkColor);
        setGoodsTitle(goodsTitleStr);
        setGoodsTitleColor(goodsTitleColor);
        setGoodsPrice(goodsSellPrice);
        setGoodsPriceColor(goodsSellPriceColor);
        setGoodsAgentPrice(goodsAgentPrice);
        setGoodsAgentPriceColor(goodsAgentPriceColor);

        typedArray.recycle();
        // Hidden once more after recycling, on top of the hiding done in setGoodsAgentPrice.
        mGoodsAgentPriceTv.setVisibility(GONE);
    }
}
