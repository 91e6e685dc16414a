/*
 * Shows the current user's withdrawal records as a paged list with pull-to-refresh and load-more.
 * Each load first gets a token through fetchToken; then loadOrders posts a JSON filter on the user
 * id together with pageNum. Every entry returned goes into orders, but appendItems turns only
 * WITHDRAWAL entries into rows for the adapter. The size of orders is compared with the server's
 * total to decide whether more pages remain. pageNum is shared state: refresh sets it to 1,
 * load-more raises it, and a failure lowers it back.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.SpecialtyOrderAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.SpecialtyOrderBean;
import club.gallator.zhubao.bean.SpecialtyOrderItem;
import club.gallator.zhubao.bean.SpecialtyOrderRequest;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.GsonUtils;
import club.gallator.zhubao.utils.LogUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SpecialtyWithdrawHistoryActivity extends BaseActivity {
  @BindView(R.id.spin_kit) SpinKitView mAnimationView;
  @BindView(R.id.srl_withdraw_list) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rv_withdraw_list) RecyclerView mOrderListView;

  /**
   * The stored user token, read once in onCreate. loadOrders has a parameter of the same name that
   * shadows this field and holds the token from fetchToken.
   */
  private String token;
  private ApiService orderService;
  /**
   * Every entry received for the current listing, of any award type; only its size is used,
   * against totalCount.
   */
  private List<SpecialtyOrderBean.ContentBean> orders;
  private List<SpecialtyOrderItem> orderItems;
  private SpecialtyOrderAdapter adapter;
  /**
   * The page index sent with each request, starting at 1. Page 1 also means both lists are cleared
   * before new entries are added.
   */
  private int pageNum = 1;
  /**
   * The server's total element count, taken from the page 1 response only.
   */
  private int totalCount;

  private void fetchToken() {
    CorsConfigLoader.create("https://test.mall-order.example", new CorsConfigLoader.CorsConfigCallback() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onSuccess(CorsBean bean) {
        if (bean != null) {
          String token = bean.getToken();
          loadOrders(token);
        }
      }

      @Override
      public void onError(Throwable e) {
        LogUtils.logException(e);
        // A failed load-more gives back its page number so the next attempt asks for the same
        // page; page 1 stays at 1. Both refresh states are finished so neither header nor footer
        // keeps spinning.
        if (pageNum > 1) {
          pageNum--;
        }
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
      }
    })
        .deliverDefaultCors();
  }

  /**
   * Builds a JSON array holding one request with one field filter: name userId, query type
   * EQUIVALENT, and the first stored user's id as the only value in more. The children and
   * secondLevel lists are empty. The request is rebuilt on every load.
   */
  private String buildRequestJson() {
    Gson gson = GsonUtils.createDefaultGson();
    SpecialtyOrderRequest request = new SpecialtyOrderRequest();
    request.setChildren(new ArrayList<>());
    SpecialtyOrderRequest.FieldsBean fieldsBean = new SpecialtyOrderRequest.FieldsBean();
    List<SpecialtyOrderRequest.FieldsBean> fields = new ArrayList<>();
    List<Object> more = new ArrayList<>();
    more.add(UserDaoHelper.findFirst().getUserId());
    fieldsBean.setMore(more);
    fieldsBean.setName("userId");
    fieldsBean.setQueryType("EQUIVALENT");
    fieldsBean.setSecondLevel(new ArrayList<>());
    fields.add(fieldsBean);
    request.setFields(fields);
    List<SpecialtyOrderRequest> requestList = new ArrayList<>();
    requestList.add(request);
    // 转成 json 字符串
    return gson.toJson(requestList);
  }

  private void setupList() {
    LinearLayoutManager manager = new LinearLayoutManager(context);
    mOrderListView.setLayoutManager(manager);
    DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2));
    mOrderListView.addItemDecoration(itemDecoration);
    adapter = new SpecialtyOrderAdapter(context, orderItems);
    mOrderListView.setAdapter(adapter);
  }

  private void setupRefresh() {
    mRefreshLayout.setDragRate(0.5f);
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      // Going back to 1 makes onNext clear both lists and read totalCount again.
      pageNum = 1;
      fetchToken();
    });
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // The page number goes up before the request, and is rolled back if it fails.
      pageNum++;
      fetchToken();
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_specialty_withdraw_history;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    orders = new ArrayList<>();
    orderItems = new ArrayList<>();

    // The service and the user token are fetched once and reused for every page.
    orderService = HttpManager.getInstance().getApiService();
    token = UserDaoHelper.getToken();
    // 设置刷新
    setupRefresh();
    // 设置列表
    setupList();
    // 加载数据
    fetchToken();
  }

  private void loadOrders(String token) {
    String json = buildRequestJson();
    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    RequestBody requestBody = RequestBody.create(mediaType, json);

    Observable<SpecialtyOrderBean> observable = orderService.getBonusFlowMore(token, this.token,
        false, pageNum, 10, requestBody);
    Observer<SpecialtyOrderBean> observer = new Observer<SpecialtyOrderBean>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(SpecialtyOrderBean body) {
        if (body != null) {
          if (pageNum == 1) {
            orders.clear();
            orderItems.clear();
            // appendItems is skipped when content is empty, so without this notify an empty page 1
            // would leave the cleared rows on screen.
            adapter.notifyDataSetChanged();
            totalCount = body.getTotalElements();
          }
          List<SpecialtyOrderBean.ContentBean> content = body.getContent();
          if (content != null && !content.isEmpty()) {
            orders.addAll(content);
            appendItems(content);
          }
        }
      }

      @Override
      public void onError(Throwable e) {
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
        // Suppose totalCount is 23 and each page brings 10 entries. Page 1 leaves 10 < 23 and
        // resets no-more-data. Page 2 reaches 20 and finishes normally. Page 3 reaches 23 and
        // marks no more data. Entries of every type are counted, not rows.
        if (pageNum == 1) {
          mRefreshLayout.finishRefresh();
          if (orders.size() >= totalCount) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            mRefreshLayout.resetNoMoreData();
          }
        } else {
          if (orders.size() >= totalCount) {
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

  private void appendItems(List<SpecialtyOrderBean.ContentBean> content) {
    // The row count before this page's rows are added, used as the start of the inserted range.
    int count = orderItems.size();
    // 只收纳提现项
    List<SpecialtyOrderBean.ContentBean> resultList = Stream
        .of(content)
        .filter(entry -> "WITHDRAWAL".equals(entry.getAwardType()))
        .toList();
    // 遍历
    for (SpecialtyOrderBean.ContentBean entry : resultList) {
      float money = entry.getMoney();
      String time = entry.getCreateTime();
      String normalTime = DateUtils.normalizeDateTime(time);
      SpecialtyOrderBean.ContentBean.CommodityInfoBean commodityInfo = entry.getCommodityInfo();
      SpecialtyOrderItem item = new SpecialtyOrderItem();
      item.setPrice(money);
      item.setTime(normalTime);
      // 设置类型
      item.setType(entry.getAwardType());
      // Entries without commodity info get a row with no goods name set.
      if (commodityInfo != null) {
        item.setGoodsName(commodityInfo.getVo().getProductName());
      }

      orderItems.add(item);
    }

    // An empty row list gets a full refresh; otherwise only the new range is announced. For
    // example, 4 existing rows plus 3 new withdrawals give notifyItemRangeInserted(4, 3). A page
    // with no withdrawals gives a range of length 0.
    if (count == 0) {
      adapter.notifyDataSetChanged();
    } else {
      int size = orderItems.size();
      adapter.notifyItemRangeInserted(count, size - count);
    }
  }
}
