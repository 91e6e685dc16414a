/*
 * Shows the logged-in user's profile and splits that user's sub-users across two pager tabs.
 * onCreate reads the stored login token and the API service, fills the avatar and nickname from
 * the first saved login record, and builds the two SubUserFragment pages. It then asks for a CORS
 * token twice, once per request code. Each token callback routes by code either to the
 * membership-level request, which fills the nameplate, or to the sub-user request, which divides
 * the list by whether a user has purchases and gives each part to its page fragment. Listeners on
 * both the tabs and the pager keep them in step.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.SpecialtySubUser;
import club.gallator.zhubao.bean.UserLevelBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.fragment.SubUserFragment;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IdentityActivity extends BaseActivity {
    @BindView(R.id.riv_user_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_identity_nickname)
    TextView mNicknameTv;
    @BindView(R.id.tv_identity_nameplate)
    TextView mNameplateTv;
    @BindView(R.id.tv_identity_user_count)
    TextView mUserCountTv;
    @BindView(R.id.vp_user_container)
    ViewPager mUserContainer;
    @BindView(R.id.rg_user_tabs)
    RadioGroup mTabsContainer;

    /**
     * Created in setupViewPager and filled later by loadSubUsers, so setupViewPager must run
     * before any sub-user result arrives.
     */
    private SubUserFragment firstTabFragment;
    private SubUserFragment secondTabFragment;
    /**
     * The stored login token, sent with every API call next to the freshly fetched access token.
     */
    private String token;
    private ApiService apiService;

    /**
     * Requests the member level with the fetched access token. A non-null result shows the level's
     * name on the nameplate, while a null result or a failure hides the nameplate.
     */
    private void loadNameplate(String accessToken) {
        io.reactivex.Observable<UserLevelBean> observable = apiService.getSelfMemberLevel(accessToken, token);
        io.reactivex.Observer<UserLevelBean> observer = new io.reactivex.Observer<UserLevelBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UserLevelBean levelBean) {
                if (levelBean != null) {
                    mNameplateTv.setVisibility(View.VISIBLE);
                    String levelName = levelBean.getMembershipLevel().getName();
                    mNameplateTv.setText(levelName);
                } else {
                    mNameplateTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                mNameplateTv.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadSubUsers(String accessToken) {
        io.reactivex.Observable<List<SpecialtySubUser>> observable = apiService.getSpecialtySubUsers(accessToken, token);
        io.reactivex.Observer<List<SpecialtySubUser>> observer = new io.reactivex.Observer<List<SpecialtySubUser>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<SpecialtySubUser> subUserList) {
                // A null list leaves both pages and the count text untouched.
                if (subUserList != null) {
                    // users with purchases go to the first tab, the rest to the second
                    List<SpecialtySubUser> firstTag = Stream.of(subUserList)
                            .filter(specialtySubUser -> specialtySubUser.getBuys() != null
                                    && !specialtySubUser.getBuys().isEmpty()).toList();
                    // This predicate is the exact negation of the one above, so each sub-user
                    // lands in exactly one list. For example, five sub-users of whom two have
                    // purchases give lists of two and three.
                    List<SpecialtySubUser> secondTag = Stream.of(subUserList)
                            .filter(specialtySubUser -> specialtySubUser.getBuys() == null
                                    || specialtySubUser.getBuys().isEmpty()).toList();
                    firstTabFragment.setUsers(firstTag);
                    secondTabFragment.setUsers(secondTag);
                    // The count is the full list size, the sum of both tabs, not either tab alone.
                    mUserCountTv.setText(String.format(Locale.getDefault(), "当前下级：%d人", subUserList.size()));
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
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void setupViewPager() {
        firstTabFragment = new SubUserFragment();
        secondTabFragment = new SubUserFragment();
        Bundle bundleFirst = new Bundle();
        Bundle bundleSecond = new Bundle();
        // The two fragments differ only in this argument: 1 for the page at index 0 and 2 for the
        // page at index 1.
        bundleFirst.putInt("sub_user_type", 1);
        bundleSecond.putInt("sub_user_type", 2);
        firstTabFragment.setArguments(bundleFirst);
        secondTabFragment.setArguments(bundleSecond);
        List<Fragment> list = new ArrayList<>();
        // Insertion order fixes the page indexes that both tab listeners rely on.
        list.add(firstTabFragment);
        list.add(secondTabFragment);
        NormalPageAdapter adapter = new NormalPageAdapter(getSupportFragmentManager(), list);
        mUserContainer.setAdapter(adapter);
        // Maps each radio button to a page index; any other checked ID leaves the page unchanged.
        mTabsContainer.setOnCheckedChangeListener((radioGroup, checkId) -> {
            switch (checkId) {
                case R.id.rv_user_tab_left:
                    mUserContainer.setCurrentItem(0);
                    break;
                case R.id.rv_user_tab_right:
                    mUserContainer.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        });
        // keep the checked tab in sync with the visible page
        mUserContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes the RadioGroup's children appear in page order, so the child at position
                // is the tab for that page.
                int id = mTabsContainer.getChildAt(position).getId();
                mTabsContainer.check(id);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadUserInfo() {
        // With no saved login record, the avatar and nickname keep whatever the layout shows.
        LoginRecord record = UserDaoHelper.findFirst();
        if (record != null) {
            ImageLoader.loadWithOptions(context, record.getHeadPortrait(), ImageLoader.avatarOptions(), mAvatarView);
            mNicknameTv.setText(record.getName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // token and apiService are read by both load methods, so they must be set before the token
        // requests below.
        token = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();
        loadUserInfo();
        setupViewPager();
        // 2567: sub-user list, 2568: membership level
        requestToken(2567);
        // Each call starts its own CorsConfigLoader, so the two loads proceed independently of
        // each other.
        requestToken(2568);
    }

    // fetches a CORS token, then runs the request selected by requestCode
    private void requestToken(final int requestCode) {
        CorsConfigLoader.create("https://test.mall-order.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsInfo) {
                // A null token result runs neither load, leaving the nameplate and the sub-user
                // pages as they were.
                if (corsInfo != null) {
                    String accessToken = corsInfo.getToken();
                    // The two checks are independent; a code that matches neither does nothing.
                    if (requestCode == 2567) {
                        loadSubUsers(accessToken);
                    }
                    if (requestCode == 2568) {
                        loadNameplate(accessToken);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException(throwable);
                if (requestCode == 2568) {
                    mNameplateTv.post(() -> mNameplateTv.setVisibility(View.GONE));
                }
            }
        }).deliverDefaultCors();
    }
}
