/*
 * Shows one series. It reads the series id and name from the launching intent, puts the name in
 * the title bar, and requests the series' tab titles from the API service. When the response code
 * is 0, each returned title becomes one tab and one SeriesFragment, which gets the series id and
 * its title as arguments. The fragments reach the ViewPager through a TabPageAdapter. The request
 * handle is added to the shared disposables, and a failed request is logged and shown as a toast.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.TabPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.base.BaseFragment;
import club.gallator.zhubao.bean.SeriesTitle;
import club.gallator.zhubao.fragment.SeriesFragment;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.google.android.material.tabs.TabLayout;

import app.http.HttpManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SeriesActivity extends BaseActivity {

  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;

  @BindView(R.id.tl_series_tab)
  TabLayout mTabLayout;

  @BindView(R.id.vp_series_page)
  ViewPager mPageContainer;

  private int seriesId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // -1 is used when the intent has no id, and that value is still sent to the request unchanged.
    seriesId = intent.getIntExtra("series_id", -1);
    String seriesName = intent.getStringExtra("series_name");
    mTitleBar.setTitle(seriesName);
    loadSeriesTitles();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_series;
  }

  /**
   * Adds count empty tabs and then links the tab layout to the pager, which has no adapter yet at
   * this point.
   */
  private void addTabs(int count) {
    for (int i = 0; i < count; i++) {
      mTabLayout.addTab(mTabLayout.newTab());
    }
    mTabLayout.setupWithViewPager(mPageContainer);
  }

  private void setupFragments(List<String> titles) {
    // A null list leaves the screen with no tabs and no pages, while an empty list still sets an
    // adapter with no fragments.
    if (titles == null) return;
    addTabs(titles.size());
    List<BaseFragment> fragments = new ArrayList<>();
    SeriesFragment fragment;
    for (String title : titles) {
      fragment = new SeriesFragment();
      Bundle bundle = new Bundle();
      // Every fragment gets the same series id plus its own title; the title is also set with
      // setTitle, separately from the arguments.
      bundle.putInt("series_id", seriesId);
      bundle.putString("series_title", title);
      fragment.setArguments(bundle);
      fragment.setTitle(title);
      fragments.add(fragment);
    }
    TabPageAdapter tabPageAdapter = new TabPageAdapter(getSupportFragmentManager(), fragments);
    mPageContainer.setAdapter(tabPageAdapter);
  }

  private void loadSeriesTitles() {
    io.reactivex.Observable<SeriesTitle> observable = HttpManager.getInstance().getApiService().getProductSeries(seriesId);
    io.reactivex.Observer<SeriesTitle> observer = new io.reactivex.Observer<SeriesTitle>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(SeriesTitle seriesTitle) {
        // Any non-zero code is dropped with no toast, so the pager stays empty.
        if (seriesTitle.getCode() == 0) {
          List<String> items = seriesTitle.getData().getItems();
          setupFragments(items);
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
}
