/*
 * A single-method interface; menuPosition is a boxed Integer, so a caller may pass null.
 */
package com.brarolix.swiperecyclerview.listener;

import android.view.View;

/**
 * 点击菜单的回调，position 为条目位置，menuPosition 为菜单序号
 */
public interface MenuClickListener
{
    void onMenuClick(View view, int position, Integer menuPosition);
}
