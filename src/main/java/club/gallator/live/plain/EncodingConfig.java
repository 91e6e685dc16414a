/*
 * A serializable set of public fields that describes one camera live-stream setup: camera and
 * preview choice, torch, video and audio encoding, adaptive bitrate limits, mirroring, filtering,
 * zoom and watermark placement. It has no behaviour of its own, so whatever code fills it in and
 * reads it back decides which fields matter together.
 */
package club.gallator.live.plain;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.WatermarkSetting;

import java.io.Serializable;

public class EncodingConfig implements Serializable {
    /**
     * Both ids start at -1 rather than the int default of 0, so an unset value can be told apart
     * from a real index 0.
     */
    public int cameraId = -1;
    public int previewFormatId = -1;
    public String profileName;

    public boolean torchEnabled;

    public AVCodecType codecType;
    public boolean hardwareEncode;

    public int videoFrameRate;
    public int videoBitrate;
    public int previewWidth;
    public int previewHeight;
    public int encodeWidth;
    public int encodeHeight;
    public boolean enableAudio;

    public int audioBitrate;
    public boolean audioStereo;

    /**
     * When autoBitrate is set, maxBitrate and minBitrate give the range that adjustment is bounded
     * by; they start at 0 like every other unset int here.
     */
    public boolean autoBitrate;
    public int maxBitrate;
    public int minBitrate;

    public boolean mirrorPreview;

    public boolean mirrorEncode;

    public boolean denoiseEnabled;

    public boolean stabilizationEnabled;

    public StreamingProfile.BitrateAdjustMode bitrateAdjustMode;

    public StreamingProfile.H264Profile h264Profile;

    public int keyFrameInterval;
    public StreamingProfile.YuvFilterMode yuvFilterMode;

    public float videoZoom;

    public WatermarkSetting.WATERMARK_LOCATION watermarkLocation;
    public boolean watermarkVisible;
    /**
     * watermarkX and watermarkY carry a position alongside watermarkLocation; nothing here ties
     * them together or checks their range.
     */
    public int watermarkX;
    public int watermarkY;
    public float watermarkScale;
    public WatermarkSetting.WATERMARK_SIZE watermarkSize;
    public int watermarkAlpha;
}
