/*
 * Shows one recommendation article, picked by the "article_id" intent extra, and lets the user
 * praise, collect, follow the author, comment and share. The article appears as an image banner or
 * a looping video, with author, text, counters, a first page of comments and a grid of related
 * goods. onCreate wires the lists, banner and player once, and every onResume reloads the detail
 * through loadArticleDetail, which overwrites the counters and the
 * isPraised/isCollected/isFollowed flags before it sets the check boxes. The check-box handlers
 * send a request only when the new checked state differs from its flag, and each request observer
 * either updates the flag or resets the box. Every request subscribes on the IO scheduler,
 * delivers on the main thread and adds its Disposable to the inherited disposables.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.ArticleGoodsAdapter;
import club.gallator.zhubao.adapter.ClickableBannerHolder;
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
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.DiscusItemView;
import club.gallator.zhubao.view.EmptyControlVideo;
import club.gallator.zhubao.view.TitleBarNormal;

import com.ms.banner.Banner;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.banner_recommend_info)
    Banner mBanner;
    @BindView(R.id.ecv_video_view)
    EmptyControlVideo mVideoPlayer;
    @BindView(R.id.iv_community_user_img)
    ImageView mUserAvatarView;
    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;
    @BindView(R.id.cb_community_follow_btn)
    CheckBox mFollowBtn;
    @BindView(R.id.tv_community_title)
    TextView mTitleTv;
    @BindView(R.id.tv_community_content)
    TextView mContentTv;
    @BindView(R.id.tv_community_time)
    TextView mTimeTv;
    @BindView(R.id.tv_share)
    TextView mShareBtn;
    @BindView(R.id.cb_praise)
    CheckBox mPraiseBtn;
    @BindView(R.id.tv_discuss)
    TextView mDiscussBtn;
    @BindView(R.id.cb_collection)
    CheckBox mCollectionBtn;
    @BindView(R.id.rv_goods_related)
    RecyclerView mRelatedListView;
    @BindView(R.id.iv_community_goods_img)
    ImageView mGoodsImgView;
    @BindView(R.id.tv_community_goods_title)
    TextView mGoodsTitleTv;
    @BindView(R.id.tv_community_goods_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_community_goods_agent_price)
    TextView mGoodsAgentPriceTv;
    @BindView(R.id.tv_community_goods_trademark)
    TextView mGoodsTrademarkTv;
    @BindView(R.id.tv_discuss_bar)
    TextView mDiscussBarTv;
    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;
    @BindView(R.id.ll_discuss_no_data)
    LinearLayout mNoDiscussLayout;
    @BindView(R.id.ll_discuss_layout)
    LinearLayout mDiscussLayout;
    @BindView(R.id.tv_load_more_discuss)
    TextView mLoadMoreDiscussBtn;

    /**
     * Same list instance is handed to relatedAdapter and is only refilled in place with
     * clear/addAll, so the adapter and the item click listener, which indexes it by position,
     * always see the current goods.
     */
    private List<RecommendInfoBean.DataBean.RelateGoodsBean> relatedGoods;
    private ArticleGoodsAdapter relatedAdapter;
    /**
     * Read once in onCreate; when the extra is missing it stays -1 and is still sent in every
     * article request.
     */
    private int articleId;      // 种草文章ID
    /**
     * -1 means the author is not known yet; it changes only when a detail load succeeds, and
     * toCelebrityInfo ignores taps until then.
     */
    private int celebrityUserId = -1;   // 达人用户ID
    /**
     * Read once in onCreate and sent as the second argument of every request, so it stays fixed
     * for this activity instance.
     */
    private String token;
    private ApiService apiService;
    private DiscussInputDialog discussInputDialog;
    private DiscussAdapter discussAdapter;

    /**
     * Shared with discussAdapter; loadArticleDetail is the only place that replaces its contents.
     */
    private List<CommentItemBean> comments;     // 评论数据

    /**
     * Seeded from the server on each detail load and then moved by one on each successful praise
     * request, for example 12 becomes 13 after a successful flag 1.
     */
    private int thumbCount;     // 点赞数量
    private int collectCount;   // 收藏数量
    /**
     * These three flags hold the last state the server confirmed, while the check boxes hold what
     * the user sees; the check handlers send a request only when the two differ.
     */
    private boolean isPraised;  // 该文章是否被点赞
    private boolean isFollowed; // 是否关注了达人
    private boolean isCollected; // 是否已被收藏
    /**
     * Null until a video is first set up; compared with the first file of each load so a reload on
     * resume does not restart a video that is already playing.
     */
    private String videoUrl;     // 当前已加载的视频地址

    /**
     * Reference to this activity for the ShareAction calls in the share listener and for the
     * method reference given to the comment dialog.
     */
    private RecommendActivity selfActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selfActivity = this;

        // Both lists must exist before the init methods below, because the adapters are built
        // around these same instances.
        comments = new ArrayList<>();
        relatedGoods = new ArrayList<>();

        // -1 is the default when the caller passed no article id.
        articleId = getIntent().getIntExtra("article_id", -1);
        token = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();

        // 相关商品列表视图
        initRelatedGoods();
        // 轮播图
        initBanner();
        // 视频播放器
        initVideoPlayer();
        // 评论列表视图
        initDiscussList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, not only once, so counters, flags and comments
        // are refreshed after returning from screens such as DiscussActivity or
        // CommunityUserActivity.
        mVideoPlayer.onVideoResume();

        /**
         * 加载种草文章信息
         */
        loadArticleDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy so its resources are freed while the
        // activity is still intact.
        mVideoPlayer.release();
        super.onDestroy();
    }

    /**
     * 文章点赞
     *
     * @param checked
     */
    @OnCheckedChanged(R.id.cb_praise)
    public void praiseClick(CompoundButton buttonView, boolean checked) {
        // Fires for user taps and for setChecked calls made in code; comparing with isPraised
        // filters out the programmatic resets. For example, with isPraised false a tap to checked
        // sends flag 1, while a later setChecked(false) on failure sends nothing.
        if (isPraised != checked) {
            requestPraise(checked ? 1 : 0);
        }
    }

    /**
     * 评论
     */
    @OnClick(R.id.tv_discuss)
    public void discussClick() {
        // A dialog is fetched on every tap and given the submitComment listener before it is
        // shown.
        discussInputDialog = createDiscussDialog();
        discussInputDialog.show();
    }

    @OnClick(R.id.tv_share)
    public void shareClick() {
        List<ShareBtn> btnLists = new ArrayList<>();
        // 分享至微信就是分享给微信朋友
        ShareBtn shareBtn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn shareBtn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn shareBtn3 = new ShareBtn(R.mipmap.ic_sina2, "分享珠宝贝");

        btnLists.add(shareBtn1);
        btnLists.add(shareBtn2);
        btnLists.add(shareBtn3);

        // The span count equals the number of buttons, three here.
        int spanCount = btnLists.size();
        BottomDialog bottomDialog = BottomDialog.getInstance(context).initShareBtns(spanCount).setShareBtns(btnLists);
        bottomDialog.show();
        // position follows the order the buttons were added, 0 to 2; each branch starts a share
        // with the same fixed text and shareListener, which records the share on success.
        bottomDialog.setShareBtnListener((view, position) -> {
            Toast.makeText(context, position + "", Toast.LENGTH_SHORT).show();

            if (position == 0) {
                new ShareAction(selfActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText("示例商城")
                        .setCallback(shareListener).share();
            }

            if (position == 1) {
                //分享到朋友圈
                new ShareAction(selfActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText("示例商城")
                        .setCallback(shareListener).share();
            }

            if (position == 2) {
                new ShareAction(selfActivity).setPlatform(SHARE_MEDIA.QQ)
                        .withText("示例商城")
                        .setCallback(shareListener).share();
            }
        });
    }

    /**
     * 关注
     *
     * @param checked
     */
    @OnCheckedChanged(R.id.cb_community_follow_btn)
    public void follow(CompoundButton buttonView, boolean checked) {
        // Same compare-then-request rule as praiseClick, using isFollowed so that resets made by
        // requestFollow or loadArticleDetail send nothing.
        if (isFollowed != checked) {
            requestFollow(checked ? 1 : 0);
        }
    }

    /**
     * 收藏
     *
     * @param checked
     */
    @OnCheckedChanged(R.id.cb_collection)
    public void collectionClick(CompoundButton buttonView, boolean checked) {
        // Same compare-then-request rule, using isCollected.
        if (isCollected != checked) {
            requestCollect(checked ? 1 : 0);
        }
    }

    /**
     * 查看达人个人信息
     */
    @OnClick({R.id.iv_community_user_img, R.id.tv_community_user_name})
    public void toCelebrityInfo() {
        // Ignored until a detail load has supplied the author id.
        if (celebrityUserId != -1) {
            Intent intent = new Intent(context, CommunityUserActivity.class);
            intent.putExtra("user_id", celebrityUserId);
            startActivity(intent);
        }
    }

    /**
     * 加载更多评论
     */
    @OnClick(R.id.tv_load_more_discuss)
    public void loadMoreDiscuss() {
        // Opens the full comment screen for the same article id; this screen itself shows only the
        // comments returned with the detail.
        Intent intent = new Intent(context, DiscussActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
    }

    private void requestCollect(final int flag) {
        // Sends a freshly generated JWT, the user token, the type value 2, the article id and
        // flag, where 1 sets the collection and 0 clears it.
        Observable<CommonResult> observable = apiService.setCollectStatus(JwtUtils.generateToken(),
                token, 2, articleId, flag);

        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // On success the counter moves by one, for example 5 with flag 1 becomes 6 and the
                // button reads "收藏·6".
                if (commonResult.getCode() == 1) {
                    if (flag == 1) {
                        collectCount++;
                    } else {
                        collectCount--;
                    }
                    mCollectionBtn.setText(String.format(Locale.getDefault(),
                            "收藏·%d", collectCount));

                    // The flag is flipped, not set from flag, so it follows the state the box
                    // changed to.
                    isCollected = !isCollected;
                } else {
                    // Resetting the box re-enters collectionClick, which now finds box and flag
                    // equal and sends no second request.
                    mCollectionBtn.setChecked(isCollected);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                mCollectionBtn.setChecked(isCollected);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void requestPraise(final int flag) {
        // Type value 1 is used with the article id here, while requestDiscussPraise uses 2 with a
        // comment id.
        Observable<CommonResult> observable = apiService.likeTarget(JwtUtils.generateToken(),
                token, 1, articleId, flag);

        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (flag == 1) {
                        thumbCount++;
                    } else {
                        thumbCount--;
                    }
                    mPraiseBtn.setText(String.format(Locale.getDefault(), "赞·%d", thumbCount));
                    // isPraised changes only on code 1, and setChecked(isPraised) on failure
                    // re-enters praiseClick without sending again. If the box was toggled again
                    // while this request was pending, the newer state is sent now.
                    isPraised = flag == 1;
                    if (mPraiseBtn.isChecked() != isPraised) {
                        requestPraise(mPraiseBtn.isChecked() ? 1 : 0);
                    }
                } else {
                    mPraiseBtn.setChecked(isPraised);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                mPraiseBtn.setChecked(isPraised);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void requestFollow(final int flag) {
        // Uses celebrityUserId, which is only the real author id after a detail load has
        // succeeded.
        Observable<CommonResult> observable = apiService.followUser(JwtUtils.generateToken(),
                token, celebrityUserId, flag);

        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    // Flipped on success; the button text below is refreshed in both branches so
                    // it matches the flag.
                    isFollowed = !isFollowed;
                } else {
                    mFollowBtn.setChecked(isFollowed);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }

                mFollowBtn.setText(isFollowed ? "已关注" : "关注");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);

                // On a network error the box and its text both return to the last confirmed state;
                // the reset again re-enters follow without sending.
                mFollowBtn.setChecked(isFollowed);
                mFollowBtn.setText(isFollowed ? "已关注" : "关注");
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 请求服务器提交该文章的评论
     *
     * @param discuss
     */
    private void submitComment(EditText discuss) {
        // Content is trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        String content = discuss.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "评论内容不能为空");
            return;
        }

        Observable<CommonResult> observable = apiService.publishComment(JwtUtils.generateToken(),
                token, articleId, content);

        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "评论成功");
                    // The dialog closes only on success; on a failure code it stays open with the
                    // text for another try. The comment list here is refilled only by
                    // loadArticleDetail.
                    discussInputDialog.cancel();
                } else {
                    ToastUtils.showToast(context, "评论失败");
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

    /**
     * 请求服务器，给某条评论点赞
     */
    private void requestDiscussPraise(final DiscusItemView view, int commentId, final int flag, final int count) {
        // Type value 2 with a comment id marks this as a comment praise.
        Observable<CommonResult> observable = apiService.likeTarget(JwtUtils.generateToken(),
                token, 2, commentId, flag);

        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // count is the value the adapter passed when the tap began, so a success with flag
                // 1 on 3 shows 4 and flag 0 on 3 shows 2; any other code leaves the count
                // unchanged.
                if (commonResult.getCode() == 1) {
                    if (flag == 1) {
                        view.setPraiseCount(count + 1);
                    } else {
                        view.setPraiseCount(count - 1);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Re-enabling happens in onComplete and in onError, whichever ends the request.
                view.setPraiseable(true);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                // The view was disabled by the praise listener in initDiscussList before the
                // request started.
                view.setPraiseable(true);
            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void recordPlay() {
        // Called from the player's onPrepared callback; the response is ignored and only errors
        // are reported.
        Observable<CommonResult> observable = apiService.playArticle(JwtUtils.generateToken(),
                token, articleId);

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
                ToastUtils.showRequestFailedToast(context);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadArticleDetail() {
        // Replaces every displayed value from the server each time, which is why it can run on
        // each onResume.
        Observable<RecommendInfoBean> observable = apiService.getArticleDetailV2(JwtUtils.generateToken(),
                token, articleId);

        Observer<RecommendInfoBean> observer = new Observer<RecommendInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RecommendInfoBean recommendInfoBean) {
                // Any code other than 1 leaves the screen as it was, with no message.
                if (recommendInfoBean.getCode() == 1) {
                    RecommendInfoBean.DataBean dataBean = recommendInfoBean.getData();
                    int videoType = dataBean.getType();
                    // Type 1 means the files are images for the banner; any other type treats the
                    // first file as a video.
                    if (videoType == 1) {
                        // The player is paused as well as hidden so a video from an earlier load
                        // does not keep playing behind the banner.
                        mVideoPlayer.onVideoPause();
                        mBanner.setVisibility(View.VISIBLE);
                        mVideoPlayer.setVisibility(View.GONE);

                        List<String> imgFiles = dataBean.getFile();
                        mBanner.update(imgFiles);
                    } else {
                        mBanner.setVisibility(View.GONE);
                        mVideoPlayer.setVisibility(View.VISIBLE);

                        List<String> videoFiles = dataBean.getFile();
                        // Setting up the player again only when the URL changed keeps a resume
                        // reload from restarting the same video.
                        if (!videoFiles.get(0).equals(videoUrl)) {
                            videoUrl = videoFiles.get(0);
                            mVideoPlayer.setUp(videoFiles.get(0), true, null);
                            mVideoPlayer.startPlayLogic();
                        }
                    }

                    // 用户头像和用户名
                    ImageLoader.loadObjectWithOptions(context, dataBean.getHeadPortrait(),
                            ImageLoader.avatarOptions(), mUserAvatarView);
                    mUsernameTv.setText(dataBean.getName());
                    // Once set, taps on the avatar or name open the author page and follow
                    // requests target this author.
                    celebrityUserId = dataBean.getUser_id();

                    mTitleBar.setTitle(dataBean.getTitle());
                    mTitleTv.setText(dataBean.getTitle());
                    mContentTv.setText(dataBean.getContent());
                    mTimeTv.setText(String.format(Locale.getDefault(), "发表于%s", dataBean.getCreated_at()));

                    // With 0 comments the empty layout shows and the load-more button hides;
                    // otherwise the reverse.
                    int totalComment = dataBean.getTotal_comment();
                    // Both cases are handled so a later reload with comments restores the views.
                    if (totalComment == 0) {
                        mLoadMoreDiscussBtn.setVisibility(View.GONE);
                        mNoDiscussLayout.setVisibility(View.VISIBLE);
                    } else {
                        mLoadMoreDiscussBtn.setVisibility(View.VISIBLE);
                        mNoDiscussLayout.setVisibility(View.GONE);
                    }
                    mDiscussBarTv.setText(String.format(Locale.getDefault(), "全部评论(%d条)", totalComment));
                    mLoadMoreDiscussBtn.setText(String.format(Locale.getDefault(), "查看全部%d条评论", totalComment));

                    // 添加评论
                    List<CommentItemBean> comments = dataBean.getComments();
                    // Refilled in place rather than replaced, because discussAdapter holds this
                    // list instance.
                    RecommendActivity.this.comments.clear();
                    RecommendActivity.this.comments.addAll(comments);
                    discussAdapter.notifyDataSetChanged();


                    // The counters are seeded here so later successful requests can adjust them by
                    // one.
                    thumbCount = dataBean.getThumb();
                    mPraiseBtn.setText(String.format(Locale.getDefault(), "赞·%d", thumbCount));
                    mDiscussBtn.setText(String.format(Locale.getDefault(), "评论·%d", dataBean.getTotal_comment()));
                    mShareBtn.setText(String.format(Locale.getDefault(), "分享·%d", dataBean.getShare()));
                    collectCount = dataBean.getCollect();
                    mCollectionBtn.setText(String.format(Locale.getDefault(), "收藏·%d", dataBean.getCollect()));

                    // Each flag is assigned before its setChecked call, so the check handlers
                    // triggered by setChecked find box and flag equal and send no request.
                    isPraised = dataBean.getIs_thumb() == 1;
                    mPraiseBtn.setChecked(isPraised);
                    isCollected = dataBean.getIs_collect() == 1;
                    mCollectionBtn.setChecked(isCollected);
                    isFollowed = dataBean.getIs_follow() == 1;
                    mFollowBtn.setChecked(isFollowed);
                    mFollowBtn.setText(isFollowed ? "已关注" : "关注");

                    // 加载关联商品列表
                    List<RecommendInfoBean.DataBean.RelateGoodsBean> relateGoods = dataBean.getRelate_goods();
                    // Refilled in place for the same reason as the comments, since relatedAdapter
                    // and its click listener use this list.
                    RecommendActivity.this.relatedGoods.clear();
                    RecommendActivity.this.relatedGoods.addAll(relateGoods);
                    relatedAdapter.notifyDataSetChanged();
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

    /**
     * 初始化轮播视图
     */
    private void initBanner() {
        // Starts empty; loadArticleDetail supplies the images through mBanner.update.
        ArrayList<String> imgRes = new ArrayList<>();

        // Auto play waits 3000 ms between pages.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(7);
        mBanner.setBannerStyle(2);
        mBanner.setAutoPlay(true).setPages(imgRes, new ClickableBannerHolder()).start();
    }

    /**
     * 初始化发表的评论列表视图
     */
    private void initDiscussList() {
        mDiscussListView.setLayoutManager(new LinearLayoutManager(context));
        mDiscussListView.addItemDecoration(new DefaultItemDecoration(
                getResources().getColor(R.color.color_F2F2F2)));

        discussAdapter = new DiscussAdapter(context, comments);
        mDiscussListView.setAdapter(discussAdapter);

        // The listener gets the item view, its current count, whether the tap is a praise or an
        // undo, and the comment id; the view is disabled until the request ends so a second tap
        // cannot start a parallel request.
        discussAdapter.setOnPraiseListener((view, praiseCount, willPraise, commentId) -> {
            view.setPraiseable(false);  // 点赞事件不可连续点击
            requestDiscussPraise(view, commentId, willPraise ? 1 : 0, praiseCount);
        });
    }

    /**
     * 初始化相关商品列表视图
     */
    private void initRelatedGoods() {
        // Two-column grid with 15 dp converted to pixels for the white border spacing in both
        // directions.
        mRelatedListView.setLayoutManager(new GridLayoutManager(context, 2));
        int divider = DensityUtils.dp2px(context, 15);
        mRelatedListView.addItemDecoration(new BorderItemDecoration(Color.WHITE, divider, divider));

        relatedAdapter = new ArticleGoodsAdapter(context, relatedGoods);
        mRelatedListView.setAdapter(relatedAdapter);

        relatedAdapter.setListener((view, position) -> {
            // position indexes relatedGoods, which holds the same items as the adapter.
            ActivityJumper.with(context, GoodsInfoActivity.class).putExtra("goods_id",
                    relatedGoods.get(position).getGoods_id()).start();
        });
    }

    /**
     * 视频播放器配置
     */
    private void initVideoPlayer() {
        // The player asks before playing on a non-Wi-Fi network and loops the video.
        mVideoPlayer.setNeedShowWifiTip(true);
        mVideoPlayer.setLooping(true);

        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Each time the player reports the video prepared, a play is recorded on the
                // server.
                super.onPrepared(url, objects);
                // 请求后台记录该视频被播放数
                recordPlay();
            }
        });
    }

    /**
     * 评论输入对话框
     */
    private DiscussInputDialog createDiscussDialog() {
        DiscussInputDialog discussInputDialog = DiscussInputDialog.getInstance(context);
        // The dialog listener receives the input EditText, which submitComment reads and
        // validates.
        discussInputDialog.setListener(selfActivity::submitComment);
        return discussInputDialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so that shares which return through an activity
        // result can reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports a completed share of this article to the server; the response is ignored and only
     * errors are reported.
     */
    private void recordShare() {

        Observable<CommonResult> observable = apiService.shareTarget(JwtUtils.generateToken(),
                token, 1, articleId);

        Observer<CommonResult> observer = new Observer<CommonResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {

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

    /**
     * Only a successful result triggers recordShare; errors are just logged, and start and cancel
     * do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            recordShare();// 任意平台分享成功之后都通知后台记录分享
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.logException(throwable);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
