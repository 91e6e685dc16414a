/*
 * Holds the display attributes of one swipe menu button as a plain bean. Each getter returns its
 * field, and each setter stores the value as given with no checks or defaults. Int fields
 * therefore start at 0 and object fields at null until something sets them.
 */
package com.brarolix.swiperecyclerview.menu;

import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单项，适配器按这些属性生成 MenuView；宽度为0时按文字宽度决定
 */
public class SwipeMenuItem
{
    private String title;
    private Drawable icon;
    private int titleColor;
    private int backgroundColor;
    private int iconSize;
    private int iconGravity;
    private Drawable background;
    private int textSize;
    /**
     * Stored without a range check, so a zero or negative value is kept as is and left for the
     * reader of this item to interpret.
     */
    private int width;
    private int padding;
    private int drawablePadding;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public Drawable getIcon()
    {
        return icon;
    }

    public int getTitleColor()
    {
        return titleColor;
    }

    public void setTitleColor(int titleColor)
    {
        this.titleColor = titleColor;
    }

    public int getBackgroundColor()
    {
        return backgroundColor;
    }

    public int getIconSize()
    {
        return iconSize;
    }

    public int getIconGravity()
    {
        return iconGravity;
    }

    public Drawable getBackground()
    {
        return background;
    }

    public void setBackground(Drawable background)
    {
        this.background = background;
    }

    public int getTextSize()
    {
        return textSize;
    }

    public void setTextSize(int textSize)
    {
        this.textSize = textSize;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getPadding()
    {
        return padding;
    }

    public int getDrawablePadding()
    {
        return drawablePadding;
    }
}
