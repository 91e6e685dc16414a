/*
 * Looks up the four views of a GoodsNew2Adapter row holder by id when constructed and stores them
 * on the holder. unbind clears them and the target so the holder no longer refers to its views.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsNew2Adapter$Goods2Holder_ViewBinding implements Unbinder {
    private GoodsNew2Adapter.Goods2Holder target;

    @UiThread
    public GoodsNew2Adapter$Goods2Holder_ViewBinding(GoodsNew2Adapter.Goods2Holder goodsHolder, View source) {
        target = goodsHolder;
        // Each lookup fails with the given field description if the id is missing from the row
        // layout or has a different view type.
        goodsHolder.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", RoundedImageView.class);
        goodsHolder.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsTitleTv'", TextView.class);
        goodsHolder.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
        goodsHolder.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsNew2Adapter.Goods2Holder goodsHolder = target;
        // A null target means unbind has already run, so a repeat call throws.
        if (goodsHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            goodsHolder.mGoodsImg = null;
            goodsHolder.mGoodsTitleTv = null;
            goodsHolder.mAgentPriceTv = null;
            goodsHolder.mPriceTv = null;
        }
    }
}
