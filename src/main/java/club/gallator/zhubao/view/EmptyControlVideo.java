/*
 * A GSY video player that uses its own empty_control_video layout and reduces touch gestures: a
 * double tap does nothing, and dragging on the surface in full screen does not seek or change
 * volume or brightness.
 */
package club.gallator.zhubao.view;

import android.content.Context;
import android.util.AttributeSet;

import club.gallator.zhubao.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected void touchDoubleUp() {}

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // super may have just picked one of these drag modes; clearing all three flags afterward
        // means the move handling acts on none of them.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }
}
