// Stand-in for librestreaming's camera push view (me.lake.librestreaming.ws.StreamLiveCameraView), not served.
// There is no camera or encoder: it keeps the streaming state and reports opening (0 = success)
// and closing of the connection to its listeners, as the real view does.
package me.lake.librestreaming.ws;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.lake.librestreaming.core.listener.RESConnectionListener;

public class StreamLiveCameraView extends FrameLayout {
    private final List<RESConnectionListener> listeners = new ArrayList<>();
    private StreamAVOption option;
    private boolean streaming;

    public StreamLiveCameraView(Context context) {
        super(context);
    }

    public StreamLiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, StreamAVOption option) {
        this.option = option;
    }

    public void addStreamStateListener(RESConnectionListener listener) {
        listeners.add(listener);
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void startStreaming(String url) {
        if (option != null) option.streamUrl = url;
        streaming = true;
        for (RESConnectionListener l : new ArrayList<>(listeners)) l.onOpenConnectionResult(0);
    }

    public void stopStreaming() {
        streaming = false;
        for (RESConnectionListener l : new ArrayList<>(listeners)) l.onCloseConnectionResult(0);
    }

    /** No camera here, so there is nothing to switch. */
    public void swapCamera() {
    }

    public void destroy() {
        listeners.clear();
    }
}
