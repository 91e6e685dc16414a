// Stand-in for the Qiniu pili streaming SDK's profile (com.qiniu.pili.droid.streaming.StreamingProfile), not served.
// Only its nested enums are named as field types by the app; no value is used.
package com.qiniu.pili.droid.streaming;

public class StreamingProfile {
    public enum BitrateAdjustMode {}

    public enum H264Profile {}

    public enum YuvFilterMode {}
}
