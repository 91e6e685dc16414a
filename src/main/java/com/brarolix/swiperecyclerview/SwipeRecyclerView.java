/*
 * Handles one touch at a time across the intercept and touch handlers. ACTION_DOWN picks the row
 * under the finger and may close an open menu. A mostly horizontal move past the touch slop takes
 * over the gesture, and the row is then scrolled with scrollTo, clamped to its menu width.
 * openMenu and closeMenu keep openRow, the only row left open, in step with the listener
 * callbacks.
 */
package com.brarolix.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolix.swiperecyclerview.menu.MenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带侧滑菜单的 RecyclerView。条目（适配器的 item_layout）左滑时整体滚动，露出内容右侧的 ll_menu_layout；
 * 松手时滑过菜单宽度一半则打开，否则收回。同一时间只打开一个菜单，点到别处或开始滚动列表时收起。
 */
public class SwipeRecyclerView extends RecyclerView
{
    private final int touchSlop;
    private View openRow;
    private View touchRow;
    private float downX;
    private float downY;
    private int startScroll;
    private boolean swiping;
    // 本次触摸只用来收起已打开的菜单
    private boolean blocked;
    private OnMenuStatusListener menuStatusListener;

    public SwipeRecyclerView(Context context)
    {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnMenuStatusListener(OnMenuStatusListener listener)
    {
        this.menuStatusListener = listener;
    }

    private static int menuWidth(View row)
    {
        View menu = row.findViewById(R.id.ll_menu_layout);
        // The width is zero before layout or when the row has no menu container, and such a row is
        // never swiped.
        return menu == null ? 0 : menu.getWidth();
    }

    private static View content(View row)
    {
        ViewGroup content = row.findViewById(R.id.fl_content_layout);
        return content != null && content.getChildCount() > 0 ? content.getChildAt(0) : row;
    }

    private static List<MenuView> menuViews(View row)
    {
        List<MenuView> views = new ArrayList<>();
        ViewGroup menu = row.findViewById(R.id.ll_menu_layout);
        for (int i = 0; menu != null && i < menu.getChildCount(); i++)
        {
            if (menu.getChildAt(i) instanceof MenuView)
            {
                views.add((MenuView) menu.getChildAt(i));
            }
        }
        return views;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e)
    {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                swiping = false;
                blocked = false;
                touchRow = findChildViewUnder(x, y);
                // 点到其他条目或已打开条目的内容部分时，只收起菜单
                if (openRow != null && (touchRow != openRow || x < openRow.getRight() - menuWidth(openRow)))
                {
                    closeMenu();
                    // blocked makes this and every later event of the gesture be intercepted and
                    // swallowed, so the closing tap neither clicks nor scrolls. A touch on the
                    // open row's menu area is not blocked, so its buttons can still be tapped.
                    blocked = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive for a leftward move; the absolute value lets a rightward drag
                // start a swipe too, which is how an open row is dragged shut.
                float dx = downX - x;
                if (!blocked && !swiping && touchRow != null && menuWidth(touchRow) > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(y - downY))
                {
                    swiping = true;
                    startScroll = touchRow.getScrollX();
                    // downX is reset to where the swipe starts, so the row does not jump by the
                    // slop distance on the first move.
                    downX = x;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // The parent's intercept always runs, so RecyclerView keeps its own drag tracking;
        // returning true sends the rest of the gesture to onTouchEvent and a cancel to the row's
        // children.
        boolean intercept = super.onInterceptTouchEvent(e);
        return blocked || swiping || intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        if (blocked)
        {
            return true;
        }
        if (!swiping)
        {
            return super.onTouchEvent(e);
        }
        int width = menuWidth(touchRow);
        switch (e.getActionMasked())
        {
            case MotionEvent.ACTION_MOVE:
                // Take a 200 px menu: starting closed and moving 150 px left gives scroll 150,
                // while starting open (startScroll 200) and moving 130 px right gives 70. Values
                // outside 0 to 200 are clamped.
                int scroll = startScroll + (int) (downX - e.getX());
                touchRow.scrollTo(Math.max(0, Math.min(width, scroll)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                // More than half the menu width opens it, so 150 > 100 opens. A result of 70
                // closes an open row through closeMenu, and a row that was not open just snaps
                // back.
                if (touchRow.getScrollX() > width / 2)
                {
                    openMenu(touchRow);
                } else if (touchRow == openRow)
                {
                    closeMenu();
                } else
                {
                    touchRow.scrollTo(0, 0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onScrollStateChanged(int state)
    {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING)
        {
            // Any list drag closes the open menu, so no row stays scrolled open while the list
            // moves.
            closeMenu();
        }
    }

    private void openMenu(View row)
    {
        // Re-opening the same row only snaps it fully open, without firing callbacks.
        if (openRow == row)
        {
            row.scrollTo(menuWidth(row), 0);
            return;
        }
        // The previous row is closed first, so its closing callbacks come before this row's
        // opening ones.
        closeMenu();
        int position = getChildAdapterPosition(row);
        if (menuStatusListener != null)
        {
            menuStatusListener.onMenuOpening(content(row), menuViews(row), position);
        }
        row.scrollTo(menuWidth(row), 0);
        openRow = row;
        if (menuStatusListener != null)
        {
            menuStatusListener.onMenuOpened(content(row), menuViews(row), position);
        }
    }

    /**
     * 收起已打开的菜单，没有打开的菜单时不做任何事
     */
    public void closeMenu()
    {
        if (openRow == null)
        {
            return;
        }
        View row = openRow;
        // openRow is cleared before the callbacks, so a callback that calls closeMenu again
        // returns at once.
        openRow = null;
        int position = getChildAdapterPosition(row);
        if (menuStatusListener != null)
        {
            menuStatusListener.onMenuClosing(content(row), menuViews(row), position);
        }
        row.scrollTo(0, 0);
        if (menuStatusListener != null)
        {
            menuStatusListener.onMenuClosed(content(row), menuViews(row), position);
        }
    }

    /**
     * 菜单状态回调：previousView/currentView 为条目的内容视图，menuViews 为该条目的菜单按钮，position 为条目位置
     */
    public interface OnMenuStatusListener
    {
        void onMenuClosing(View previousView, List<MenuView> menuViews, int position);

        void onMenuOpened(View currentView, List<MenuView> menuViews, int position);

        void onMenuClosed(View previousView, List<MenuView> menuViews, int position);

        void onMenuOpening(View currentView, List<MenuView> menuViews, int position);
    }
}
