/*
 * Binds the two text views of a GoodsAttrsAdapter row holder, looking each one up by id in the
 * row's root view and storing it on the holder. unbind clears those fields and the held target so
 * the holder no longer refers to the views.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class GoodsAttrsAdapter$GoodsAttrsHolder_ViewBinding implements Unbinder {
    private GoodsAttrsAdapter.GoodsAttrsHolder target;

    @UiThread
    public GoodsAttrsAdapter$GoodsAttrsHolder_ViewBinding(GoodsAttrsAdapter.GoodsAttrsHolder goodsAttrsHolder, View source) {
        target = goodsAttrsHolder;
        goodsAttrsHolder.mAttrName = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr_name, "field 'mAttrName'", TextView.class);
        goodsAttrsHolder.mAttrContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr_content, "field 'mAttrContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsAttrsAdapter.GoodsAttrsHolder goodsAttrsHolder = target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (goodsAttrsHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            goodsAttrsHolder.mAttrName = null;
            goodsAttrsHolder.mAttrContent = null;
        }
    }
}
