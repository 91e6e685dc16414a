// Stand-in for GSYVideoPlayer's display settings (com.shuyu.gsyvideoplayer.utils.GSYVideoType), not served.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_FULL = 4;
    /** The stand-in player draws no video, so the scale type has nothing to apply to. */
    public static void setShowType(int type) {
    }
}
