/*
 * Shows the first-run guide: a full-screen ViewPager of images fetched from the server, a row of
 * radio-button dots kept in step with the pager, and a last-page button that, like the skip text,
 * opens LoginActivity. onCreate makes the window full screen, creates the image list, wires the
 * listeners, shows the terms dialog and starts the download. When the response arrives, its
 * sources fill imageSrcs, which feeds both the adapter and the dots, so pages and dots share
 * indexes.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.GuideAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.GuideImg;
import club.gallator.zhubao.dialog.TermDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.JwtUtils;

import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 引导页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_guild)
    ViewPager mGuideContainer;
    @BindView(R.id.rg_page_positions)
    RadioGroup mPageIndicatorContainer;
    @BindView(R.id.btn_guide_intent)
    Button mIntentBtn;
    /**
     * Filled when the guide response arrives; its size sets the number of dots and the last page
     * index.
     */
    private List<String> imageSrcs;
    private GuideAdapter adapter;

    /**
     * Both the last-page button and the skip text go straight to LoginActivity.
     */
    @OnClick({R.id.btn_guide_intent, R.id.tv_guide_pass})
    public void onJump() {
        ActivityJumper.with(context, LoginActivity.class).startAndFinish();
    }

    // 从服务器获取引导页列表
    private void loadGuideImages() {
        // The request carries a token from JwtUtils.generateToken and runs on the io scheduler,
        // with results handled on the main thread.
        Observable<GuideImg> observable = HttpManager
                .getInstance()
                .getApiService()
                .getGuides(JwtUtils.generateToken());
        Observer<GuideImg> observer = new Observer<GuideImg>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GuideImg guideImg) {
                // A null response changes nothing; null data still builds an empty adapter and no
                // dots. Sources are appended in server order, so page i shows the i-th entry.
                if (guideImg != null) {
                    List<GuideImg.DataBean> data = guideImg.getData();
                    if (data != null) {
                        for (GuideImg.DataBean datum : data) {
                            String src = datum.getSrc();
                            imageSrcs.add(src);
                        }
                    }
                    setupAdapter();
                    initIndicators();
                }
            }

            @Override
            public void onError(Throwable e) {
                mIntentBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 配置ViewPager适配器
    private void setupAdapter() {
        adapter = new GuideAdapter(this, imageSrcs);
        mGuideContainer.setAdapter(adapter);
    }

    // 初始化指示器
    private void initIndicators() {
        // Dot i is inserted at index i so its position matches page i; RadioGroup gives each added
        // button an id, which check and the listener below rely on.
        for (int i = 0; i < imageSrcs.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setButtonDrawable(R.drawable.guide_dot);
            radioButton.setPadding(10, 10, 10, 10);
            mPageIndicatorContainer.addView(radioButton, i);
        }
        // The first dot is checked only when at least one image exists.
        if (mPageIndicatorContainer.getChildCount() > 0) {
            mPageIndicatorContainer.check(mPageIndicatorContainer.getChildAt(0).getId());
        }
    }

    /**
     * 初始化事件
     */
    private void initListeners() {
        mGuideContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images the last index is 2, so the button shows only on page 2 and
                // hides again when swiping back.
                int currentItem = mGuideContainer.getCurrentItem();
                // 设置页码点
                if (mPageIndicatorContainer.getVisibility() == View.VISIBLE) {
                    // Checking the dot fires the group's listener, which sets the pager to the
                    // page already shown, so the two listeners do not keep calling each other.
                    mPageIndicatorContainer.check(mPageIndicatorContainer.getChildAt(currentItem).getId());
                }
                System.out.println(currentItem);
                if (currentItem == imageSrcs.size() - 1) {
                    mIntentBtn.setVisibility(View.VISIBLE);
                } else {
                    mIntentBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 设置页码点事件
        mPageIndicatorContainer.setOnCheckedChangeListener(
                (group, checkedId) -> {
                    RadioButton radioButton = group.findViewById(checkedId);
                    int index = group.indexOfChild(radioButton);
                    // indexOfChild maps the checked dot back to its page, so tapping the third dot
                    // moves to page 2.
                    mGuideContainer.setCurrentItem(index);
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and flags are set before super.onCreate because a window feature can
        // only be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // imageSrcs must exist before loadGuideImages, whose response appends to it.
        imageSrcs = new ArrayList<>();
        initListeners();
        TermDialog.getInstance(context).show();
        loadGuideImages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
