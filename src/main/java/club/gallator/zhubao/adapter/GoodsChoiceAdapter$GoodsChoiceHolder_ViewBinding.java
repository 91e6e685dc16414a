/*
 * Binds the GoodsItemView and the order-time text view of a GoodsChoiceAdapter row holder by id
 * when constructed. unbind clears both fields along with the stored target.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;
import club.gallator.zhubao.view.GoodsItemView;

public class GoodsChoiceAdapter$GoodsChoiceHolder_ViewBinding implements Unbinder {
    private GoodsChoiceAdapter.GoodsChoiceHolder target;

    @UiThread
    public GoodsChoiceAdapter$GoodsChoiceHolder_ViewBinding(GoodsChoiceAdapter.GoodsChoiceHolder goodsChoiceHolder, View source) {
        target = goodsChoiceHolder;
        // The field description passed to each lookup is what the error names if the id is missing
        // from the row layout or the view has another type.
        goodsChoiceHolder.mGoodsView = Utils.findRequiredViewAsType(source, R.id.giv_goods_item, "field 'mGoodsView'", GoodsItemView.class);
        goodsChoiceHolder.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_older_time, "field 'mOrderTimeTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsChoiceAdapter.GoodsChoiceHolder goodsChoiceHolder = target;
        // Unbinding twice throws, because the first call has already set target to null.
        if (goodsChoiceHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            goodsChoiceHolder.mGoodsView = null;
            goodsChoiceHolder.mOrderTimeTv = null;
        }
    }
}
