/*
 * Shows one team member's details. onCreate reads the ContentBean passed under "member_data",
 * fills the header with join date, avatar and name, and keeps the member's id in userId.
 * setupPager then builds a two-page pager (orders, then invitations) whose fragments both receive
 * that id as "user_id", and keeps the pager in step with a radio-button tab bar. Finally
 * requestToken fetches a token, and its callback runs loadPurchaseQuota to query the member's
 * capital and show the purchase quota. Subscriptions go to the inherited disposables, and results
 * are handled on the main thread.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.AgentMemberList;
import club.gallator.zhubao.bean.CapitalCommon;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.fragment.InvitationFragment;
import club.gallator.zhubao.fragment.OrderFragment;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.view.TitleBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;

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

public class MemberInfoActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
    @BindView(R.id.vp_member_page) ViewPager mPageContainer;
    @BindView(R.id.rg_member_tab) RadioGroup mTabContainer;
    @BindView(R.id.iv_member_avatar) RoundedImageView mAvatarView;
    @BindView(R.id.tv_member_name) TextView mUsernameTv;
    @BindView(R.id.tv_member_time) TextView mTimeTv;
    @BindView(R.id.tv_member_purchases) TextView mPurchasesTv;

    /**
     * Stays 0 when no bean arrives; the pager arguments and the capital query then use 0.
     */
    private int userId;

    private void loadPurchaseQuota(String token) {
        // Sends the fetched token plus the stored user token. userId must already be set, which
        // onCreate ensures by calling requestToken last.
        Observable<CapitalCommon> observable = HttpManager.getInstance().getApiService()
                .getUserCapital(token, UserDaoHelper.getToken(), userId);
        Observer<CapitalCommon> observer = new Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable d) {
                MemberInfoActivity.this.disposables.add(d);
            }

            @Override
            public void onNext(CapitalCommon common) {
                if (common != null) {
                    float purchaseQuota = common.getValue().getPurchaseQuota();
                    // Whole amounts drop the decimals: 120.0 gives "¥120", while 99.5 gives
                    // "¥99.50".
                    if (purchaseQuota % 1.00f == 0.0f) {
                        mPurchasesTv.setText(String.format(Locale.getDefault(), "¥%.0f", purchaseQuota));
                    } else {
                        mPurchasesTv.setText(String.format(Locale.getDefault(), "¥%.2f", purchaseQuota));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the purchases label keeps its laid-out text.
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {}
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_info;
    }

    private void requestToken() {
        // A null result does nothing, and a failed request is only logged, so in both cases the
        // quota is never shown.
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                MemberInfoActivity.this.disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean cors) {
                if (cors != null) {
                    String token = cors.getToken();
                    loadPurchaseQuota(token);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }
        }).deliverDefaultCors();
    }

    private void setupPager() {
        Fragment orderFragment = new OrderFragment();
        Fragment invitationFragment = new InvitationFragment();
        // One Bundle carries the member id to both fragments.
        Bundle args = new Bundle();
        args.putInt("user_id", userId);
        orderFragment.setArguments(args);
        invitationFragment.setArguments(args);
        List<Fragment> list = new ArrayList<>();
        list.add(orderFragment);
        list.add(invitationFragment);
        NormalPageAdapter adapter = new NormalPageAdapter(
                getSupportFragmentManager(), list);
        mPageContainer.setAdapter(adapter);
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Relies on the RadioGroup's children being the tabs in page order, so page i
                // checks child i.
                int rbId = mTabContainer.getChildAt(position).getId();
                mTabContainer.check(rbId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        mTabContainer.setOnCheckedChangeListener((group, checkedId) -> {
            // rb_tab1 selects the first page, and any other checked id selects the second.
            if (R.id.rb_tab1 == checkedId) {
                mPageContainer.setCurrentItem(0);
            } else {
                mPageContainer.setCurrentItem(1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is set by MemberActivity's item click; without a bean the header keeps its
        // layout content.
        AgentMemberList.ContentBean bean = getIntent().getParcelableExtra("member_data");
        if (bean != null) {

            // 用户时间转换
            String date = DateUtils.getDatePart(bean.getCreateTime());
            mTimeTv.setText(String.format(Locale.getDefault(), "%s加入", date));

            // 用户头像
            ImageLoader.loadWithOptions(context, bean.getHeadPortrait(),
                    ImageLoader.avatarOptions(), mAvatarView);

            // 用户名称
            String username = bean.getName();
            // The name appears both in the title as "<name>详情" and in the name label.
            mTitleBar.setTitle(String.format(Locale.getDefault(), "%s详情", username));
            mUsernameTv.setText(username);

            // 用户ID
            userId = bean.getId();
        }
        // Runs after userId is set, so the fragment arguments carry the member's id.
        setupPager();
        requestToken();
    }

}
