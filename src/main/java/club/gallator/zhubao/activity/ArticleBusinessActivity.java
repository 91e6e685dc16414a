/*
 * Shows one article with its author, HTML body, comments, related goods and merchant details, and
 * lets the user like, collect, follow, comment on and share it. onCreate wires the lists, title
 * bar and WebView and reports a view once. onResume reloads the article detail every time the
 * screen returns, which seeds the counters and the server-confirmed isPraised, isCollected and
 * isFollowed flags. Checkbox handlers send a request only when the box differs from those flags,
 * and each observer then updates the count and flag or puts the box back. All network calls run on
 * the io scheduler, deliver to the main thread and register their Disposable in the inherited
 * disposables container.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.BusinessItemAdapter;
import club.gallator.zhubao.adapter.DiscussAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.BusinessQrCode;
import club.gallator.zhubao.bean.CommentItemBean;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.RecommendInfoBean;
import club.gallator.zhubao.bean.ShareBtn;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomDialog;
import club.gallator.zhubao.dialog.BusinessQrCodeDialog;
import club.gallator.zhubao.dialog.DiscussInputDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.ShareImageGenerator;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.DiscusItemView;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;
import e.a.b.webbridge.JsBridge;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;

/**
 * Started with an int extra named article_id. Tapping a related-goods item starts another instance
 * of this same activity with that item's article id.
 */
public class ArticleBusinessActivity extends BaseActivity {

    /**
     * Comes from the article_id extra, or is -1 when the extra is absent. It is passed to every
     * article-level request, to the share link and to DiscussActivity.
     */
    private int articleId;

    /**
     * The same list instance is handed to DiscussAdapter. It is therefore cleared and refilled in
     * place, followed by notifyDataSetChanged, and is never reassigned.
     */
    private List<CommentItemBean> commentList;

    /**
     * Read once in onCreate and sent with every request next to a freshly generated JwtUtils
     * token. onResume does not read it again.
     */
    private String userToken;

    // 评论对话框
    private DiscussInputDialog discussInputDialog;
    private DiscussAdapter discussAdapter;
    /**
     * Shared with relatedAdapter in the same way as commentList. The item click listener indexes
     * it by adapter position.
     */
    private List<RecommendInfoBean.DataBean.PackageBean> relatedGoods;
    private BusinessItemAdapter relatedAdapter;

    /**
     * These flags hold the last state loaded from or confirmed by the server. The checkbox
     * listeners compare against them, so a programmatic setChecked that seeds or restores a box to
     * match does not send another request.
     */
    private boolean isCollected;
    private boolean isFollowed;
    private boolean isPraised;

    /**
     * Stays -1 until the detail loads, and toCelebrityInfo ignores taps while it is -1.
     */
    private int authorId = -1;
    /**
     * These counters are seeded from the detail response and then moved by one after each
     * successful action. The next onResume reload overwrites them.
     */
    private int shareCount;
    private int collectCount;
    private int praiseCount;
    private int commentCount;

    /**
     * Null until the detail arrives, and the title-bar QR button ignores clicks while it is null.
     */
    private String businessIdKey;
    private int lastPosition = -1;

    /**
     * articleTitle and articleCover fill the share card, while userAvatar and authorName fill the
     * merchant QR card.
     */
    private String articleTitle;
    private String articleCover;
    private String userAvatar;
    private String authorName;
    /**
     * Holds this activity and is used as the ShareAction host inside the share button lambda.
     */
    private ArticleBusinessActivity activityRef;
    private ApiService apiService;

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @BindView(R.id.iv_article_img)
    ImageView mArticleImgView;

    @BindView(R.id.tv_community_title)
    TextView mTitleTv;

    @BindView(R.id.iv_community_user_img)
    ImageView mUserAvatarView;

    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;

    @BindView(R.id.tv_community_time)
    TextView mTimeTv;

    /**
     * This WebView comes from the com.tencent.smtt SDK, not android.webkit. Its height is set from
     * a JavaScript measurement after each page load.
     */
    @BindView(R.id.wv_community_content)
    WebView mContentWebView;

    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;

    @BindView(R.id.cb_community_follow_btn)
    CheckBox mFollowBtn;

    @BindView(R.id.ll_discuss_no_data)
    LinearLayout mNoDiscussLayout;

    @BindView(R.id.ll_discuss_layout)
    LinearLayout mDiscussLayout;

    @BindView(R.id.tv_discuss_bar)
    TextView mDiscussBarTv;

    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;

    @BindView(R.id.tv_load_more_discuss)
    TextView mLoadMoreDiscussBtn;

    @BindView(R.id.cl_goods_related)
    ConstraintLayout mRelatedGoodsLayout;

    @BindView(R.id.rv_goods_related)
    RecyclerView mRelatedListView;

    @BindView(R.id.tv_discuss)
    TextView mDiscussBtn;

    @BindView(R.id.tv_share)
    TextView mShareBtn;

    @BindView(R.id.cb_praise)
    CheckBox mPraiseBtn;

    @BindView(R.id.cb_collection)
    CheckBox mCollectionBtn;

    @BindView(R.id.ll_business_info)
    LinearLayout mBusinessLayout;

    @BindView(R.id.tv_business_phone)
    TextView mBusinessPhoneTv;

    @BindView(R.id.tv_business_address)
    TextView mBusinessAddressTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化参数
        activityRef = this;
        // Both lists must exist before setupRelatedList and setupDiscussList hand them to their
        // adapters.
        commentList = new ArrayList<>();
        relatedGoods = new ArrayList<>();
        articleId = getIntent().getIntExtra("article_id", -1);
        userToken = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();

        // Order matters here. The adapters must exist before the first loadArticleDetail in
        // onResume calls notifyDataSetChanged on them, and the WebView must be configured before
        // loadContentHtml loads the body.
        setupTitleBar();
        setupRelatedList();
        setupDiscussList();
        setupWebView();
        // Sent once per activity creation rather than per resume, so returning from another screen
        // does not report the article again.
        reportPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after DiscussActivity or a share screen, so the counts,
        // flags and first comments are refreshed each time.
        loadArticleDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK receives the outcome of the platform
        // screen it opened and can invoke shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mContentWebView != null) {
            // The WebView is stopped and destroyed before the base class teardown. The null check
            // covers a destroy that happens before the views were bound.
            mContentWebView.stopLoading();
            mContentWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_business;
    }

    /**
     * 喜欢事件
     */
    @OnCheckedChanged(R.id.cb_praise)
    public void praiseClick(CompoundButton buttonView, boolean isChecked) {
        // Example: with isPraised false, the user ticks the box, so isChecked is true and
        // setPraiseState(1) is sent. When loadArticleDetail or a failed request calls
        // setChecked(isPraised), this listener fires with equal values and does nothing, which
        // prevents a request loop.
        if (isPraised != isChecked) {
            setPraiseState(isChecked ? 1 : 0);
        }
    }

    /**
     * 评论事件
     */
    @OnClick(R.id.tv_discuss)
    public void discussClick() {
        // A new dialog is built on every tap and stored in the field, so submitComment can cancel
        // the one on screen after a successful post.
        discussInputDialog = createDiscussDialog();
        discussInputDialog.show();
    }

    /**
     * 分享事件
     */
    @OnClick(R.id.tv_share)
    public void shareClick() {
        UserDaoHelper.findFirst();
        // The position the click listener receives follows the order of these adds: 0 is the first
        // button, 1 the second and 2 the third. Reordering the adds changes which platform each
        // button opens.
        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn wechatFriend = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn moments = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn qq = new ShareBtn(R.mipmap.ic_qq, "分享QQ");
        shareBtns.add(wechatFriend);
        shareBtns.add(moments);
        shareBtns.add(qq);
        BottomDialog dialog = BottomDialog.getInstance(context)
                .initShareBtns(shareBtns.size())
                .setShareBtns(shareBtns);
        dialog.show();
        dialog.setShareBtnListener((item, position) -> {
            // The thumbnail and description come from articleCover and articleTitle, which stay
            // null until loadArticleDetail has run. The page link carries articleId.
            UMImage thumb = new UMImage(context, articleCover);
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
            String url = "http://shop.example?id=" + articleId + "#/combo/combo";
            UMWeb web = new UMWeb(url);
            web.setTitle("星光饰品");
            web.setThumb(thumb);
            web.setDescription(articleTitle);
            // Every branch attaches shareListener, so a successful share on any of the three
            // platforms ends in reportShare.
            if (position == 0) {
                new ShareAction(activityRef).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
            }
            if (position == 1) {
                new ShareAction(activityRef).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
            }
            if (position == 2) {
                new ShareAction(activityRef).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
            }
        });
    }

    /**
     * 关注事件
     */
    @OnCheckedChanged(R.id.cb_community_follow_btn)
    public void follow(CompoundButton buttonView, boolean isChecked) {
        // Uses the same guard as praiseClick. Only a real mismatch with the confirmed isFollowed
        // sends setFollowState, so the restoring setChecked in its observer does not resend.
        if (isFollowed != isChecked) {
            setFollowState(isChecked ? 1 : 0);
        }
    }

    /**
     * 收藏事件
     */
    @OnCheckedChanged(R.id.cb_collection)
    public void collectionClick(CompoundButton buttonView, boolean isChecked) {
        // Same guard pattern, applied to collecting: a request is sent only when the box differs
        // from isCollected.
        if (isCollected != isChecked) {
            setCollectState(isChecked ? 1 : 0);
        }
    }

    /**
     * 加载更多评论
     */
    @OnClick(R.id.tv_load_more_discuss)
    public void loadMoreDiscuss() {
        // Opens the full comment list for this article. When the user comes back, onResume reloads
        // the detail and the comment counts.
        Intent intent = new Intent(context, DiscussActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
    }

    /**
     * 到名人信息事件
     */
    @OnClick({R.id.tv_community_user_name, R.id.iv_community_user_img})
    public void toCelebrityInfo() {
        // A value of -1 means the detail has not loaded, so taps on the name or avatar before then
        // do nothing.
        if (authorId != -1) {
            ActivityJumper.with(context, CommunityUserActivity.class)
                    .putExtra("user_id", authorId)
                    .start();
        }
    }

    /**
     * 初始化标题栏
     */
    private void setupTitleBar() {
        // The title bar's message button is reused as the merchant QR button. It stays hidden
        // until loadArticleDetail makes it visible.
        mTitleBar.getMsgBtn().setImageResource(R.mipmap.ic_qr_code);
        mTitleBar.getMsgBtn().setVisibility(View.GONE);
        mTitleBar.setOnMsgBtnClickListener(view -> {
            // Clicks are ignored until the detail response has set businessIdKey.
            if (businessIdKey != null) {
                showBusinessQrCode();
            }
        });
    }

    /**
     * 商家二维码
     */
    private void showBusinessQrCode() {
        BusinessQrCode businessQrCode = new BusinessQrCode();
        businessQrCode.setAvatar(userAvatar);
        businessQrCode.setName(authorName);
        businessQrCode.setId_key(businessIdKey);
        // The QR payload is the JSON form of avatar, name and id_key, produced by the default Gson
        // from GsonUtils. The generator then renders it into a bitmap asynchronously.
        String qrContent = GsonUtils.createDefaultGson().toJson(businessQrCode);
        ShareImageGenerator.getInstance().setCallback(new ShareImageGenerator.ShareCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so the image job is tracked together with the activity's other
                // subscriptions.
                disposables.add(d);
            }

            @Override
            public void onImageReady(Bitmap bitmap) {
                // Receives the finished bitmap, and a dialog instance from
                // BusinessQrCodeDialog.getInstance shows it.
                BusinessQrCodeDialog businessQrCodeDialog =
                        BusinessQrCodeDialog.getInstance(context);
                businessQrCodeDialog.setQrCode(bitmap);
                businessQrCodeDialog.show();
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToast(context, "生成商家名片失败");
            }
        }).generateBusinessPoster(context, qrContent);
    }

    /**
     * 从本地读取模板并填充文章详情内容
     */
    private void loadContentHtml(String articleContent) {
        final Document document;
        try {
            // The bundled article.html asset serves as the page shell. Only its body is replaced
            // below, so whatever its head holds is kept for every article.
            document = Jsoup.parse(getAssets().open("article.html"), "UTF-8", "");
            // Jsoup.clean keeps only the tags and attributes of the relaxed whitelist, plus style
            // on every tag. Script elements and event attributes in the server HTML are dropped,
            // while inline styling survives.
            document.body().html(Jsoup.clean(articleContent,
                    Whitelist.relaxed().addAttributes(":all", "style")));
            String html = document.html();
            // The page is loaded from a string in UTF-8 with a null base URL. onPageFinished then
            // measures the rendered result.
            mContentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化webview配置
     */
    private void setupWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Nested scrolling is turned off on API 21 and above. The WebView is then sized to its
            // full content height and scrolls with the surrounding layout.
            mContentWebView.setNestedScrollingEnabled(false);
        }
        WebSettings settings = mContentWebView.getSettings();
        // JavaScript must stay enabled, because onPageFinished measures the page by running a
        // javascript: URL that calls back through the App bridge.
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);

        mContentWebView.setVerticalScrollBarEnabled(false);
        mContentWebView.setVerticalScrollbarOverlay(false);
        mContentWebView.setHorizontalScrollBarEnabled(false);
        mContentWebView.setHorizontalScrollbarOverlay(false);

        JsBridge jsBridge = new JsBridge();
        // The resize is posted with runOnUiThread because layout params must be changed on the UI
        // thread.
        jsBridge.setResizeListener(height -> runOnUiThread(() -> {
            // Adds 5% to the reported height, rounds up and treats the result as dp. For example,
            // 640 gives 640 + 32 = 672, and 333 gives 333 + 16.65 = 349.65, which rounds to 350.
            int contentHeight = (int) Math.ceil(height + height / 20.0f);
            // Replaces the layout params with a MATCH_PARENT width and the computed pixel height,
            // expressed as LinearLayout params.
            mContentWebView.setLayoutParams(
                    new LinearLayout
                            .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils
                                    .dpToPx(context, contentHeight)));
        }));
        // The name App must match the object the injected script in onPageFinished calls, so
        // renaming one requires renaming the other.
        mContentWebView.addJavascriptInterface(jsBridge, "App");
        mContentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Runs after each load. The page passes its body height to App.resize, which
                // drives the resize listener above.
                mContentWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(webView, url);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 拦截所有页面跳转
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
                // Any error delivered to this callback hides the progress bar and shows the
                // failure toast.
                ToastUtils.showToast(context, "文章内容加载失败");
            }
        });

        mContentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mWebLoadPb != null) {
                    // newProgress runs from 0 to 100 and is passed straight to the bar.
                    mWebLoadPb.setProgress(newProgress);
                }
            }
        });
    }


    /**
     * 创建评论对话框
     */
    private DiscussInputDialog createDiscussDialog() {
        DiscussInputDialog dialog = DiscussInputDialog.getInstance(context);
        // The dialog hands back its EditText, so submitComment can read it and clear it after
        // success.
        dialog.setListener(editText -> submitComment(editText));
        return dialog;
    }

    /**
     * 加载文章详情
     */
    private void loadArticleDetail() {
        // Each request pairs a freshly generated JwtUtils token with the stored user token and the
        // article id.
        Observable<RecommendInfoBean> observable = apiService.getArticleDetailV2(
                JwtUtils.generateToken(), userToken, articleId);
        Observer<RecommendInfoBean> observer = new Observer<RecommendInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RecommendInfoBean recommendInfo) {
                // The spinner stops on any reply, before the code is checked. Only code 1 fills
                // the page.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                int code = recommendInfo.getCode();
                if (code == 1) {
                    RecommendInfoBean.DataBean data = recommendInfo.getData();
                    if (data != null) {
                        // Type 1 articles show their first file as the header image.
                        if (data.getType() == 1) {
                            String cover = data.getFile().get(0);
                            ImageLoader.loadWithOptions(context, cover,
                                    ImageLoader.backgroundOptions(), mArticleImgView);
                        }
                        // 加载作者头像
                        userAvatar = data.getHeadPortrait();
                        ImageLoader.loadWithOptions(context, userAvatar,
                                ImageLoader.avatarOptions(), mUserAvatarView);
                        authorName = data.getName();
                        mUsernameTv.setText(authorName);
                        // Once authorId is set, the author name and avatar taps open
                        // CommunityUserActivity.
                        authorId = data.getUser_id();
                        List<String> files = data.getFile();
                        // The first file is also used as the share thumbnail in shareClick. An
                        // empty or missing list leaves it null.
                        articleCover = files != null && !files.isEmpty() ? files.get(0) : null;
                        articleTitle = data.getTitle();
                        mTitleBar.setTitle(articleTitle);
                        mTitleTv.setText(articleTitle);
                        loadContentHtml(data.getContent());
                        mTimeTv.setText(String.format(Locale.getDefault(),
                                "发表于%s", data.getCreated_at()));
                        commentCount = data.getTotal_comment();
                        // With zero comments, the "see all" button is hidden and the empty layout
                        // is shown. Both are reset when the count later becomes non-zero.
                        if (commentCount == 0) {
                            mLoadMoreDiscussBtn.setVisibility(View.GONE);
                            mNoDiscussLayout.setVisibility(View.VISIBLE);
                        } else {
                            mLoadMoreDiscussBtn.setVisibility(View.VISIBLE);
                            mNoDiscussLayout.setVisibility(View.GONE);
                        }
                        mDiscussBarTv.setText(String.format(Locale.getDefault(),
                                "全部评论(%d条)", commentCount));
                        mLoadMoreDiscussBtn.setText(String.format(Locale.getDefault(),
                                "查看全部%d条评论", commentCount));
                        List<CommentItemBean> commentBeans = data.getComments();
                        // The list is replaced rather than appended, so each resume shows exactly
                        // the comments in this response.
                        commentList.clear();
                        commentList.addAll(commentBeans);
                        discussAdapter.notifyDataSetChanged();
                        // The counters are seeded here. After this, the toggle observers only move
                        // them by one per confirmed change.
                        praiseCount = data.getThumb();
                        mPraiseBtn.setText(String.format(Locale.getDefault(),
                                "%d", praiseCount));
                        mDiscussBtn.setText(String.format(Locale.getDefault(),
                                "%d", commentCount));
                        shareCount = data.getShare();
                        mShareBtn.setText(String.format(Locale.getDefault(),
                                "%d", shareCount));
                        collectCount = data.getCollect();
                        mCollectionBtn.setText(String.format(Locale.getDefault(),
                                "%d", data.getCollect()));
                        // Each flag is assigned before its setChecked call. The checked-change
                        // listeners therefore see equal values and send nothing while the boxes
                        // are being seeded.
                        isPraised = data.getIs_thumb() == 1;
                        mPraiseBtn.setChecked(isPraised);
                        isCollected = data.getIs_collect() == 1;
                        mCollectionBtn.setChecked(isCollected);
                        isFollowed = data.getIs_follow() == 1;
                        mFollowBtn.setChecked(isFollowed);
                        mFollowBtn.setText(isFollowed ? "已关注" : "关注");
                        List<RecommendInfoBean.DataBean.PackageBean> goods = data.getPkg();
                        // When goods are present, the adapter list is replaced. When there are
                        // none, the whole related section is hidden.
                        if (goods != null && !goods.isEmpty()) {
                            relatedGoods.clear();
                            relatedGoods.addAll(goods);
                            relatedAdapter.notifyDataSetChanged();
                        } else {
                            mRelatedGoodsLayout.setVisibility(View.GONE);
                        }
                        RecommendInfoBean.DataBean.BusinessBean business = data.getBusiness();
                        // A missing business object hides the phone and address block.
                        if (business == null) {
                            mBusinessLayout.setVisibility(View.GONE);
                        } else {
                            mBusinessLayout.setVisibility(View.VISIBLE);
                            mBusinessPhoneTv.setText(business.getPhone());
                            mBusinessAddressTv.setText(business.getAddress());
                        }
                        businessIdKey = data.getId_key();
                        // Shown once the detail has loaded, but clicks still require a non-null
                        // businessIdKey.
                        mTitleBar.getMsgBtn().setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast(context, "该文章不存在或已删除");
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // On failure the counters and flags keep their previous values, and only the
                // spinner is cleared.
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // nothing to do
            }
        };
        // The request runs on the io scheduler, while the observer runs on the main thread because
        // it updates views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * 初始化相关商品列表
     */
    private void setupRelatedList() {
        // Lays out a two-column grid separated by transparent 15 dp borders.
        mRelatedListView.setLayoutManager(new GridLayoutManager(context, 2));
        int ofs = DensityUtils.dpToPx(context, 15);
        mRelatedListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT, ofs, ofs));
        relatedAdapter = new BusinessItemAdapter(context, relatedGoods);
        mRelatedListView.setAdapter(relatedAdapter);
        // Tapping an item opens another instance of this activity for that package's article_id.
        relatedAdapter.setOnItemClickListener((view, position) -> ActivityJumper.with(context, ArticleBusinessActivity.class)
                .putExtra("article_id", relatedGoods.get(position).getArticle_id()).start());
    }

    /**
     * 初始化评论列表
     */
    private void setupDiscussList() {
        mDiscussListView.setLayoutManager(new LinearLayoutManager(context));
        mDiscussListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2)));
        discussAdapter = new DiscussAdapter(context, commentList);
        mDiscussListView.setAdapter(discussAdapter);
        // The view's praise control is disabled before the request and re-enabled in
        // setCommentPraise's onError or onComplete, so repeated taps cannot stack requests for one
        // comment. The lambda's isPraised is the comment's requested state, not the article field.
        discussAdapter.setOnPraiseListener((view, currentCount, isPraised, commentId) -> {
            view.setPraiseable(false);
            setCommentPraise(view, commentId, isPraised ? 1 : 0, currentCount);
        });
    }

    /**
     * 设置名人关注状态
     */
    private void setFollowState(final int status) {
        // Sends authorId with status 1 to follow or 0 to unfollow.
        Observable<CommonResult> observable = apiService.followUser(JwtUtils.generateToken(), userToken, authorId, status);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    // Flipping works because the request is only sent when status is the opposite
                    // of isFollowed, so the flip gives the state just confirmed.
                    isFollowed = !isFollowed;
                } else {
                    // Restoring the box re-enters follow(), which sees isChecked equal to
                    // isFollowed and stops there.
                    mFollowBtn.setChecked(isFollowed);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
                // The label is recomputed on every reply so it always matches isFollowed.
                mFollowBtn.setText(isFollowed ? "已关注" : "关注");
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
                mFollowBtn.setChecked(isFollowed);
                mFollowBtn.setText(isFollowed ? "已关注" : "关注");
            }

            @Override
            public void onComplete() {
                // nothing to do
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 设置文章收藏状态
     */
    private void setCollectState(final int status) {
        // Passes the constant 2 with articleId. Status 1 collects the article and 0 removes the
        // collection.
        Observable<CommonResult> observable = apiService.setCollectStatus(JwtUtils.generateToken(), userToken,
                2, articleId, status);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    // Example: a collectCount of 5 becomes 6 when status is 1, and 4 when status
                    // is 0.
                    if (status == 1) {
                        collectCount++;
                    } else {
                        collectCount--;
                    }
                    mCollectionBtn.setText(String.format(Locale.getDefault(),
                            "%d", collectCount));
                    isCollected = !isCollected;
                } else {
                    // Puts the box back to the confirmed state. collectionClick then sees no
                    // mismatch and sends nothing.
                    mCollectionBtn.setChecked(isCollected);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
                mCollectionBtn.setChecked(isCollected);
            }

            @Override
            public void onComplete() {
                // nothing to do
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 设置文章喜欢状态
     */
    private void setPraiseState(final int status) {
        // Uses the same like endpoint as setCommentPraise, but passes the constant 1 with
        // articleId instead of 2 with a comment id.
        Observable<CommonResult> observable = apiService.likeTarget(JwtUtils.generateToken(), userToken, 1, articleId, status);
        Observer<CommonResult> observer = new Observer<CommonResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (status == 1) {
                        praiseCount++;
                    } else {
                        praiseCount--;
                    }
                    mPraiseBtn.setText(String.format(Locale.getDefault(),
                            "%d", praiseCount));
                    // Assigned from status. If the box was toggled again while this request was
                    // pending, the newer state is sent now.
                    isPraised = status == 1;
                    // Example: with isPraised false, a tick sends 1. If the user unticks while
                    // that request is pending, nothing is sent because the box equals isPraised.
                    // The reply then sets isPraised to true while the box is false, so
                    // setPraiseState(0) follows.
                    if (mPraiseBtn.isChecked() != isPraised) {
                        setPraiseState(mPraiseBtn.isChecked() ? 1 : 0);
                    }
                } else {
                    mPraiseBtn.setChecked(isPraised);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
                // Restores the box to the confirmed state. praiseClick sees equal values and sends
                // nothing.
                mPraiseBtn.setChecked(isPraised);
            }

            @Override
            public void onComplete() {
                // nothing to do
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 设置评论喜欢状态
     */
    private void setCommentPraise(final DiscusItemView view, int commentId, int status, final int currentCount) {
        Observable<CommonResult> observable = apiService.likeTarget(JwtUtils.generateToken(), userToken, 2, commentId, status);
        Observer<CommonResult> observer = new Observer<CommonResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // The displayed count is the currentCount captured at tap time, plus or minus one;
                // for example, 7 becomes 8 when liking. Any other code leaves the count unchanged.
                if (commonResult.getCode() == 1) {
                    if (status == 1) {
                        view.setPraiseCount(currentCount + 1);
                    } else {
                        view.setPraiseCount(currentCount - 1);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
                view.setPraiseable(true);
            }

            @Override
            public void onComplete() {
                // Runs after onNext whatever the code, so a rejected like can be tried again.
                view.setPraiseable(true);
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 提交评论
     */
    private void submitComment(EditText editText) {
        // The input is trimmed first. Blank or whitespace-only input shows a toast and sends no
        // request.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(context, "评论内容不能为空");
            return;
        }
        Observable<CommonResult> observable = apiService.publishComment(JwtUtils.generateToken(), userToken, articleId, text);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "评论成功");
                    // Cancels the dialog held in the field, which is the one most recently built
                    // by discussClick.
                    discussInputDialog.cancel();
                    editText.setText(null);
                    // Only the counter and its three labels change here. The new comment appears
                    // in the list after the next loadArticleDetail reloads it.
                    commentCount++;
                    mDiscussBarTv.setText(String.format(Locale.getDefault(),
                            "全部评论(%d条)", commentCount));
                    mLoadMoreDiscussBtn.setText(String.format(Locale.getDefault(),
                            "查看全部%d条评论", commentCount));
                    mDiscussBtn.setText(String.format(Locale.getDefault(),
                            "%d", commentCount));
                } else {
                    ToastUtils.showToast(context, "评论失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
            }

            @Override
            public void onComplete() {
                // nothing to do
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 播放上报
     */
    private void reportPlay() {
        // The response body is ignored. Only failures surface, as a log entry and an error toast.
        Observable<CommonResult> observable = apiService.playArticle(JwtUtils.generateToken(), userToken, articleId);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // nothing to do
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
            }

            @Override
            public void onComplete() {
                // nothing to do
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 分享成功
     */
    private void reportShare() {
        // Reports the share using the constant 1 with articleId. It is called only from
        // shareListener.onResult.
        Observable<CommonResult> observable = apiService.shareTarget(JwtUtils.generateToken(), userToken, 1, articleId);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // The reply is null-checked, and the share count rises by one only on code 1.
                if (commonResult != null && commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "分享成功");
                    shareCount++;
                    mShareBtn.setText(String.format(Locale.getDefault(),
                            "%d", shareCount));
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.logException(t);
                ToastUtils.showErrorToast(context, t);
            }

            @Override
            public void onComplete() {
                // nothing to do
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 用于友盟分享开放平台,分享成功和失败的监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // nothing to do
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A success on any platform triggers reportShare, which raises the visible share count
            // only when the server accepts.
            reportShare();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Share errors are only logged, with no toast and no report sent.
            LogUtils.logException(t);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // nothing to do
        }
    };
}
