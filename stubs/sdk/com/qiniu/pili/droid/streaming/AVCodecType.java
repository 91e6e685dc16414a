// Stand-in for the Qiniu pili streaming SDK's codec type (com.qiniu.pili.droid.streaming.AVCodecType), not served.
// Only named as a field type by the app; no value is used.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
}
