/*
 * A single-method interface, so a lambda can act as the content tap handler.
 */
package com.brarolix.swiperecyclerview.listener;

import android.view.View;

/**
 * 点击条目内容的回调，position 为条目位置
 */
public interface ContentClickListener
{
    void onContentClick(View view, int position);
}
