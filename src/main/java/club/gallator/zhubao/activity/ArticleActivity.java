package club.gallator.zhubao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.ArticleGoodsAdapter;
import club.gallator.zhubao.adapter.ArticleGoodsInnerAdapter;
import club.gallator.zhubao.adapter.DiscussAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommentItemBean;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.RecommendInfoBean;
import club.gallator.zhubao.bean.ShareBtn;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomDialog;
import club.gallator.zhubao.dialog.DiscussInputDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.ImageLoader;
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
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ArticleActivity extends BaseActivity {
    private static final int SHARE_TO_FRIENDS = 0;
    private static final int SHARE_TO_TIMELINE = 1;
    private static final int SHARE_TO_QQ = 2;
    private ApiService api;
    private List<CommentItemBean> comments;
    private DiscussAdapter discussAdapter;
    private DiscussInputDialog discussDialog;
    private int articleId;
    private String userToken;
    private String coverUrl;
    private String title;

    private boolean collected;
    private boolean praised;
    private boolean followed;
    private int authorId = -1;
    private int commentCount;
    private int shareCount;
    private int collectCount;
    private int praiseCount;

    private ArticleActivity self;

    // 推荐商品列表
    private List<RecommendInfoBean.DataBean.RelateGoodsBean> relateGoods;
    private ArticleGoodsAdapter relatedAdapter;

    // 相关商品列表
    private List<RecommendInfoBean.DataBean.GoodsBean> goods;
    private ArticleGoodsInnerAdapter goodsInnerAdapter;

    private int pendingId = -1;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.tv_share)
    TextView mShareBtn;
    @BindView(R.id.tv_discuss)
    TextView mDiscussBtn;
    @BindView(R.id.cb_praise)
    CheckBox mPraiseBtn;
    @BindView(R.id.cb_collection)
    CheckBox mCollectionBtn;
    @BindView(R.id.iv_community_user_img)
    ImageView mUserAvatarView;
    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;
    @BindView(R.id.cb_community_follow_btn)
    CheckBox mFollowBtn;
    @BindView(R.id.tv_community_title)
    TextView mTitleTv;
    @BindView(R.id.tv_community_time)
    TextView mTimeTv;
    @BindView(R.id.wv_community_content)
    WebView mContentWebView;
    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;
    @BindView(R.id.iv_article_img)
    ImageView mArticleImgView;
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;
    @BindView(R.id.ll_discuss_no_data)
    LinearLayout mNoDiscussLayout;
    @BindView(R.id.tv_load_more_discuss)
    TextView mLoadMoreDiscussBtn;
    @BindView(R.id.tv_discuss_bar)
    TextView mDiscussBarTv;
    @BindView(R.id.ll_goods_related)
    LinearLayout mRelatedGoodsLayout;
    @BindView(R.id.rv_goods_related)
    RecyclerView mRelatedListView;
    @BindView(R.id.rv_goods_inner_list)
    RecyclerView mGoodsInnerListView;
    @BindView(R.id.ll_discuss_layout)
    LinearLayout mDiscussLayout;
    @BindView(R.id.ll_goods_layout)
    LinearLayout mGoodsLayout;

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            reportShare();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.logException(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        comments = new ArrayList<>();
        relateGoods = new ArrayList<>();
        goods = new ArrayList<>();
        articleId = getIntent().getIntExtra("article_id", -1);
        userToken = UserDaoHelper.getToken();
        api = HttpManager.getInstance().getApiService();
        setupRelatedList();
        setupDiscussList();
        setupWebView();
        setupGoodsList();
        recordView();
    }

    @Override
    protected void onDestroy() {
        if (mContentWebView != null) {
            mContentWebView.stopLoading();
            mContentWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadArticle();
    }

    @OnClick(R.id.tv_discuss)
    public void discussClick() {
        discussDialog = createDiscussDialog();
        discussDialog.show();
    }

    /**
     * 分享
     */
    @OnClick(R.id.tv_share)
    public void shareClick() {
        if (UserDaoHelper.findFirst() == null) {
            return;
        }
        int userId = UserDaoHelper.findFirst().getUserId();
        List<ShareBtn> btnList = new ArrayList<>();

        ShareBtn shareBtn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn shareBtn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn shareBtn3 = new ShareBtn(R.mipmap.ic_qq, "分享QQ");

        btnList.add(shareBtn1);
        btnList.add(shareBtn2);
        btnList.add(shareBtn3);

        BottomDialog bottomDialog = BottomDialog
                .getInstance(context)
                .initShareBtns(btnList.size())
                .setShareBtns(btnList);
        bottomDialog.show();

        bottomDialog.setShareBtnListener((view, position) -> {
            UMImage umImage = new UMImage(context, coverUrl);
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            String url = "http://shop.example?id=" + articleId + "&share_user_id=" + userId;
            UMWeb umWeb = new UMWeb(url);
            umWeb.setTitle("示例商城");
            umWeb.setThumb(umImage);
            umWeb.setDescription(title);
            if (position == SHARE_TO_FRIENDS) {
                new ShareAction(self).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(shareListener).share();
            }
            if (position == SHARE_TO_TIMELINE) {
                new ShareAction(self).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(shareListener).share();
            }
            if (position == SHARE_TO_QQ) {
                new ShareAction(self).setPlatform(SHARE_MEDIA.QQ).withMedia(umWeb).setCallback(shareListener).share();
            }
        });
    }
    
    @OnClick({R.id.iv_community_user_img, R.id.tv_community_user_name})
    public void toCelebrityInfo() {
        if (authorId != -1) {
            ActivityJumper
                    .with(context, CommunityUserActivity.class)
                    .putExtra("user_id", authorId)
                    .start();
        }
    }

    @OnClick(R.id.tv_load_more_discuss)
    public void loadMoreDiscuss() {
        Intent intent = new Intent(context, DiscussActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
    }

    @OnCheckedChanged(R.id.cb_collection)
    public void collectionClick(CompoundButton compoundButton, boolean checked) {
        if (collected != checked) {
            if (checked) {
                requestCollect(1);
            } else {
                requestCollect(0);
            }
        }
    }

    @OnCheckedChanged(R.id.cb_community_follow_btn)
    public void follow(CompoundButton compoundButton, boolean checked) {
        if (followed != checked) {
            if (checked) {
                requestFollow(1);
            } else {
                requestFollow(0);
            }
        }
    }

    @OnCheckedChanged(R.id.cb_praise)
    public void praiseClick(CompoundButton compoundButton, boolean checked) {
        if (praised != checked) {
            if (checked) {
                requestPraise(1);
            } else {
                requestPraise(0);
            }
        }
    }

    /**
     * 加载文章内容
     */
    private void loadContent(String content) {
        try {
            Document document = Jsoup.parse(getAssets().open("article.html"), "UTF-8", "");

            Element body = document.body();
            body.html(content);
            removeScriptContent(body);

            String html = document.html();

            mContentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 去除文章内容中的脚本、事件属性及 javascript: 链接
     */
    private static void removeScriptContent(Element root) {
        root.select("script").remove();
        for (Element element : root.getAllElements()) {
            List<String> keys = new ArrayList<>();
            for (Attribute attribute : element.attributes()) {
                String key = attribute.getKey().toLowerCase(Locale.ROOT);
                String value = attribute.getValue().replaceAll("[\\s\\u0000-\\u001F]", "").toLowerCase(Locale.ROOT);
                if (key.startsWith("on") || key.equals("srcdoc")
                        || value.startsWith("javascript:") || value.startsWith("vbscript:")) {
                    keys.add(attribute.getKey());
                }
            }
            for (String key : keys) {
                element.removeAttr(key);
            }
        }
    }

    /**
     * 记录阅读记录
     */
    private void recordView() {
        Observable<CommonResult> observable = api.recordArticleView(JwtUtils.generateToken(), userToken,articleId);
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
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 加载文章信息
     */
    private void loadArticle() {
        Observable<RecommendInfoBean> observable = api.getArticleInfo(JwtUtils.generateToken(), userToken, articleId);
        Observer<RecommendInfoBean> observer = new Observer<RecommendInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RecommendInfoBean recommendInfoBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                int code = recommendInfoBean.getCode();
                if (code == 1) {
                    RecommendInfoBean.DataBean dataBean = recommendInfoBean.getData();
                    if (dataBean != null) {
                        // 类型为图片,展示图片
                        if (dataBean.getType() == 1) {
                            String imgUrl = dataBean.getFile().get(0);
                            ImageLoader.loadWithOptions(context, imgUrl, ImageLoader.backgroundOptions(), mArticleImgView);
                        }
                        ImageLoader.loadWithOptions(context, dataBean.getHeadPortrait(), ImageLoader.avatarOptions(), mUserAvatarView);
                        mUsernameTv.setText(dataBean.getName());
                        authorId = dataBean.getUser_id();
                        // 文章封面,分享时使用
                        List<String> file = dataBean.getFile();
                        coverUrl = file != null && !file.isEmpty() ? file.get(0) : null;
                        // 文章标题
                        title = dataBean.getTitle();
                        mTitleBar.setTitle(title);
                        mTitleTv.setText(title);
                        loadContent(dataBean.getContent());
                        mTimeTv.setText(String.format(Locale.getDefault(), "发表于%s", dataBean.getCreated_at()));

                        List<RecommendInfoBean.DataBean.GoodsBean> tempGoods = dataBean.getGoods();
                        if (tempGoods == null || tempGoods.isEmpty()) {
                            mGoodsLayout.setVisibility(View.GONE);
                        } else {
                            mGoodsLayout.setVisibility(View.VISIBLE);
                            goods.clear();
                            goods.addAll(tempGoods);
                            goodsInnerAdapter.notifyDataSetChanged();
                        }

                        // 评论内容
                        commentCount = dataBean.getTotal_comment();
                        if (commentCount == 0) {
                            mLoadMoreDiscussBtn.setVisibility(View.GONE);
                            mNoDiscussLayout.setVisibility(View.VISIBLE);
                        } else {
                            mLoadMoreDiscussBtn.setVisibility(View.VISIBLE);
                            mNoDiscussLayout.setVisibility(View.GONE);
                        }
                        mDiscussBarTv.setText(String.format(Locale.getDefault(), "全部评论(%d条)", commentCount));
                        mLoadMoreDiscussBtn.setText(String.format(Locale.getDefault(), "查看全部%d条评论", commentCount));
                        List<CommentItemBean> tempList = dataBean.getComments();
                        comments.clear();
                        comments.addAll(tempList);
                        discussAdapter.notifyDataSetChanged();

                        praiseCount = dataBean.getThumb();
                        mPraiseBtn.setText(String.format(Locale.getDefault(), "%d", praiseCount));
                        mDiscussBtn.setText(String.format(Locale.getDefault(), "%d", commentCount));
                        shareCount = dataBean.getShare();
                        mShareBtn.setText(String.format(Locale.getDefault(), "%d", shareCount));

                        collectCount = dataBean.getCollect();
                        mCollectionBtn.setText(String.format(Locale.getDefault(), "%d", dataBean.getCollect()));

                        praised = dataBean.getIs_thumb() == 1;
                        mPraiseBtn.setChecked(praised);

                        collected = dataBean.getIs_collect() == 1;
                        mCollectionBtn.setChecked(collected);

                        followed = dataBean.getIs_follow() == 1;
                        mFollowBtn.setChecked(followed);
                        mFollowBtn.setText(followed ? "已关注" : "关注");

                        List<RecommendInfoBean.DataBean.RelateGoodsBean> tempRelateGoods = dataBean.getRelate_goods();
                        if (tempRelateGoods == null || tempRelateGoods.isEmpty()) {
                            mRelatedGoodsLayout.setVisibility(View.GONE);
                        } else {
                            relateGoods.clear();
                            relateGoods.addAll(tempRelateGoods);
                            relatedAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(context, "该文章不存在或已删除");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void setupWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mContentWebView.setNestedScrollingEnabled(false);
        }
        WebSettings webSettings = mContentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        JsBridge jsBridge = new JsBridge();
        // 按页面内容高度(加 1/20 余量)调整 WebView 高度
        jsBridge.setResizeListener(height -> runOnUiThread(() -> {
            int dp = (int) Math.ceil(height + height / 20);
            int dimens = DensityUtils.dp2px(context, dp);
            mContentWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimens));
        }));
        mContentWebView.addJavascriptInterface(jsBridge, "App");
        mContentWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                return true;
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
                ToastUtils.showToast(context, "文章内容加载失败");
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
                mContentWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(webView, url);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
            }
        });
        mContentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * 评论列表
     */
    private void setupDiscussList() {
        mDiscussListView.setLayoutManager(new LinearLayoutManager(context));
        mDiscussListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2)));
        discussAdapter = new DiscussAdapter(context, comments);
        mDiscussListView.setAdapter(discussAdapter);

        // 点赞
        discussAdapter.setOnPraiseListener((discussItemView, praiseCount, praise, id) -> {
            discussItemView.setPraiseable(false);
            praiseComment(discussItemView, id, praise ? 1 : 0, praiseCount);
        });
    }

    /**
     * 创建评论弹窗
     */
    private DiscussInputDialog createDiscussDialog() {
        DiscussInputDialog discussDialog = DiscussInputDialog.getInstance(context);
        discussDialog.setListener(this::submitComment);
        return discussDialog;
    }

    private void setupGoodsList() {
        mGoodsInnerListView.setLayoutManager(new LinearLayoutManager(context));
        int dimension = DensityUtils.dp2px(context, 5);
        mGoodsInnerListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, -1, dimension));
        goodsInnerAdapter = new ArticleGoodsInnerAdapter(context, goods);
        mGoodsInnerListView.setAdapter(goodsInnerAdapter);
        goodsInnerAdapter.setListener((view, position) -> {
            int goodsId = goods.get(position).getId();
            ActivityJumper
                    .with(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", goodsId)
                    .start();
        });
    }

    /**
     * 搭配推荐列表
     */
    private void setupRelatedList() {
        mRelatedListView.setLayoutManager(new GridLayoutManager(context, 2));
        int dimension = DensityUtils.dp2px(context, 15);
        mRelatedListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT, dimension, dimension));
        relatedAdapter = new ArticleGoodsAdapter(context, relateGoods);
        mRelatedListView.setAdapter(relatedAdapter);
        relatedAdapter.setListener((view, position) -> {
            int goodsId = relateGoods.get(position).getGoods_id();
            ActivityJumper
                    .with(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", goodsId)
                    .start();
        });
    }

    /**
     * 上报分享
     */
    private void reportShare() {
        Observable<CommonResult> observable = api.addShare(JwtUtils.generateToken(), userToken, 1, articleId);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult != null && commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "分享成功");
                    shareCount++;
                    mShareBtn.setText(String.format(Locale.getDefault(), "%d", shareCount));
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 关注: 1, 取消: 0
     */
    private void requestFollow(int type) {
        Observable<CommonResult> observable = api.followUser(JwtUtils.generateToken(), userToken, authorId, type);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    followed = !followed;
                } else {
                    mFollowBtn.setChecked(followed);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
                mFollowBtn.setText(followed ? "已关注" : "关注");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                mFollowBtn.setChecked(followed);
                mFollowBtn.setText(followed ? "已关注" : "关注");
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 文章被收藏时的参数值为 1
     * 取消('type' => 0)
     */
    private void requestCollect(int type) {
        Observable<CommonResult> observable = api.collect(JwtUtils.generateToken(), userToken, 2, articleId, type);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (type == 1) {
                        collectCount += 1;
                    } else {
                        collectCount -= 1;
                    }
                    mCollectionBtn.setText(String.format(Locale.getDefault(), "%d", collectCount));
                    collected = !collected;
                } else {
                    mCollectionBtn.setChecked(collected);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                mCollectionBtn.setChecked(collected);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 点赞/取消
     * 点赞: 1, 取消: 0
     *
     * @param type 0: 取消点赞/1: 点赞
     */
    private void requestPraise(int type) {
        Observable<CommonResult> observable = api.praise(JwtUtils.generateToken(), userToken, 1, articleId, type);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (type == 1) {
                        praiseCount += 1;
                    } else {
                        praiseCount -= 1;
                    }
                    mPraiseBtn.setText(String.format(Locale.getDefault(), "%d", praiseCount));
                    praised = type == 1;
                    if (mPraiseBtn.isChecked() != praised) {
                        requestPraise(mPraiseBtn.isChecked() ? 1 : 0);
                    }
                } else {
                    mPraiseBtn.setChecked(praised);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                mPraiseBtn.setChecked(praised);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // 评论点赞
    private void praiseComment(final DiscusItemView discusItemView, int id, final int status, final int count) {
        Observable<CommonResult> observable = api.praise(JwtUtils.generateToken(), userToken, 2, id, status);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (status == 1) {
                        discusItemView.setPraiseCount(count + 1);
                    } else {
                        discusItemView.setPraiseCount(count - 1);
                    }
                }
            }

            @Override
            public void onComplete() {
                discusItemView.setPraiseable(true);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                discusItemView.setPraiseable(true);
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void submitComment(EditText et) {
        String commentContent = et.getText().toString().trim();
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtils.showToast(context, "评论内容不能为空");
            return;
        }
        Observable<CommonResult> observable = api.addComment(JwtUtils.generateToken(), userToken, articleId, commentContent);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "评论成功");
                    discussDialog.cancel();
                    et.setText(null);
                    commentCount += 1;
                    mDiscussBarTv.setText(String.format(Locale.getDefault(), "全部评论(%d条)", commentCount));
                    mLoadMoreDiscussBtn.setText(String.format(Locale.getDefault(), "查看全部%d条评论", commentCount));
                    mDiscussBtn.setText(String.format(Locale.getDefault(), "%d", commentCount));
                } else {
                    ToastUtils.showToast(context, "评论失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
