/*
 * Ties the seven views of one goods row to the fields of a Goods2Adapter.Goods2Holder and releases
 * them again. The constructor finds each view by id in the row root and casts it, and unbind later
 * nulls the same fields. unbind must follow the constructor and may run only once.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class Goods2Adapter$Goods2Holder_ViewBinding implements Unbinder {
    private Goods2Adapter.Goods2Holder target;

    @UiThread
    public Goods2Adapter$Goods2Holder_ViewBinding(Goods2Adapter.Goods2Holder target, View source) {
        this.target = target;

        // Each call throws if source lacks the id or the view is not of the field's type. The
        // field name in the message identifies which lookup failed.
        target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", RoundedImageView.class);
        target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsTitleTv'", TextView.class);
        target.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
        target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.cb_edit, "field 'mEditBtn'", CheckBox.class);
        target.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'mGoodsAttrTv'", TextView.class);
        target.mGoodsShareTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_share, "field 'mGoodsShareTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Goods2Adapter.Goods2Holder target = this.target;
        // target doubles as the bound flag. Null means unbind already ran, so a second call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this object stops referring to the holder before the fields are
        // nulled.
        this.target = null;

        target.mGoodsImg = null;
        target.mGoodsTitleTv = null;
        target.mAgentPriceTv = null;
        target.mPriceTv = null;
        target.mEditBtn = null;
        target.mGoodsAttrTv = null;
        target.mGoodsShareTv = null;
    }
}
