/*
 * Lets a user set up a live session: enter a title, pick a cover image from the album or camera,
 * choose a start time and a fan-notify switch, then submit. A picked image sets picturePath,
 * requestUploadToken(255) fetches a token from the storage host, and uploadCover compresses and
 * uploads the file, storing the returned address in coverUrl. Submitting checks title, coverUrl
 * and startTime, then requestUploadToken(3338) fetches a token from the member host and submitLive
 * posts the details as JSON. Each subscription is added to the shared disposables, and every
 * network result is handled on the main thread.
 */
package club.gallator.live.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.live.bean.LiveCreateInfo;
import club.gallator.live.bean.LiveInfo;
import club.gallator.live.dialog.ImagePickerDialog;
import club.gallator.live.dialog.TimePickerDialog;
import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CameraActivity;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.GlideImageLoader;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import network.callback.ProgressCallback;
import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;
import app.http.ProgressRequestBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 直播创建主页
 *
 */

public class LiveCreateActivity extends BaseActivity {

    @BindView(R.id.tv_live_time)
    TextView mTimeTv;

    @BindView(R.id.iv_live_pic)
    RoundedImageView mPicView;

    @BindView(R.id.switch_send)
    Switch mBroadcastBtn;

    @BindView(R.id.et_live_title)
    EditText mTitleEt;

    /**
     * Built once in onCreate; its listener fills startTime and the time label.
     */
    private TimePickerDialog timePicker;

    private ImagePickerDialog imagePicker;

    private ApiService liveService;

    /**
     * Set only when an upload returns a non-null address; createLive refuses to submit while it is
     * null, including while an upload is still running.
     */
    private String coverUrl;

    /**
     * Stays null until a picked time parses; a later failed parse keeps the previous value.
     */
    private String startTime;

    /**
     * Read once in onCreate and sent with every request next to the fetched per-request token.
     */
    private String userToken;

    /**
     * Local path of the latest picked image, read later by the token callback when it starts the
     * upload.
     */
    private String picturePath;

    /**
     * The switch's state reaches the request only through mBroadcastBtn.isChecked() in submitLive.
     */
    @OnCheckedChanged(R.id.switch_send)
    public void fansSendListener(CompoundButton button, boolean check) {
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_live_create)
    public void createLive() {
        // Checks run in this order, and the first missing item shows its own toast and stops; a
        // title of only spaces counts as empty.
        if (TextUtils.isEmpty(mTitleEt.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入标题");
            return;
        }

        if (coverUrl == null) {
            ToastUtils.showToast(context, "请上传封面");
            return;
        }

        if (startTime == null) {
            ToastUtils.showToast(context, "请选择时间");
            return;
        }
        // Code 3338 makes requestUploadToken use the member host and call submitLive with the
        // token.
        requestUploadToken(3338);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_create;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result from openAlbum; only the first path is taken, which is the whole result
        // since at most one image may be chosen.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            picturePath = Matisse.obtainPathResult(data).get(0);
            mPicView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Code 255 selects the storage host and leads to uploadCover with picturePath.
            requestUploadToken(255);
        }
        // The camera screen signals success with result code 889 rather than RESULT_OK and returns
        // the file path in the "camera_result" extra.
        if (requestCode == 998 && resultCode == 889) {
            picturePath = data.getStringExtra("camera_result");
            mPicView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            requestUploadToken(255);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Service and token are set before the pickers are built, because later callbacks use
        // both.
        liveService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
        initTimePicker();
        initImagePicker();
    }

    @OnClick(R.id.iv_live_pic)
    public void selectImg() {
        imagePicker.show();
    }

    @OnClick(R.id.tv_live_time)
    public void selectTime() {
        showTimePicker();
    }

    /**
     * Sends the form as a JSON body with both tokens; a non-null reply toasts and closes the
     * screen, while any error shows the no-permission message whatever its cause.
     */
    private void submitLive(String token) {
        LiveCreateInfo info = new LiveCreateInfo();
        info.setCover(coverUrl);
        info.setBroadcast(mBroadcastBtn.isChecked());
        info.setName(mTitleEt.getText().toString().trim());
        info.setStartDateEstimate(startTime);

        String creatLiveContent = GsonUtils.getInstance().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), creatLiveContent);
        Observable<LiveInfo> call = liveService.releaseLive(token, userToken, body);
        Observer<LiveInfo> observer = new Observer<LiveInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Every subscription joins the shared disposables, as do the token and upload
                // calls.
                disposables.add(d);
            }

            @Override
            public void onNext(LiveInfo liveInfo) {
                if (liveInfo != null) {
                    LogUtils.logError("直播id：" + liveInfo.getId());
                    ToastUtils.showToast(context, "创建成功，等待审核，稍后请到我的直播中查看");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showToast(context, "你不具有直播权限");
            }

            @Override
            public void onComplete() {

            }
        };

        // The request runs on the io scheduler and results arrive on the main thread, where toasts
        // and finish() are allowed.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Opens the image picker for one image at a time, with no count badges and only images shown;
     * the result comes back to onActivityResult under code 999.
     */
    private void openAlbum() {
        SelectionCreator selectionCreator = Matisse.from(this)
                .choose(MimeType.ofImage());
        selectionCreator.countable(false)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new GlideImageLoader());
        selectionCreator.forResult(999);
    }

    private void initTimePicker() {
        timePicker = TimePickerDialog.getInstance(context);
        timePicker.setListener((year, time) -> {
            // The picker passes the year and a time in "MM月dd日 HH时 mm分" form, so that
            // year + "年" + time matches this pattern.
            SimpleDateFormat formatInput = new SimpleDateFormat("yyyy年MM月dd日 HH时 mm分", Locale.getDefault());
            // The output keeps the picked wall-clock time in the device's zone; the trailing 'Z'
            // is literal text, and seconds and milliseconds are always zero.
            SimpleDateFormat formatOutput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            try {
                // A parse failure is only printed; startTime keeps its old value and the label
                // below is still updated.
                startTime = formatOutput.format(formatInput.parse(year + "年" + time));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String timeTag = String.format(Locale.getDefault(), "直播时间  %s", time);
            SpannableStringBuilder ssb = new SpannableStringBuilder(timeTag);
            // The first four characters, the label word, get translucent white and the rest, the
            // two spaces and time, plain white; the indices assume that four-character prefix.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#74FFFFFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.WHITE), 4, timeTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTimeTv.setText(ssb);
        });
    }

    private void showTimePicker() {
        timePicker.show();
    }

    /**
     * Returns the text after the last '/', or null when there is none; for "/a/b/c.jpg" it returns
     * "c.jpg".
     */
    public String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }
    }

    /**
     * Album opens the picker (result 999); camera starts CameraActivity with camera_type 1 for
     * result 998.
     */
    public void initImagePicker() {
        imagePicker = ImagePickerDialog.getInstance(context);
        imagePicker.setListener(v -> {
            int id = v.getId();
            if (id == R.id.tv_dialog_album) {
                openAlbum();
            }
            if (id == R.id.tv_dialog_camera) {
                ActivityJumper.with(context, CameraActivity.class)
                        .putExtra("camera_type", 1)
                        .startForResult(998);
            }
        });
    }

    private void requestUploadToken(int requestCode) {
        // Code 255 picks the storage host; any other code, including 3338, picks the member host.
        String api = requestCode == 255
                ? "https://test.oss.shop.example"
                : "https://test.member.shop.example";
        CorsConfigLoader.create(api, new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null reply is dropped silently, with no toast and no further step.
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    // The two code checks are separate; a code other than 255 or 3338 just fetches
                    // a token and does nothing with it.
                    if (requestCode == 255) {
                        uploadCover(token, picturePath);
                    }
                    if (requestCode == 3338) {
                        submitLive(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
            }
        }).deliverDefaultCors();
    }

    /**
     * Compresses the image, uploads it as a multipart part named "file" and, on success, saves and
     * shows the returned address as the cover.
     */
    private void uploadCover(String token, String path) {
        ImageLoader.compressImage(context, path, new ImageLoader.CompressCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onResult(String compressPath) {
                // If compression gives no path, the original file is uploaded instead.
                String newPath = compressPath != null ? compressPath : path;
                File file = new File(newPath);
                // The name comes from an absolute path, which contains '/', so getFileName returns
                // a name here.
                String fileName = getFileName(file.getAbsolutePath());
                MediaType mediaType = MediaType.parse("image/*");
                ProgressRequestBody fileRequestBody = new ProgressRequestBody(file, mediaType, new ProgressCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                    }

                    @Override
                    public void onProgress(long total, long progress, float percent) {
                        // Progress is only logged; nothing on screen shows it.
                        LogUtils.logInfo(percent + "");
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                    }
                });
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, fileRequestBody);
                Observable<String> call = liveService.uploadSingleFile(token, userToken, body);
                Observer<String> observer = new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        //上传完成后删除压缩生成的图片
                        if (compressPath != null && !compressPath.equals(path)) {
                            new File(compressPath).delete();
                        }
                    }

                    @Override
                    public void onNext(String url) {
                        if (url != null) {
                            // This is the value createLive checks before allowing a submit.
                            coverUrl = url;
                            ImageLoader.loadWithOptions(context, url, ImageLoader.placeholderOptions(), mPicView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                        if (compressPath != null && !compressPath.equals(path)) {
                            new File(compressPath).delete();
                        }
                        ToastUtils.showToast(context, "上传失败");
                    }
                };

                call.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        });
    }
}
