// Stand-in for Android-SpinKit's SpinKitView: a ProgressBar whose indeterminate drawable is a Sprite.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;

public class SpinKitView extends ProgressBar {
    private Sprite sprite;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stub always shows a grey Circle and ignores attrs, whereas SpinKitView builds its
        // sprite from the SpinKit_Style and SpinKit_Color attributes.
        sprite = new Circle();
        sprite.setColor(Color.GRAY);
        setIndeterminate(true);
        setIndeterminateDrawable(sprite);
    }

    @Override
    public Sprite getIndeterminateDrawable() {
        return sprite;
    }
}
