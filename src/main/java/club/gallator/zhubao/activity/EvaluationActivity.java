/*
 * Shows two pages of product evaluations in a ViewPager, switched by a RadioGroup; the checked
 * button and the current page are kept in step in both directions. The goods id, trademark id and
 * evaluation list come from the launching Intent. The first page gets type 1 with the goods id and
 * the passed list, and the second gets type 2 with the goods and trademark ids. initTabs runs
 * before initPages, so the first button is checked before any listener or adapter exists.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.fragment.EvaluationFragment;
import club.gallator.zhubao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：评价主页面
 */
public class EvaluationActivity extends BaseActivity {

    //评价分类控制容器
    @BindView(R.id.rg_evaluation_tab)
    RadioGroup mEvaluationTab;
    //评价容器
    @BindView(R.id.vp_evaluation_page)
    ViewPager mEvaluationPages;
    //返回按钮
    @BindView(R.id.iv_back)
    ImageView mBackBtn;
    //商品id
    private int goodsId;
    //商品评价
    private ArrayList<Parcelable> evaluationData;
    //商标id
    private int trademarkId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intentInfo = getIntent();
        // -1 marks a missing id.
        goodsId = intentInfo.getIntExtra("goods_id", -1);
        trademarkId = intentInfo.getIntExtra("trademark_id", -1);
        if (goodsId == -1) {
            ToastUtils.showToast(context, "获取商品ID失败");
            // finish() does not end onCreate, so the tabs and pages are still set up before the
            // activity closes.
            finish();
        }
        // Null when the extra is absent; it is passed on unchanged to the first page.
        evaluationData = intentInfo.getParcelableArrayListExtra("evaluation_data");
        initTabs();
        initPages();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    private void initTabs() {
        // The first child is checked before the listener is attached, so this check does not move
        // the pager.
        mEvaluationTab.check(mEvaluationTab.getChildAt(0).getId());
        mEvaluationTab.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.rb_tab1 == checkedId) {
                mEvaluationPages.setCurrentItem(0);
            }
            if (R.id.rb_tab2 == checkedId) {
                mEvaluationPages.setCurrentItem(1);
            }
        });
    }

    private void initPages() {
        Fragment evaluationFragment1 = new EvaluationFragment();
        Fragment evaluationFragment2 = new EvaluationFragment();
        Bundle params1 = new Bundle();
        params1.putInt("goods_id", goodsId);
        params1.putInt("evaluation_type", 1);
        params1.putParcelableArrayList("evaluation_data", evaluationData);
        evaluationFragment1.setArguments(params1);
        Bundle params2 = new Bundle();
        params2.putInt("goods_id", goodsId);
        params2.putInt("trademark_id", trademarkId);
        params2.putInt("evaluation_type", 2);
        evaluationFragment2.setArguments(params2);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(evaluationFragment1);
        fragments.add(evaluationFragment2);
        NormalPageAdapter evaluationAdapter = new NormalPageAdapter(getSupportFragmentManager(), fragments);
        mEvaluationPages.setAdapter(evaluationAdapter);
        mEvaluationPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the RadioGroup's children being in page order, so selecting page 1
                // checks the second child.
                int childId = mEvaluationTab.getChildAt(position).getId();
                mEvaluationTab.check(childId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
