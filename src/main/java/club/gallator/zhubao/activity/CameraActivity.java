/*
 * Runs a full-screen camera that takes one photo, or one video of up to 15 seconds, saves it under
 * the public DCIM folder and returns its path to the caller. The camera_type extra read in
 * onCreate decides how taps and long presses on the record button map to photo or video capture.
 * The shared recording flag keeps each start paired with one stop. The camera listener picks up
 * the finished file, asks the media scanner to index it, sets a result code and closes the
 * activity. The camera is opened in onResume and closed in onPause.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.RecordButton;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraActivity extends BaseActivity {

    @BindView(R.id.camera_view)
    CameraView mCameraView;

    @BindView(R.id.iv_back)
    ImageView mBackBtn;


    @BindView(R.id.rb_capture_btn)
    RecordButton mCaptureBtn;

    /**
     * True between starting and stopping a video, so a second start or a stop with nothing running
     * is ignored; onPause also clears it.
     */
    private boolean recording = false;

    /**
     * Comes from the camera_type extra and is -1 when absent, which makes every button handler
     * except the forced stop do nothing. With 2 a tap toggles video, with 0 a tap takes a photo
     * and a long press records, and any other value takes photos only.
     */
    private int cameraType;

    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }

    private void setupCameraListener() {
        mCameraView.addCameraListener(new CameraListener() {

            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);
                LogUtils.logError("camera start");
                // The progress arc restarts only if a video is flagged as recording when the
                // camera comes up; the capture button is shown on every open.
                if (recording && mCameraView.getMode() == Mode.VIDEO) {
                    mCaptureBtn.startDrawArc();
                }
                mCaptureBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
                super.onExposureCorrectionChanged(newValue, bounds, fingers);
            }

            @Override
            public void onCameraClosed() {
                super.onCameraClosed();
                LogUtils.logError("camera close");
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
                LogUtils.logException(exception);
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // The file is named from the default-locale clock as a 14-digit yyyyMMddHHmmss
                // stamp with a .jpeg suffix.
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String fileName = filePath + File.separator + sdf.format(new Date()) + ".jpeg";
                File file = new File(fileName);
                // toFile hands back the saved file, or null on failure; only on success is the
                // scanner notified and result 889 returned with the absolute path under
                // camera_result.
                result.toFile(file, savePath -> {
                    if (savePath != null) {
                        Uri uri = Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        sendBroadcast(intent);

                        Intent data = new Intent();
                        data.putExtra("camera_result", savePath.getAbsolutePath());
                        setResult(889, data);
                        back();
                    } else {
                        // On failure the activity stays open, so the user can shoot again.
                        ToastUtils.showToast(context, "图片保存失败");
                    }
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                // Uses the file that was given to takeVideo; the scan, the camera_result extra and
                // the close match the photo path, but the result code is 888.
                File file = result.getFile();
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                sendBroadcast(intent);

                Intent data = new Intent();
                data.putExtra("camera_result", file.getAbsolutePath());
                setResult(888, data);
                back();
            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
            }

            @Override
            public void onAutoFocusStart(@NonNull PointF point) {
                super.onAutoFocusStart(point);
            }

            @Override
            public void onAutoFocusEnd(boolean success, @NonNull PointF point) {
                super.onAutoFocusEnd(success, point);
            }

            @Override
            public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
                super.onZoomChanged(newValue, bounds, fingers);
            }
        });
    }

    /**
     * Ignored while a video is recording; the camera is switched to picture mode before each shot
     * because starting a video leaves it in video mode.
     */
    private void imgCapture() {
        if (!recording) {
            LogUtils.logError("start img");
            mCameraView.setMode(Mode.PICTURE);
            mCameraView.takePicture();
        }
    }

    /**
     * Pinch zooms, tap focuses, and videos are encoded as H.264.
     */
    private void configureGestures() {
        mCameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        mCameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
        mCameraView.setVideoCodec(VideoCodec.H_264);
    }

    private void configureFlash() {
        mCameraView.setFlash(Flash.AUTO);
    }

    private void setupCaptureButton() {
        // 15 * 1000 = 15000 ms, the same cap that is passed to setVideoMaxDuration.
        mCaptureBtn.setMax(15 * 1000);
        mCaptureBtn.setDrawMode(1);
        mCaptureBtn.setGestureListener(new RecordButton.GestureListener() {
            @Override
            public void onClick() {

                // No camera_type extra was given, so taps are ignored.
                if (cameraType == -1)
                    return;

                // Type 2 flips recording on each tap; every other type takes a photo.
                if (cameraType == 2) {
                    toggleVideo();
                    // The arc starts only on the tap that starts a recording.
                    if (recording) {
                        mCaptureBtn.startDrawArc();
                    }
                } else {
                    imgCapture();
                }
            }

            @Override
            public void onLongPressStart() {
                if (cameraType == -1)
                    return;

                // Only types 0 and 2 record on a long press; other types take their photo in
                // onLongPressEnd.
                if (cameraType == 0 || cameraType == 2) {
                    startVideo();
                }
            }

            @Override
            public void onLongPressForceOver() {
                // Not gated on cameraType; stopVideo's own recording check makes this a no-op when
                // nothing is recording.
                stopVideo();
            }

            @Override
            public void onLongPressEnd() {
                if (cameraType == -1)
                    return;

                // Types other than 0 and 2 take the photo on release; for 0 and 2, release ends
                // the video started in onLongPressStart.
                if (cameraType != 0 && cameraType != 2) {
                    imgCapture();
                } else {
                    stopVideo();
                }
            }
        });
    }

    /**
     * Writes to <DCIM>/<14-digit stamp>.mp4; the flag is set before takeVideo, so a repeated press
     * while the video starts is ignored.
     */
    private void startVideo() {
        if (!recording) {
            LogUtils.logError("start video");
            recording = true;
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            String fileName = filePath + File.separator + sdf.format(new Date()) + ".mp4";
            File file = new File(fileName);
            mCameraView.setMode(Mode.VIDEO);
            mCameraView.setVideoMaxDuration(15 * 1000);
            mCameraView.takeVideo(file);
        }
    }

    /**
     * Clears the flag before stopping; the finished file then arrives through onVideoTaken.
     */
    private void stopVideo() {
        if (recording) {
            LogUtils.logError("stop video");
            recording = false;
            mCameraView.stopVideo();
        }
    }

    /**
     * Runs the start steps or the stop steps of startVideo and stopVideo, chosen by the current
     * flag.
     */
    private void toggleVideo() {
        if (!recording) {
            LogUtils.logError("start video");
            recording = true;
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            String fileName = filePath + File.separator + sdf.format(new Date()) + ".mp4";
            File file = new File(fileName);
            mCameraView.setMode(Mode.VIDEO);
            mCameraView.setVideoMaxDuration(15 * 1000);
            mCameraView.takeVideo(file);
        } else {
            LogUtils.logError("stop video");
            recording = false;
            mCameraView.stopVideo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCameraListener();
        configureGestures();
        setupCaptureButton();

        Intent intent = getIntent();
        // Defaults to -1 when the caller passes no camera_type.
        cameraType = intent.getIntExtra("camera_type", -1);
    }

    @Override
    protected void onDestroy() {
        // Releases the camera view before the activity's own teardown.
        mCameraView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the flag, so after returning the next press starts a new recording instead of
        // stopping one.
        recording = false;
        mCameraView.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with close in onPause; onCameraOpened runs once the camera is ready.
        mCameraView.open();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
