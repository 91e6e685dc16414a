/*
 * Binds CommentSuccessFragment's all-comments button to its allComment method with a debounced
 * click listener. It keeps the button so that unbind can remove the listener and drop the
 * reference.
 */
package club.gallator.zhubao.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class CommentSuccessFragment_ViewBinding implements Unbinder {
    private CommentSuccessFragment target;

    private View allCommentButton;

    @UiThread
    public CommentSuccessFragment_ViewBinding(CommentSuccessFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the quoted text names the method in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_all_comment_btn, "method 'allComment'");
        allCommentButton = view;
        // The debouncing listener filters rapid repeated clicks, so a double tap does not call
        // allComment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.allComment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared first, so calling unbind again throws instead of touching the
        // released button.
        this.target = null;

        allCommentButton.setOnClickListener(null);
        allCommentButton = null;
    }
}
