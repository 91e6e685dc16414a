/*
 * Lets the user compose an article: a JavaScript-enabled web view hosts the body editor, while
 * native views hold the title, a cover image and a list of attached goods. Media picked from the
 * gallery or camera goes through requestUploadToken and then uploadMedia, and the returned URL
 * either becomes the cover or is pushed back into the page through jsCall. Sending and previewing
 * both ask the page for its HTML with getContent(). The page answers through the JsBridge
 * onSendHtml callback, where the previewPending flag decides whether that HTML opens the preview
 * screen or is published. The fields pickType, coverUrl and goodsIds carry state between the
 * dialogs, the upload callbacks and the final publish request.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.ArticleGoodsAddAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.ArticleTemplateList;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.dialog.ConfirmDialog;
import club.gallator.zhubao.dialog.ProgressDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.GlideImageLoader;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;

import network.callback.ProgressCallback;
import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;
import app.http.ProgressRequestBody;
import e.a.b.webbridge.JsBridge;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Response;

/**
 * Uses context, disposables and the layout from getLayoutId, which come from BaseActivity; every
 * network subscription made here is registered in that disposables container.
 */
public class ArticleCreateActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mArticleContentWebView;
    @BindView(R.id.et_discuss_title)
    EditText mArticleTitleEt;
    @BindView(R.id.tv_discuss_title_count)
    TextView mTitleCountTv;
    @BindView(R.id.ll_cover_add)
    LinearLayout mCoverAddBtn;
    @BindView(R.id.iv_cover_img)
    ImageView mCoverImgView;
    @BindView(R.id.rv_goods_add_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.tv_discuss_goods_add_btn)
    TextView mGoodsAddBtn;
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;
    private ApiService articleApi;
    private BottomNormalDialog selectPicDialog;
    private BottomNormalDialog exitDialog;
    private ProgressDialog progressDialog;
    private String userToken;
    /**
     * Goods attached to the article, in insertion order. The same list instance is handed to
     * goodsAdapter, so every change to it must be followed by an adapter notify.
     */
    private List<PayGoods> selectedGoods;
    private ArticleGoodsAddAdapter goodsAdapter;
    /**
     * Remote URL of the uploaded cover; sendArticle refuses to send while it is empty.
     */
    private String coverUrl;
    /**
     * Target of the next upload: "cover" routes the returned URL to the cover image, and any other
     * value is passed to the page as the first argument of jsCall. It is read only when the upload
     * returns, so the value at that moment decides the target.
     */
    private String pickType;
    /**
     * Cleared when the screen is opened with goods already attached, which turns the add-goods
     * button into a no-op.
     */
    private boolean canAddOrder = true;
    /**
     * Comma-joined ids of selectedGoods; for example, ids 12 and 7 give "12,7". It is null when
     * nothing is selected and is sent as is with the publish request.
     */
    private String goodsIds = null;
    /**
     * Set by showPreview so that the next HTML the page delivers opens the preview instead of
     * publishing; it is reset as soon as that HTML arrives.
     */
    private boolean previewPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedGoods = new ArrayList<>();
        Intent intent = getIntent();
        ArticleTemplateList.DataBean template = intent.getParcelableExtra("template_data");
        ArrayList<PayGoods> list = intent.getParcelableArrayListExtra("order_info");
        if (list != null && !list.isEmpty()) {
            //既添加订单 就不需要添加入口
            canAddOrder = false;
            // Each entry goes through addGoods, so a duplicate id in the extra is dropped with a
            // toast and goodsIds is rebuilt after each addition.
            Stream.of(list)
                    .forEach(this::addGoods);
        }
        articleApi = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
        initWebView();
        // Without a template, no page is loaded into the web view here.
        if (template != null) {
            //获取模板内容 设置进去
            loadArticle(template.getId());
        }
        initTitleWatcher();
        initGoodsList();
    }

    @OnClick({R.id.ll_cover_add, R.id.iv_cover_img})
    public void addCover() {
        pickType = "cover";
        showSelectPicDialog("cover");
    }

    @OnClick(R.id.tv_discuss_goods_add_btn)
    public void addOrder() {
        // onActivityResult matches this request code together with result code 0X377 to read the
        // chosen goods.
        if (canAddOrder) {
            ActivityJumper.with(context, OrderActivity.class)
                    .startForResult(0X3e5);
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        showExitConfirm();
    }

    @OnClick(R.id.tv_discuss_send_btn)
    public void sendArticle() {
        if (TextUtils.isEmpty(coverUrl)) {
            ToastUtils.showToast(context, "封面图片不能为空");
            return;
        }
        if (TextUtils.isEmpty(mArticleTitleEt.getText().toString().trim())) {
            ToastUtils.showToast(context, "标题不能为空");
            return;
        }
        mArticleContentWebView.loadUrl("javascript:getContent()");
    }

    @OnClick(R.id.tv_collection_edit)
    public void showPreview() {
        previewPending = true;
        mArticleContentWebView.loadUrl("javascript:getContent()");
    }

    /**
     * Types "img" and "cover" pick images and every other type picks videos. At most one item can
     * be chosen, and request code 0X3e7 sends the result to the gallery branch of
     * onActivityResult.
     */
    private void openMatisse(String type) {
        Matisse matisseConfig = Matisse.from(this);
        SelectionCreator selectionCreator;
        if (type.equals("img") || type.equals("cover")) {
            selectionCreator = matisseConfig.choose(MimeType.ofImage());
        } else {
            selectionCreator = matisseConfig.choose(MimeType.ofVideo());
        }
        selectionCreator
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new GlideImageLoader())
                .forResult(0X3e7);
    }

    /**
     * The item listener removes the tapped entry and rebuilds goodsIds from the entries that
     * remain. For example, ids [3,5,9] with position 1 removed leave "3,9"; removing the last item
     * sets goodsIds to null and hides the list.
     */
    private void initGoodsList() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
        int divider = DensityUtils.toPx(context, 5.0f);
        DefaultItemDecoration dividerItemDecoration = new DefaultItemDecoration(Color.TRANSPARENT,
                -1, divider);
        mGoodsListView.addItemDecoration(dividerItemDecoration);
        goodsAdapter = new ArticleGoodsAddAdapter(context, selectedGoods);
        mGoodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setListener((v, position) -> {
            // Positions at or beyond the current size are ignored, but the visibility update below
            // still runs.
            if (selectedGoods.size() > position) {
                selectedGoods.remove(position);
                goodsAdapter.notifyItemRemoved(position);
                StringBuilder builder = new StringBuilder();
                for (PayGoods goods : selectedGoods) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(goods.getId());
                }
                goodsIds = selectedGoods.isEmpty() ? null : builder.toString();
            }
            if (selectedGoods.isEmpty()) {
                mGoodsListView.setVisibility(View.GONE);
            } else {
                mGoodsListView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Bridge callbacks, navigation blocking and JavaScript dialogs are all installed here, before
     * any page loads. The bridge object is exposed to page scripts under the name "file".
     */
    private void initWebView() {
        // The resize listener sizes the view to its content height, and turning off nested
        // scrolling keeps it from scrolling independently inside the parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mArticleContentWebView.setNestedScrollingEnabled(false);
        }
        mArticleContentWebView.getSettings().setJavaScriptEnabled(true);
        // Remote debugging of the page is enabled only when the app is a debuggable build.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        JsBridge jsBridge = new JsBridge();
        jsBridge.setContentListener(new JsBridge.ContentListener() {
            @Override
            public void onReplace(String type) {
                showSelectPicDialog(type);
            }

            @Override
            public void onSendHtml(String html) {
                // The title and cover are read when the HTML arrives, not when the button was
                // pressed.
                if (previewPending) {
                    previewPending = false;
                    //预览文章
                    ActivityJumper.with(context, ArticlePreviewActivity.class)
                            .putExtra("article_content", html)
                            .putExtra("article_title", mArticleTitleEt.getText().toString().trim())
                            .putExtra("article_img", coverUrl)
                            .start();
                } else {
                    String title = mArticleTitleEt.getText().toString().trim();
                    //提交文章
                    publishArticle(title, html);
                }
            }
        });
        // The page reports a fractional height that is rounded before conversion with
        // DensityUtils.toPx; for example, 812.4 becomes 812. Layout changes must happen on the UI
        // thread, hence runOnUiThread.
        jsBridge.setResizeListener(height -> runOnUiThread(() ->
                mArticleContentWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.toPx(context, Math.round(height))))));
        mArticleContentWebView.addJavascriptInterface(jsBridge, "file");
        mArticleContentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                mWebLoadPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Report the content height so the web view can be resized
                mArticleContentWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(webView, url);
                mWebLoadPb.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                mWebLoadPb.setVisibility(View.GONE);
            }
        });
        mArticleContentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                ToastUtils.showToast(context, message);
                jsResult.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                ConfirmDialog dialog = ConfirmDialog.getInstance(context);
                dialog.setCommitButton("确定", v -> {
                    jsResult.confirm();
                    dialog.setOnCancelListener(null);
                    dialog.dismiss();
                });
                dialog.setCancelButton("取消", v -> dialog.cancel());
                dialog.setOnCancelListener(dialog1 -> jsResult.cancel());
                dialog.setMessage(message);
                dialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                mWebLoadPb.setProgress(newProgress);
            }
        });
    }

    /**
     * Shows the count as "<length>/30"; for example, 12 characters show "12/30". Nothing in this
     * watcher truncates input longer than 30.
     */
    private void initTitleWatcher() {
        mArticleTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTitleCountTv.setText(String.format(Locale.getDefault(), "%d/30", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (selectPicDialog != null && selectPicDialog.isShowing()) {
            selectPicDialog.dismiss();
            return;
        }
        showExitConfirm();
    }

    /**
     * Works as a toggle: a confirmation that is already showing is cancelled, and otherwise a
     * fresh dialog is built. Only the confirm button is wired here; it cancels the dialog and
     * finishes the activity.
     */
    private void showExitConfirm() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.cancel();
        } else {
            exitDialog = BottomNormalDialog.getInstance(context);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_confirm, null, false);
            TextView msg = dialogView.findViewById(R.id.tv_confirm_msg);
            msg.setText("是否退出当前编辑？");
            View confirm = dialogView.findViewById(R.id.tv_confirm_btn);
            confirm.setOnClickListener(v -> {
                exitDialog.cancel();
                finish();
            });
            exitDialog.setDialogView(dialogView);
            exitDialog.show();
        }
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until the upload observer closes
     * it on success or error, or until onDestroy dismisses it.
     */
    private void showUploadProgress() {
        progressDialog = ProgressDialog.getInstance(context);
        progressDialog.setTipText("正在上传，请稍后...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Returns the text after the last slash; for example, "/sdcard/a/b.jpg" gives "b.jpg". A path
     * with no slash yields null, and a path ending in a slash yields an empty string.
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
     * Loads the editor page for the given template id, wrapped by HttpManager.pageUrl, and sends a
     * freshly generated JWT in the api-token header.
     */
    private void loadArticle(int articleId) {
        String articleUrl = "https://app.example/api/v1/article/" + "editor" + "?id=" + articleId;

        Map<String, String> header = new HashMap<>();
        String token = JwtUtils.generateToken();
        header.put("api-token", token);
        mArticleContentWebView.loadUrl(HttpManager.pageUrl(articleUrl), header);
    }

    /**
     * Runs entirely on the UI thread because the JavaScript bridge also calls it. Each call builds
     * a new dialog that replaces selectPicDialog, and sets pickType so the later upload result
     * knows its target.
     */
    private void showSelectPicDialog(String type) {
        runOnUiThread(() -> {
            pickType = type;
            selectPicDialog = BottomNormalDialog.getInstance(context);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_select_pic, null, false);
            TextView gallery = dialogView.findViewById(R.id.tv_select_pic_gallery);
            TextView camera = dialogView.findViewById(R.id.tv_select_pic_camera);
            gallery.setOnClickListener(v -> {
                //打开
                openMatisse(type);
                selectPicDialog.cancel();
            });
            camera.setOnClickListener(v -> {
                //打开相机
                ActivityJumper activityJumper = ActivityJumper.with(context,
                        CameraActivity.class);
                // The camera screen opens with request code 0X3e6. camera_type is 1 for "img" and
                // "cover" and 2 for everything else, following the same image/video split as
                // openMatisse.
                if (type.equals("img") || type.equals("cover")) {
                    activityJumper.putExtra("camera_type", 1)
                            .startForResult(0X3e6);
                } else {
                    activityJumper.putExtra("camera_type", 2)
                            .startForResult(0X3e6);
                }

                selectPicDialog.cancel();
            });
            selectPicDialog.setDialogView(dialogView);
            selectPicDialog.show();
        });
    }

    /**
     * Decides by file extension only: the extension is mapped to a MIME type, and any type
     * containing "video" counts. For example, "clip.mp4" maps to video/mp4. A missing or unknown
     * extension gives a null type, so the file is treated as an image.
     */
    private boolean isVideoFile(String path) {
        //获取后缀名
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        //通型知道的扩展名去获取 mime type
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null && mimeType.contains("video");
    }

    /**
     * An item whose id is already in the list is rejected with a toast, and goodsIds is left
     * unchanged. Otherwise the item is appended and goodsIds is rebuilt; for example, adding id 8
     * to [3] gives "3,8".
     */
    private void addGoods(PayGoods payGoods) {
        boolean notYetAdded = Stream.of(selectedGoods)
                .noneMatch(added -> added.getId() == payGoods.getId());
        if (notYetAdded) {
            selectedGoods.add(payGoods);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedGoods.size(); i++) {
                if (i == 0) {
                    builder.append(selectedGoods.get(i).getId());
                } else {
                    builder.append(",").append(selectedGoods.get(i).getId());
                }
            }
            goodsIds = builder.toString();
            // The adapter is null when this is called from onCreate. In that case initGoodsList
            // later builds the adapter over the same selectedGoods list, so the entry still
            // appears.
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showToast(context, "已添加该商品");
        }
        // The visibility update runs whether or not the item was added.
        if (selectedGoods.isEmpty()) {
            mGoodsListView.setVisibility(View.GONE);
        } else {
            mGoodsListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First step of every upload: fetches a storage token through CorsConfigLoader and passes it
     * to uploadMedia. A null result does nothing, and an error is logged and shown as a toast
     * posted with runOnUiThread.
     */
    private void requestUploadToken(MediaType mediaType, String localPath) {
        CorsConfigLoader.create("https://storage.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean data) {
                if (data != null) {
                    String token = data.getToken();
                    uploadMedia(token, mediaType, localPath);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                runOnUiThread(() -> ToastUtils.showToast(context, "上传失败"));
            }
        }).deliverDefaultCors();

    }

    /**
     * Wraps the file in a progress-reporting multipart part named "file" and posts it with the
     * storage token and the user's token. UI changes from the body callbacks are posted with
     * runOnUiThread. onFinish shows the progress dialog if none is visible, and percent is
     * truncated for setProgress, so 42.7 shows 42.
     */
    private void uploadMedia(String token, MediaType mediaType, String localPath) {
        File mediaFile = new File(localPath);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", getFileName(mediaFile.getAbsolutePath()),
                new ProgressRequestBody(mediaFile, mediaType, new ProgressCallback() {
                    @Override
                    public void onStart() {
                        //do nothing
                    }

                    @Override
                    public void onProgress(long progress, long total, float percent) {
                        LogUtils.logInfo(percent + "");
                        runOnUiThread(() -> {
                            if (progressDialog != null)
                                progressDialog.setProgress((int) percent);
                        });
                    }

                    @Override
                    public void onFinish() {
                        runOnUiThread(() -> {
                            if (progressDialog == null || !progressDialog.isShowing()) {
                                showUploadProgress();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.logException(t);
                        runOnUiThread(() -> {
                            if (progressDialog != null)
                                progressDialog.cancel();
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        //do nothing

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //do nothing

                    }
                }));
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // observer below can update views directly.
        Observable<String> upload = articleApi.uploadSingleFile(token, userToken, file);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            // A null URL is ignored. For "cover", the URL is stored and loaded, and the image
            // replaces the add button; any other pickType is handed to the page, so pickType "img"
            // with URL u runs jsCall("img","u").
            @Override
            public void onNext(String url) {
                if (url != null) {
                    ToastUtils.showToast(context, "上传成功");
                    if (pickType.equals("cover")) {
                        coverUrl = url;
                        ImageLoader.load(context, url, mCoverImgView);
                        mCoverImgView.setVisibility(View.VISIBLE);
                        mCoverAddBtn.setVisibility(View.GONE);
                    } else {
                        mArticleContentWebView.loadUrl("javascript:jsCall(\"" + pickType + "\",\"" + url + "\")");
                    }
                    if (progressDialog != null)
                        progressDialog.cancel();
                }
            }

            // The progress dialog is closed on both success and error so the non-cancellable
            // dialog does not stay up.
            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showToast(context, "上传失败");
                if (progressDialog != null)
                    progressDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };
        upload.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: only the first path is used, because maxSelectable is 1, and its
        // extension chooses between the video and image MIME types.
        if (requestCode == 0X3e7 && resultCode == RESULT_OK && data != null) {
            //结果路径
            List<String> paths = Matisse.obtainPathResult(data);
            String path = paths.get(0);
            MediaType mediaType;
            if (isVideoFile(path)) {
                mediaType = MediaType.parse("video/*");
            } else {
                mediaType = MediaType.parse("image/*");
            }
            requestUploadToken(mediaType, path);
        }
        // Camera result: the result code decides whether the path in camera_result is uploaded as
        // an image (0X379) or a video (0X378).
        if (requestCode == 0X3e6) {
            if (resultCode == 0X379) {
                String imagePath = data.getStringExtra("camera_result");
                requestUploadToken(MediaType.parse("image/*"), imagePath);
            }
            if (resultCode == 0X378) {
                String videoPath = data.getStringExtra("camera_result");
                requestUploadToken(MediaType.parse("video/*"), videoPath);
            }
        }
        // Goods screen result: a PayGoods under order_info is added only with result code 0X377
        // and a non-null extra.
        if (requestCode == 0X3e5 && resultCode == 0X377) {
            PayGoods payGoods = data.getParcelableExtra("order_info");
            if (payGoods != null) {
                addGoods(payGoods);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (selectPicDialog != null) {
            selectPicDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        mArticleContentWebView.stopLoading();
        mArticleContentWebView.destroy();
        super.onDestroy();
    }

    /**
     * Sends the cover URL, title, page HTML and goodsIds (null when there are no goods) with a
     * fresh JWT and the user token. Code 1 counts as success and closes the screen. Any other code
     * shows the server message and keeps the editor open, and a failed request shows a generic
     * failure toast.
     */
    private void publishArticle(String title, String html) {
        String token = JwtUtils.generateToken();
        Observable<CommonResult> publishObservable = articleApi.publishArticle(token, userToken, coverUrl, title, html, goodsIds);
        Observer<CommonResult> publishObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    //成功
                    ToastUtils.showToast(context, "发布成功");
                    finish();
                } else {
                    //出现错误
                    ToastUtils.showToast(context, commonResult.getMsg());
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
        publishObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(publishObserver);
    }
}
