/*
 * Shows the user's wallet: the current balance above a paged list of bonus entries, with links to
 * withdraw and to the withdrawal history. Every network call first gets an authorization token
 * through loadWithToken, which passes it to the balance, award-type or order loader according to a
 * request code. On each resume the balance reloads, and refreshData fetches the award types when
 * none are held; that load then triggers the order load, whose query filters by those types.
 * Refresh and load-more gestures reuse the same path with pageNum reset or advanced. Order
 * responses collect in two lists: the raw entries, and the rows the adapter shows.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.SpecialtyOrderAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.SpecialtyGoodsIncome;
import club.gallator.zhubao.bean.SpecialtyOrderBean;
import club.gallator.zhubao.bean.SpecialtyOrderItem;
import club.gallator.zhubao.bean.SpecialtyOrderProperties;
import club.gallator.zhubao.bean.SpecialtyOrderRequest;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.CorsConfigLoader;
import app.http.ApiService;
import app.http.HttpManager;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WalletActivity extends BaseActivity {

  /**
   * 1-based page sent by loadOrders; page 1 replaces both lists and later pages append to them.
   */
  private int pageNum = 1;
  private ApiService orderService;
  private String userToken;
  @BindView(R.id.tv_wallet_money)
  TextView mCurrentMoneyTv;
  @BindView(R.id.tv_wallet_income)
  TextView mIncomeTv;
  @BindView(R.id.tv_wallet_withdraw)
  TextView mWithdrawTv;

  @BindView(R.id.rv_order_list)
  RecyclerView mOrderListView;
  @BindView(R.id.srl_order_list)
  SmartRefreshLayout mRefreshLayout;

  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;

  /**
   * Raw entries as returned, including ones never shown; their count is compared with
   * totalElements to decide whether more pages remain.
   */
  private List<SpecialtyOrderBean.ContentBean> orderBeans;
  /**
   * Only the rows shown; this is the list handed to the adapter, so it must be changed only
   * together with an adapter notification.
   */
  private List<SpecialtyOrderItem> orderItems;
  private SpecialtyOrderAdapter adapter;
  private int totalElements;
  /**
   * Values from every award-type group. It stays empty until loadAwardTypes succeeds, and while
   * empty the order query has no award-type condition.
   */
  private List<String> awardTypes;
  /**
   * Last balance from loadIncome, passed to the withdraw screen; it stays 0 until a balance
   * response arrives.
   */
  private float balance = 0.0f;

  @OnClick({R.id.iv_back})
  public void back() {
    finish();
  }

  /**
   * Returns a JSON array with one query. The query holds a userId EQUIVALENT condition and, only
   * when award types are known, an awardType MULTIVALUED condition listing all of them; for
   * example, types [A, B] add a field whose more list is [A, B].
   */
  private String buildOrderQuery() {
    Gson gson = GsonUtils.createDefaultGson();
    final SpecialtyOrderRequest query = new SpecialtyOrderRequest();
    query.setChildren(new ArrayList<>());

    List<SpecialtyOrderRequest.FieldsBean> fields = new ArrayList<>();
    // user id
    List<Object> userIds = new ArrayList<>();
    SpecialtyOrderRequest.FieldsBean userField = new SpecialtyOrderRequest.FieldsBean();
    userIds.add(UserDaoHelper.findFirst().getUserId());
    userField.setMore(userIds);
    userField.setName("userId");
    userField.setQueryType("EQUIVALENT");
    userField.setSecondLevel(new ArrayList<>());
    fields.add(userField);
    // order type
    if (!awardTypes.isEmpty()) {
      List<Object> awardTypeValues = new ArrayList<>();
      SpecialtyOrderRequest.FieldsBean awardTypeField = new SpecialtyOrderRequest.FieldsBean();
      awardTypeValues.addAll(toObjectList(awardTypes));
      awardTypeField.setMore(awardTypeValues);
      awardTypeField.setName("awardType");
      awardTypeField.setQueryType("MULTIVALUED");
      awardTypeField.setSecondLevel(new ArrayList<>());
      fields.add(awardTypeField);
    }
    query.setFields(fields);
    List<SpecialtyOrderRequest> querys = new ArrayList<>();
    querys.add(query);
    return gson.toJson(querys);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    orderBeans = new ArrayList<>();
    orderItems = new ArrayList<>();
    awardTypes = new ArrayList<>();
    orderService = HttpManager.getInstance().getApiService();
    userToken = UserDaoHelper.getToken();
    setupRefreshLayout();
    setupRecyclerView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // 加载账户余额
    loadWithToken(2561);
    // Runs on every resume, so coming back from the withdraw screen reloads both the balance and
    // the list.
    pageNum = 1;
    refreshData();
  }

  @OnClick({R.id.tv_wallet_withdraw_history})
  public void toWithdrawHistory() {
    ActivityJumper.with(context, SpecialtyWithdrawHistoryActivity.class).start();
  }

  @OnClick({R.id.tv_withdraw_btn})
  public void toWithdraw() {
    // Sends the balance from the most recent response, or 0 if none has arrived yet.
    ActivityJumper.with(context, WalletWithdrawActivity.class)
        .putExtra("specialty_withdraw_amount", balance).start();
  }

  private void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    mOrderListView.setLayoutManager(layoutManager);

    final DefaultItemDecoration decoration = new DefaultItemDecoration(
        getResources().getColor(R.color.color_F2F2F2));
    mOrderListView.addItemDecoration(decoration);
    adapter = new SpecialtyOrderAdapter(context, orderItems);
    mOrderListView.setAdapter(adapter);
  }

  private void setupRefreshLayout() {
    mRefreshLayout.setDragRate(0.5f);

    // One handler restarts at page 1 and the other moves on one page. Both go through refreshData,
    // so award types are in place before orders load.
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      pageNum = 1;
      refreshData();
    });

    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pageNum++;
      refreshData();
    });
  }

  /**
   * 获取账单明细
   */
  private void loadOrders(String authorization) {
    // The query is rebuilt for each page, so it picks up award types loaded since the last
    // request.
    final String queryJson = buildOrderQuery();
    RequestBody body = RequestBody
        .create(MediaType.parse("application/json; charset=utf-8"), queryJson);

    Observable<SpecialtyOrderBean> observable = orderService
        .getBonusFlowMore(authorization, userToken, false, pageNum, 10, body);
    Observer<SpecialtyOrderBean> observer = new Observer<SpecialtyOrderBean>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(SpecialtyOrderBean value) {
        if (value != null) {
          // Only the first page clears both lists and records the server total, so a refresh
          // replaces old rows instead of adding to them.
          if (pageNum == 1) {
            orderBeans.clear();
            orderItems.clear();
            adapter.notifyDataSetChanged();
            totalElements = value.getTotalElements();
          }

          List<SpecialtyOrderBean.ContentBean> bonuses = value.getContent();
          if (bonuses != null && !bonuses.isEmpty()) {
            // All entries go into orderBeans before the withdrawal entries are dropped. That way
            // the count compared with totalElements follows the server's numbering even when some
            // entries are not shown.
            orderBeans.addAll(bonuses);
            appendOrderItems(bonuses);
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        // Stops and hides the loading animation just as onComplete does, so a failed page does not
        // leave the spinner running.
        LogUtils.logException(e);
        if (pageNum > 1) {
          pageNum--;
        }
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
      }

      @Override
      public void onComplete() {
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        if (pageNum == 1) {
          mRefreshLayout.finishRefresh();
          // Compares the entries received with the server total to pick a branch. With 25 in total
          // and pages of 10, pages 1 and 2 leave 10 and 20, below 25, while page 3 reaches 25 and
          // takes the first branch.
          if (orderBeans.size() >= totalElements) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            mRefreshLayout.resetNoMoreData();
          }
        } else {
          if (orderBeans.size() >= totalElements) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            mRefreshLayout.finishLoadMore();
          }
        }
      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void refreshData() {
    // award types are loaded first, then the orders
    if (awardTypes == null || awardTypes.isEmpty()) {
      // loadAwardTypes starts the order load itself, so this branch sends only the award-type
      // request.
      loadWithToken(2566);
    } else {
      loadWithToken(2562);
    }
  }

  public void loadIncome(String authorization) {
    Observable<SpecialtyGoodsIncome> observable = orderService
        .getAccountBalance(authorization, userToken);
    Observer<SpecialtyGoodsIncome> observer = new Observer<SpecialtyGoodsIncome>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(SpecialtyGoodsIncome value) {
        if (value != null) {
          // The balance is kept for toWithdraw and shown with two decimals; for example, 12.5
          // becomes "¥ 12.50".
          float bal = value.getBalance();
          balance = bal;
          mCurrentMoneyTv.setText(String.format(Locale.getDefault(), "¥ %.2f", bal));
          mIncomeTv.setText(String.format(Locale.getDefault(), "总收入：¥%.2f", 0.0f));
          mWithdrawTv.setText(String.format(Locale.getDefault(), "历史提现：¥%.2f", 0.0f));
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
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
   * 2561: balance, 2562: orders, 2566: award types
   */
  private void loadWithToken(int requestCode) {
    // A new loader is created for each request. The token from its callback goes to the loader
    // that matches requestCode, and a null CorsBean starts no request.
    CorsConfigLoader configLoader = CorsConfigLoader
        .create("https://api.shop.example", new CorsConfigLoader.CorsConfigCallback() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onSuccess(CorsBean corsBean) {
            if (corsBean != null) {
              String token = corsBean.getToken();
              if (requestCode == 2561) {
                loadIncome(token);
              }
              if (requestCode == 2562) {
                loadOrders(token);
              }
              if (requestCode == 2566) {
                loadAwardTypes(token);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            LogUtils.logException(e);
            if (requestCode != 2561) {
              if (pageNum > 1) {
                pageNum--;
              }
              mAnimationView.getIndeterminateDrawable().stop();
              mAnimationView.setVisibility(View.GONE);
              mRefreshLayout.finishRefresh();
              mRefreshLayout.finishLoadMore();
            }
          }
        });
    configLoader.deliverDefaultCors();
  }

  private void loadAwardTypes(String authorization) {
    Observable<SpecialtyOrderProperties> responseBodyObservable =
        orderService.getBonusProperties(authorization, userToken, false);
    Observer<SpecialtyOrderProperties> observer = new Observer<SpecialtyOrderProperties>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(SpecialtyOrderProperties body) {
        if (body != null) {
          // Cleared first so that a repeated load replaces the types instead of duplicating them.
          awardTypes.clear();
          final Gson gson = GsonUtils.createDefaultGson();
          // Turns the group object into JSON and reads it back as a map from group name to a list
          // of values, then joins all the lists; for example, {x:[A,B], y:[C]} gives A, B, C in
          // the map's key order.
          String json = gson.toJson(body.getAwardTypeGroup());
          Map<String, List<String>> groups = gson
              .fromJson(json, new TypeToken<Map<String, List<String>>>() {
              }.getType());
          for (String groupKey : groups.keySet()) {
            List<String> values = groups.get(groupKey);
            if (values != null) {
              awardTypes.addAll(values);
            }
          }
          loadWithToken(2562);
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        // Orders still load on failure, using whatever award types are already held, which is none
        // after a first failure.
        loadWithToken(2562);
      }

      @Override
      public void onComplete() {

      }
    };
    responseBodyObservable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void appendOrderItems(List<SpecialtyOrderBean.ContentBean> contentBeans) {
    // Row count before appending, used to announce only the newly added range.
    final int lastPos = orderItems.size();
    // The predicate is true for every entry except those whose award type is WITHDRAWAL, so
    // withdrawals never become rows.
    final List<SpecialtyOrderBean.ContentBean> filtered = Stream
        .of(contentBeans).filter(new Predicate<SpecialtyOrderBean.ContentBean>() {
          @Override
          public boolean test(SpecialtyOrderBean.ContentBean contentBean) {
            return !"WITHDRAWAL".equals(contentBean.getAwardType());
          }
        }).toList();
    for (SpecialtyOrderBean.ContentBean contentBean : filtered) {
      float price = contentBean.getMoney();
      String time = DateUtils.normalizeDateTime(contentBean.getCreateTime());
      SpecialtyOrderBean.ContentBean.CommodityInfoBean commodityInfoBean = contentBean
          .getCommodityInfo();
      SpecialtyOrderItem item = new SpecialtyOrderItem();
      item.setPrice(price);
      item.setTime(time);
      item.setType(contentBean.getAwardType());
      // An entry without commodity info still gets a row, just with no goods name.
      if (commodityInfoBean != null) {
        item.setGoodsName(commodityInfoBean.getVo().getProductName());
      }
      orderItems.add(item);
    }
    // Zero means the list was empty, as right after page 1 cleared it, so the whole adapter is
    // refreshed. Otherwise, for example, 10 existing rows plus 8 kept entries report 8 items
    // inserted at position 10.
    if (lastPos == 0) {
      adapter.notifyDataSetChanged();
    } else {
      final int count = orderItems.size() - lastPos;
      adapter.notifyItemRangeInserted(lastPos, count);
    }
  }

  private List<Object> toObjectList(List<?> items) {
    return new ArrayList<>(items);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wallet;
  }
}
