// Stand-in for the Qiniu pili streaming SDK's watermark setting (com.qiniu.pili.droid.streaming.WatermarkSetting), not served.
// Only its nested enums are named as field types by the app; no value is used.
package com.qiniu.pili.droid.streaming;

public class WatermarkSetting {
    public enum WATERMARK_LOCATION {}

    public enum WATERMARK_SIZE {}
}
