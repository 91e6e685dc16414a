// Stand-in for SuperTextView (com.allen.library): a row with a left icon, a left text over a
// left-bottom text, and a right text and right icon. android:text and android:drawableLeft in XML
// give the left text and left icon.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView leftBottomText;
    private final TextView rightText;
    private final ImageView rightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        addView(leftIcon);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        leftText = new TextView(context);
        leftBottomText = new TextView(context);
        column.addView(leftText);
        column.addView(leftBottomText);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        addView(rightText);
        rightIcon = new ImageView(context);
        addView(rightIcon);
        // The attribute ids must be in ascending order for obtainStyledAttributes.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.text, android.R.attr.drawableLeft});
        setLeftString(a.getText(0));
        setLeftIcon(a.getDrawable(1));
        a.recycle();
        setLeftBottomString(null);
        setRightString(null);
        setRightIcon(null);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static void show(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
        view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public SuperTextView setLeftString(CharSequence text) {
        show(leftText, text);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        show(leftBottomText, text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        show(rightText, text);
        return this;
    }

    public SuperTextView setLeftIcon(Drawable drawable) {
        show(leftIcon, drawable);
        return this;
    }

    public SuperTextView setRightIcon(Drawable drawable) {
        show(rightIcon, drawable);
        return this;
    }
}
