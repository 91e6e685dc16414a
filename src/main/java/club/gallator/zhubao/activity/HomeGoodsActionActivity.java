/*
 * Shows one theme topic: the header title and description come from a network request, and below
 * them a two-page pager of HomeGoodsListFragment instances stays in step with a two-button radio
 * group. onCreate reads the topic id from the intent first, because both the request and the
 * fragment arguments depend on it. The tab listener and the page listener drive each other, so a
 * tap moves the pager and a swipe checks the tab.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.ThemeTopic;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.fragment.HomeGoodsListFragment;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;

import com.google.android.material.appbar.AppBarLayout;

import app.http.ApiService;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsActionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mBackBtn;
    @BindView(R.id.tv_bar_title)
    TextView mBarTitleTv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_des)
    TextView mDesTv;

    @BindView(R.id.rg_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.vp_page_layout)
    ViewPager mPageContainer;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;

    /**
     * Read from the intent extra in onCreate. It stays -1 when the extra is missing, and that
     * value is still sent to the request and to both fragments.
     */
    private int themeTopicId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_goods_action;
    }

    @OnClick({R.id.iv_back})
    public void back(){
        finish();
    }

    /**
     * Fetches the topic using a freshly generated JWT together with the stored user token; the
     * literal 1 is passed unchanged as the third argument.
     */
    private void loadThemeTopic(){
        ApiService goodsApi = HttpManager.getInstance().getApiService();
        String token = UserDaoHelper.getToken();
        String jwtToken = JwtUtils.generateToken();
        Observable<ThemeTopic> observable = goodsApi.getThemeTopics(jwtToken,token,1,themeTopicId);
        Observer<ThemeTopic> observer = new Observer<ThemeTopic>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the disposables field this class inherits.
                disposables.add(d);
            }

            @Override
            public void onNext(ThemeTopic result) {
                // Only a result code of 1 updates the views. Any other code, a null data object or
                // a null keyword leaves the header text unchanged and shows no message.
                if(result.getCode() == 1){
                    ThemeTopic.DataBean data = result.getData();
                    if(data != null){
                        ThemeTopic.DataBean.KeywordBean keywordBean = data.getKeyword();
                        if(keywordBean != null){
                            mTitleTv.setText(keywordBean.getContent());
                            mBarTitleTv.setText(keywordBean.getContent());
                            mDesTv.setText(keywordBean.getDescribe());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {}
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Both pages use the same fragment class and differ only in the type_theme_topic argument, 1
     * for the first page and 2 for the second; each also receives the topic id.
     */
    private void initPager(){
        Fragment fragment1 = new HomeGoodsListFragment();
        Fragment fragment2 = new HomeGoodsListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type_theme_topic",1);
        bundle1.putInt("id_theme_topic",themeTopicId);
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type_theme_topic",2);
        bundle2.putInt("id_theme_topic",themeTopicId);
        fragment2.setArguments(bundle2);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);
        NormalPageAdapter adapter = new NormalPageAdapter(getSupportFragmentManager(),fragments);
        mPageContainer.setAdapter(adapter);
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Assumes the radio group's children are in page order, so page 1 checks the
                // second child. Checking it triggers the tab listener, which asks for the page
                // already shown.
                int checkId = mTabContainer.getChildAt(position).getId();
                mTabContainer.check(checkId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void initTabListener(){
        mTabContainer.setOnCheckedChangeListener((radioGroup, id)->{
            // Any checked id other than the left tab selects page 1, so the group is treated as
            // exactly two tabs.
            if (id == R.id.rb_tab_left) {
                mPageContainer.setCurrentItem(0);
            } else {
                mPageContainer.setCurrentItem(1);
            }
        });
    }

    private void initAppBarListener(){
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The threshold is 20dp converted to pixels, and it is recomputed on every offset
            // change.
            int scrollRange = DensityUtils.dp2px(context, 20.0F);
            // verticalOffset is zero when the bar is fully expanded and grows negative as it
            // collapses. If dp2px gives 60px, an offset of -61 shows the bar title and -60 hides
            // it.
            if(verticalOffset < -scrollRange){
                mBarTitleTv.setVisibility(View.VISIBLE);
            }else{
                mBarTitleTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeTopicId = getIntent().getIntExtra("id_theme_topic",-1); // 活动话题Id
        //初始化事件监听
        initAppBarListener();
        initTabListener();
        initPager();
        loadThemeTopic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
