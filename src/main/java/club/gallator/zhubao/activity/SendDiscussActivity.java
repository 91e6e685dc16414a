/*
 * Lets a user compose a post with a title, content, one goods item taken from an order, and up to
 * nine images or one video, and then publish it. Media picked from the gallery (request 999) or
 * the camera (998) is added to localPaths and uploaded at once. uploadFile fetches an upload token
 * first; uploadToOss then sends the file as multipart and adds the returned URL to uploadedUrls.
 * imageBeans backs the thumbnail grid, and the uploading flag blocks sending until uploadedUrls
 * has as many entries as localPaths. submitDiscuss checks the title, the content, that at least
 * one URL exists and that a goods id is set, and then publishes the URLs joined by commas.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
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
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.GlideImageLoader;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.GoodsItemView;
import club.gallator.zhubao.view.TitleBarNormal;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;

import network.callback.ProgressCallback;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;
import app.http.ProgressRequestBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Response;

public class SendDiscussActivity extends BaseActivity {

  @BindView(R.id.tv_discuss_goods_add_btn)
  TextView mGoodsAddBtn;

  @BindView(R.id.giv_goods_item)
  GoodsItemView mGoodsView;

  @BindView(R.id.et_discuss_title)
  EditText mTitleEt;

  @BindView(R.id.et_discuss_content)
  EditText mContentEt;

  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;

  @BindView(R.id.rv_discuss_imgs)
  RecyclerView mImageListView;

  @BindView(R.id.tv_discuss_title_count)
  TextView mTitleCountTv;

  /**
   * Items behind the thumbnail grid: type 3 is a video, type 4 an uploaded image, and addImgBean
   * the add tile.
   */
  private List<CommentImgBean> imageBeans;
  // Type 2 marks the add tile.
  private final CommentImgBean addImgBean = new CommentImgBean(null, 2);

  private CommentImgAdapter imageAdapter;

  /**
   * When localPaths reaches this size the add tile is removed, so no further pick can start from
   * the grid.
   */
  private final int maxImageCount = 9;

  /**
   * Local file paths in pick order, including ones still uploading; a path is removed again when
   * its upload fails.
   */
  private List<String> localPaths;

  /**
   * Server URLs in the order their uploads finished; submitDiscuss joins them with commas.
   */
  private List<String> uploadedUrls;

  /**
   * -1 means no goods chosen; submitDiscuss refuses to publish until showGoods sets a real id.
   */
  private int goodsId = -1;

  private ApiService apiService;

  private String userToken;

  /**
   * True from the start of an upload until uploadedUrls and localPaths have the same size.
   */
  private boolean uploading = false;

  private void initTitleWatcher() {
    mTitleEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count,
          int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Shows the current length over 30, e.g. 12 characters give "12/30"; this listener only
        // updates the counter.
        mTitleCountTv.setText(String
            .format(Locale.getDefault(), "%d/30", charSequence.length()));
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  /**
   * Cleared when the screen opens with an order already attached, which fixes the goods choice.
   */
  private boolean canAddOrder = true;

  @OnClick({R.id.giv_goods_item, R.id.tv_discuss_goods_add_btn})
  public void addOrder() {
    if (canAddOrder) {
      // Request 997 is handled in onActivityResult together with result code 887.
      ActivityJumper.with(context, OrderActivity.class).startForResult(997);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    MediaType type;
    // 999: gallery picker, 998: camera, 997: order selection
    if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
      // openMatisse sets maxSelectable(1), so paths holds one picked path, which is uploaded at
      // the end of this branch.
      List<String> paths = Matisse.obtainPathResult(data);
      localPaths.addAll(paths);
      type = MediaType.parse("image/*");
      String path = localPaths.get(0);
      // A video gets a type 3 bean at the front, and the add tile is dropped from the end, so
      // nothing more can be added; images get their tile only after the upload returns.
      if (isVideo(path)) {
        type = MediaType.parse("video/*");
        CommentImgBean commentImgBean = new CommentImgBean(path, 3);
        imageBeans.add(0, commentImgBean);
        imageAdapter.notifyItemInserted(0);
        // The add tile is the last element; after removal the notify index equals the new size,
        // e.g. [video, add] becomes size 1 and notifies removal at 1.
        imageBeans.remove(imageBeans.size() - 1);
        imageAdapter.notifyItemRemoved(imageBeans.size());
      } else {
        // On the ninth path the add tile is removed now, before the upload, so the uploaded image
        // is later appended at the end instead of before the tile.
        if (localPaths.size() == maxImageCount) {
          imageBeans.remove(imageBeans.size() - 1);
          imageAdapter.notifyItemRemoved(imageBeans.size());
        } else {
          type = MediaType.parse("image/*");
        }
      }
      uploadFile(type, paths.get(0));
    }
    // Result 889 is handled as a photo and 888 as a video; both read the path from the
    // camera_result extra.
    if (requestCode == 998) {
      if (resultCode == 889) {
        String path = data.getStringExtra("camera_result");
        LogUtils.logError(path);
        localPaths.add(path);
        type = MediaType.parse("image/*");
        if (localPaths.size() == maxImageCount) {
          imageBeans.remove(imageBeans.size() - 1);
          imageAdapter.notifyItemRemoved(imageBeans.size());
        } else {
          type = MediaType.parse("image/*");
        }
        uploadFile(type, path);
      }
      if (resultCode == 888) {
        String path = data.getStringExtra("camera_result");
        localPaths.add(path);
        LogUtils.logError(path);
        type = MediaType.parse("video/*");
        CommentImgBean commentImgBean = new CommentImgBean(path, 3);
        imageBeans.add(0, commentImgBean);
        imageAdapter.notifyItemInserted(0);
        imageBeans.remove(imageBeans.size() - 1);
        imageAdapter.notifyItemRemoved(imageBeans.size());
        uploadFile(type, path);
      }
    }
    // Only result code 887 carrying an order_info parcel sets the goods.
    if (requestCode == 997 && resultCode == 887) {
      PayGoods payGoods = data.getParcelableExtra("order_info");
      if (payGoods != null) {
        showGoods(payGoods);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // An order passed in at launch fixes the goods, and addOrder then does nothing.
    PayGoods payGoods = getIntent().getParcelableExtra("order_info");
    if (payGoods != null) {
      canAddOrder = false;
      showGoods(payGoods);
    }
    // The lists must exist before initImageList, which puts the add tile into imageBeans.
    localPaths = new ArrayList<>();
    uploadedUrls = new ArrayList<>();
    imageBeans = new ArrayList<>();
    initTitleBar();
    initImageList();
    initTitleWatcher();
    apiService = HttpManager
        .getInstance().getApiService();
    // Read once here, then sent with every upload and with the publish request.
    userToken = UserDaoHelper.getToken();
  }

  @OnClick(R.id.tv_discuss_send_btn)
  public void sendArticle() {
    // Publishing is refused while any upload is pending, so URLs still being uploaded are not left
    // out.
    if (uploading) {
      ToastUtils.showToast(context, "文件上传中，请耐心等待");
    } else {
      submitDiscuss();
    }
  }

  private boolean isVideo(String path) {
    // The type comes from the file extension only; an unknown extension gives a null MIME type and
    // counts as not a video, e.g. "clip.mp4" maps to "video/mp4" and returns true.
    String ext = MimeTypeMap.getFileExtensionFromUrl(path);
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    return mimeType != null && mimeType.contains("video");
  }

  private void openMatisse() {
    Matisse builder = Matisse.from(this);
    com.zhihu.matisse.SelectionCreator option;
    // Once something is picked, only images may be added
    if (localPaths.size() == 0) {
      option = builder
          .choose(MimeType.ofAll());
    } else {
      option = builder
          .choose(MimeType.ofImage());
    }
    // One item per pick, one media type shown, Glide for thumbnails; the result returns as request
    // 999.
    option.countable(false)
        .maxSelectable(1)
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        .thumbnailScale(0.85f)
        .showSingleMediaType(true)
        .imageEngine(new GlideImageLoader());
    option.forResult(999);
  }

  private void initImageList() {
    // The add tile stays last in imageBeans, and new images are inserted before it.
    imageBeans.add(addImgBean);
    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 5);
    mImageListView.setLayoutManager(layoutManager);
    imageAdapter = new CommentImgAdapter(context, imageBeans);
    mImageListView.setAdapter(imageAdapter);
    imageAdapter.setItemClickListener((view, pos) -> {
      // The view's tag holds the item type: type 1 opens the gallery-or-camera dialog, and any
      // other type removes the tapped item.
      int viewType = (int) view.getTag();
      if (viewType == 1) {
        BottomNormalDialog dialog = BottomNormalDialog
            .getInstance(context);
        View dialogView = LayoutInflater.from(context)
            .inflate(R.layout.layout_dialog_select_pic, null, false);
        TextView selectGalleryTv = dialogView.findViewById(R.id.tv_select_pic_gallery);
        TextView selectCameraTv = dialogView.findViewById(R.id.tv_select_pic_camera);
        selectGalleryTv.setOnClickListener(v -> {
          openMatisse();
          dialog.cancel();
        });
        selectCameraTv.setOnClickListener(v -> {
          Intent intent = new Intent(context, CameraActivity.class);
          if (localPaths.size() == 0) {
            // camera_type is 0 for the first pick and 1 after it, the same split openMatisse uses
            // between all media and images only.
            intent.putExtra("camera_type", 0);
          } else {
            intent.putExtra("camera_type", 1);
          }
          startActivityForResult(intent, 998);
          dialog.cancel();
        });
        dialog.setDialogView(dialogView);
        dialog.show();
      } else {
        localPaths.remove(pos);
        imageBeans.remove(pos);
        imageAdapter.notifyItemRemoved(pos);
        // A full list or a removed video had lost the add tile. Any removal brings it back.
        if (!imageBeans.contains(addImgBean)) {
          imageBeans.add(addImgBean);
          imageAdapter.notifyItemInserted(imageBeans.size() - 1);
        }
        // When URLs exist, the URL at the same position is looked up and then removed by value.
        if (!uploadedUrls.isEmpty()) {
          String url = uploadedUrls.get(pos);
          uploadedUrls.remove(url);
        }
      }
    });
  }

  private void initTitleBar() {
    mTitleBar.setTitle("发表言论");
    mTitleBar.setOnBackBtnClickListener(v -> finish());
  }

  private void submitDiscuss() {
    String title = mTitleEt.getText()
        .toString().trim();
    // The checks run in order and stop at the first failure, showing one toast for it.
    if (TextUtils.isEmpty(title)) {
      ToastUtils.showToast(context, "标题不能为空");
      return;
    }
    String content = mContentEt.getText()
        .toString().trim();
    if (TextUtils.isEmpty(content)) {
      ToastUtils.showToast(context, "内容不能为空");
      return;
    }
    if (uploadedUrls.isEmpty()) {
      ToastUtils.showToast(context, "请至少添加一个视频或图片");
      return;
    }
    if (goodsId == -1) {
      ToastUtils.showToast(context, "请选择商品");
      return;
    }
    // Joins URLs with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c".
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < uploadedUrls.size(); i++) {
      if (i == uploadedUrls.size() - 1) {
        builder.append(uploadedUrls.get(i));
      } else {
        builder.append(uploadedUrls.get(i)).append(",");
      }
    }
    // JwtUtils.generateToken() is called for each publish, and goodsId is sent as a string.
    io.reactivex.Observable<CommonResult> observable = apiService
        .publishArticle(JwtUtils.generateToken(), userToken, builder.toString(), title,
            content, goodsId + "");
    final io.reactivex.Observer<CommonResult> observer = new io.reactivex.Observer<CommonResult>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onNext(CommonResult commonResult) {
        // Code 1 counts as success and closes the screen; any other code keeps the form so the
        // user can retry.
        if (commonResult.getCode() == 1) {
          ToastUtils.showToast(context, "发布成功");
          finish();
        } else {
          ToastUtils.showToast(context, "发布失败");
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showRequestFailedToast(context);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  public String getFileName(String pathandname){
    // Returns the text after the last slash, e.g. "/a/b/c.jpg" gives "c.jpg"; a path with no slash
    // returns null.
    int start=pathandname.lastIndexOf("/");
    if(start!=-1){
      return pathandname.substring(start+1);
    }else{
      return null;
    }

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_send_discuss;
  }

  private void showGoods(PayGoods payGoods) {
    // Showing a goods item hides the add button, so only one of the two views is visible.
    goodsId = payGoods.getId();
    mGoodsView.setGoodsImage(payGoods.getImage());
    mGoodsView.setGoodsTrademark(payGoods.getTrademark());
    mGoodsView.setGoodsTitle(payGoods.getTitle());
    mGoodsView.setGoodsPrice(payGoods.getPrice());
    mGoodsView.setGoodsAgentPrice(payGoods.getAgentPrice());
    mGoodsAddBtn.setVisibility(View.GONE);
    mGoodsView.setVisibility(View.VISIBLE);
  }

  private void uploadFile(MediaType type, String path) {
    // Set before the token request starts; each failure path drops the path and clears the flag
    // once the counts match.
    uploading = true;
    CorsConfigLoader corsConfigLoader = CorsConfigLoader
        .create("https://test.oss.example",
            new CorsConfigLoader.CorsConfigCallback() {

              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
              }

              @Override
              public void onSuccess(CorsBean bean) {
                // A null config bean skips the upload without a message and drops the path, as a
                // failed upload does, so the uploading flag can clear.
                if (bean != null) {
                  String ossToken = bean.getToken();
                  uploadToOss(ossToken, type, path);
                } else {
                  onError(new IOException("No upload token"));
                }
              }

              @Override
              public void onError(Throwable e) {
                LogUtils.logException(e);
                // Removed by value; e.g. with 2 URLs and 3 paths, a failure leaves 2 and 2, and
                // sending is allowed again.
                localPaths.remove(path);
                if (uploadedUrls.size() == localPaths.size()) {
                  uploading = false;
                }
              }
            });
    corsConfigLoader.deliverDefaultCors();
  }

  private void uploadToOss(String ossToken, MediaType type, String path) {
    File file = new File(path);
    // Progress is only logged; the other progress callbacks do nothing.
    ProgressRequestBody requestBody = new ProgressRequestBody(
        file, type, new ProgressCallback() {
      @Override
      public void onResponse(Call call, Response response) throws IOException {

      }

      @Override
      public void onFailure(Call call, IOException e) {

      }

      @Override
      public void onProgress(long hasTransferred, long totalLength, float progress) {
        LogUtils.logInfo(progress + "");
      }

      @Override
      public void onError(Throwable ex) {
        LogUtils.logException(ex);
      }

      @Override
      public void onStart() {

      }

      @Override
      public void onFinish() {

      }
    });
    // The form field "file" carries the name after the last slash of the absolute path, which
    // always contains a slash.
    MultipartBody.Part body = MultipartBody.Part.createFormData("file", getFileName(file.getAbsolutePath()), requestBody);
    io.reactivex.Observable<String> observable = apiService
        .uploadSingleFile(ossToken, userToken, body);
    final io.reactivex.Observer<String> observer = new io.reactivex.Observer<String>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onComplete() {
        // The uploading flag, set when the upload starts, is cleared only once every local path
        // has a URL.
        if (uploadedUrls.size() == localPaths.size()) {
          uploading = false;
        }
      }

      @Override
      public void onNext(String url) {
        if (url != null) {
          ToastUtils.showToast(context, "上传成功");
          // A video only records its URL, because its tile was added when it was picked; an image
          // gets its type 4 tile only now.
          if (isVideo(path)) {
            if (!imageBeans.isEmpty()) {
              uploadedUrls.add(url);
            }
          } else {
            CommentImgBean commentImgBean = new CommentImgBean(path, 4);
            // Inserting at size-1 keeps the add tile last. Once the ninth pick has removed the
            // tile, the image goes at the end. The notify uses the new image's index.
            int index = imageBeans.contains(addImgBean) ? imageBeans.size() - 1 : imageBeans.size();
            imageBeans.add(index, commentImgBean);
            imageAdapter.notifyItemInserted(index);
            uploadedUrls.add(url);
          }
        } else {
          // A null URL drops the path without a message; onComplete then compares the counts.
          localPaths.remove(path);
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        ToastUtils.showToast(context, "上传失败");
        // A failed upload drops its path, so the counts can match again and the uploading flag can
        // clear.
        localPaths.remove(path);
        if (uploadedUrls.size() == localPaths.size()) {
          uploading = false;
        }
      }
    };
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }
}
