/*
 * Shows the current user's team members in a list with pull-to-refresh and load-more. Every load
 * first asks CorsConfigLoader for a token through getCorsConfigCallback. Its onSuccess passes that
 * token to loadMembers, which requests the members with it and the stored user token, then refills
 * the shared members list that the adapter draws from. pageIndex and totalCount are shared between
 * the refresh listeners and the response observer, which uses them to decide how the refresh
 * layout's spinners end. Tapping a row opens MemberInfoActivity with that member as an extra.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.MemberInfoActivity;
import club.gallator.zhubao.adapter.MemberAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.AgentMemberList;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.GsonUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 邀请记录Fragment
 */
public class PersonalInvitationFragment extends LazyLoadFragment {
    /**
     * Matches a run of ASCII digits. isNumeric applies it with matches(), so every character of
     * the tested string must be a digit.
     */
    private static Pattern NUMBER_PATTERN = Pattern.compile("[0-9]*");
    @BindView(R.id.rv_member)
    RecyclerView mMemberListView;
    @BindView(R.id.srl_member)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_member_count)
    TextView mMemberTv;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    private ApiService api;
    /**
     * Set by the listeners: 1 on pull-to-refresh, incremented on load-more. The observer reads it
     * to decide whether to store the total and how to end the spinner.
     */
    private int pageIndex = 1;
    /**
     * Stored only when a response arrives while pageIndex is 1. onComplete compares it with
     * members.size() to decide whether load-more has run out.
     */
    private int totalCount = 0;
    private MemberAdapter adapter;
    /**
     * The same list instance is handed to the adapter and is only cleared and refilled in place,
     * so the adapter always sees current data.
     */
    private List<AgentMemberList.ContentBean> members;
    /**
     * Read once in initData and sent with every member request, alongside the token that
     * CorsConfigLoader delivers.
     */
    private String userToken;

    /**
     * Single entry point for refresh, load-more and the first load. The callback's onSuccess
     * continues the chain into loadMembers.
     */
    private void fetchTokenAndLoadMembers() {
        CorsConfigLoader.create("https://test.member.example",
                getCorsConfigCallback()).deliverDefaultCors();
    }

    private void setupMemberList() {
        mMemberListView.setLayoutManager(new LinearLayoutManager(context));
        // members must already exist here, so initData has to have run before initView.
        adapter = new MemberAdapter(context, members);
        mMemberListView.setAdapter(adapter);
        adapter.setItemClickListener((view, position) -> {
            // The tapped position indexes the same list the adapter renders, so the row and the
            // item match.
            AgentMemberList.ContentBean memberData = members.get(position);
            ActivityJumper.with(context, MemberInfoActivity.class)
                    .putExtra("member_data", memberData)
                    .start();
        });
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(layout -> {
            // Resetting to 1 makes onComplete take the refresh branch and re-enable load-more when
            // items remain.
            pageIndex = 1;
            fetchTokenAndLoadMembers();
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            // Incremented before the request is made, so onComplete takes the load-more branch.
            pageIndex++;
            fetchTokenAndLoadMembers();
        });
    }

    @Override
    protected void initData() {
        members = new ArrayList<>();
        api = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
    }

    @Override
    protected void initView(View view) {
        setupMemberList();
        setupRefresh();
    }

    @Override
    protected void loadData() {
        fetchTokenAndLoadMembers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_invitation;
    }

    private CorsConfigLoader.CorsConfigCallback getCorsConfigCallback() {

        return new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Adds the config subscription to the inherited disposables, together with the
                // member request's subscription.
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean value) {
                // A null config ends the chain here, so no member request is made and neither
                // spinner is finished.
                if (null != value) {
                    String corsToken = value.getToken();
                    loadMembers(corsToken);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // Both spinners are finished because this failure can follow either a refresh or a
                // load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        };
    }

    /**
     * The request always asks for page 1 with a size of 999999999, so one response carries every
     * member. Each result replaces the list; pageIndex only decides whether the total is reset.
     */
    private void loadMembers(String token) {
        // Calls getUserId directly on findFirst's result, so a stored user record must exist
        // before a load starts.
        int teamId = UserDaoHelper.findFirst().getUserId();
        Observable<AgentMemberList> observable = api.getAgentTeamByLevel(token, userToken, 1, false, 1, 999999999, teamId);
        Observer<AgentMemberList> observer = new Observer<AgentMemberList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // Example: totalCount 12 and members.size() 12 gives no more data. With 8 of 12 on
                // page 1, resetNoMoreData re-enables load-more after an earlier exhausted state.
                if (pageIndex == 1) {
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
            public void onNext(AgentMemberList page) {
                // The loading indicator is hidden on the first response, even one whose body is
                // null.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (null != page) {
                    members.clear();
                    if (pageIndex == 1) {
                        // A load-more keeps the total taken from the first page.
                        totalCount = page.getTotalElements();
                    }
                    Gson gson = GsonUtils.createDefaultGson();

                    // Drops every item whose string form passes isNumeric, then turns each
                    // remaining item back into a ContentBean through a Gson round trip.
                    List sourceList = Stream.of(page.getContent())
                            .filter(item -> !isNumeric(item.toString())).toList();
                    List<AgentMemberList.ContentBean> contentBeans = new ArrayList<>();
                    for (Object obj : sourceList) {
                        // The Gson round trip serializes whatever the item is and parses it as a
                        // ContentBean. Fields missing from that JSON keep their Java defaults.
                        AgentMemberList.ContentBean bean = gson.fromJson(gson.toJson(obj), AgentMemberList.ContentBean.class);
                        contentBeans.add(bean);
                    }
                    // Shows the count after filtering, not the server total. For example, 10 items
                    // with 2 rejected display "8个".
                    mMemberTv.setText(String.format(Locale.getDefault(), "%d个",contentBeans.size()));
                    members.addAll(contentBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // The indicator is stopped here as well, so a failed first load does not leave it
                // spinning.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        };
        // The request runs on an IO thread and the callbacks run on the main thread, where they
        // touch views and the adapter.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //判断字符串是否为纯数字、字符串不带“.”或者带有一个“.”
    private static boolean isNumeric(String input) {
        // Splitting on literal dots: more than two parts means more than one dot, which is
        // rejected. "1.2.3" gives 3 parts and returns false, while "12.5" gives 2 and continues.
        String[] parts = input.split("\\.");
        if (parts.length > 2) {
            return false;
        } else {
            // Rebuilds the string without dots, one character at a time. "12.5" becomes "125",
            // which then matches, while "1a" keeps its letter and fails.
            String[] chars = input.split("");
            input = "";
            for (String s : chars) {
                if (!s.equals(".")) {
                    input += s;
                }
            }
            // True only when every character left after removing the dots is a digit.
            Matcher matcher = NUMBER_PATTERN.matcher(input);
            if (!matcher.matches()) {
                return false;
            }
            return true;
        }
    }
}
