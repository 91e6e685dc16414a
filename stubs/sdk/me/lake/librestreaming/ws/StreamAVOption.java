// Stand-in for librestreaming's stream options (me.lake.librestreaming.ws.StreamAVOption), not served.
package me.lake.librestreaming.ws;

public class StreamAVOption {
    public String streamUrl;
}
