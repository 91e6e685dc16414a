/*
 * Shows one paged article feed in a pull-to-refresh list and lets the user like, collect, comment
 * on and share each item. Pages of five are fetched, and the data_type argument is sent with each
 * request. initData creates the shared lists and reads the token and the type, initView builds the
 * list and the refresh handlers, and loadData asks for the first page and, for type 2, the pinned
 * articles. The articles list is shared by the adapter and every handler, with pinned items kept
 * at its head, and row positions from clicks index into it. Each request runs on the io scheduler,
 * delivers on the main thread and adds its Disposable to disposables.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.http.ApiService;
import app.http.HttpManager;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleActivity;
import club.gallator.zhubao.activity.ArticleBusinessActivity;
import club.gallator.zhubao.activity.DiscussActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.adapter.ArticleFollowAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.ArticleFollowBean;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.ShareBtn;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomDialog;
import club.gallator.zhubao.dialog.DiscussInputDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import network.callback.OnItemClickListener;
import network.callback.OnItemSelectListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CommunityFollowFragment extends LazyLoadFragment {

    /**
     * 1-based page number sent with the feed request; 1 means a refresh that replaces the list,
     * and larger values mean load-more.
     */
    private int page = 1;
    /**
     * Read from the "data_type" argument; it is -1 when the key is missing and stays 0 when there
     * are no arguments. Type 2 adds pinned articles, and type 3 switches links and detail screens
     * to the business variant.
     */
    private int dataType;
    /**
     * Item count the server reports on page 1; onComplete compares it with the non-pinned items
     * loaded so far to decide whether more pages exist.
     */
    private int total = 0;
    /**
     * Comment dialog opened most recently; sendComment cancels it after a successful post.
     */
    private DiscussInputDialog discussDialog;

    @BindView(R.id.rv_community_list)
    RecyclerView mCommunityListView;
    @BindView(R.id.ll_community_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private String userToken;

    private ArticleFollowAdapter adapter;

    /**
     * List backing the adapter: pinned items first, then the paged items in arrival order.
     */
    private List<ArticleFollowBean.DataBean> articles;
    /**
     * Pinned items that currently sit at the head of articles; the other methods rely on them
     * being there when they remove or count them.
     */
    private List<ArticleFollowBean.DataBean> topArticles;

    private ApiService apiService;

    /**
     * The row position is captured when the dialog is created, so the send button always posts to
     * the row that opened it.
     */
    private DiscussInputDialog createDiscussDialog(final int position) {
        DiscussInputDialog discussDialog = DiscussInputDialog.getInstance(context);
        discussDialog.setListener(new DiscussInputDialog.SendClickListener() {
            @Override
            public void onSendClick(EditText editText) {
                sendComment(editText, position);
            }
        });
        return discussDialog;
    }

    /**
     * Reports a finished share of this article to the server as target type 1. On code 1 it adds
     * one to the local share count and redraws only that row, so share 4 shows as 5.
     */
    private void shareArticle(final int position) {
        final ArticleFollowBean.DataBean article = articles.get(position);
        int articleId = article.getArticle_id();
        Observable<CommonResult> call = apiService.shareTarget(JwtUtils.generateToken(), userToken, 1, articleId);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                // A null reply or any code other than 1 is ignored without a message, and the
                // count is left unchanged.
                if (result == null || result.getCode() != 1) {
                    return;
                }
                ToastUtils.showToast(context, "分享成功");
                int shareCount = article.getShare();
                article.setShare(shareCount + 1);
                adapter.notifyItemChanged(position);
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
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Requests page `page` with page size 5 for dataType. Page 1 rebuilds the list as pinned items
     * plus the new data. A later page appends its items and tells the adapter about only the
     * appended range.
     */
    private void loadArticles() {
        Observable<ArticleFollowBean> call = apiService.getArticleRecommendV2(JwtUtils.generateToken(), userToken, page, 5, dataType);
        Observer<ArticleFollowBean> observer = new Observer<ArticleFollowBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ArticleFollowBean result) {
                // A failed reply on a later page undoes the increment made by the load-more
                // listener. For example, page 3 falling back to 2 makes the next load-more ask for
                // 3 again.
                if (result == null || result.getCode() != 1) {
                    if (page > 1) {
                        page -= 1;
                        // onComplete may then take the page-1 branch, which does not end a
                        // load-more.
                        mRefreshLayout.finishLoadMore();
                    }
                    return;
                }
                // On page 1 the list is emptied and the pinned items are put back first, so paged
                // items always follow them.
                if (page == 1) {
                    articles.clear();
                    total = result.getTotal();
                    articles.addAll(topArticles);
                }
                // The size is taken before appending, so it is the adapter position of the first
                // new item.
                int startIndex = articles.size();
                List<ArticleFollowBean.DataBean> data = result.getData();
                // With no data array, the empty view is left as it was; a page-1 clear is still
                // announced to the adapter.
                if (data == null) {
                    if (page == 1) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                articles.addAll(data);
                // Example: startIndex 10 with five items returned gives size 15 and addedCount 5,
                // so notifyItemRangeInserted(10, 5) is called.
                int addedCount = articles.size() - startIndex;
                // The empty view appears only when there are neither pinned nor paged items.
                if (articles.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    // Page 1 and small lists get a full refresh, because page 1 replaced the
                    // content. Larger lists on later pages only announce the appended range.
                    if (page == 1 || articles.size() <= 10) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(startIndex, addedCount);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJava does not call onComplete after onError, so this handler rolls back the
                // page and stops both the refresh and the load-more indicators and the spinner
                // itself.
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                if (page > 1) {
                    page -= 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // The page-1 and later-page branches use the same test. Example: total 12, two
                // pinned items and 14 articles gives 14 - 2 = 12 >= 12, so load-more is switched
                // to no more data.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (page == 1) {
                    // 首页
                    mRefreshLayout.finishRefresh();
                    if (articles.size() - topArticles.size() >= total) {
                        // 全部加载完毕
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // After a refresh, load-more is enabled again in case an earlier list had
                        // reached its end.
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (articles.size() - topArticles.size() >= total) {
                        // 全部加载完毕
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the pinned articles and swaps them in at the head of articles. Failures are only
     * logged, so the old pinned items stay.
     */
    private void loadTopArticles() {
        Observable<ArticleFollowBean> call = apiService.getTopFollowedArticles(JwtUtils.generateToken(), userToken);
        Observer<ArticleFollowBean> observer = new Observer<ArticleFollowBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ArticleFollowBean articleFollowBean) {
                if (articleFollowBean == null || articleFollowBean.getCode() != 1) {
                    return;
                }

                // If the returned items equal the pinned ones, nothing changes and no refresh is
                // done.
                if (topArticles.equals(articleFollowBean.getData())) {
                    return;
                }
                // removeAll matches by equals, so it also drops any paged item that equals an old
                // pinned item.
                articles.removeAll(topArticles);
                topArticles.clear();
                topArticles.addAll(articleFollowBean.getData());
                // The new pinned items go in at index 0 in the order the server returned them.
                articles.addAll(0, topArticles);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {

            }
        };
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_follow;
    }

    @Override
    protected void initView(View view) {
        setupList();
        setupRefresh();
    }

    @Override
    protected void initData() {
        // The adapter created in setupList holds this same list object, so the list is changed in
        // place and never replaced.
        articles = new ArrayList<>();
        topArticles = new ArrayList<>();
        userToken = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The type is read once here and used by every later request, click and share.
            dataType = arguments.getInt("data_type", -1);
        }
    }

    @Override
    protected void loadData() {
        // The two requests of a load can return in either order. If the pinned reply comes first,
        // page 1 re-adds the new pinned items after clearing. If it comes second, it swaps out the
        // old ones. Both orders end with the pinned items at the head.
        loadArticles();
        if (dataType == 2) {
            loadTopArticles();
        }
    }

    public void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always starts over from page 1, which makes loadArticles clear the list.
            page = 1;
            loadArticles();
            if (dataType == 2) {
                loadTopArticles();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is increased before the request. A failed load-more puts it back in
            // onError.
            page += 1;
            loadArticles();
        });
    }

    /**
     * Builds three share buttons, and their index order decides the platform: 0 is WeChat friends,
     * 1 is Moments and 2 is QQ. Each share is a web link carrying the article id and its title.
     * When a share succeeds, ShareCallback reports it to the server for this row.
     */
    public void showShareDialog(int position) {
        List<ShareBtn> btns = new ArrayList<>();
        final ArticleFollowBean.DataBean article = articles.get(position);
        final String localImage = article.getFile();
        ShareBtn btnWeChat = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn btnPyq = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn btnQQ = new ShareBtn(R.mipmap.ic_qq, "分享QQ");

        btns.add(btnWeChat);
        btns.add(btnPyq);
        btns.add(btnQQ);

        BottomDialog shareDialog = BottomDialog
                .getInstance(context)
                .initShareBtns(btns.size())
                .setShareBtns(btns);
        shareDialog.show();
        shareDialog.setShareBtnListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(View btn, int index) {
                UMImage image;
                // Articles without a file use a bundled default picture as the thumbnail.
                if (localImage == null) {
                    image = new UMImage(context, R.mipmap.bg_default);
                } else {
                    image = new UMImage(context, localImage);
                }

                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

                String target;

                // Type 3 links add a fragment path to the same page; every other type gets only
                // the id.
                if (dataType == 3) {
                    target = "http://store.example?id=" + article.getArticle_id() + "#/combo/combo";
                } else {
                    target = "http://store.example?id=" + article.getArticle_id();
                }

                UMWeb web = new UMWeb(target);
                web.setTitle("示例商城");//标题
                web.setThumb(image);  //缩略图
                web.setDescription(article.getTitle());//描述
                if (index == 0) {
                    new ShareAction(getActivity())
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(new ShareCallback(position))
                            .share();
                }
                if (index == 1) {
                    new ShareAction(getActivity())
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(new ShareCallback(position))
                            .share();
                }
                if (index == 2) {
                    new ShareAction(getActivity())
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web)
                            .setCallback(new ShareCallback(position))
                            .share();
                }
            }
        });
    }

    private void setupList() {
        // Items are separated by a 5dp divider line.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mCommunityListView.setLayoutManager(layoutManager);
        int divideHeight = DensityUtils.dp2px(context, 5);
        mCommunityListView.addItemDecoration(new DefaultItemDecoration(
                getResources().getColor(R.color.color_F7EEE2),
                -1,
                divideHeight
        ));

        adapter = new ArticleFollowAdapter(
                context,
                articles,
                dataType
        );
        mCommunityListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View btn, int position) {
                // The position indexes articles, pinned items included, so the id comes from the
                // tapped row.
                int articleId = articles.get(position).getArticle_id();
                switch (btn.getId()) {
                    case R.id.ll_main_layout:
                    case R.id.rv_article_images:
                        // Tapping the body or the images of a type 3 item opens the business
                        // detail screen; every other type opens the plain article screen.
                        if (dataType == 3) {
                            ActivityJumper.with(context, ArticleBusinessActivity.class)
                                    .putExtra("article_id", articleId)
                                    .start();
                        } else {
                            ActivityJumper.with(context, ArticleActivity.class)
                                    .putExtra("article_id", articleId)
                                    .start();
                        }
                        break;
                    case R.id.stv_praise:
                        toggleThumb(position);
                        break;
                    case R.id.stv_comment:
                        // Each tap makes a new dialog bound to this position and stores it in the
                        // field that sendComment closes.
                        discussDialog = createDiscussDialog(position);
                        discussDialog.show();
                        break;
                    case R.id.tv_comment_more:
                        ActivityJumper.with(context, DiscussActivity.class)
                                .putExtra("article_id", articleId)
                                .start();
                        break;
                    case R.id.stv_share:
                        showShareDialog(position);
                        break;
                    case R.id.stv_collection:
                        toggleCollect(position);
                        break;
                    case R.id.cl_goods_item:
                        // The goods id is read from the article's attached goods item, which the
                        // cl_goods_item row shows.
                        int goodsId = articles.get(position).getGoods().getId();
                        ActivityJumper.with(context, GoodsInfoActivity.class)
                                .putExtra("goods_id", goodsId)
                                .start();
                        break;
                }
            }
        });
    }

    /**
     * Flips the collected state: 1 becomes 0, and any other value becomes 1. It sends the new
     * state for the article as resource type 2. On success it changes the local flag and adjusts
     * the count by one, so a count of 7 becomes 8 when collecting.
     */
    public void toggleCollect(final int position) {
        final ArticleFollowBean.DataBean article = articles.get(position);
        int isCollect = article.getIs_collect();
        final int newStatus;
        if (isCollect == 1) {
            newStatus = 0;
        } else {
            newStatus = 1;
        }
        int resourceId = article.getArticle_id();
        Observable<CommonResult> call = apiService.setCollectStatus(JwtUtils.generateToken(),
                userToken, 2, resourceId, newStatus);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                // A non-1 code shows the server's message and leaves the row unchanged.
                if (result.getCode() != 1) {
                    ToastUtils.showToast(context, result.getMsg());
                    return;
                }
                if (newStatus == 1) {
                    article.setIs_collect(1);
                    int collectCount = article.getCollect();
                    article.setCollect(collectCount + 1);
                    adapter.notifyItemChanged(position);
                } else {
                    article.setIs_collect(0);
                    int collectCount = article.getCollect();
                    article.setCollect(collectCount - 1);
                    adapter.notifyItemChanged(position);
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
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Trims the text and refuses empty input before any request is made. On success it closes the
     * dialog, clears the input and adds one to the row's comment count.
     */
    public void sendComment(EditText target, final int position) {
        String commentText = target.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.showToast(context, "评论内容不能为空");
            return;
        }
        final ArticleFollowBean.DataBean article = articles.get(position);
        int resourceId = article.getArticle_id();
        Observable<CommonResult> call = apiService.publishComment(JwtUtils.generateToken(), userToken, resourceId, commentText);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                if (result.getCode() != 1) {
                    ToastUtils.showToast(context, "评论失败");
                    return;
                }
                ToastUtils.showToast(context, "评论成功");
                // 评论成功后应该进行评论数的递增
                discussDialog.cancel();
                target.setText(null);
                int discussCount = article.getTotal_comment();
                article.setTotal_comment(discussCount + 1);
                adapter.notifyItemChanged(position);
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
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Flips the like state as toggleCollect does, using target type 1. On success it adds the
     * current user to the liker list or removes that user, and adjusts the like count by one.
     */
    public void toggleThumb(final int position) {
        final ArticleFollowBean.DataBean article = articles.get(position);
        int isThumb = article.getIs_thumb();
        final int newStatus;
        if (isThumb == 1) {
            newStatus = 0;
        } else {
            newStatus = 1;
        }
        int resourceId = article.getArticle_id();
        Observable<CommonResult> call = apiService.likeTarget(JwtUtils.generateToken(), userToken, 1, resourceId, newStatus);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                if (result.getCode() != 1) {
                    ToastUtils.showToast(context, result.getMsg());
                    return;
                }
                // This fresh entry is filled in and added when liking. When unliking it is
                // replaced by the matching entry if one is found.
                ArticleFollowBean.DataBean.ThumbUserBean user = new ArticleFollowBean.DataBean.ThumbUserBean();
                if (newStatus == 1) {
                    // The name and id come from the first stored login record, so the liker entry
                    // matches what the unlike branch searches for.
                    user.setName(UserDaoHelper.findFirst().getName());
                    user.setUser_id(UserDaoHelper.findFirst().getUserId());
                    article.getThumb_user().add(user);
                    article.setIs_thumb(1);
                    int praiseCount = article.getThumb();
                    article.setThumb(praiseCount + 1);
                    adapter.notifyItemChanged(position);
                } else {
                    List<ArticleFollowBean.DataBean.ThumbUserBean> users = article.getThumb_user();
                    // The loop keeps the last entry whose user id matches the stored user.
                    for (ArticleFollowBean.DataBean.ThumbUserBean thumbUser : users) {
                        if (thumbUser.getUser_id() == UserDaoHelper.findFirst().getUserId()) {
                            user = thumbUser;
                        }
                    }
                    users.remove(user);
                    article.setIs_thumb(0);
                    int praiseCount = article.getThumb();
                    article.setThumb(praiseCount - 1);
                    adapter.notifyItemChanged(position);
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
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Share result listener that carries the row position; only a successful share reaches the
     * server, through shareArticle. Starts and cancels are ignored, and errors are only logged.
     */
    private class ShareCallback implements UMShareListener {

        private int position;

        public ShareCallback(int position) {
            this.position = position;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            shareArticle(position);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.logException(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    }
}
