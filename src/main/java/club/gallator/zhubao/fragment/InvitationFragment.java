/*
 * Lists the members returned for one user id, each shown with a purchase quota fetched in a second
 * request. Loading at start and on pull-to-refresh is a chain: loadWithToken(1537) obtains a cors
 * token and calls loadMembers, whose success parses the member entries, collects their ids and
 * calls loadWithToken(1539). That call gets a fresh token for loadStatistics, which writes quotas
 * into the members and only then fills displayMembers. The two lists and memberIds are state
 * shared by these steps, so the visible list is empty from the moment member data arrives until
 * the statistics reply is applied.
 */
package club.gallator.zhubao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.MemberAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.AgentMemberList;
import club.gallator.zhubao.bean.AgentMemberList.ContentBean;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.StatisticsData.Data;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.GsonUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvitationFragment extends LazyLoadFragment {
  @BindView(R.id.rv_invitation_list)
  RecyclerView mInvitationListView;

  @BindView(R.id.srl_member)
  SmartRefreshLayout mRefreshLayout;

  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;

  /**
   * Stays 0 when there are no arguments and becomes -1 when the arguments lack user_id; it is the
   * last argument of the member request.
   */
  private int userId;

  /**
   * Holds the parsed entries of the latest member reply; the adapter is given displayMembers
   * instead, which only loadStatistics refills.
   */
  private List<ContentBean> members;

  private List<ContentBean> displayMembers;

  private MemberAdapter adapter;

  /**
   * Matches a string made only of digits; isNumeric removes the decimal point before using it.
   */
  private static Pattern NUMBER_PATTERN = Pattern.compile("[0-9]*");

  private String token;

  private ApiService apiService;

  /**
   * Ids collected by loadMembers and sent as they are to the statistics request: ids 12 and 34
   * give "12,34," with the trailing comma kept.
   */
  private StringBuilder memberIds;

  @Override
  protected void initData() {
    Bundle args = getArguments();
    if (args != null) {
      userId = args.getInt("user_id", -1);
    }

    members = new ArrayList<>();
    displayMembers = new ArrayList<>();

    apiService = HttpManager.getInstance().getApiService();
    // 获取用户token.
    token = UserDaoHelper.getToken();

    memberIds = new StringBuilder();
  }

  @Override
  protected void loadData() {
    // The same 1537 chain serves the first load and every pull-to-refresh.
    loadWithToken(1537);
  }

  @Override
  protected void initView(View view) {
    setupMemberList();

    setupRefresh();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_invitation;
  }

  private void setupRefresh() {
    // 关闭上拉加载功能.
    mRefreshLayout.setEnableLoadMore(false);
    // 下拉刷新操作.
    mRefreshLayout.setOnRefreshListener(refreshLayout -> loadWithToken(1537));
  }

  /**
   * 初始化会员列表.
   */
  private void setupMemberList() {
    mInvitationListView.setLayoutManager(new LinearLayoutManager(context));

    // Because the adapter gets displayMembers, entries appear only after their quotas have been
    // merged in.
    adapter = new MemberAdapter(context, displayMembers);

    mInvitationListView.setAdapter(adapter);
  }

  private void loadMembers(String cors) {
    // 获取全部会员.
    Observable<AgentMemberList> observable = apiService
        .getAgentTeamByLevel(cors, token, 2, false, 1, 999999999, userId);

    Observer<AgentMemberList> observer = new Observer<AgentMemberList>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(AgentMemberList list) {
        // A null reply is skipped entirely, leaving the animation running and the old list in
        // place.
        if (list != null) {
          // 关闭加载动画.
          mAnimationView.getIndeterminateDrawable().stop();
          mAnimationView.setVisibility(View.GONE);

          // Both lists and the id buffer are reset before parsing, so a refresh does not append to
          // old results or old ids.
          members.clear();
          displayMembers.clear();
          adapter.notifyDataSetChanged();
          memberIds.setLength(0);

          Gson gson = GsonUtils.createDefaultGson();

          // 过滤掉数字项，其余结果封装为ContentBean对象.
          List<Object> lists = Stream.of(list.getContent())
              .filter(value -> !isNumeric(value.toString()))
              .toList();
          // Entries whose string form counts as numeric were dropped above; each remaining entry
          // is written back to JSON and read as a ContentBean, and its id is appended to memberIds
          // in list order.
          List<ContentBean> memberList = new ArrayList<>();
          for (Object memberObj : lists) {
            String objStr = gson.toJson(memberObj);
            ContentBean memberInfo = gson.fromJson(objStr, ContentBean.class);
            memberIds.append(memberInfo.getId()).append(",");
            memberList.add(memberInfo);
          }
          members.addAll(memberList);

          // 加载会员的统计数据.
          loadWithToken(1539);
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        // onComplete does not follow onError, so the refresh indicator has to be finished here as
        // well.
        mRefreshLayout.finishRefresh();
      }

      @Override
      public void onComplete() {
        // Completion ends pull-to-refresh and marks load-more as having no more data.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        mRefreshLayout.finishRefresh();
      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * 加载每个用户的额度.
   */
  private void loadStatistics(String cors) {
    Observable<String> observable = apiService
        .getUsersStatistics(cors, token, memberIds.toString());

    Observer<String> observer = new Observer<String>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(String resultStr) {
        // 关闭加载动画.
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);

        // The reply is a JSON object keyed by member id as text, each value a Data record.
        Type type = new TypeToken<Map<String, Data>>() {
        }.getType();
        Map<String, Data> map = GsonUtils.createDefaultGson()
            .fromJson(resultStr, type);
        displayMembers.clear();
        // Every member is added to displayMembers in order, matched or not. For members 12 and 34
        // and a reply holding only "12", member 12 gets its purchase quota as money, 34 keeps its
        // previous money, and both are listed.
        for (ContentBean info : members) {
          for (String key : map.keySet()) {
            if (info.getId() == Integer.valueOf(key)) {
              // 封装可用额度.
              Data data = map.get(key);
              info.setMoney(data.getPurchaseQuota());
            }
          }
          displayMembers.add(info);
        }

        // 通知更新数据.
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Throwable e) {
        // On failure displayMembers stays as loadMembers cleared it.
        LogUtils.logException(e);
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * 判断指定的字符串是否为浮点型字符串.
   */
  private static boolean isNumeric(String str){
    // 判断小数点的个数.
    if (str.split("\\.").length > 2) {
      // "1.2.3" splits into three parts and is rejected here.
      return false;
    }

    // 去除小数点后匹配
    String newStr = str.replace(".", "");
    // "12.5" becomes "125" and matches, so it counts as numeric; "12a" fails the match.
    Matcher matcher = NUMBER_PATTERN.matcher(newStr);
    if(!matcher.matches()){
      return false;
    }
    return true;
  }

  /**
   * 获取cors token后加载数据，1537加载会员列表，1539加载统计数据.
   */
  private void loadWithToken(int loadType) {
    // Every load first fetches a cors token, then hands it to the request that loadType selects; a
    // null info reply starts neither request.
    CorsConfigLoader
        .create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onSuccess(CorsBean info) {
            if (info != null) {
              String corsToken = info.getToken();
              // A loadType other than 1537 or 1539 fetches a token and does nothing with it.
              if (loadType == 1537) {
                loadMembers(corsToken);
              }

              if (loadType == 1539) {
                loadStatistics(corsToken);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            // A failed token request is logged, and the loading animation and refresh state are
            // stopped.
            LogUtils.logException(e);
            // post queues the cleanup on the refresh layout's UI thread, where the animation and
            // refresh state can be changed.
            mRefreshLayout.post(() -> {
              mAnimationView.getIndeterminateDrawable().stop();
              mAnimationView.setVisibility(View.GONE);
              mRefreshLayout.finishRefresh();
            });
          }
        })
        .deliverDefaultCors();
  }
}
