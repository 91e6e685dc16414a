/*
 * Shows the images of one evaluation in a ViewPager below its text, with a 1-based "current /
 * total" counter. The evaluation comes from the Intent as one of two Parcelable beans, chosen by
 * evaluation_type. Both carry a comma-separated image URL string that is split and stripped of
 * blank entries into imageUrls. initViewPager then hands that list to the adapter, and the page
 * listener reads it for the total.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.EvaluationImgAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.Evaluation2Bean;
import club.gallator.zhubao.bean.EvaluationBean;
import club.gallator.zhubao.view.TitleBarNormal;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * description：评价中图片显示页面
 */
public class EvaluationImgShowActivity extends BaseActivity {
    //页面标题
    @BindView(R.id.tb_title_Bar)
    TitleBarNormal mTitleBar;
    //评价详情
    @BindView(R.id.tv_evaluation_content)
    TextView mEvaluationView;
    //图片页码显示
    @BindView(R.id.tv_page_num)
    TextView mPageNumView;
    //图片容器
    @BindView(R.id.vp_imgs)
    ViewPager mImgContainer;

    //图片Url
    private List<String> imageUrls;
    private String imageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrls = new ArrayList<>();
        mTitleBar.setTitle("图片详情");
        Intent intent = getIntent();
        // Type 1 reads EvaluationBean.DataBean; any other value, including the -1 given for a
        // missing extra, reads Evaluation2Bean.DataBean.ProductBean.
        int evaluationType = intent.getIntExtra("evaluation_type", -1);
        if (evaluationType == 1) {
            EvaluationBean.DataBean itemData = intent.getParcelableExtra("evaluation_data");

            // For "a.jpg,,b.jpg, ", trimming gives "a.jpg,,b.jpg", the split yields three parts,
            // and the filter keeps two, so the counter starts at "1 / 2".
            String[] urlTemp = itemData.getImgUrls().trim().split(",");
            // 过滤掉空白的图片地址
            List<String> params = Stream.of(new ArrayList<>(Arrays.asList(urlTemp)))
                    .filter(s -> !TextUtils.isEmpty(s.trim()))
                    .toList();

            imageUrls.addAll(params);
            mEvaluationView.setText(itemData.getContent());
            // The counter shows page 1 before the pager is set up.
            mPageNumView.setText(String.format(Locale.getDefault(), "%d / %d", 1, imageUrls.size()));
        } else {
            Evaluation2Bean.DataBean.ProductBean itemData = intent.getParcelableExtra("evaluation_data");

            // Same split and blank filter as the type-1 branch.
            String[] urlTemp = itemData.getImgUrls().trim().split(",");
            List<String> params = Stream.of(new ArrayList<>(Arrays.asList(urlTemp)))
                    .filter(s -> !TextUtils.isEmpty(s.trim()))
                    .toList();

            imageUrls.addAll(params);
            mEvaluationView.setText(itemData.getContent());
            mPageNumView.setText(String.format(Locale.getDefault(), "%d / %d", 1, imageUrls.size()));
        }
        // Runs after imageUrls is filled, because the adapter receives this list.
        initViewPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_img_show;
    }

    private void initViewPager() {
        EvaluationImgAdapter adapter = new EvaluationImgAdapter(context, imageUrls);
        mImgContainer.setAdapter(adapter);
        mImgContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third image shows "3 / n".
                mPageNumView.setText(String.format(Locale.getDefault(), "%d / %d", position + 1, imageUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
