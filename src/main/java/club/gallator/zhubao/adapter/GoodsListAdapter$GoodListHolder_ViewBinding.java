/*
 * Binds a GoodsListAdapter row holder's views by id and wires its edit checkbox to the holder's
 * editItem method. The constructor stores each view on the holder and keeps the checkbox as
 * editView so its listener can be removed later. unbind clears every field, detaches that
 * listener, drops its references, and throws if called a second time.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsListAdapter$GoodListHolder_ViewBinding implements Unbinder {
    private GoodsListAdapter.GoodListHolder target;
    private View editView;

    @UiThread
    public GoodsListAdapter$GoodListHolder_ViewBinding(final GoodsListAdapter.GoodListHolder goodListHolder, View source) {
        target = goodListHolder;
        goodListHolder.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", RoundedImageView.class);
        goodListHolder.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsTitleTv'", TextView.class);
        goodListHolder.mAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_agent_price, "field 'mAgentPriceTv'", TextView.class);
        goodListHolder.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
        // The checkbox is first looked up as a plain view, then cast to CheckBox for the field,
        // and the same view is kept for the listener. Its description names both the field and the
        // method for error messages.
        View view = Utils.findRequiredView(source, R.id.cb_edit, "field 'mEditBtn' and method 'editItem'");
        goodListHolder.mEditBtn = Utils.castView(view, R.id.cb_edit, "field 'mEditBtn'", CheckBox.class);
        editView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every checked change goes to editItem, including those from setChecked during
                // binding or a row tap; editItem does nothing outside edit mode.
                goodListHolder.editItem(buttonView, isChecked);
            }
        });
        goodListHolder.mGoodsAttrTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'mGoodsAttrTv'", TextView.class);
        goodListHolder.mGoodsShareTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_share, "field 'mGoodsShareTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsListAdapter.GoodListHolder goodListHolder = target;
        if (goodListHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            goodListHolder.mGoodsImg = null;
            goodListHolder.mGoodsTitleTv = null;
            goodListHolder.mAgentPriceTv = null;
            goodListHolder.mPriceTv = null;
            goodListHolder.mEditBtn = null;
            goodListHolder.mGoodsAttrTv = null;
            goodListHolder.mGoodsShareTv = null;
            ((CompoundButton)editView).setOnCheckedChangeListener(null);
            editView = null;
        }
    }
}
