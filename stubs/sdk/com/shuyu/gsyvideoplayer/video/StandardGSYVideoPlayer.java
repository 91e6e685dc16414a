// Stand-in for GSYVideoPlayer's player view (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer), not served.
// A plain view with no decoder: it inflates getLayoutId(), keeps the source, and on startPlayLogic
// reports start and prepared to the callback (or a play error when no source is set); pause, resume,
// looping and release have nothing to act on.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    private GSYSampleCallBack callBack;
    private String url;
    private String title;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        this(context, (AttributeSet) null);
    }

    public StandardGSYVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) inflate(context, getLayoutId(), this);
    }

    public int getLayoutId() {
        return 0;
    }

    protected void touchDoubleUp() {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    public void setNeedShowWifiTip(boolean need) {
    }

    public void setLooping(boolean looping) {
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        return true;
    }

    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            if (callBack != null) callBack.onPlayError(url, title, this);
            return;
        }
        if (callBack != null) {
            callBack.onStartPrepared(url, title, this);
            callBack.onPrepared(url, title, this);
        }
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void release() {
    }
}
