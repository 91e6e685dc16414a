package network.callback;

import club.gallator.zhubao.view.DiscusItemView;

/**
 * Praise toggled on a comment view: the view, the position or count the view reports, the new
 * state and the comment id.
 */
public interface OnDiscussItemListener {
    void onDiscussItemAction(DiscusItemView view, int position, boolean checked, int id);
}
