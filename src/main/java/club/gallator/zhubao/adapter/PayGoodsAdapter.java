/*
 * Lists the goods being paid for, one row per PayGoods. Each row shows image, unit price,
 * attribute values sorted by id, count, trademark and title. PayGoodsHolder binds its views in its
 * constructor, and onBindViewHolder fills them from the list, which is kept by reference.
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
import club.gallator.zhubao.bean.GoodsAttr;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PayGoodsAdapter extends RecyclerView.Adapter<PayGoodsAdapter.PayGoodsHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PayGoods> goods;

    public PayGoodsAdapter(Context context, List<PayGoods> goods) {
        this.context = context;
        this.goods = goods;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull PayGoodsHolder payGoodsHolder, int i) {
        PayGoods payGoods = goods.get(i);
        ImageLoader.loadWithOptions(context, payGoods.getImage(), ImageLoader.placeholderOptions(), payGoodsHolder.mImageView);
        float price = payGoods.getPrice();
        // A whole price drops the decimals: 99.0 shows ¥99, while 99.5 shows ¥99.50. The unit
        // price is shown, not multiplied by the count.
        if (price % 1 == 0) {
            payGoodsHolder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", price));
        } else {
            payGoodsHolder.mPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
        }
        List<GoodsAttr> attrs = payGoods.getAttrs();
        StringBuilder str = new StringBuilder();
        // Sorts the bean's own attribute list in place by ascending id on every bind, so the text
        // order is fixed. For example, ids 2 Red and 1 Large give the text Large Red, with a
        // trailing space.
        Collections.sort(attrs, (o1, o2) -> o1.getId() - o2.getId());
        for (GoodsAttr attr : attrs) {
            str.append(attr.getValue()).append(" ");
        }
        payGoodsHolder.mAttrsTv.setText(str.toString());
        // Count appears as X followed by the number, e.g. X2.
        payGoodsHolder.mCountTv.setText(String.format(Locale.getDefault(), "X%d", payGoods.getCount()));
        payGoodsHolder.mTrademarkTv.setText(payGoods.getTrademark());
        payGoodsHolder.mGoodsNameTv.setText(payGoods.getTitle());
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @NonNull
    @Override
    public PayGoodsAdapter.PayGoodsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is one layout for every row, so the view type argument i is not used.
        View view = inflater.inflate(R.layout.item_good_pay, viewGroup, false);
        return new PayGoodsHolder(view);
    }

    class PayGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_pay_goods)
        RoundedImageView mImageView;
        @BindView(R.id.tv_pay_goods_price)
        TextView mPriceTv;
        @BindView(R.id.tv_pay_goods_trademark)
        TextView mTrademarkTv;
        @BindView(R.id.tv_pay_goods_name)
        TextView mGoodsNameTv;
        @BindView(R.id.tv_pay_goods_attrs)
        TextView mAttrsTv;
        @BindView(R.id.tv_pay_goods_count)
        TextView mCountTv;

        public PayGoodsHolder(@NonNull View itemView) {
            super(itemView);
            // The annotated fields stay null until this call fills them from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
