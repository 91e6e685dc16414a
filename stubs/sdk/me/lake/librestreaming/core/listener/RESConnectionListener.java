// Stand-in for librestreaming's connection callback (me.lake.librestreaming.core.listener.RESConnectionListener), not served.
package me.lake.librestreaming.core.listener;

public interface RESConnectionListener {
    void onOpenConnectionResult(int result);

    void onWriteError(int errno);

    void onCloseConnectionResult(int result);
}
