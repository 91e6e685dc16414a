package network.callback;

import club.gallator.zhubao.view.DiscusItemView;

/**
 * Praise toggled on a comment view: the view, the praise count the view reports, the new state
 * and the comment id.
 */
public interface OnDiscussItemListener {
    void onDiscussItemAction(DiscusItemView view, int praiseCount, boolean checked, int id);
}
