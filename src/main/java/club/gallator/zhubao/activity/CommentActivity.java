/*
 * Lets a user rate a product, write a comment, attach up to ten files with any video placed first,
 * and submit the review as JSON. Files picked from the gallery or taken with the camera arrive in
 * onActivityResult. Each is added to selectedPaths and to the grid's imageBeans at the same index
 * and is uploaded at once. Each successful upload appends its URL to uploadedUrls, with the source
 * path at the same index in uploadedPaths. Removing an item or a failed upload drops the entry
 * from every list that holds it, and the add tile comes back when there is room again. Submission
 * joins the URLs into one comma-separated field.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.CommentImgAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommentImgBean;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.EvaluationSend;
import club.gallator.zhubao.bean.UploadResult;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.fragment.CommentSuccessFragment;
import club.gallator.zhubao.utils.GlideImageLoader;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.google.gson.Gson;
import com.zhihu.matisse.MimeType;

import network.callback.ProgressCallback;
import app.http.ApiService;
import app.http.HttpManager;
import app.http.ProgressRequestBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 商品评价
 */
public class CommentActivity extends BaseActivity {
  /**
   * Both ids are read from the launching intent in onCreate and default to 1 when the extra is
   * absent.
   */
  private int orderId;
  private int productId;
  /**
   * Set when an upload starts and cleared only when an upload ends with as many URLs as selected
   * paths. sendComment refuses to submit while it is set.
   */
  private boolean uploading = false;

  private ApiService apiService;
  @BindView(R.id.et_comment_content) EditText mCommentEt;
  @BindView(R.id.rv_comment_imgs) RecyclerView mCommentImgContainer;
  /**
   * Grid items. Each selected file sits at the same index as in selectedPaths, followed by the add
   * tile (type 2) while fewer than ten files are selected. Its size is selectedPaths.size() + 1,
   * or equal to it when the grid is full.
   */
  private List<CommentImgBean> imageBeans;

  @BindView(R.id.rb_comment_star) RatingBar mCommentStarView;
  private CommentImgAdapter imgAdapter;
  /**
   * Set when a video is placed at index 0. While it is set, the gallery picker offers only images
   * and the camera is started with camera_type 1. It is cleared whenever position 0 is removed.
   */
  private boolean hasVideo;

  /**
   * Local paths in display order, with any video first, at most ten of them.
   */
  private List<String> selectedPaths;
  private List<String> uploadedUrls;
  /** The path each entry of uploadedUrls came from, at the same index. */
  private List<String> uploadedPaths;
  @BindView(R.id.fl_comment_success) FrameLayout mCommentSuccessLayout;

  @OnClick(R.id.tv_comment_send_btn) public void sendComment() {
    // Only a toast is shown here, and nothing is submitted.
    if (uploading) {
      ToastUtils.showToast(context, "文件上传中，请耐心等待");
      return;
    }
    submitEvaluation();
  }

  /** 提交评价 */
  private void submitEvaluation() {
    // The text is trimmed, so content made only of whitespace is rejected.
    String content = mCommentEt.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      ToastUtils.showToast(context, "内容不能为空");
      return;
    }
    float rating = mCommentStarView.getRating();
    if (rating == 0.0f) {
      ToastUtils.showToast(context, "请对该商品进行评分");
      return;
    }
    // Joins the URLs with commas and no trailing separator, e.g. ["u1","u2","u3"] gives
    // "u1,u2,u3".
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < uploadedUrls.size(); i++) {
      if (i == uploadedUrls.size() - 1) {
        builder.append(uploadedUrls.get(i));
      } else {
        builder.append(uploadedUrls.get(i)).append(",");
      }
    }
    int userId = UserDaoHelper.findFirst().getUserId();
    EvaluationSend evaluationSend = new EvaluationSend();
    evaluationSend.setUserId(userId);
    evaluationSend.setOrderId(orderId);
    evaluationSend.setProductId(productId);
    // The cast truncates a fractional rating, so 3.5 stars is sent as 3.
    evaluationSend.setServiceMark((int) rating);
    evaluationSend.setContent(content);
    evaluationSend.setImgUrls(builder.toString());
    String json = new Gson().toJson(evaluationSend);
    RequestBody requestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    io.reactivex.Observable<CommonResult> commentObservable = apiService.saveProductComment(requestBody);
    io.reactivex.Observer<CommonResult> commentResultObserver = new io.reactivex.Observer<CommonResult>() {
      @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
        disposables.add(d);
      }

      @Override public void onNext(CommonResult commonResult) {
        // Only code 0 shows the success fragment; any other code leaves the form unchanged and
        // shows no message.
        if (commonResult.getCode() == 0) {
          mCommentSuccessLayout.setVisibility(View.VISIBLE);
          CommentSuccessFragment successFragment = new CommentSuccessFragment();
          getSupportFragmentManager().beginTransaction()
              .add(R.id.fl_comment_success, successFragment).commit();
        }
      }

      @Override public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showErrorToast(context, e);
      }

      @Override public void onComplete() {
      }
    };
    // The request runs on the IO scheduler and the observer runs on the main thread, so the
    // callbacks can update views directly.
    commentObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(commentResultObserver);
  }

  private void openPicker() {
    com.zhihu.matisse.Matisse matisse = com.zhihu.matisse.Matisse.from(this);
    com.zhihu.matisse.SelectionCreator matisseSelection;
    if (hasVideo) {
      matisseSelection = matisse.choose(MimeType.ofImage());
    } else {
      matisseSelection = matisse.choose(MimeType.ofAll());
    }
    // One file per pick, so each result yields exactly one path and one upload. Request code 999
    // is matched in onActivityResult.
    matisseSelection.countable(false)
        .maxSelectable(1)
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        .thumbnailScale(0.85f)
        .showSingleMediaType(true)
        .imageEngine(new GlideImageLoader());
    matisseSelection.forResult(999);
  }

  private void initImageGrid() {
    // One add-tile bean, created here and re-added by the removal handler when room returns.
    final CommentImgBean addPhotoBean = new CommentImgBean(null, 2);
    // Five columns, so a full grid of ten files fills two rows.
    mCommentImgContainer.setLayoutManager(new GridLayoutManager(context, 5));
    imageBeans.add(addPhotoBean);
    imgAdapter = new CommentImgAdapter(context, imageBeans);
    mCommentImgContainer.setAdapter(imgAdapter);
    imgAdapter.setItemClickListener((view, position) -> {
      // The tag comes from the clicked view. A tag of 1 opens the gallery/camera chooser, and any
      // other value removes the item at that position.
      int type = (int) view.getTag();
      if (type == 1) {
        BottomNormalDialog bottomDialog = BottomNormalDialog.getInstance(context);
        View dialogView =
            LayoutInflater.from(context).inflate(R.layout.layout_dialog_select_pic, null, false);
        TextView tvGallery = dialogView.findViewById(R.id.tv_select_pic_gallery);
        TextView tvCamera = dialogView.findViewById(R.id.tv_select_pic_camera);
        tvGallery.setOnClickListener(v -> {
          openPicker();
          bottomDialog.cancel();
        });
        tvCamera.setOnClickListener(v -> {
          Intent intent = new Intent(context, CameraActivity.class);
          if (hasVideo) {
            intent.putExtra("camera_type", 1);
          } else {
            intent.putExtra("camera_type", 0);
          }
          // Request code 998 is matched in onActivityResult, where result 889 adds a photo and
          // result 888 adds a video.
          startActivityForResult(intent, 998);
          bottomDialog.cancel();
        });
        bottomDialog.setDialogView(dialogView);
        bottomDialog.show();
      } else { // Remove item.
        // The position indexes selectedPaths and imageBeans alike, because the two lists keep the
        // same order.
        String removedPath = selectedPaths.get(position);
        selectedPaths.remove(position);
        // The URL is looked up by path, not by position, because uploads finish in any order and
        // uploadedUrls can lag behind selectedPaths.
        int urlIndex = uploadedPaths.indexOf(removedPath);
        if (urlIndex >= 0) {
          uploadedPaths.remove(urlIndex);
          uploadedUrls.remove(urlIndex);
        }
        imageBeans.remove(position);
        imgAdapter.notifyItemRemoved(position);
        // When there is a video it sits at position 0, so removing position 0 clears the flag.
        if (position == 0) hasVideo = false;
        // When both lists have the same size the add tile was gone, so it is added back as
        // the last cell.
        if (imageBeans.size() == selectedPaths.size()) {
          imageBeans.add(addPhotoBean);
          imgAdapter.notifyItemInserted(imageBeans.size() - 1);
        }
      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_comment;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    imageBeans = new ArrayList<>();
    selectedPaths = new ArrayList<>();
    uploadedUrls = new ArrayList<>();
    uploadedPaths = new ArrayList<>();
    apiService = HttpManager.getInstance().getApiService();
    Intent intent = getIntent();
    // Missing extras default to 1.
    productId = intent.getIntExtra("goods_id", 1);
    orderId = intent.getIntExtra("order_id", 1);
    initImageGrid();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
      List<String> paths = com.zhihu.matisse.Matisse.obtainPathResult(data);
      // maxSelectable(1) means only the first path is used.
      String path = paths.get(0);
      MediaType type;
      if (isVideoFile(path)) { // A video always goes to the first position.
        selectedPaths.add(0, path);
        hasVideo = true;
        type = MediaType.parse("video/*");
        CommentImgBean bean = new CommentImgBean(path, 3);
        imageBeans.add(0, bean);
        imgAdapter.notifyItemInserted(0);
      } else { // An image goes right before the add item.
        selectedPaths.add(path);
        type = MediaType.parse("image/*");
        CommentImgBean bean = new CommentImgBean(path, 4);
        imageBeans.add(imageBeans.size() - 1, bean);
        // After the insert, the new image sits at size - 2. For example, [a,b,c,tile] becomes
        // [a,b,c,d,tile] and d is announced at index 3.
        imgAdapter.notifyItemInserted(imageBeans.size() - 2);
      }
      // Ten files selected: remove the add item.
      if (selectedPaths.size() == 10) {
        // Ten files plus the tile make eleven items, so the tile is at index 10.
        imageBeans.remove(10);
        imgAdapter.notifyItemRemoved(10);
      }
      uploadFile(type, path);
    }

    // Camera results: 889 puts a photo before the tile and 888 puts a video at index 0, the same
    // way the gallery branch does.
    if (requestCode == 998) {
      if (resultCode == 889) {
        String path = data.getStringExtra("camera_result");
        LogUtils.logError(path);
        selectedPaths.add(path);
        MediaType type = MediaType.parse("image/*");
        CommentImgBean bean = new CommentImgBean(path, 4);
        imageBeans.add(imageBeans.size() - 1, bean);
        imgAdapter.notifyItemInserted(imageBeans.size() - 2);
        if (selectedPaths.size() == 10) {
          imageBeans.remove(10);
          imgAdapter.notifyItemRemoved(10);
        }
        uploadFile(type, path);
      }
      if (resultCode == 888) {
        String path = data.getStringExtra("camera_result");
        selectedPaths.add(0, path);
        LogUtils.logError(path);
        MediaType type = MediaType.parse("video/*");
        CommentImgBean bean = new CommentImgBean(path, 3);
        imageBeans.add(0, bean);
        imgAdapter.notifyItemInserted(0);
        hasVideo = true;
        if (selectedPaths.size() == 10) {
          imageBeans.remove(10);
          imgAdapter.notifyItemRemoved(10);
        }
        uploadFile(type, path);
      }
    }
  }

  /** Judge if the path is video. */
  private boolean isVideoFile(String url) {
    // The MIME type is found from the extension. "clip.mp4" gives "video/mp4", so the result is
    // true; an unknown extension gives null, so the result is false.
    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
    String mimeType =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    if (mimeType != null && mimeType.contains("video")) {
      return true;
    }
    return false;
  }

  public String getFileName(String pathandname) {
    // For example, "/sdcard/a/b.jpg" gives "b.jpg", and a path without a slash gives null.
    int start = pathandname.lastIndexOf("/");
    if (start != -1) {
      return pathandname.substring(start + 1);
    } else {
      return null;
    }
  }

  /** Drops a path whose upload failed, with its grid item, so both lists stay matched. */
  private void dropFailedPath(String path) {
    int index = selectedPaths.indexOf(path);
    if (index < 0) return;
    // This is read before removing, because a full grid has had its tile taken out and must get
    // one back.
    boolean full = selectedPaths.size() == 10;
    selectedPaths.remove(index);
    imageBeans.remove(index);
    imgAdapter.notifyItemRemoved(index);
    if (index == 0) hasVideo = false;
    if (full) {
      // A new add-tile bean is appended at the end, after the remaining files.
      imageBeans.add(new CommentImgBean(null, 2));
      imgAdapter.notifyItemInserted(imageBeans.size() - 1);
    }
  }

  private void uploadFile(MediaType type, String path) {
    File file = new File(path);
    // The file is sent as a form part named "file" under its base name. The progress callbacks
    // only log.
    MultipartBody.Part body = MultipartBody.Part.createFormData("file", getFileName(file.getAbsolutePath()),
        new ProgressRequestBody(file, type, new ProgressCallback() {
          @Override public void onStart() {
          }

          @Override public void onProgress(long bytesWritten, long contentLength, float percent) {
            LogUtils.logInfo(percent + "");
          }

          @Override public void onError(Throwable e) {
            LogUtils.logException(e);
          }

          @Override public void onFinish() {
          }

          @Override public void onFailure(Call call, IOException e) {

          }

          @Override public void onResponse(Call call, Response response) throws IOException {

          }
        }));
    io.reactivex.Observable<UploadResult> uploadObservable = apiService.uploadFileList(body);
    io.reactivex.Observer<UploadResult> uploadObserver = new io.reactivex.Observer<UploadResult>() {

      @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
        disposables.add(d);
      }

      @Override public void onComplete() {
        // Several uploads can be in flight at once and share this flag, so it clears only when
        // every selected path has a URL.
        if (uploadedUrls.size() == selectedPaths.size()) {
          uploading = false;
        }
      }

      @Override public void onNext(UploadResult uploadResult) {
        if (uploadResult.getCode() == 0) {
          ToastUtils.showToast(context, "上传成功");
          // A path removed while it was uploading keeps no URL.
          if (!selectedPaths.contains(path)) return;
          if (isVideoFile(path)) {
            if (!imageBeans.isEmpty()) {
              // Only the first URL in the response is kept for this file.
              uploadedUrls.add(uploadResult.getData().get(0));
              uploadedPaths.add(path);
            }
          } else {
            uploadedUrls.add(uploadResult.getData().get(0));
            uploadedPaths.add(path);
          }
        } else { // Upload failed
          // On failure the path and its grid item are both dropped.
          dropFailedPath(path);
        }
      }

      @Override public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showToast(context, "上传失败");
        dropFailedPath(path);
        // Once the failed path is dropped the counts can match, which lets submission go ahead.
        if (uploadedUrls.size() == selectedPaths.size()) {
          uploading = false;
        }
      }
    };
    uploadObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uploadObserver);
    // Set after the request is subscribed. The completion and error handlers clear it once the
    // counts match.
    uploading = true;
  }
}
