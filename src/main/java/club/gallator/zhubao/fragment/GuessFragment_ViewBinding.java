/*
 * Fills GuessFragment's list, title and top-line fields from the inflated layout and clears them
 * again. The constructor looks up each view by id, and unbind sets the fields back to null once.
 */
package club.gallator.zhubao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

/**
 * 类 名 称： GuessFragment_ViewBinding
 * <p>
 * 类 描 述： 猜你喜欢 ViewBinding
 */
public class GuessFragment_ViewBinding implements Unbinder {
    private GuessFragment target;

    @UiThread
    public GuessFragment_ViewBinding(GuessFragment target,
            View source) {
        this.target = target;

        target.mGuessGoodsListView = Utils.findRequiredViewAsType(source,
                R.id.rv_goods_guess, "field 'mGuessGoodsListView'", RecyclerView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source,
                R.id.ll_guess_title, "field 'mTitleLayout'", LinearLayout.class);
        // The top line is a plain View, so it is looked up without a type check. It still throws
        // if the id is missing.
        target.mTopLine = Utils.findRequiredView(source,
                R.id.line_top, "field 'mTopLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessFragment target = this.target;
        // target is nulled below, so a second unbind call throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGuessGoodsListView = null;
        target.mTitleLayout = null;
        target.mTopLine = null;
    }
}
