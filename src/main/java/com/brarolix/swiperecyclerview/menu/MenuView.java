/*
 * A TextView used as one swipe-menu button; it adds no behavior of its own.
 */
package com.brarolix.swiperecyclerview.menu;

import android.content.Context;
import android.widget.TextView;

/**
 * 侧滑菜单中的一个按钮
 */
public class MenuView extends TextView
{
    public MenuView(Context context)
    {
        super(context);
    }
}
