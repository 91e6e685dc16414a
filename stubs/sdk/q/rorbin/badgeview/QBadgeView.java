// Stand-in for BadgeView's (q.rorbin.badgeview) QBadgeView: draws a number or dot badge over its
// target view, through the target's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private float padding;
    private Drawable background;
    private boolean showShadow = true;
    private View target;
    private final Drawable overlay = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
        padding = px(5, TypedValue.COMPLEX_UNIT_DIP);
        offsetX = offsetY = px(1, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    private void refresh() {
        invalidate();
        if (target != null) {
            target.invalidate();
        }
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        refresh();
        return this;
    }

    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        return setGravityOffset(offset, offset, isDpValue);
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? px(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        this.offsetY = isDpValue ? px(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        paint.setTextSize(isSpValue ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? px(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        this.background = drawable;
        refresh();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        refresh();
        return this;
    }

    /**
     * The library moves the target into a new container in its parent, but this leaves the view
     * tree as it is. The overlay drawable draws the badge, and this view itself is never added
     * anywhere.
     */
    @Override
    public Badge bindTarget(View target) {
        if (this.target != null) {
            this.target.getOverlay().remove(overlay);
        }
        this.target = target;
        target.getOverlay().add(overlay);
        overlay.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) ->
                overlay.setBounds(0, 0, r - l, b - t));
        return this;
    }

    /**
     * The animate flag is ignored and the badge just clears, where the library plays a dismiss
     * animation when the flag is true.
     */
    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBadge(canvas, new Rect(0, 0, getWidth(), getHeight()));
    }

    private void drawBadge(Canvas canvas, Rect bounds) {
        if (number == 0) {
            return;
        }
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float height = text.isEmpty() ? 2 * padding : fm.descent - fm.ascent + padding;
        float width = Math.max(height, paint.measureText(text) + 2 * padding);
        int h = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int v = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = h == Gravity.LEFT ? bounds.left + offsetX
                : h == Gravity.RIGHT ? bounds.right - offsetX - width : bounds.exactCenterX() - width / 2;
        float top = v == Gravity.TOP ? bounds.top + offsetY
                : v == Gravity.BOTTOM ? bounds.bottom - offsetY - height : bounds.exactCenterY() - height / 2;
        RectF badge = new RectF(left, top, left + width, top + height);
        if (background != null) {
            background.setBounds((int) badge.left, (int) badge.top, (int) badge.right, (int) badge.bottom);
            background.draw(canvas);
        } else {
            paint.setColor(0xFFE84E40);
            if (showShadow) {
                paint.setShadowLayer(padding / 2, 0, padding / 4, 0x33000000);
            }
            canvas.drawRoundRect(badge, height / 2, height / 2, paint);
            paint.clearShadowLayer();
        }
        paint.setColor(Color.WHITE);
        canvas.drawText(text, badge.centerX(), badge.centerY() - (fm.ascent + fm.descent) / 2, paint);
    }
}
