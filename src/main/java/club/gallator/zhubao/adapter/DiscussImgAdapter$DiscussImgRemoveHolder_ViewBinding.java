/*
 * Fills the picture and remove-button image fields of one picture slot from its item view, and
 * clears both on unbind. Both lookups run in the constructor, so a layout missing either id fails
 * when the holder is created.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class DiscussImgAdapter$DiscussImgRemoveHolder_ViewBinding implements Unbinder {
    private DiscussImgAdapter.DiscussImgRemoveHolder target;

    @UiThread
    public DiscussImgAdapter$DiscussImgRemoveHolder_ViewBinding(DiscussImgAdapter.DiscussImgRemoveHolder target, View source) {
        this.target = target;

        target.mRemoveBtn = Utils.findRequiredViewAsType(source, R.id.iv_discuss_remove, "field 'mRemoveBtn'", ImageView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_discuss_img, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscussImgAdapter.DiscussImgRemoveHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so any later unbind sees null and throws.
        this.target = null;

        target.mRemoveBtn = null;
        target.mImageView = null;
    }
}
