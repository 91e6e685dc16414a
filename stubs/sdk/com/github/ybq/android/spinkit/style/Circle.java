// Stand-in for Android-SpinKit's Circle style: twelve dots on a ring, the bright one going round.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {
    private static final int DOTS = 12;

    @Override
    protected void drawFrame(Canvas canvas, Rect bounds) {
        float size = Math.min(bounds.width(), bounds.height());
        float dot = size / 12f;
        float ring = size / 2f - dot;
        int head = frame % DOTS;
        for (int i = 0; i < DOTS; i++) {
            // The head dot is opaque; the ones behind it fade out.
            int age = (head - i + DOTS) % DOTS;
            paint.setAlpha(alpha * (DOTS - age) / DOTS);
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(bounds.exactCenterX() + (float) (ring * Math.sin(angle)),
                    bounds.exactCenterY() - (float) (ring * Math.cos(angle)), dot, paint);
        }
    }
}
