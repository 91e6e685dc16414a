/*
 * Plays back a finished live from a VideoData parcel passed as the "data_live_video" extra. It
 * shows the host's details, plays the parcel's URL list in order, and pages the room's messages
 * into a chat list from the bottom. The player pauses, resumes and is released with the activity.
 * Messages load through a token request followed by getLiveRoomMessages with a page size of 10;
 * load-more moves pageNumber forward and a failure moves it back. Each response adds its raw items
 * to msgList and their display forms to msgItems, and the size of msgList against the server total
 * decides whether more can load.
 */
package club.gallator.live.activity;

import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.live.adapter.LiveMsgAdapter;
import club.gallator.live.bean.LiveMsg;
import club.gallator.live.bean.LiveMsgList;
import club.gallator.live.bean.VideoData;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import club.gallator.live.dialog.LiveDataDialog;
import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 直播回看。
 */
public class LivePlaybackActivity extends BaseActivity {

    /**
     * 播放器。
     */
    @BindView(R.id.gsy_video_player)
    StandardGSYVideoPlayer mVideoPlayer;
    /**
     * 用户头像。
     */
    @BindView(R.id.riv_live_user_avatar)
    RoundedImageView mUserAvatarView;
    /**
     * 用户昵称。
     */
    @BindView(R.id.tv_live_username)
    TextView mUsernameTv;
    /**
     * 用户数量。
     */
    @BindView(R.id.tv_live_user_count)
    TextView mUserCountTv;
    /**
     * 关注按钮。
     */
    @BindView(R.id.tv_live_follow)
    TextView mFollowBtn;
    /**
     * 直播 Id。
     */
    @BindView(R.id.tv_live_id)
    TextView mLiveIdTv;
    /**
     * 消息列表。
     */
    @BindView(R.id.rv_live_msg_list)
    RecyclerView mMsgListView;
    /**
     * 刷新控件。
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 透传参数。
     */
    private VideoData videoData;
    /**
     * 视频地址列表。
     */
    private List<String> videoUrls;
    /**
     * 当前播放的索引。
     */
    private int currentIndex;

    /**
     * 直播接口。
     */
    private ApiService liveService;

    /**
     * 当前页。
     */
    private int pageNumber = 1;
    /**
     * 消息总数。
     */
    private int totalMsgCount;
    /**
     * 用户登录 Token。
     */
    private String userToken;
    /**
     * 直播间 Id。
     */
    private int liveId;

    /**
     * 消息列表。
     */
    private List<LiveMsgList.ContentBean> msgList;
    /**
     * 消息项列表。
     */
    private List<LiveMsg> msgItems;

    /**
     * 消息适配器。
     */
    private LiveMsgAdapter msgAdapter;
    /**
     * 分享。
     */
    private BottomSheetDialog shareDialog;
    /**
     * 数据统计。
     */
    private LiveDataDialog dataDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // videoData is read before setupVideoPlayer and setupDataDialog because both use it.
        // Without extras or a parcel, a toast is shown and the setup still runs, with liveId left
        // at 0 for the message request.
        super.onCreate(savedInstanceState);
        // The full-screen show type is set through a static GSY setting before the player is
        // configured.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        liveService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
        msgList = new ArrayList<>();
        msgItems = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoData = bundle.getParcelable("data_live_video");
            if (videoData != null) {
                videoUrls = videoData.getVideoList();
                ImageLoader.loadWithOptions(context, videoData.getAvatar(), ImageLoader.avatarOptions(), mUserAvatarView);
                mUsernameTv.setText(videoData.getUsername());
                liveId = videoData.getId();
                // Shows the id formatted with the default locale, for example "ID: 42".
                mLiveIdTv.setText(String.format(Locale.getDefault(), "ID: %d", liveId));
                mUserCountTv.setText(String.format(Locale.getDefault(), "观看：%d人", videoData.getNumberVisitors()));
            } else {
                ToastUtils.showToast(context, "获取视频数据失败");
            }
        } else {
            ToastUtils.showToast(context, "获取视频数据失败");
        }
        setupVideoPlayer();
        setupShareDialog();
        setupDataDialog();
        setupRefresh();
        setupMessageList();
        requestToken();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_playback;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the activity pauses and resumes with it below.
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown.
        mVideoPlayer.release();
        super.onDestroy();
    }

    /**
     * 获取 Token。
     */
    private void requestToken() {
        // This is the same token step as the list screen. A failure loads no messages, ends the
        // load-more and restores the page.
        CorsConfigLoader.create("https://live-test.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    fetchMessages(token);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // Moves the page number back so the next load-more retries the same page.
                if (pageNumber > 1) {
                    pageNumber -= 1;
                }
                // Passing false ends load-more as a failure rather than a success.
                mRefreshLayout.finishLoadMore(false);
            }
        }).deliverDefaultCors();
    }

    /**
     * 设置数据统计控件。
     */
    private void setupDataDialog() {
        dataDialog = LiveDataDialog.getInstance(context);
        // The dialog is bound once here; videoData may be null if the intent carried no parcel.
        dataDialog.bindData(videoData);
    }

    /**
     * 设置消息列表。
     */
    private void setupMessageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end fills the chat from the bottom of the view, as a live chat does.
        layoutManager.setStackFromEnd(true);
        mMsgListView.setLayoutManager(layoutManager);
        mMsgListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT));
        // The adapter gets the same msgItems list that onNext appends to.
        msgAdapter = new LiveMsgAdapter(context, msgItems);
        mMsgListView.setAdapter(msgAdapter);
    }

    /**
     * 设置播放器。
     */
    private void setupVideoPlayer() {
        mVideoPlayer.setNeedShowWifiTip(true);
        mVideoPlayer.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // 播放完成。
                if (videoUrls.size() > currentIndex + 1) {
                    // 播放下一个。
                    playVideo(currentIndex + 1);
                }
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                ToastUtils.showToast(context, "视频加载失败");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }
        });
        // Starts with the first segment; playVideo shows a toast and returns when there is nothing
        // to play.
        playVideo(0);
    }

    /**
     * 播放视频切片列表。
     *
     * @param index 索引。
     */
    private void playVideo(int index) {
        // With no VideoData or an empty URL list, a toast is shown and nothing plays. Otherwise
        // index must be a valid position in videoUrls.
        if (videoData == null || videoUrls.isEmpty()) {
            ToastUtils.showToast(context, "获取视频地址失败");
            return;
        }
        String url = videoUrls.get(index);
        // Recorded so onAutoComplete knows which segment comes next.
        currentIndex = index;
        mVideoPlayer.setUp(url, true, null);
        mVideoPlayer.startPlayLogic();
    }

    /**
     * 设置刷新控件。
     */
    private void setupRefresh() {
        // A zero-height header and disabled refresh leave load-more as the only way to page
        // messages. The first page comes from the requestToken call in onCreate.
        mRefreshLayout.setHeaderHeight(0.0F);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is moved forward before the request, since fetchMessages reads it
            // when it runs.
            pageNumber += 1;
            requestToken();
        });
    }

    /**
     * 设置分享控件。
     */
    private void setupShareDialog() {
        shareDialog = new BottomSheetDialog(context);
        View dialogView = View.inflate(context, R.layout.dialog_live_share, null);
        shareDialog.setContentView(dialogView);
        // The bottom sheet container is looked up by the Material id and given a transparent
        // background; if it is not found, it is left as it is.
        View designBottomSheet = shareDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (designBottomSheet != null) {
            designBottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // Both share targets only show a toast.
        dialogView.findViewById(R.id.iv_live_share_wechat).setOnClickListener(
                v -> ToastUtils.showToast(context, "分享到微信"));
        dialogView.findViewById(R.id.iv_live_share_moment).setOnClickListener(
                v -> ToastUtils.showToast(context, "分享到朋友圈"));
        dialogView.findViewById(R.id.tv_live_share_cancel).setOnClickListener(v -> shareDialog.cancel());
    }

    @OnClick({R.id.iv_live_data, R.id.iv_live_share})
    public void bottomBtnClick(View v) {
        // The binding class sends clicks on both bottom buttons here, and the view id picks the
        // dialog.
        switch (v.getId()) {
            case R.id.iv_live_data: {
                dataDialog.show();
                break;
            }
            case R.id.iv_live_share: {
                shareDialog.show();
                break;
            }
            default:
                break;
        }
    }

    @OnClick(R.id.iv_live_close)
    public void close() {
        finish();
    }

    /**
     * 请求直播间内的消息。
     *
     * @param token Token。
     */
    private void fetchMessages(String token) {
        // Asks for page pageNumber of live room liveId with 10 items per page.
        io.reactivex.Observable<LiveMsgList> messagesObservable = liveService.getLiveRoomMessages(token, userToken, liveId, true, pageNumber, 10);
        Observer<LiveMsgList> observer = new io.reactivex.Observer<LiveMsgList>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(LiveMsgList liveMsgList) {
                if (liveMsgList != null) {
                    // The total is replaced on every response, not only on page 1.
                    totalMsgCount = liveMsgList.getTotalElements();
                    List<LiveMsgList.ContentBean> content = liveMsgList.getContent();
                    // msgList holds the raw items only so its size can be compared with the total;
                    // msgItems holds what the adapter shows.
                    msgList.addAll(content);
                    Stream.of(content).forEach(contentBean -> {
                        LiveMsg msgItem = new LiveMsg();
                        // BAG_JOIN and ORDER get a tip text and tip colour; CHAT, WATCH and any
                        // other type get an empty tip and no colour.
                        switch (contentBean.getMessageType()) {
                            case "BAG_JOIN":
                                msgItem.setTip("已加购");
                                msgItem.setTipColor(Color.parseColor("#C8921E"));
                                break;
                            case "CHAT":
                                msgItem.setTip("");
                                break;
                            case "ORDER":
                                msgItem.setTip("已购买");
                                msgItem.setTipColor(Color.parseColor("#DB2424"));
                                break;
                            case "WATCH":
                            default:
                                msgItem.setTip("");
                                break;
                        }
                        msgItem.setMsg(contentBean.getContent());
                        msgItem.setUsername(contentBean.getUserInfo().getName());
                        msgItems.add(msgItem);
                    });
                    msgAdapter.notifyDataSetChanged();
                }
                // This also runs for a null response, using the last known total. For example,
                // with a total of 23, three pages bring msgList to 23 and no-more-data is set.
                if (msgList.size() >= totalMsgCount) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                if (pageNumber > 1) {
                    pageNumber -= 1;
                }
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onComplete() {
            }
        };
        // The request runs on the io scheduler; results are handled on the main thread, where the
        // adapter and refresh layout are changed.
        messagesObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
