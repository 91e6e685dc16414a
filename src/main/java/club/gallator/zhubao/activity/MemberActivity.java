/*
 * Shows an agent's team members in a list: invited members when the "agent_member_type" intent
 * extra is 1 (the default), broker members for any other value. Loading is a chain of asynchronous
 * calls. onCreate asks for a token with request code 1537, and the token callback runs
 * loadMembers. Its onNext asks for a second token with code 1539, which runs loadStatistics.
 * loadMembers fills members and the comma-joined memberIds, and loadStatistics reads memberIds,
 * writes each member's money and refreshes the adapter that was built over members. Every
 * subscription is passed to the inherited disposables, and all results are handled on the main
 * thread.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.MemberAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.AgentMemberList;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.StatisticsData;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.annimon.stream.Stream;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
    @BindView(R.id.rv_member) RecyclerView mMemberListView;
    @BindView(R.id.srl_member) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_member_count) TextView mMemberTv;
    @BindView(R.id.tv_member_tip) TextView mMemberTipTv;
    @BindView(R.id.spin_kit) SpinKitView mAnimationView;

    private MemberAdapter memberAdapter;
    /**
     * 1 appends every returned member, while any other value keeps only entries that have an
     * agent; only the value 2 updates the count label in that branch.
     */
    private int memberType; // 成员类型
    private ApiService memberService;
    private String accessToken;
    /**
     * totalCount is taken from the first response that reports a non-zero total and is compared
     * with members.size() in onComplete.
     */
    private int pageNo = 1, totalCount = 0; // 当前页数，数据总数
    /**
     * Must match the whole string as digits; isNumberLike removes dots before matching, so
     * decimals pass as well.
     */
    private static Pattern numericPattern = Pattern.compile("[0-9]*"); // 整数正则表达式

    /**
     * Backs the adapter and the item click handler, so both always see the same list object that
     * loadMembers fills.
     */
    private List<AgentMemberList.ContentBean> members; // 获取到的代理团队成员列表
    /**
     * Rebuilt from members on each statistics response, in the same order.
     */
    private List<AgentMemberList.ContentBean> displayedMembers; // 需要显示的成员列表（用于显示）
    /**
     * Each accepted member's id followed by a comma, e.g. ids 12 and 34 give "12,34,"; it is
     * appended to on every members response and sent as-is to the statistics request.
     */
    private StringBuilder memberIds; // 成员ID串

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists and the id buffer must exist before setupList, which hands members to the
        // adapter.
        members = new ArrayList<>();
        displayedMembers = new ArrayList<>();
        memberIds = new StringBuilder();
        memberType = getIntent().getIntExtra("agent_member_type", 1);
        memberService = HttpManager.getInstance().getApiService();
        accessToken = UserDaoHelper.getToken();
        setupList();
        setupRefresh();
        if (memberType == 1) {
            mTitleBar.setTitle("邀请的成员");
            mMemberTipTv.setText("邀请的成员");
        } else {
            mTitleBar.setTitle("经纪人成员");
            mMemberTipTv.setText("我的经纪人成员");
        }
        // Starts the loading chain; this code tells the token callback to run loadMembers.
        requestToken(1537);
    }

    // 加载成员
    private void loadMembers(String token) {
        // The first stored user's id scopes the team query; the fetched token and the stored
        // accessToken go on every request.
        final int userId = UserDaoHelper.findFirst().getUserId();
        final Observable<AgentMemberList> observable = memberService
                .getAgentTeamByLevel(token, accessToken, 1, false, 1, 999999999, userId);
        Observer<AgentMemberList> observer = new Observer<AgentMemberList>() {
            @Override
            public void onSubscribe(Disposable d) {
                MemberActivity.this.disposables.add(d);
            }

            @Override
            public void onComplete() {
                // Branches on pageNo being 1 and on whether members has reached totalCount; e.g.
                // with totalCount 30, 30 members takes the finishLoadMoreWithNoMoreData() branch,
                // while 20 members takes resetNoMoreData() on the first page or finishLoadMore()
                // on later ones.
                if (pageNo == 1) {
                    mRefreshLayout.finishRefresh();
                    if (members.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (members.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onNext(AgentMemberList memberList) {
                if (memberList != null) {

                    // Only the first non-zero total is kept, so later responses cannot move the
                    // bound used in onComplete.
                    if (totalCount == 0) totalCount = memberList.getTotalElements();

                    Gson gson = GsonUtils.createDefaultGson();
                    if (memberType == 1) {
                        // Content is a list of Object: entries whose string form is number-like,
                        // such as "42" or "3.5", are dropped, and each remaining entry is turned
                        // into JSON and parsed back as a ContentBean.
                        List<Object> filter = Stream.of(memberList.getContent())
                                .filter(item -> !isNumeric(item.toString())).toList();
                        List<AgentMemberList.ContentBean> temp = new ArrayList<>();
                        for (Object item : filter) {
                            AgentMemberList.ContentBean bean = gson.fromJson(gson.toJson(item), AgentMemberList.ContentBean.class);
                            memberIds.append(bean.getId()).append(",");
                            temp.add(bean);
                        }
                        // Counts only this response's entries, not the running size of members.
                        mMemberTv.setText(String.format(Locale.getDefault(), "%d个", temp.size()));
                        members.addAll(temp);
                    } else {
                        // 遍历列表抽取出经纪人成员
                        List<Object> filter = Stream.of(memberList.getContent())
                                .filter(item -> !isNumeric(item.toString())).toList();
                        List<AgentMemberList.ContentBean> temp = new ArrayList<>();
                        for (Object item : filter) {
                            AgentMemberList.ContentBean bean = gson.fromJson(gson.toJson(item), AgentMemberList.ContentBean.class);
                            memberIds.append(bean.getId()).append(",");
                            temp.add(bean);
                        }
                        // Only entries with a non-null agent are kept, but all entries' ids were
                        // already added to memberIds, so statistics are requested for every entry.
                        List<AgentMemberList.ContentBean> agents = Stream.of(temp)
                                .filter(item -> item.getAgent() != null).toList();
                        if (memberType == 2)
                            mMemberTv.setText(String.format(Locale.getDefault(), "%d个", agents.size()));
                        // Replaces rather than appends, so members holds only the latest
                        // response's agents.
                        members.clear();
                        members.addAll(agents);
                    }
                    // Runs after members and memberIds are updated, because loadStatistics reads
                    // both.
                    requestToken(1539);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner is stopped and hidden and the refresh layout gets
                // finishRefresh() and finishLoadMore(); no statistics request follows.
                LogUtils.logException(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // 根据成员ID，获取成员统计（成员金额）
    private void loadStatistics(String token) {
        // Sends the whole memberIds string, trailing comma included.
        final Observable<String> observable = memberService.getUsersStatistics(token, accessToken, memberIds.toString());
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                MemberActivity.this.disposables.add(d);
            }

            @Override
            public void onNext(String s) {
                // The spinner is stopped only here or in an error handler, so it stays visible
                // until statistics arrive or a request fails.
                displayedMembers.clear();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                Gson gson = GsonUtils.createDefaultGson();
                // The response is a JSON object keyed by member id as a string, e.g. {"12":
                // {...}}; member 12 then gets that entry's purchase quota as its money.
                Map<String, StatisticsData.Data> map = gson.fromJson(
                        s, new TypeToken<Map<String, StatisticsData.Data>>(){}.getType());
                // Every member is added to displayedMembers whether or not a key matches; members
                // without a match keep their previous money. Integer.valueOf throws
                // NumberFormatException on a non-numeric key.
                for (AgentMemberList.ContentBean bean : members) {
                    for (String key : map.keySet()) {
                        if (bean.getId() == Integer.valueOf(key)) {
                            bean.setMoney(map.get(key).getPurchaseQuota());
                        }
                    }
                    displayedMembers.add(bean);
                }
                // The adapter was created over members, and those beans were changed in place, so
                // this redraws the new amounts.
                memberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Members stay listed without amounts; the error is only logged.
                LogUtils.logException(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {}
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // 初始化成员列表
    private void setupList() {
        // The click handler indexes members by adapter position and passes that bean under
        // "member_data", the key MemberInfoActivity reads.
        mMemberListView.setLayoutManager(new LinearLayoutManager(context));
        memberAdapter = new MemberAdapter(context, members);
        mMemberListView.setAdapter(memberAdapter);
        memberAdapter.setItemClickListener((view, position) -> {
            AgentMemberList.ContentBean bean = members.get(position);
            ActivityJumper.with(context, MemberInfoActivity.class)
                    .putExtra("member_data", bean)
                    .start();
        });
    }

    // 初始化刷新设置
    private void setupRefresh() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    // 获取Token
    private void requestToken(int request) {
        // Each call fetches a fresh token, and the request code picks the next step: 1537 runs
        // loadMembers, 1539 runs loadStatistics, and any other code does nothing. A null result or
        // an error ends the chain with only a log entry, so the spinner keeps running.
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                MemberActivity.this.disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean cors) {
                if (cors != null) {
                    String token = cors.getToken();
                    if (request == 1537) loadMembers(token);
                    if (request == 1539) loadStatistics(token);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }
        }).deliverDefaultCors();
    }

    // 是否为数字（最多一个小数点）
    private static boolean isNumberLike(String str) {
        // Allows at most one dot: "12.5" splits into two parts and "125" matches; "1.2.3" splits
        // into three and fails; "12a" fails the digit pattern.
        String[] parts = str.split("\\.");
        if (parts.length > 2) return false;
        String raw = str.replace(".", "");
        Matcher matcher = numericPattern.matcher(raw);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Package-visible entry point used by both member filters in loadMembers.
     */
    static boolean isNumeric(String str) {
        return isNumberLike(str);
    }
}
