/*
 * Shows another user's profile page: name, avatar, follow, fan and praise counts, a follow
 * checkbox, and a two-column paged list of that user's articles. onCreate builds the list and
 * refresh handlers, reads the profiled user id from the intent and calls loadUserData, which fills
 * both the profile and the list from one paginated request. The follow checkbox drives
 * requestFollow. The shared following flag stops the checkbox from sending a new request when the
 * code sets its state itself. pageIndex, articles and totalCount are shared between the refresh
 * callbacks and the request observer, which uses them to decide whether to reset, append or stop
 * paging.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.CommunityRecommendAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.ArticlesBean;
import club.gallator.zhubao.bean.CelebrityInfo;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.ConfirmDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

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

/**
 * 用户主页面
 **/
public class CommunityUserActivity extends BaseActivity {

    @BindView(R.id.rv_community_list)
    RecyclerView mArticleListView;
    @BindView(R.id.riv_community_user_avatar)
    RoundedImageView mUserAvatarView;
    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;
    @BindView(R.id.tv_community_follow_tip)
    TextView mFollowTip;
    @BindView(R.id.cb_community_follow_btn)
    CheckBox mFollowBtn;
    @BindView(R.id.srl_article_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_follow_count)
    TextView mFollowCountTv;
    @BindView(R.id.tv_fans_count)
    TextView mFansCountTv;
    @BindView(R.id.tv_praise_count)
    TextView mPraiseCountTv;

    private CommunityRecommendAdapter adapter;

    /**
     * Backing list handed to the adapter in initRecyclerView; it is cleared only when page 1
     * arrives and is appended to for later pages.
     */
    private ArrayList<ArticlesBean> articles;

    /**
     * Server-reported total article count, read only from the page-1 response and compared with
     * articles.size() to decide whether more pages remain.
     */
    private int totalCount;

    private ApiService api;

    private String token;

    /**
     * Last follow state confirmed by the server or by the profile load; followClicked compares the
     * checkbox against it so that setChecked calls made by the code do not start a new request.
     */
    private boolean following;

    /**
     * Id of the profiled user from the user_id extra; stays -1 when the intent carries none, and
     * is passed to both requests and to FollowActivity.
     */
    private int userId = -1;

    /**
     * 1-based page number sent with each profile request at ten items per page; pull-to-refresh
     * resets it and load-more increments it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_community_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must exist before initRecyclerView, which passes this list to the adapter and reads it
        // in the item click handler.
        articles = new ArrayList<>();

        initRecyclerView();

        initRefresh();

        api = HttpManager.getInstance().getApiService();

        // Session token of the signed-in user, sent with every request next to a freshly generated
        // JWT.
        token = UserDaoHelper.getToken();
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getIntExtra("user_id", -1);
        }
        // The first load runs with pageIndex 1, so the observer clears the list and sets
        // totalCount from this response.
        loadUserData();
    }

    @OnCheckedChanged(R.id.cb_community_follow_btn)
    public void followClicked(CompoundButton buttonView, boolean isChecked) {
        // Reacts only when the checkbox differs from the confirmed state. For example, after
        // requestFollow succeeds and calls setChecked(following), isChecked equals following, so
        // this returns without sending another request.
        if (following != isChecked) {
            if (isChecked) {
                // Checking sends action 1 at once; unchecking waits for the dialog below before
                // sending action 0.
                requestFollow(1);
            } else {
                //取消关注时，让用户确认一下
                final ConfirmDialog dialog = ConfirmDialog.getInstance(context);
                dialog.setImageRes(R.mipmap.user_avatar_default);
                dialog.setSubMessage(UserDaoHelper.findFirst().getName());
                dialog.setMessage("真的忍心放弃关注我吗");
                dialog.setImageBorder(getResources().getColor(R.color.color_F1D681), DensityUtils.dpToPx(context, 3));
                dialog.setCancelButton("取消关注", v -> {
                    requestFollow(0);
                    dialog.dismiss();
                });
                dialog.setCommitButton("继续关注", v -> {
                    // Re-checking the box re-enters followClicked with isChecked true, which
                    // equals following, so no request is sent and the box simply returns to the
                    // followed state.
                    buttonView.setChecked(true);
                    dialog.dismiss();
                    mFollowBtn.setClickable(true);
                });

                dialog.show();
            }
        }
    }

    @OnClick(R.id.ll_community_fans)
    public void toFansPage() {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("page_title", "他的粉丝");
        // data_type 2 goes with the fans title and 1 with the following title in toFollowPage;
        // both pass the same userId.
        intent.putExtra("data_type", 2);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    @OnClick(R.id.ll_community_follow)
    public void toFollowPage() {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("page_title", "他的关注");
        intent.putExtra("data_type", 1);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    private void requestFollow(int action) {
        // Disables the checkbox until onNext or onError re-enables it, so a second tap cannot send
        // an overlapping request.
        mFollowBtn.setClickable(false);
        Observable<CommonResult> request = api.followUser(JwtUtils.generateToken(), token, userId, action);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered in the activity's disposables collection so the request can be
                // cancelled with the others.
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                // Code 1 is treated as success, so the confirmed state flips; any other code shows
                // the server message and keeps the old state.
                if (result.getCode() == 1) {
                    following = !following;
                } else {
                    ToastUtils.showToast(context, result.getMsg());
                }

                // Resyncs the checkbox with the confirmed state, which undoes the user's toggle on
                // failure; followClicked then sees no difference and does nothing.
                mFollowBtn.setChecked(following);
                mFollowBtn.setText(following ? "已关注" : "关注");
                mFollowBtn.setClickable(true);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);

                // On a network error the checkbox is rolled back to the confirmed state and
                // re-enabled.
                mFollowBtn.setChecked(following);
                mFollowBtn.setText(following ? "已关注" : "关注");
                mFollowBtn.setClickable(true);
            }

            @Override
            public void onComplete() {

            }
        };

        // Runs the request on the IO scheduler and delivers results on the main thread, where the
        // views are changed.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadUserData() {
        // Requests page pageIndex, with a page size of 10, for userId; the response carries both
        // the profile fields and that page's articles.
        Observable<CelebrityInfo> request = api.getCelebrityInfo(JwtUtils.generateToken(), token, userId, pageIndex, 10);
        Observer<CelebrityInfo> observer = new Observer<CelebrityInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CelebrityInfo celebrityInfo) {
                if (celebrityInfo.getCode() == 1) {
                    // Page 1 is a fresh load or a refresh, so old articles are dropped and the
                    // total is read; later pages keep the existing items and the earlier total.
                    if (pageIndex == 1) {
                        articles.clear();
                        totalCount = celebrityInfo.getTotal();
                    }
                    CelebrityInfo.DataBean userData = celebrityInfo.getData();
                    //更新用户信息
                    mUsernameTv.setText(userData.getName());

                    ImageLoader.load(context, userData.getHeadPortrait(), mUserAvatarView);

                    mFollowCountTv.setText(String.format(Locale.getDefault(), "%d", userData.getFollow()));
                    mFansCountTv.setText(String.format(Locale.getDefault(), "%d", userData.getFans()));
                    mPraiseCountTv.setText(userData.getThumb());

                    // following is assigned before setChecked so that followClicked sees matching
                    // values and sends no request.
                    following = userData.isIs_follow();
                    mFollowBtn.setChecked(following);
                    if (following) {
                        mFollowBtn.setText("取消关注");
                    } else {
                        mFollowBtn.setText("关注");
                    }
                    //更新文章列表
                    List<ArticlesBean> articlesBeans = userData.getArticles();
                    // preSize and addedCount give the insert position and count. For example, 10 items
                    // held and 8 returned on page 2 gives preSize 10 and addedCount 8, so the call is
                    // notifyItemRangeInserted(10, 8).
                    int preSize = articles.size();
                    articles.addAll(articlesBeans);
                    int addedCount = articles.size() - preSize;

                    // With up to 10 items, which covers every page-1 load after the clear, the
                    // whole list is rebound; past that, only the appended range is announced.
                    if (articles.size() <= 10) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(preSize, addedCount);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is left unchanged; both finishRefresh and finishLoadMore are
                // called, which onComplete uses for page 1 and for later pages.
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // Runs after onNext even when the code was not 1. When articles.size() has reached
                // totalCount, finishLoadMoreWithNoMoreData() is called on any page; for example, a
                // total of 25 with 25 loaded after page 3. Otherwise page 1 calls finishRefresh then
                // resetNoMoreData, and later pages call finishLoadMore.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (articles.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (articles.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };

        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initRecyclerView() {
        // Two columns in vertical staggered order, with a 10dp border decoration.
        mArticleListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        int borderPix = DensityUtils.dpToPx(context, 10);
        mArticleListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT, borderPix, borderPix));
        adapter = new CommunityRecommendAdapter(context,articles);
        mArticleListView.setAdapter(adapter);

        adapter.setItemClickListener((item, pos) ->
        {
            // pos indexes articles directly, so adapter positions must follow the list order.
            int articleId = articles.get(pos).getArticle_id();
            ActivityJumper.with(context, ArticleActivity.class)
                    .putExtra("article_id", articleId)
                    .start();
        });
    }

    private void initRefresh() {

        mRefreshLayout.setOnRefreshListener(refreshLayout ->
        {
            // Refresh returns to page 1 so that the observer clears the list and reads the total
            // again.
            pageIndex = 1;
            loadUserData();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout ->
        {
            // Load-more advances the page before requesting, so the observer appends the next ten
            // items.
            pageIndex++;
            loadUserData();
        });
    }

}
