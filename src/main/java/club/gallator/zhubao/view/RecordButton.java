/*
 * Turns touches into tap and long-press callbacks and draws a red progress sweep over a white
 * disc. ACTION_DOWN posts mLongPressRunnable after the system long-press timeout. If that runs
 * before release, it marks the long press, notifies the listener and starts mArc, whose updates
 * set mSweep and redraw. mLongPress and mArcCancelled are shared between the touch code and the
 * animator listener to decide which end callback fires.
 */
package club.gallator.zhubao.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

/**
 * Capture button: a tap gives onClick, a long press gives onLongPressStart and, on release,
 * onLongPressEnd. startDrawArc draws a progress arc that fills in the max time (ms); when it
 * completes, onLongPressForceOver is called and the ongoing long press ends without onLongPressEnd.
 */
public class RecordButton extends View {

    public interface GestureListener {
        void onClick();

        void onLongPressStart();

        void onLongPressForceOver();

        void onLongPressEnd();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Animates the sweep angle from 0 to 360 degrees; without setMax, ValueAnimator's default
     * duration of 300 ms applies.
     */
    private final ValueAnimator mArc = ValueAnimator.ofFloat(0f, 360f);
    private GestureListener mListener;
    private int mDrawMode;//0 实心扇形, 1 圆环
    private float mSweep;
    private boolean mArcCancelled;
    //0 未长按, 1 长按中, 2 长按已超时结束
    private int mLongPress;

    private final Runnable mLongPressRunnable = () -> {
        mLongPress = 1;
        if (mListener != null) {
            mListener.onLongPressStart();
        }
        startDrawArc();
    };

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArc.setInterpolator(new LinearInterpolator());
        mArc.addUpdateListener(a -> {
            mSweep = (float) a.getAnimatedValue();
            invalidate();
        });
        mArc.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator.cancel also calls onAnimationEnd, so this flag is how the end
                // handler tells a cancel from a natural finish.
                mArcCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSweep = 0;
                invalidate();
                // Only a natural finish counts as time running out. A long press in progress moves
                // to state 2, so the coming release gives neither onLongPressEnd nor onClick.
                if (!mArcCancelled) {
                    if (mLongPress == 1) {
                        mLongPress = 2;
                    }
                    if (mListener != null) {
                        mListener.onLongPressForceOver();
                    }
                }
            }
        });
    }

    public void setMax(int max) {
        mArc.setDuration(max);
    }

    public void setDrawMode(int drawMode) {
        mDrawMode = drawMode;
    }

    public void setGestureListener(GestureListener listener) {
        mListener = listener;
    }

    public void startDrawArc() {
        // Cancelling first resets any running sweep, and its end callback sees mArcCancelled as
        // true; the flag is cleared only afterwards, so the new run can report its own finish.
        mArc.cancel();
        mArcCancelled = false;
        mArc.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLongPress = 0;
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release before the timeout removes the pending runnable, so the long press
                // never starts and the gesture counts as a tap.
                removeCallbacks(mLongPressRunnable);
                if (mLongPress == 1) {
                    mArc.cancel();
                    if (mListener != null) {
                        mListener.onLongPressEnd();
                    }
                } else if (mLongPress == 0 && event.getActionMasked() == MotionEvent.ACTION_UP
                        && mListener != null) {
                    // Only an UP with no long press is a tap; a CANCEL, or a release after time
                    // ran out (state 2), reports nothing.
                    mListener.onClick();
                }
                mLongPress = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Style is reset to FILL on every draw because ring mode leaves the shared paint set to
        // STROKE.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r * 0.75f, mPaint);
        if (mSweep > 0) {
            mPaint.setColor(Color.RED);
            // For a 200 px view, r is 100: the disc has radius 75, and the arc bounds are inset by
            // 5. In ring mode a 10 px stroke then covers radii 90 to 100, while in mode 0 the arc
            // is a filled wedge through the centre.
            float inset = r * 0.05f;
            if (mDrawMode == 1) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(inset * 2);
            }
            canvas.drawArc(cx - r + inset, cy - r + inset, cx + r - inset, cy + r - inset, -90, mSweep,
                    mDrawMode != 1, mPaint);
        }
    }
}
