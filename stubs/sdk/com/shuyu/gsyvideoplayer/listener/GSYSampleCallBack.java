// Stand-in for GSYVideoPlayer's callback adapter (com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack), not served.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Unlike the library's class, it implements no callback interface and has just these four empty
 * hooks.
 */
public class GSYSampleCallBack {
    public void onStartPrepared(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }
}
