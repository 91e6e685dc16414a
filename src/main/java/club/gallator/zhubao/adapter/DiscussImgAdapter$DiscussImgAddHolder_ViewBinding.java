/*
 * Fills the add-button image field of the picture list's add slot from its item view, and clears
 * it on unbind. The lookup throws if the id is missing or the view is not an ImageView.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class DiscussImgAdapter$DiscussImgAddHolder_ViewBinding implements Unbinder {
    private DiscussImgAdapter.DiscussImgAddHolder target;

    @UiThread
    public DiscussImgAdapter$DiscussImgAddHolder_ViewBinding(DiscussImgAdapter.DiscussImgAddHolder target, View source) {
        this.target = target;

        target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.iv_discuss_img_add, "field 'mAddBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying and then nulling the stored holder makes a second unbind throw rather than clear
        // the fields twice.
        DiscussImgAdapter.DiscussImgAddHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddBtn = null;
    }
}
