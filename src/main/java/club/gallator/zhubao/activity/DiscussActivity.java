/*
 * Shows the comments of one article in a paged list with pull-to-refresh and load-more, and lets
 * the user post a comment, reply to a comment or like one. Every request is built from the shared
 * ApiService, subscribed on the io scheduler, delivered on the main thread, and its Disposable is
 * added to disposables. loadComments is the one path that fills commentList, which the adapter
 * holds by reference, so each change ends with notifyDataSetChanged. Reply mode is shared state:
 * the adapter's reply listener sets it, the input watcher clears it, and the send button reads it.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.CommentAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommentAllBean;
import club.gallator.zhubao.bean.CommentItemBean;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.DiscusItemView;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

/**
 * description：评论列表页
 */
public class DiscussActivity extends BaseActivity {
    //评论列表
    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;
    //评论总数
    @BindView(R.id.tv_discuss_count)
    TextView mDiscussCountBar;
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    //评论输入框
    @BindView(R.id.et_discuss_input)
    EditText mDiscussInputEt;
    //评论发送按钮
    @BindView(R.id.tv_discuss_send_btn)
    TextView mDiscussSendBtn;
    //刷新布局
    @BindView(R.id.srl_discuss_refresh)
    SmartRefreshLayout mRefreshLayout;
    //评论加载动画
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    //文章id
    private int articleId;
    //用户token
    private String userToken;
    //评论分页页码
    private int pageNum = 1;
    //评论总数
    private int totalCount = 0;
    //评论列表
    private List<CommentItemBean> commentList;
    //评论列表适配器
    private CommentAdapter commentAdapter;
    //评论服务
    private ApiService commentService;

    //是否是回复评论
    private boolean replying;
    //回复的评论Id
    private int replyCommentId = -1;
    //评论输入框预置回复对象
    private String replyPrefix;
    //预置回复对象的长度
    private int replyPrefixLength;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist before initRecyclerView, because the adapter keeps this same list
        // and is refreshed by changing its contents.
        commentList = new ArrayList<>();
        // -1 is kept when the extra is missing, and that value is then sent as the article id in
        // every request.
        articleId = getIntent().getIntExtra("article_id", -1);
        initTitleBar();
        initRecyclerView();
        initRefresh();
        initInputWatcher();
        // The service and token are first needed by the load in onStart, which runs after
        // onCreate.
        commentService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, reloading from page 1 with a size that covers
        // every page shown so far.
        loadComments(1, pageNum * 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss;
    }

    @OnClick(R.id.tv_discuss_send_btn)
    public void sendNewDisCuss() {
        // When replying, the trimmed text still begins with the reply prefix; sendReply strips it
        // before sending.
        String text = mDiscussInputEt.getText().toString().trim();
        if (replying) {
            // 回复评论
            sendReply(text);
        } else {
            // 发表新评论
            sendComment(text);
        }
    }

    private void sendReply(String text) {
        // Removes every occurrence of the trimmed prefix and trims again, so only the typed body
        // is sent; a text holding nothing but the prefix leaves an empty body and is rejected
        // below.
        String content = text.replace(replyPrefix.trim(), "").trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "回复内容不能为空");
            return;
        }
        // The reply goes to replyCommentId, the id stored by the reply listener, not to articleId.
        Observable<CommonResult> replyObservable = commentService.replyToComment(JwtUtils.generateToken(), userToken, replyCommentId, content);
        Observer<CommonResult> replyObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // Only code 1 counts as success; any other code shows a failure toast and keeps
                // the input as typed.
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "回复成功");
                    // Clearing the input drops its length below replyPrefixLength, so the input
                    // watcher also leaves reply mode.
                    mDiscussInputEt.setText("");
                    totalCount = 0;
                    commentList.clear();
                    // Reloads from page 1 with one row more than the pages shown so far; with
                    // pageNum 2 the request asks for 21 rows.
                    loadComments(1, pageNum * 10 + 1);
                } else {
                    ToastUtils.showToast(context, "回复失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged and toasted; the input and reply state are left unchanged so
                // the user can resend.
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
            }

            @Override
            public void onComplete() {
            }
        };
        replyObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(replyObserver);
    }

    private void sendComment(String text) {
        // The text was trimmed by the caller, so input made only of whitespace is rejected here
        // too.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(context, "评论内容不能为空");
            return;
        }
        Observable<CommonResult> publishCommentObservable = commentService.publishComment(JwtUtils.generateToken(), userToken, articleId, text);
        Observer<CommonResult> publishCommentObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "评论成功");
                    mDiscussInputEt.setText("");
                    totalCount = 0;
                    commentList.clear();
                    // Same reload as after a successful reply: page 1 with pageNum * 10 + 1 rows.
                    loadComments(1, pageNum * 10 + 1);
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
        publishCommentObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(publishCommentObserver);
    }

    private void initRecyclerView() {
        //设置布局管理器、间隔、适配器等
        mDiscussListView.setLayoutManager(new LinearLayoutManager(context));
        // Adds a 5dp divider in the color_F2F2F2 resource between rows.
        mDiscussListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2), -1, DensityUtils.dp2px(context, 5.0F)));
        commentAdapter = new CommentAdapter(context, commentList);
        mDiscussListView.setAdapter(commentAdapter);
        //设置评论项部件的文字点赞事件监听
        commentAdapter.setPraiseListener((discussItem, praiseCount, isPraise, id) -> {
            // The item is disabled before the request so repeated taps can't send a second like;
            // praiseComment enables it again in onComplete or onError.
            discussItem.setPraiseable(false);
            // isPraise maps to status 1 and otherwise 0; praiseCount is the count shown before the
            // tap.
            praiseComment(discussItem, id, isPraise ? 1 : 0, praiseCount);
        });
        //设置评论项部件的回复事件监听
        commentAdapter.setReplyListener((layoutPosition, id, name, position) -> {
            replyCommentId = id;
            replyPrefix = String.format(Locale.getDefault(), "回复:%s  ", name);
            // The length is stored before setText because the watcher runs during setText and
            // compares against it; a four-character name gives 3 + 4 + 2 = 9.
            replyPrefixLength = replyPrefix.length();
            replying = true;
            mDiscussInputEt.setText(replyPrefix);
            // Puts the cursor after the prefix so typing goes into the reply body.
            mDiscussInputEt.setSelection(replyPrefixLength);
            //输入框获取焦点
            mDiscussInputEt.setFocusable(true);
            mDiscussInputEt.setFocusableInTouchMode(true);
            mDiscussInputEt.requestFocus();
        });
    }

    private void initRefresh() {
        //设置下拉刷新监听
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts paging at page 1 with the normal page size of 10.
            pageNum = 1;
            loadComments(pageNum, 10);
        });
        //设置上拉加载监听
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNum advances before the request; loadComments sets it back if the request fails.
            pageNum++;
            loadComments(pageNum, 10);
        });
    }

    private void initTitleBar() {
        mTitleBar.setTitle("全部评论");
        mTitleBar.setOnBackBtnClickListener(view -> finish());
    }

    private void initInputWatcher() {
        mDiscussInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting into the prefix, for example leaving 8 characters of a 9-character
                // prefix, ends reply mode and empties the box. The flags are reset before
                // setText(""), so the nested onTextChanged that call triggers sees replying as
                // false and does nothing.
                if (replying && s.length() < replyPrefixLength) {
                    replying = false;
                    replyPrefixLength = 0;
                    replyPrefix = "";
                    replyCommentId = -1;
                    mDiscussInputEt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadComments(int page, int pageSize) {
        // The page and size are passed as given; page 1 replaces the list and any later page
        // appends to it.
        Observable<CommentAllBean> commentsObservable = commentService.getArticleComments(JwtUtils.generateToken(), userToken, articleId, page, pageSize);
        Observer<CommentAllBean> commentsObserver = new Observer<CommentAllBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(CommentAllBean item) {
                // The spinner is hidden on the first response, whatever its code.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (item.getCode() == 1) {
                    // Only page 1 replaces the list and takes the server total; later pages append
                    // and keep the total from page 1.
                    if (page == 1) {
                        commentList.clear();
                        totalCount = item.getTotal();
                    }
                    mDiscussCountBar.setText(String.format(Locale.getDefault(), "共%d条评论", totalCount));
                    List<CommentItemBean> data = item.getData();
                    commentList.addAll(data);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    // On any other code the response message is shown and the list is left as it
                    // was; onComplete still runs afterwards.
                    ToastUtils.showToast(context, item.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                // onComplete does not run after onError, so both the refresh and load-more
                // indicators are stopped here.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoes the increment made by load-more so the next pull asks for the same page
                // again; page 1 needs no rollback.
                if (page > 1) {
                    pageNum = page - 1;
                }
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    // With a total of 25 and 10 rows after page 1, rows remain and the no-more
                    // flag is cleared; once page 3 brings the list to 25, load-more is closed.
                    if (commentList.size() >= totalCount) {
                        //没有更多数据
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (commentList.size() >= totalCount) {
                        //没有更多数据
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        commentsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commentsObserver);
    }

    private void praiseComment(DiscusItemView discussItem, int id, int praiseStatus, int praiseCount) {
        Observable<CommonResult> praiseCommentObservable = commentService.likeTarget(JwtUtils.generateToken(), userToken, 2, id, praiseStatus);
        Observer<CommonResult> praiseCommentObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(CommonResult item) {
                if (item.getCode() == 1) {
                    // Adjusts the shown count by one from the value before the tap: 5 becomes 6 on
                    // a like and 4 on an unlike. Any code other than 1 leaves the count unchanged.
                    if (praiseStatus == 1) {
                        discussItem.setPraiseCount(praiseCount + 1);
                    } else {
                        discussItem.setPraiseCount(praiseCount - 1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                // The item is enabled again here as well, since onComplete does not run after
                // onError.
                discussItem.setPraiseable(true);
            }

            @Override
            public void onComplete() {
                discussItem.setPraiseable(true);
            }
        };
        praiseCommentObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(praiseCommentObserver);
    }
}
