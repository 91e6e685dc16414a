// Stand-in for LabelsView (com.donkingliang.labels): lays labels out as TextViews in wrapping rows.
// A click reports the label and selects it alone; a selected label stays selected when clicked.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {
    private final int space;
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads nothing from attrs and always puts 8 dp between labels and between rows,
        // with fixed colours, whereas LabelsView takes its margins, text colour, size and
        // background from XML attributes.
        space = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTag(labels.get(i));
            label.setGravity(Gravity.CENTER);
            label.setPadding(2 * space, space / 2, 2 * space, space / 2);
            setSelectedLook(label, false);
            final int position = i;
            label.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onLabelClick(label, label.getTag(), position);
                }
                // Every click selects the clicked label alone. LabelsView's default select type is
                // NONE, under which a click selects nothing.
                setSelects(position);
            });
            addView(label);
        }
    }

    /**
     * Selects the labels at the given positions and deselects the others, reporting each change:
     * all deselections first, then the selections.
     */
    public void setSelects(int... positions) {
        for (int pass = 0; pass < 2; pass++) {
            boolean selecting = pass == 1;
            for (int i = 0; i < getChildCount(); i++) {
                boolean select = false;
                for (int p : positions) {
                    select |= p == i;
                }
                TextView label = (TextView) getChildAt(i);
                if (select == selecting && label.isSelected() != select) {
                    setSelectedLook(label, select);
                    if (selectChangeListener != null) {
                        selectChangeListener.onLabelSelectChange(label, label.getTag(), select, i);
                    }
                }
            }
        }
    }

    private void setSelectedLook(TextView label, boolean select) {
        label.setSelected(select);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(space);
        background.setStroke(1, select ? 0xFFC8A063 : Color.LTGRAY);
        label.setBackground(background);
        label.setTextColor(select ? 0xFFC8A063 : Color.DKGRAY);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = 0x3FFFFFFF;
        }
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            width = Math.max(width, x - space);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + space;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + space;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
