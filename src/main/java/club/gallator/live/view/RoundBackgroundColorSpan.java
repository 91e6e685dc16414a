/*
 * A text span that draws its characters over a rounded rectangle, either filled with the
 * background colour or outlined in the text colour, in a slightly smaller font than the
 * surrounding text. getSize measures the text after shrinking the paint by 4 and stores the width
 * in mSize. draw then uses mSize as the rectangle width and centres the text inside it, so draw
 * depends on getSize having run first for the current text.
 */
package club.gallator.live.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    //图形样式,可以是实心圆角矩形，也可以是只有边框的圆角矩形
    public static final int STYLE_FILL = 0;
    public static final int STYLE_STROCK = 1;//使用该样式时，圆角矩形将只剩边框

    private int mBgColor;//背景色
    private int mTxtColor;//包含文字、圆角矩形边框的颜色
    private int mSize;//圆角矩形的大小（不是文字大小）
    private int mRadius;//圆角的大小
    private int mStyle = STYLE_FILL;

    /**
     * Separate paint for the rectangle, so setting its colour and style never changes the text
     * paint passed into draw.
     */
    private Paint mPaint;

    /**
     * Style is left at STYLE_FILL here; only the four-argument constructor can pick the outline
     * style.
     */
    public RoundBackgroundColorSpan(int bgColor, int txtColor, int radius) {
        mBgColor = bgColor;
        mTxtColor = txtColor;
        mRadius = radius;
        mPaint = new Paint();
    }

    public RoundBackgroundColorSpan(int bgColor, int txtColor, int radius, int style) {
        mBgColor = bgColor;
        mTxtColor = txtColor;
        mRadius = radius;
        mStyle = style;
        mPaint = new Paint();
    }

    /**
     * 绘制圆角矩形背景和文字
     *
     * @param x      span标签的起始位置
     * @param y      文字的基线y坐标。ascent：baseline之上至字符最高处的距离（注意是负的）；
     *               descent：baseline到下延伸的最低处的距离（注意是正的）；
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        mPaint.setAntiAlias(true);
        //这一步是设置圆角矩形的颜色和样式
        if (mStyle == STYLE_STROCK) {
            mPaint.setColor(mTxtColor);
            // With STROKE the rectangle is outlined in the text colour and mBgColor is not used at
            // all.
            mPaint.setStyle(Paint.Style.STROKE);

        } else {
            mPaint.setColor(mBgColor);
            mPaint.setStyle(Paint.Style.FILL);

        }

        //限定圆角矩形的大小
        RectF oval = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent());
        //绘制圆角矩形
        canvas.drawRoundRect(oval, mRadius, mRadius, mPaint);
        //绘制的文字使用更小的字体
        paint.setTextSize(paint.getTextSize() - 3);
        //设置文字颜色
        paint.setColor(mTxtColor);
        //调整一下绘制文字的位置，"+2"让文字略向右偏移，使其大致居中
        canvas.drawText(text, start, end, x + ((int) (mSize - paint.measureText(text.subSequence(start, end).toString())) + 2) / 2, y, paint);

    }

    /**
     * 返回span标签所用的尺寸（span标签显示的宽度）
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        //这里将标签的字体大小设定为字体大小减去4
        paint.setTextSize(paint.getTextSize() - 4);
        //设置圆角矩形的大小
        mSize = (int) paint.measureText(text, start, end);
        // The passed paint keeps its reduced size after this call, and draw takes 3 more off
        // whatever size the paint has then. In draw the text is placed at x + ((int)(mSize -
        // textWidth) + 2) / 2; for example, with mSize 40 and a measured width of 30 that gives
        // (10 + 2) / 2 = 6, so the text starts at x + 6.
        return mSize;
    }
}
